/*
 * Turns an RsaCipherPlugin on a request into four cipher entries and writes them into exactly one
 * place in the outgoing DomainHttpParam, chosen by the plugin's cipher source type. The key and IV
 * strings are UTF-8 encoded and encrypted with the plugin's Base64-decoded public key through
 * RSAUtil. The results are then Base64-encoded so they travel as text. All placement happens in
 * buildHeaderParams, and the URL-argument and path hooks change nothing. The order in which those
 * three hooks run therefore does not affect the result.
 */
package com.fennonor.open.api.sdk.plugin.template;

import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginTemplate;
import com.fennonor.open.api.sdk.plugin.encry.RSAUtil;
import com.fennonor.open.api.sdk.plugin.entity.RsaCipherPlugin;
import com.fennonor.open.api.sdk.plugin.enumerate.CipherSource;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RSA加密模板：AES密钥与向量用公钥加密后，连同公钥编号按 CipherSource 放入请求头、URL参数或Cookie
 */
public class RsaCipherTemplate extends LopPluginTemplate {

    @Override
    public void buildHeaderParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                                  LopPlugin plugin) throws Exception {
        // Any LopPlugin that is not an RsaCipherPlugin throws ClassCastException here, before any
        // parameter is written.
        RsaCipherPlugin cipherPlugin = (RsaCipherPlugin) plugin;
        byte[] publicKey = Base64.getDecoder().decode(cipherPlugin.getPublicKey());
        // LinkedHashMap keeps insertion order, so every placement, the Cookie string included,
        // lists pkid, key, iv and response in that order.
        Map<String, String> cipher = new LinkedHashMap<>();
        cipher.put("lop-cipher-pkid", String.valueOf(cipherPlugin.getPkId()));
        cipher.put("lop-cipher-key", Base64.getEncoder().encodeToString(
                RSAUtil.encryptByPublicKey(cipherPlugin.getKeyRandom().getBytes(StandardCharsets.UTF_8), publicKey)));
        cipher.put("lop-cipher-iv", Base64.getEncoder().encodeToString(
                RSAUtil.encryptByPublicKey(cipherPlugin.getIvRandom().getBytes(StandardCharsets.UTF_8), publicKey)));
        cipher.put("lop-cipher-response", String.valueOf(cipherPlugin.getRepoonseCipher()));
        // A source that matches none of the three branches below leaves the request with no cipher
        // entries and raises no error.
        CipherSource source = CipherSource.of(cipherPlugin.getCipherSourceType());
        if (source == CipherSource.Header) {
            // putAll writes straight into the live map and overwrites same-named entries, unlike
            // DomainHttpParam.addHeaders, which keeps the first value.
            httpRequestParam.getHeaders().putAll(cipher);
        } else if (source == CipherSource.UrlArgs) {
            httpRequestParam.getUrlArgs().putAll(cipher);
        } else if (source == CipherSource.Cookie) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> e : cipher.entrySet()) {
                // The separator is skipped only for the first pair, so two entries a=1 and b=2
                // give "a=1; b=2".
                cookie.append(cookie.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
            }
            // put replaces any Cookie header already present rather than appending to it.
            httpRequestParam.getHeaders().put("Cookie", cookie.toString());
        }
    }

    @Override
    public void buildUrlArgs(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 已在 buildHeaderParams 中按来源放置
    }

    @Override
    public void buildUrlPath(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 路径即 request.getApiMethod()，无需改写
    }
}
