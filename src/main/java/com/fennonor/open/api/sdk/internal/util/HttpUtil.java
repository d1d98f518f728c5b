/*
 * Sends one JSON POST described by an HttpPostInfo and returns the reply body as text. Proxy,
 * timeouts, body and extra headers come from info; the charset defaults to UTF-8 and is used both
 * in Content-Type and to decode the reply.
 */
package com.fennonor.open.api.sdk.internal.util;

import com.fennonor.open.api.sdk.request.info.HttpPostInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP POST 调用
 */
public class HttpUtil {

    /**
     * 发送POST请求，返回应答体（非2xx时读错误流），仅在传输失败时抛出异常
     */
    public static String doPost(HttpPostInfo info) throws Exception {
        String charset = info.getCharset() == null ? "UTF-8" : info.getCharset();
        URL url = new URL(info.getUrl());
        HttpURLConnection conn = (HttpURLConnection) (info.getProxy() != null ? url.openConnection(info.getProxy()) : url.openConnection());
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(info.getConnectTimeout());
            conn.setReadTimeout(info.getReadTimeout());
            conn.setDoOutput(true);
            // Set before the custom headers, so a Content-Type in headParams replaces this one.
            conn.setRequestProperty("Content-Type", "application/json;charset=" + charset);
            if (info.getHeadParams() != null) {
                for (Map.Entry<String, String> e : info.getHeadParams().entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            // Closing the output stream before reading the status completes the request body; a
            // null body sends an empty one.
            try (OutputStream out = conn.getOutputStream()) {
                if (info.getBody() != null) {
                    out.write(info.getBody());
                }
            }
            // Status below 400 reads the normal stream, otherwise the error stream, which can be
            // null, in which case an empty string is returned.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    is.transferTo(buf);
                }
            }
            return buf.toString(charset);
        } finally {
            // Runs on both success and exception, so the connection is always released.
            conn.disconnect();
        }
    }
}
