/*
 * Signs a request with partner HMAC: buildHeaderParams adds the domain header, buildUrlArgs builds
 * the signing string and puts app_key, timestamp, v, algorithm and sign into the URL arguments,
 * and buildUrlPath leaves the path alone. The body JSON must already be in httpRequestParam before
 * buildUrlArgs, since it is part of what is signed.
 */
package com.fennonor.open.api.sdk.plugin.template;

import com.fennonor.open.api.sdk.internal.util.HmacUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginTemplate;
import com.fennonor.open.api.sdk.plugin.entity.HmacCustomizePlugin;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;

import java.util.Map;

/**
 * 合作方HMAC签名模板：与第三方签名同一签名串，以 partner_app_secret 为密钥做HMAC
 */
public class HmacCustomizeTemplate extends LopPluginTemplate {

    @Override
    public void buildHeaderParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                                  LopPlugin plugin) throws Exception {
        httpRequestParam.getHeaders().put("LOP-DN", request.getDomain());
    }

    @Override
    public void buildUrlArgs(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        HmacCustomizePlugin customizePlugin = (HmacCustomizePlugin) plugin;
        String secret = customizePlugin.getPartner_app_secret();
        // Taken once, so the signed timestamp and the sent one are identical.
        String timestamp = HmacTemplate.gmtNow();
        // Keys run in alphabetical order between two copies of the secret with no separators, e.g.
        // secret S, key K, method m, body {}, timestamp T, version 2 give
        // Sapp_keyKmethodmparam_json{}timestampTv2S; a null part appends the text null.
        String content = secret + "app_key" + customizePlugin.getAppKey() + "method" + request.getApiMethod()
                + "param_json" + httpRequestParam.getBodyJsonArgs() + "timestamp" + timestamp
                + "v" + request.getVersion() + secret;
        Map<String, String> urlArgs = httpRequestParam.getUrlArgs();
        urlArgs.put("app_key", customizePlugin.getAppKey());
        urlArgs.put("timestamp", timestamp);
        urlArgs.put("v", request.getVersion());
        urlArgs.put("algorithm", customizePlugin.getAlgorithm());
        // The same algorithm string is used to compute the HMAC and is sent in the algorithm
        // argument, so the two always agree.
        urlArgs.put("sign", HmacUtil.hmacBase64(customizePlugin.getAlgorithm(), secret, content));
    }

    @Override
    public void buildUrlPath(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 路径即 request.getApiMethod()，无需改写
    }
}
