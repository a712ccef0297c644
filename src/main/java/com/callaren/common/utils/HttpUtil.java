/*
 * Sends HTTP GET and POST requests with HttpURLConnection and returns the response body as a
 * String. buildParams turns a map into a URL-encoded query string and can append an MD5 signature.
 * requestGet uses it for the query, and requestPost uses it for a form body or sends a given JSON
 * string instead. Both read the body through streamToString only on HTTP 200 and otherwise give an
 * empty string, and they log errors instead of throwing them.
 */
package com.callaren.common.utils;

import android.util.Log;

import com.callaren.common.config.MrCommonConstants;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpUtil {


    /**
     * param params：请求参数 sign：是否需要签名  true:需要签名   false：不需要签名
     */
    public static String buildParams(Map<String, String> params, boolean sign) throws Exception {
        // Pairs are joined in the map's own iteration order, so a HashMap gives no fixed order.
        // The signature below does not depend on that order.
        StringBuilder paramsBuilder = new StringBuilder();
        int count = 0;
        String signData = "";
        for (String key : params.keySet()) {
            if (count > 0)
                paramsBuilder.append("&");

            // Only the value is URL-encoded as UTF-8; the key is written as it is.
            paramsBuilder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
            count++;
        }

        if (sign) {

            // The signature uses the keys in sorted order and the raw, unencoded values. Example:
            // {b="2", a="1"} gives the string "12", which is then hashed with Md5Util.md5Hex.
            List<String> lst = new ArrayList<String>(params.keySet());
            Collections.sort(lst);

            for (String obj : lst) {
                signData += params.get(obj);
            }
            signData = Md5Util.md5Hex(signData);

            // The count check stops a leading "&" when the map is empty; in that case the result
            // is only "sign=" followed by the hash.
            if (count > 0)
                paramsBuilder.append("&");

            paramsBuilder.append(String.format("sign=%s", signData));

        }
        return paramsBuilder.toString();
    }

    public static String requestGet(String path, Map<String, String> params) {
        String result = "";
        HttpURLConnection con = null;
        try {
            // A null or empty map sends the path with no "?" added.
            if (params != null && params.size() != 0) {
                String p = buildParams(params, false);
                path += "?" + p;
            }
            URL url = new URL(path);
            con = (HttpURLConnection) url.openConnection();
            con.setUseCaches(false);
            con.setConnectTimeout(5000);
            con.setRequestMethod("GET");
            con.connect();
            // Any status other than 200 leaves result as "", so callers cannot tell an HTTP error
            // from an empty body.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = con.getInputStream();
                result = streamToString(is);
                Log.e("xyzsdk", "Get方式请求成功，result--->" + result);
            } else {
                Log.e("xyzsdk", "Get方式请求失败");
            }
            // Exceptions skip this disconnect and fall to the catch, which returns "".
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String requestPost(String path, Map<String, String> params, String json) {
        HttpURLConnection con = null;
        String result = "";
        OutputStream os = null;
        DataOutputStream dos = null;

        try {
            URL url = new URL(path);
            con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setConnectTimeout(MrCommonConstants.TIME_OUT);
            con.setReadTimeout(MrCommonConstants.TIME_OUT);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            os = con.getOutputStream();
            dos = new DataOutputStream(os);
            String data;
            // A non-null params map always wins over json, and the form content type set above is
            // sent in every case.
            if(params != null){
                data = buildParams(params,false);
            } else if(json == null){
                data = "";
            } else {
                data = json;
            }
            MrCommonLogger.d("post data=" + data);
            // getBytes uses the platform's default charset.
            dos.write(data.getBytes());
            dos.flush();
            int returnCode = con.getResponseCode();
            if (returnCode == HttpURLConnection.HTTP_OK) {
                InputStream is = con.getInputStream();
                result = streamToString(is);
                Log.d("xyzsdk", "Post方式请求成功，response--->" + result);
            } else {
                Log.d("xyzsdk", "Post方式请求失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed quietly, and the connection is released even when the
            // request threw.
            FileUtils.closeQuietly(os);
            FileUtils.closeQuietly(dos);
            if (con != null) {
                con.disconnect();
            }
        }
        return result;
    }

    /**
     * Reads the whole stream in 1024-byte chunks and decodes it with the platform's default
     * charset. On a read error it returns null, so requestGet and requestPost can return null as
     * well as "".
     */
    private static String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // 读取数据流
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.close();
            is.close();
            byte[] result = baos.toByteArray();
            return new String(result);
        } catch (Exception e) {
            Log.e("xyzsdk", e.toString());
            return null;
        }
    }


}
