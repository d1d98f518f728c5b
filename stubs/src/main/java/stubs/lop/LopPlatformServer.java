package stubs.lop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the logistics open platform that the SDK (com.fennonor.open.api.sdk) calls: the
 * OAuth token endpoints (/get_token, /oauth/refresh_token_ext) and the API gateway paths. It
 * checks every signature, keeps tokens and orders in memory, seeded from its data file
 * (stubs/lop-platform.json: apps and secrets, auth codes, token lifetimes, earlier tokens).
 * Loopback only. Start: {@code mvn -q exec:java -Dexec.mainClass=stubs.lop.LopPlatformServer -Dexec.args=PORT}
 */
public class LopPlatformServer {

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> accessTokens = new HashMap<>();
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();
    /** waybillCode -> 订单 */
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    public LopPlatformServer(int port, String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : data.getJSONObject("accessTokens").entrySet()) {
            accessTokens.put(e.getKey(), (JSONObject) e.getValue());
        }
        for (Map.Entry<String, Object> e : data.getJSONObject("refreshTokens").entrySet()) {
            refreshTokens.put(e.getKey(), (JSONObject) e.getValue());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LopPlatformServer s = new LopPlatformServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/lop-platform.json");
        System.out.println("logistics platform stand-in on http://127.0.0.1:" + s.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                if ("/get_token".equals(path)) {
                    reply = getToken(q);
                } else if ("/oauth/refresh_token_ext".equals(path)) {
                    reply = refreshToken(q);
                } else {
                    reply = gateway(path, q, body);
                }
            }
        } catch (Exception e) {
            reply = error("500", String.valueOf(e));
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------- 令牌 ----------

    private String getToken(Map<String, String> q) {
        String appKey = data.getJSONObject("authCodes").getString(q.get("code"));
        if (appKey == null) {
            return tokenError("11", "invalid code");
        }
        return issue(appKey, newRefreshToken(appKey));
    }

    private String refreshToken(Map<String, String> q) throws Exception {
        String appKey = q.get("app_key"), rt = q.get("refresh_token");
        String secret = data.getJSONObject("apps").getString(appKey);
        if (secret == null) {
            return tokenError("12", "invalid app_key");
        }
        String sign = md5(secret + "app_key" + appKey + "refresh_token" + rt + "timestamp" + q.get("timestamp") + secret);
        if (!sign.equalsIgnoreCase(q.get("sign"))) {
            return tokenError("14", "invalid sign");
        }
        JSONObject t = refreshTokens.get(rt);
        if (t == null || !appKey.equals(t.getString("appKey")) || t.getLongValue("expiresAt") < System.currentTimeMillis()) {
            return tokenError("30", "refresh token expired");
        }
        return issue(appKey, rt);
    }

    private String newRefreshToken(String appKey) {
        String rt = randomToken();
        refreshTokens.put(rt, new JSONObject().fluentPut("appKey", appKey)
                .fluentPut("expiresAt", System.currentTimeMillis() + data.getLongValue("refreshTokenSeconds") * 1000));
        return rt;
    }

    private String issue(String appKey, String rt) {
        String at = randomToken();
        long seconds = data.getLongValue("accessTokenSeconds");
        accessTokens.put(at, new JSONObject().fluentPut("appKey", appKey).fluentPut("expiresAt", System.currentTimeMillis() + seconds * 1000));
        JSONObject model = new JSONObject().fluentPut("accessToken", at).fluentPut("refreshToken", rt).fluentPut("expiresIn", seconds);
        return new JSONObject().fluentPut("success", true).fluentPut("errCode", "0").fluentPut("errMsg", "").fluentPut("model", model).toJSONString();
    }

    private static String tokenError(String code, String msg) {
        return new JSONObject().fluentPut("success", false).fluentPut("errCode", code).fluentPut("errMsg", msg).toJSONString();
    }

    private static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---------- 网关 ----------

    private String gateway(String path, Map<String, String> q, String body) throws Exception {
        String appKey = q.get("app_key");
        String secret = data.getJSONObject("apps").getString(appKey);
        if (secret == null) {
            return error("12", "invalid app_key");
        }
        String signed = "app_key" + appKey + "method" + path + "param_json" + body + "timestamp" + q.get("timestamp") + "v" + q.get("v");
        if (q.containsKey("access_token")) {
            JSONObject t = accessTokens.get(q.get("access_token"));
            if (t == null || !appKey.equals(t.getString("appKey"))) {
                return error("19", "invalid access token");
            }
            if (t.getLongValue("expiresAt") < System.currentTimeMillis()) {
                return error("29", "access token expired");
            }
            if (!md5(secret + "access_token" + q.get("access_token") + signed + secret).equalsIgnoreCase(q.get("sign"))) {
                return error("14", "invalid sign");
            }
        } else {
            return error("14", "invalid sign");
        }
        JSONArray args = JSON.parseArray(body);
        JSONObject req = args == null || args.isEmpty() ? null : args.getJSONObject(0);
        switch (path) {
            case "/ecap/v1/orders/create":
                return create(req);
            default:
                return error("404", "unknown api " + path);
        }
    }

    private String create(JSONObject req) {
        if (req == null) {
            return envelope(1, "request is null", null).toJSONString();
        }
        long n = seq.incrementAndGet();
        long now = System.currentTimeMillis();
        String waybillCode = data.getString("waybillPrefix") + String.format("%010d", n);
        JSONObject order = new JSONObject().fluentPut("request", req).fluentPut("waybillCode", waybillCode)
                .fluentPut("orderCode", "ORD" + n).fluentPut("createTime", now).fluentPut("status", 100);
        orders.put(waybillCode, order);
        JSONObject result = new JSONObject().fluentPut("orderCode", order.getString("orderCode")).fluentPut("waybillCode", waybillCode)
                .fluentPut("pickupPromiseTime", now + 2 * 3600_000L).fluentPut("deliveryPromiseTime", now + 48 * 3600_000L)
                .fluentPut("needRetry", false);
        return envelope(0, "ok", result).toJSONString();
    }

    // ---------- 工具 ----------

    private static JSONObject envelope(int code, String msg, Object result) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("success", code == 0)
                .fluentPut("requestId", randomToken()).fluentPut("mills", 1L).fluentPut("data", result);
    }

    private static String error(String code, String msg) {
        return new JSONObject().fluentPut("error_response", new JSONObject().fluentPut("code", code).fluentPut("msg", msg)).toJSONString();
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }
}
