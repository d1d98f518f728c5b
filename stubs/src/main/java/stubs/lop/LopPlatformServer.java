// Stand-in for the logistics open platform's HTTP side (token endpoints and API gateway) the SDK calls.
package stubs.lop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.digests.SM3Digest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the logistics open platform that the SDK (com.fennonor.open.api.sdk) calls over HTTP:
 * the OAuth token endpoints (/get_token, /oauth/refresh_token_ext) and the API gateway with the 18
 * ECAP and cloud-print paths. It checks every signature (OAuth2 md5, isv HMAC header, partner
 * HMAC / md5-salt / sm3-salt), decrypts an RSA-sent AES key and encrypts the answer when asked,
 * keeps tokens and orders in memory and answers the queries from the stored orders. Seed data
 * (apps and secrets, auth codes, token lifetimes, earlier tokens, RSA keys, freight, sites,
 * templates, GIS route) comes from its data file stubs/lop-platform.json. Loopback only.
 * Start: {@code mvn -q compile exec:java -Dexec.mainClass=stubs.lop.LopPlatformServer -Dexec.args=PORT}
 */
public class LopPlatformServer {

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> accessTokens = new HashMap<>();
    private final Map<String, JSONObject> refreshTokens = new HashMap<>();
    /** waybillCode -> 订单 */
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Set<String> reserved = new HashSet<>();
    private final AtomicLong seq = new AtomicLong();

    public LopPlatformServer(int port, String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : data.getJSONObject("accessTokens").entrySet()) {
            accessTokens.put(e.getKey(), (JSONObject) e.getValue());
        }
        for (Map.Entry<String, Object> e : data.getJSONObject("refreshTokens").entrySet()) {
            refreshTokens.put(e.getKey(), (JSONObject) e.getValue());
        }
        // Binds to the loopback address only, unlike the platform's public HTTP gateway; a port of
        // 0 lets the system pick a free one, which getPort then reports.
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
                    Map<String, String> h = new HashMap<>();
                    for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                        h.put(e.getKey().toLowerCase(), e.getValue().get(0));
                    }
                    reply = gateway(path, q, h, body);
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

    private String gateway(String path, Map<String, String> q, Map<String, String> h, String body) throws Exception {
        String denied = authenticate(path, q, h, body);
        if (denied != null) {
            return denied;
        }
        Map<String, String> cipher = new HashMap<>(q);
        for (String c : h.getOrDefault("cookie", "").split("; ")) {
            int i = c.indexOf('=');
            if (i > 0) {
                cipher.put(c.substring(0, i), c.substring(i + 1));
            }
        }
        cipher.putAll(h);
        byte[] key = null, iv = null;
        if (cipher.containsKey("lop-cipher-key")) {
            try {
                JSONObject rsa = data.getJSONObject("rsaKeys").getJSONObject(cipher.get("lop-cipher-pkid"));
                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.getDecoder().decode(rsa.getString("privateKey")))));
                key = rsaCipher.doFinal(Base64.getDecoder().decode(cipher.get("lop-cipher-key")));
                iv = rsaCipher.doFinal(Base64.getDecoder().decode(cipher.get("lop-cipher-iv")));
            } catch (Exception e) {
                return error("15", "invalid cipher");
            }
        }
        JSONArray args = JSON.parseArray(body);
        String reply = dispatch(path, args == null || args.isEmpty() ? null : args.getJSONObject(0));
        if (key != null && "true".equals(cipher.get("lop-cipher-response"))) {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            reply = Base64.getEncoder().encodeToString(aes.doFinal(reply.getBytes(StandardCharsets.UTF_8)));
        }
        return reply;
    }

    /** 校验 OAuth2、isv HMAC 或第三方(HMAC/md5/sm3 加盐)签名，不通过时返回错误应答 */
    private String authenticate(String path, Map<String, String> q, Map<String, String> h, String body) throws Exception {
        String auth = h.get("authorization");
        if (auth != null && auth.startsWith("hmac ")) {
            Map<String, String> a = new HashMap<>();
            Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(auth);
            while (m.find()) {
                a.put(m.group(1), m.group(2));
            }
            String pwd = data.getJSONObject("hmacUsers").getString(a.get("username"));
            StringBuilder content = new StringBuilder();
            for (String name : a.getOrDefault("headers", "").split(" ")) {
                content.append(content.length() == 0 ? "" : "\n").append(name).append(": ").append(h.get(name));
            }
            boolean bodyOk = !a.getOrDefault("headers", "").contains("content-md5") || Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("MD5").digest(body.getBytes(StandardCharsets.UTF_8))).equals(h.get("content-md5"));
            if (pwd == null || !bodyOk || !hmac(a.get("algorithm"), pwd, content.toString()).equals(a.get("signature"))) {
                return error("14", "invalid sign");
            }
            return null;
        }
        String appKey = q.get("app_key");
        String secret = data.getJSONObject("apps").getString(appKey);
        if (secret == null) {
            return error("12", "invalid app_key");
        }
        String signed = "app_key" + appKey + "method" + path + "param_json" + body + "timestamp" + q.get("timestamp") + "v" + q.get("v");
        String sign = q.get("sign"), algorithm = q.get("algorithm");
        if (q.containsKey("access_token")) {
            JSONObject t = accessTokens.get(q.get("access_token"));
            if (t == null || !appKey.equals(t.getString("appKey"))) {
                return error("19", "invalid access token");
            }
            if (t.getLongValue("expiresAt") < System.currentTimeMillis()) {
                return error("29", "access token expired");
            }
            return md5(secret + "access_token" + q.get("access_token") + signed + secret).equalsIgnoreCase(sign) ? null : error("14", "invalid sign");
        }
        String content = secret + signed + secret;
        boolean ok;
        if ("md5-salt".equals(algorithm)) {
            ok = md5(content).equalsIgnoreCase(sign);
        } else if ("sm3-salt".equals(algorithm)) {
            SM3Digest sm3 = new SM3Digest();
            byte[] in = content.getBytes(StandardCharsets.UTF_8), out = new byte[32];
            sm3.update(in, 0, in.length);
            sm3.doFinal(out, 0);
            ok = String.format("%064x", new BigInteger(1, out)).equalsIgnoreCase(sign);
        } else {
            ok = algorithm != null && hmac(algorithm, secret, content).equals(sign);
        }
        return ok ? null : error("14", "invalid sign");
    }

    private String dispatch(String path, JSONObject req) throws Exception {
        if (req == null) {
            return envelope(1, "request is null", null).toJSONString();
        }
        switch (path) {
            case "/ecap/v1/orders/create":
                return create(req);
            case "/ecap/v1/orders/precheck":
                return precheck(req);
            case "/ecap/v1/orders/pregetwaybillcodes":
                JSONArray codes = new JSONArray();
                for (int i = 0; i < req.getIntValue("sum"); i++) {
                    String code = nextWaybillCode();
                    reserved.add(code);
                    codes.add(code);
                }
                return envelope(0, "ok", codes).toJSONString();
            case "/ecap/v1/site/nearest/query":
                return envelope(0, "ok", new JSONObject().fluentPut("siteInfos", nearest(req.getString("fullAddress"),
                        req.getInteger("serviceType"), req.getInteger("number")))).fluentPut("subCode", "0").toJSONString();
            case "/cloud/print/getTemplates":
                return templates(req);
            case "/cloud/print/render":
                return render(req);
            case "/PullDataService/pullData":
                return pullData(req);
        }
        String waybillCode = req.getString("waybillCode");
        if (waybillCode == null) {
            waybillCode = req.getString(req.containsKey("deliveryId") ? "deliveryId" : "billCodeValue");
        }
        JSONObject order = orders.get(waybillCode);
        for (JSONObject o : orders.values()) {
            if (order == null && o.getString("orderCode").equals(req.getString("orderCode"))) {
                order = o;
            }
        }
        if (order == null) {
            return path.equals("/ecap/v1/orders/info/query") || path.equals("/ecap/v1/orders/waybillGisTrack")
                    ? new JSONObject().fluentPut("statusCode", 1).fluentPut("statusMessage", "order not found").toJSONString()
                    : path.startsWith("/cloud") ? new JSONObject().fluentPut("code", 1).fluentPut("message", "order not found").toJSONString()
                    : envelope(1, "order not found", null).toJSONString();
        }
        JSONObject o = order.getJSONObject("request");
        boolean cancelled = order.getIntValue("status") == 690;
        switch (path) {
            case "/ecap/v1/orders/cancel":
                if (cancelled) {
                    return envelope(1, "订单已取消", null).toJSONString();
                }
                order.put("status", 690);
                trace(order, "取消", req.getString("cancelReason"));
                return envelope(0, "ok", ids(order).fluentPut("resultType", 0)).toJSONString();
            case "/ecap/v1/orders/modify":
                if (cancelled) {
                    return envelope(1, "订单已取消，不能修改", null).toJSONString();
                }
                for (Map.Entry<String, Object> e : req.entrySet()) {
                    if (!e.getKey().equals("waybillCode") && !e.getKey().equals("orderCode")) {
                        o.put(e.getKey(), e.getValue());
                    }
                }
                trace(order, "修改", "订单信息已修改");
                return envelope(0, "ok", ids(order).fluentPut("resultType", 0)).toJSONString();
            case "/ecap/v1/orders/check/receiver":
                JSONObject receiver = req.getJSONObject("receiverContact");
                boolean same = receiver != null && o.getJSONObject("receiverContact").getString("mobile").equals(receiver.getString("mobile"));
                return envelope(same ? 0 : 1, same ? "ok" : "receiver mismatch", !same ? null : new JSONObject().fluentPut("waybillCode", waybillCode)
                        .fluentPut("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.getLongValue("createTime"))))).toJSONString();
            case "/ecap/v1/orders/details/query":
                JSONObject info = new JSONObject().fluentPut("waybillCode", order.getString("waybillCode")).fluentPut("orderId", o.getString("orderId"))
                        .fluentPut("customerCode", o.getString("customerCode")).fluentPut("businessUnitCode", o.getString("businessUnitCode"))
                        .fluentPut("createTime", order.getLongValue("createTime")).fluentPut("remark", o.getString("remark"))
                        .fluentPut("goods", o.get("goods")).fluentPut("cargoes", o.get("cargoes"))
                        .fluentPut("baseInfo", new JSONObject().fluentPut("orderCode", order.getString("orderCode")));
                if (o.getJSONObject("productsReq") != null) {
                    info.put("products", new JSONObject().fluentPut("productCode", o.getJSONObject("productsReq").getString("productCode")));
                }
                return envelope(0, "ok", info).fluentPut("receiverContact", o.get("receiverContact")).toJSONString();
            case "/ecap/v1/orders/status/get":
                return envelope(0, "ok", ids(order).fluentPut("orderStatus", order.getIntValue("status"))
                        .fluentPut("orderStatusName", cancelled ? "已取消" : "已下单")).toJSONString();
            case "/ecap/v1/orders/trace/query":
                return envelope(0, "ok", new JSONObject().fluentPut("waybillCode", waybillCode).fluentPut("traceDetails", order.get("trace"))).toJSONString();
            case "/ecap/v1/orders/attachments/get":
                JSONArray attachments = new JSONArray();
                for (Object a : o.getJSONArray("attachmentInfos") == null ? new JSONArray() : o.getJSONArray("attachmentInfos")) {
                    JSONObject at = (JSONObject) a;
                    if (req.getInteger("attachmentType") == null || req.getInteger("attachmentType").equals(at.getInteger("attachmentType"))) {
                        attachments.add(new JSONObject(at).fluentPut("waybillCode", waybillCode));
                    }
                }
                return envelope(0, "ok", new JSONObject().fluentPut("waybillCode", waybillCode).fluentPut("attachmentInfos", attachments)).toJSONString();
            case "/ecap/v1/orders/trace/subscribe":
                order.getJSONArray("subscribers").add(req.getString("mobile"));
                return envelope(0, "ok", "subscribed " + waybillCode).toJSONString();
            case "/ecap/v1/orders/info/query":
                return new JSONObject().fluentPut("statusCode", 0).fluentPut("statusMessage", "ok")
                        .fluentPut("data", new JSONObject().fluentPut("deliveryPromiseTime", order.getLongValue("deliveryPromiseTime"))).toJSONString();
            case "/ecap/v1/orders/waybillGisTrack":
                JSONArray route = data.getJSONArray("gisRoute"), trace = order.getJSONArray("trace"), track = new JSONArray();
                for (int i = 0; i < Math.min(route.size(), trace.size()); i++) {
                    track.add(new JSONObject().fluentPut("lng", route.getJSONArray(i).get(0)).fluentPut("lat", route.getJSONArray(i).get(1))
                            .fluentPut("gpsTime", trace.getJSONObject(i).getLongValue("time")));
                }
                return new JSONObject().fluentPut("statusCode", 0).fluentPut("statusMessage", "ok")
                        .fluentPut("data", new JSONObject().fluentPut("waybillCode", waybillCode).fluentPut("gisTrack", track)).toJSONString();
            case "/cloud/print/getPlainText/v1":
                return new JSONObject().fluentPut("code", 0).fluentPut("message", "ok").fluentPut("data", new JSONArray().fluentAdd(
                        new JSONObject().fluentPut("waybillCode", waybillCode).fluentPut("packageCode", waybillCode + "-1-1-")
                                .fluentPut("printData", printData(order)))).toJSONString();
            default:
                return error("404", "unknown api " + path);
        }
    }

    private String nextWaybillCode() {
        return data.getString("waybillPrefix") + String.format("%010d", seq.incrementAndGet());
    }

    private String create(JSONObject req) {
        if (req.getJSONObject("senderContact") == null || req.getJSONObject("receiverContact") == null) {
            return envelope(1, "senderContact and receiverContact are required", null).toJSONString();
        }
        String waybillCode = req.getString("waybillCode");
        if (waybillCode != null && !reserved.remove(waybillCode)) {
            return envelope(1, "waybillCode not reserved", null).toJSONString();
        }
        if (waybillCode == null) {
            waybillCode = nextWaybillCode();
        }
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject().fluentPut("request", req).fluentPut("waybillCode", waybillCode)
                .fluentPut("orderCode", "ORD" + waybillCode.substring(data.getString("waybillPrefix").length())).fluentPut("createTime", now)
                .fluentPut("deliveryPromiseTime", now + data.getJSONObject("freight").getLongValue("promiseHours") * 3600_000L)
                .fluentPut("status", 100).fluentPut("trace", new JSONArray()).fluentPut("subscribers", new JSONArray());
        orders.put(waybillCode, order);
        trace(order, "下单", "订单已创建");
        return envelope(0, "ok", ids(order).fluentPut("pickupPromiseTime", now + 2 * 3600_000L)
                .fluentPut("deliveryPromiseTime", order.getLongValue("deliveryPromiseTime")).fluentPut("needRetry", false)).toJSONString();
    }

    private String precheck(JSONObject req) {
        JSONObject sender = req.getJSONObject("senderContact"), receiver = req.getJSONObject("receiverContact");
        if (sender == null || receiver == null) {
            return envelope(1, "senderContact and receiverContact are required", null).toJSONString();
        }
        JSONObject freight = data.getJSONObject("freight");
        BigDecimal weight = BigDecimal.ZERO;
        for (Object c : req.getJSONArray("cargoes") == null ? new JSONArray() : req.getJSONArray("cargoes")) {
            JSONObject cargo = (JSONObject) c;
            weight = weight.add(cargo.getBigDecimal("weight") == null ? BigDecimal.ZERO : cargo.getBigDecimal("weight"));
        }
        BigDecimal fee = freight.getBigDecimal("base").add(freight.getBigDecimal("perKg").multiply(weight.setScale(0, RoundingMode.CEILING)));
        JSONObject from = nearest(sender.getString("fullAddress"), 1, 1).getJSONObject(0), to = nearest(receiver.getString("fullAddress"), 1, 1).getJSONObject(0);
        return envelope(0, "ok", new JSONObject().fluentPut("totalFreightPre", fee).fluentPut("totalFreightStandard", fee)
                .fluentPut("productInfos", new JSONArray().fluentAdd(new JSONObject().fluentPut("productCode", freight.getString("productCode"))
                        .fluentPut("productName", freight.getString("productName")).fluentPut("freightPre", fee).fluentPut("freightStandard", fee)))
                .fluentPut("shipmentInfo", new JSONObject().fluentPut("startStationNo", from.getIntValue("siteCode")).fluentPut("startStationName", from.getString("siteName"))
                        .fluentPut("endStationNo", to.getString("siteCode")).fluentPut("endStationName", to.getString("siteName")))).toJSONString();
    }

    /** 按地址最长相同前缀排出最近网点 */
    private JSONArray nearest(String address, Integer siteType, Integer number) {
        List<JSONObject> sites = new ArrayList<>();
        for (Object s : data.getJSONArray("sites")) {
            if (siteType == null || siteType.equals(((JSONObject) s).getInteger("siteType"))) {
                sites.add((JSONObject) s);
            }
        }
        String a = address == null ? "" : address;
        sites.sort(Comparator.comparingInt(s -> -commonPrefix(a, s.getString("fullAddress"))));
        return new JSONArray(new ArrayList<>(sites.subList(0, Math.min(sites.size(), number == null ? sites.size() : number))));
    }

    private static int commonPrefix(String a, String b) {
        int i = 0;
        while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i)) {
            i++;
        }
        return i;
    }

    private String templates(JSONObject req) {
        JSONObject all = data.getJSONObject("templates");
        JSONArray standard = new JSONArray();
        for (Object t : all.getJSONArray("standardTemplateList")) {
            if (req.getString("cpCode") == null || req.getString("cpCode").equals(((JSONObject) t).getString("cpCode"))) {
                standard.add(t);
            }
        }
        return new JSONObject().fluentPut("code", 0).fluentPut("message", "ok")
                .fluentPut("data", new JSONObject(all).fluentPut("standardTemplateList", standard)).toJSONString();
    }

    private String render(JSONObject req) {
        if (!JSON.toJSONString(data.getJSONObject("templates")).contains("\"" + req.getString("templateCode") + "\"")) {
            return new JSONObject().fluentPut("code", 1).fluentPut("message", "template not found").toJSONString();
        }
        JSONArray ok = new JSONArray(), failed = new JSONArray();
        StringBuilder text = new StringBuilder(req.getString("templateCode"));
        for (Object p : req.getJSONArray("printData") == null ? new JSONArray() : req.getJSONArray("printData")) {
            JSONObject pd = (JSONObject) p;
            JSONObject order = orders.get(pd.getString("billCodeValue"));
            (order == null ? failed : ok).add(pd.getString("orderNumber"));
            if (order != null) {
                JSONObject d = printData(order);
                text.append('\n').append(d.getString("waybillCode")).append(' ').append(d.getString("receiverName")).append(' ').append(d.getString("receiverAddress"));
            }
        }
        JSONArray results = new JSONArray();
        for (Object c : req.getJSONArray("outputConfig") == null ? new JSONArray() : req.getJSONArray("outputConfig")) {
            JSONObject config = (JSONObject) c;
            results.add(new JSONObject().fluentPut("dataFormat", config.get("dataFormat")).fluentPut("fileFormat", config.get("fileFormat"))
                    .fluentPut("base64", Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8)))
                    .fluentPut("successfulOrderNumber", ok).fluentPut("failedOrderNumber", failed));
        }
        return new JSONObject().fluentPut("code", 0).fluentPut("message", "ok").fluentPut("data", results).toJSONString();
    }

    private String pullData(JSONObject req) {
        JSONArray datas = new JSONArray();
        for (Object w : req.getJSONArray("wayBillInfos") == null ? new JSONArray() : req.getJSONArray("wayBillInfos")) {
            JSONObject info = (JSONObject) w;
            JSONObject order = orders.get(info.getString("wayBillNo"));
            datas.add(new JSONObject().fluentPut("wayBillNo", info.getString("wayBillNo")).fluentPut("packageCode", info.getString("packageCode"))
                    .fluentPut("code", order == null ? "1" : "0").fluentPut("msg", order == null ? "waybill not found" : "ok")
                    .fluentPut("perPrintData", order == null ? null : printData(order).toJSONString()));
        }
        return new JSONObject().fluentPut("code", "0").fluentPut("msg", "ok").fluentPut("objectId", req.getString("objectId"))
                .fluentPut("prePrintDatas", datas).toJSONString();
    }

    private static JSONObject printData(JSONObject order) {
        JSONObject o = order.getJSONObject("request"), s = o.getJSONObject("senderContact"), r = o.getJSONObject("receiverContact");
        String waybillCode = order.getString("waybillCode");
        return new JSONObject().fluentPut("waybillCode", waybillCode).fluentPut("packageCode", waybillCode + "-1-1-")
                .fluentPut("receiverName", r.getString("name")).fluentPut("receiverMobile", r.getString("mobile"))
                .fluentPut("receiverAddress", r.getString("fullAddress")).fluentPut("senderName", s.getString("name"))
                .fluentPut("senderMobile", s.getString("mobile")).fluentPut("senderAddress", s.getString("fullAddress"));
    }

    private static JSONObject ids(JSONObject order) {
        return new JSONObject().fluentPut("orderCode", order.getString("orderCode")).fluentPut("waybillCode", order.getString("waybillCode"));
    }

    private static void trace(JSONObject order, String title, String remark) {
        long now = System.currentTimeMillis();
        order.getJSONArray("trace").add(new JSONObject().fluentPut("operationTitle", title).fluentPut("operationRemark", remark)
                .fluentPut("operatorName", "系统").fluentPut("operationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)))
                .fluentPut("time", now).fluentPut("waybillCode", order.getString("waybillCode")).fluentPut("state", String.valueOf(order.getIntValue("status")))
                .fluentPut("category", order.getIntValue("status")).fluentPut("categoryName", title));
    }

    // ---------- 工具 ----------

    private static JSONObject envelope(int code, String msg, Object result) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg).fluentPut("success", code == 0)
                .fluentPut("requestId", randomToken()).fluentPut("mills", 1L).fluentPut("data", result);
    }

    private static String error(String code, String msg) {
        return new JSONObject().fluentPut("error_response", new JSONObject().fluentPut("code", code).fluentPut("msg", msg)).toJSONString();
    }

    private static String hmac(String algorithm, String key, String content) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
        return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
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
