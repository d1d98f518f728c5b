/*
 * Signs with HMAC in request headers: buildHeaderParams sets LOP-DN and x-date, optionally
 * content-md5 of the body, then an Authorization header naming the signed headers and carrying
 * their HMAC keyed by pwd. gmtNow also supplies the timestamps used by the other templates, and
 * URL arguments and path are left unchanged.
 */
package com.fennonor.open.api.sdk.plugin.template;

import com.fennonor.open.api.sdk.internal.util.HmacUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginTemplate;
import com.fennonor.open.api.sdk.plugin.entity.HmacPlugin;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * isv HMAC签名模板：以 pwd 为密钥签请求头 x-date（防篡改时再加 content-md5），签名放在 Authorization 头
 */
public class HmacTemplate extends LopPluginTemplate {

    /**
     * Formats the current time in GMT with a pattern like Day, dd Mon yyyy HH:mm:ss GMT;
     * Locale.ENGLISH keeps day and month names English whatever the JVM locale.
     */
    static String gmtNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date());
    }

    @Override
    public void buildHeaderParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                                  LopPlugin plugin) throws Exception {
        HmacPlugin hmacPlugin = (HmacPlugin) plugin;
        Map<String, String> headers = httpRequestParam.getHeaders();
        String date = gmtNow();
        headers.put("LOP-DN", request.getDomain());
        headers.put("x-date", date);
        // signHeaders and content must change together: the names listed in signHeaders match, in
        // the same order, the lines of content that are signed.
        String signHeaders = "x-date";
        String content = "x-date: " + date;
        if (hmacPlugin.isAntiTamper()) {
            // A null body is hashed as the empty string, so content-md5 is still sent.
            String body = httpRequestParam.getBodyJsonArgs() == null ? "" : httpRequestParam.getBodyJsonArgs();
            String contentMd5 = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("MD5").digest(body.getBytes(StandardCharsets.UTF_8)));
            headers.put("content-md5", contentMd5);
            signHeaders += " content-md5";
            // Signed lines are joined by a newline, e.g. x-date: D then content-md5: M.
            content += "\ncontent-md5: " + contentMd5;
        }
        headers.put("Authorization", "hmac username=\"" + hmacPlugin.getUsername() + "\", algorithm=\""
                + hmacPlugin.getAlgorithm() + "\", headers=\"" + signHeaders + "\", signature=\""
                + HmacUtil.hmacBase64(hmacPlugin.getAlgorithm(), hmacPlugin.getPwd(), content) + "\"");
    }

    @Override
    public void buildUrlArgs(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 签名在请求头中，无URL参数
    }

    @Override
    public void buildUrlPath(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 路径即 request.getApiMethod()，无需改写
    }
}
