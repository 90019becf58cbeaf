/*
 * Blocking HTTP helpers. Each public call builds the URL and opens a configured connection through
 * open, then hands it to request. request writes the optional body, rejects error statuses and
 * returns the whole response as UTF-8 text. Both the connect and read timeouts are ten seconds,
 * and the connection is disconnected after every exchange.
 */
package com.dorletec.myenglish.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 同步的HTTP请求,只能在子线程调用
 */
public class HttpUtils {

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10000;

    /**
     * GET请求,返回响应文本
     */
    public static String getText(String url) throws IOException {
        return get(url, null, null);
    }

    /**
     * GET请求,params拼接到url后,headers作为请求头
     */
    public static String get(String url, Map<String, Object> params, Map<String, Object> headers) throws IOException {
        if (params != null && !params.isEmpty()) {
            // Joins with & if the URL already has a query, and otherwise starts one with ?; e.g.
            // "a?x=1" with {k: "v w"} becomes "a?x=1&k=v+w", because URLEncoder turns a space into
            // +.
            StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
            }
            // Drops the trailing & that the loop leaves after the last pair.
            url = sb.substring(0, sb.length() - 1);
        }
        return request(open(url, "GET", headers), null);
    }

    /**
     * POST请求,body为请求体(PATCH等方法由请求头X-HTTP-Method-Override说明)
     */
    public static String postPatch(String url, String body, Map<String, Object> headers) throws IOException {
        // Always sends POST, and since body is passed through, request writes it when it is
        // non-null.
        return request(open(url, "POST", headers), body);
    }

    private static HttpURLConnection open(String url, String method, Map<String, Object> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                // Values go through String.valueOf, so a null value is sent as the text "null".
                conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return conn;
    }

    private static String request(HttpURLConnection conn, String body) throws IOException {
        try {
            if (body != null) {
                // Output must be turned on before getOutputStream. The body must also be written
                // before the status is read, because reading the status sends the request.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any 4xx or 5xx status becomes an IOException with the code and URL, so callers never
            // receive an error page as if it were the result.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getURL());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            // Runs on success and on every exception path.
            conn.disconnect();
        }
    }
}
