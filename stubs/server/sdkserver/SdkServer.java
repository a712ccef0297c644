/*
 * Stand-in for the SDK server (api.sdkhost.example, api3.sdkhost.example): a JDK-only HTTPS
 * server on 127.0.0.1:443 for the URLs the request classes name. It decodes the "data" form field
 * (URL-encoded Base64 JSON), checks the request sign and answers {"code","msg","data"} with data
 * signed the way ResponseData.validateSign checks. Every request it takes is appended as one JSON
 * line to the log file named on the command line.
 *
 * Arguments: keystore.p12 storepass requests.log
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SdkServer {
    private static final String SALT = "YOUR_SIGN_SALT";

    private final String logFile;
    private final Map<String, String> ridByOpenId = new HashMap<>();
    private final Map<String, String> paidPrice = new HashMap<>();
    private int nextRid = 100001;
    private int nextOrder = 1;

    SdkServer(String logFile) {
        this.logFile = logFile;
    }

    public static void main(String[] args) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, args[1].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        new FileWriter(args[2], false).close();

        SdkServer sdkServer = new SdkServer(args[2]);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", sdkServer::handle);
        server.start();
        System.out.println("SDK server stand-in listening on 127.0.0.1:443");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String host = exchange.getRequestHeaders().getFirst("Host");
        String url = (host == null ? "" : host.replaceFirst(":\\d+$", "")) + exchange.getRequestURI();
        Map<String, String> request = decode(body);
        String answer = answer(url, request);
        synchronized (this) {
            try (FileWriter log = new FileWriter(logFile, true)) {
                log.write("{\"url\":" + quote(url) + ",\"request\":" + toJson(request) + ",\"answer\":" + answer + "}\n");
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String url, Map<String, String> request) {
        if (request == null) {
            return "{\"code\":1,\"msg\":\"bad request\",\"data\":null}";
        }
        if (!sign(request).equals(request.get("sign"))) {
            return "{\"code\":2,\"msg\":\"sign error\",\"data\":null}";
        }
        Map<String, String> data = new LinkedHashMap<>();
        if (url.startsWith("api3.sdkhost.example/user/") && url.contains("ac=login")) {
            String openId = request.get("openid");
            if (openId == null) {
                return "{\"code\":3,\"msg\":\"openid is empty\",\"data\":null}";
            }
            boolean isNew = !ridByOpenId.containsKey(openId);
            if (isNew) {
                ridByOpenId.put(openId, String.valueOf(nextRid++));
            }
            String rid = ridByOpenId.get(openId);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("rid", rid);
            data.put("username", openId);
            data.put("token", UUID.randomUUID().toString().replace("-", ""));
            data.put("isnew", isNew ? "1" : "0");
            data.put("vsign", md5(rid + time + SALT));
            data.put("time", time);
        } else if (url.startsWith("api3.sdkhost.example/pay/") && url.contains("ac=response")) {
            String cno = request.get("cno");
            if (cno != null) {
                paidPrice.put(cno, request.getOrDefault("amt", "0"));
            }
        } else if (url.startsWith("api3.sdkhost.example/pay/") && !url.contains("ac=")) {
            String cno = "MR" + System.currentTimeMillis() + "" + nextOrder++;
            data.put("cno", cno);
            data.put("price", "0");
        } else if (url.startsWith("api.sdkhost.example/sdk/") && url.contains("ac=orderState")) {
            String cno = request.getOrDefault("cno", "");
            boolean paid = paidPrice.containsKey(cno);
            data.put("status", paid ? "2" : "1");
            data.put("price", paid ? paidPrice.get(cno) : "0");
            data.put("cno", cno);
        } else if (!(url.startsWith("api.sdkhost.example/sdk/") && url.contains("ac=activate"))
                && !(url.startsWith("api.sdkhost.example/sdk/") && url.contains("ct=crash"))
                && !url.startsWith("api.sdkhost.example/role/")) {
            return "{\"code\":404,\"msg\":\"unknown request\",\"data\":null}";
        }
        if (data.isEmpty()) {
            return "{\"code\":0,\"msg\":\"\",\"data\":null}";
        }
        data.putIfAbsent("time", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("sign", sign(data));
        return "{\"code\":0,\"msg\":\"\",\"data\":" + toJson(data) + "}";
    }

    /** MD5 of the values in key order, the "sign" entry left out, followed by the salt. */
    static String sign(Map<String, String> values) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(values).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                joined.append(entry.getValue());
            }
        }
        return md5(joined + SALT);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The "data" form field: URL-encoded Base64 of a flat JSON object of strings; null if malformed. */
    static Map<String, String> decode(String body) {
        for (String field : body.split("&")) {
            if (field.startsWith("data=")) {
                try {
                    String base64 = URLDecoder.decode(field.substring(5), "UTF-8");
                    return parseObject(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8));
                } catch (RuntimeException | IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static Map<String, String> parseObject(String json) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        int[] pos = {skip(json, 0)};
        expect(json, pos, '{');
        if (json.charAt(skip(json, pos[0])) == '}') {
            return map;
        }
        do {
            pos[0] = skip(json, pos[0]);
            String key = parseString(json, pos);
            pos[0] = skip(json, pos[0]);
            expect(json, pos, ':');
            pos[0] = skip(json, pos[0]);
            map.put(key, parseString(json, pos));
            pos[0] = skip(json, pos[0]);
        } while (json.charAt(pos[0]++) == ',');
        if (json.charAt(pos[0] - 1) != '}') {
            throw new IOException("bad JSON object");
        }
        return map;
    }

    private static String parseString(String json, int[] pos) throws IOException {
        expect(json, pos, '"');
        StringBuilder out = new StringBuilder();
        char c;
        while ((c = json.charAt(pos[0]++)) != '"') {
            if (c == '\\') {
                char e = json.charAt(pos[0]++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        out.append((char) Integer.parseInt(json.substring(pos[0], pos[0] + 4), 16));
                        pos[0] += 4;
                        break;
                    default: out.append(e);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static void expect(String json, int[] pos, char c) throws IOException {
        if (json.charAt(pos[0]++) != c) {
            throw new IOException("expected " + c + " at " + (pos[0] - 1));
        }
    }

    private static int skip(String json, int pos) {
        while (Character.isWhitespace(json.charAt(pos))) {
            pos++;
        }
        return pos;
    }

    private static String toJson(Map<String, String> map) {
        if (map == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            out.append(out.length() > 1 ? "," : "").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        return out.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
