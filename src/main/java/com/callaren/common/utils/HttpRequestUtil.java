/*
 * Sends a POST built from a RequestData and returns the body of an HTTP 200 reply as UTF-8 text,
 * or "" on any failure or other status. sendRequest chooses the body encoding by URL. For one
 * fixed host prefix it rebuilds the "&"-joined params as multipart form-data parts; for any other
 * URL it writes them unchanged as a URL-encoded form body. readResponse reads the reply before the
 * connection is closed in the finally block. A GET request yields null.
 */
package com.callaren.common.utils;

import android.text.TextUtils;

import com.callaren.common.config.MrCommonConstants;
import com.callaren.common.entity.request.RequestData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description：http请求
 */
public class HttpRequestUtil {
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	private static final String BOUNDARY = "******";

	
	public static String sendRequest(RequestData requestData) {
		String response = "";
		String requestMethod = requestData.getRequestMethod();
		if ("POST".equals(requestMethod)) {
			// With these bounds the body runs exactly once, so the break on a non-empty response
			// only ends that single pass.
			for (int i = 0; i < 1; i++) {
				String requestUrl = requestData.getRequestUrl();
				String requestParams = requestData.getRequestParams();
				MrCommonLogger.d("requestUrl : " + requestUrl);
				MrCommonLogger.d("requestParams : " + requestParams);
				HttpURLConnection conn = null;
				OutputStream os = null;
				DataOutputStream dos = null;
				try {
					conn = (HttpURLConnection) new URL(requestUrl)
							.openConnection();
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setConnectTimeout(MrCommonConstants.TIME_OUT);
					conn.setReadTimeout(MrCommonConstants.TIME_OUT);
					conn.setRequestMethod("POST");
					if (requestUrl.startsWith("https://api.253.com")) {
						conn.setUseCaches(false);
						conn.setRequestProperty("Connection", "Keep-alive");
						conn.setRequestProperty("Content-Type",
								"multipart/form-data; boundary=" + BOUNDARY);
						os = conn.getOutputStream();
						dos = new DataOutputStream(os);
						StringBuilder sb = new StringBuilder();
						
						// Each "key=value" pair becomes one part named by its key. Splitting with
						// limit 2 keeps any later "=" in the value, so "a=1&b=x=y" gives part a
						// with "1" and part b with "x=y". A pair with no "=" makes arr[1] throw,
						// which is caught below and gives an empty response.
						String[] keyValues = requestParams.split("&");
						for (String keyValue : keyValues) {
							String[] arr = keyValue.split("=", 2);
							sb.append(PREFIX);
				            sb.append(BOUNDARY);
				            sb.append(LINE_END);
				            sb.append("Content-Disposition: form-data; name=\"" + arr[0] + "\"");
				            sb.append(LINE_END);
				            sb.append("Content-Type: text/plain; charset=" + "UTF-8");
				            sb.append(LINE_END);		
				            sb.append(LINE_END);
				            sb.append(arr[1]);
				            sb.append(LINE_END);
						}
						
						// The closing delimiter adds "--" after the boundary to end the multipart
						// body.
						sb.append(PREFIX).append(BOUNDARY).append(PREFIX).append(LINE_END);
						dos.write(sb.toString().getBytes());
					} else {
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						os = conn.getOutputStream();
						dos = new DataOutputStream(os);
						// The params are written exactly as given, so the caller must already have
						// encoded them.
						dos.write(requestParams.getBytes());
					}
					dos.flush();
					response = readResponse(conn);
					MrCommonLogger.d("response : " + response);
				} catch (Exception e) {
					response = "";
					e.printStackTrace();
				} finally {
					FileUtils.closeQuietly(os);
					FileUtils.closeQuietly(dos);
					if (conn != null) {
						conn.disconnect();
					}
				}

				if (!TextUtils.isEmpty(response)) {
					break;
				}
			}
		} else if ("GET".equals(requestMethod)) {
			// Any other method, including null, leaves the initial "".
			response = null;
		}

		return response;
	}

	private static String readResponse(HttpURLConnection conn) {
		String responseText = "";
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			int responseCode = conn.getResponseCode();
			MrCommonLogger.d("HttpURLConnection responseCode : " + responseCode);
			// Only HTTP 200 bodies are read; any other status returns "", which sendRequest treats
			// as a failure.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int len = -1;
				while ((len = is.read(buf)) > 0) {
					baos.write(buf, 0, len);
				}
				byte[] data = baos.toByteArray();
				responseText = new String(data, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			FileUtils.closeQuietly(is);
			FileUtils.closeQuietly(baos);
		}
		return responseText;
	}
}
