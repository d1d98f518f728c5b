/*
 * Signs OAuth2 calls: the header step adds LOP-DN, buildUrlArgs hashes a string built from the
 * secret, token, app key, method, body, timestamp and version with MD5 and sends five URL
 * arguments, and the path is left unchanged. The body JSON must already be set before
 * buildUrlArgs.
 */
package com.fennonor.open.api.sdk.plugin.template;

import com.fennonor.open.api.sdk.internal.util.CodecUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginTemplate;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;

import java.util.Map;

/**
 * OAuth2签名模板：URL参数 app_key、access_token、timestamp、v、sign
 */
public class OAuth2Template extends LopPluginTemplate {

    @Override
    public void buildHeaderParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                                  LopPlugin plugin) throws Exception {
        httpRequestParam.getHeaders().put("LOP-DN", request.getDomain());
    }

    @Override
    public void buildUrlArgs(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        OAuth2Plugin oAuth2Plugin = (OAuth2Plugin) plugin;
        // Taken once, so the signed timestamp equals the sent one; its GMT text comes from
        // HmacTemplate.
        String timestamp = HmacTemplate.gmtNow();
        // 签名串：secret + 按键名排序的键值对 + secret
        String sign = CodecUtil.md5(new StringBuilder(500).append(oAuth2Plugin.getAppSecret())
                .append("access_token").append(oAuth2Plugin.getAccessToken())
                .append("app_key").append(oAuth2Plugin.getAppKey())
                .append("method").append(request.getApiMethod())
                .append("param_json").append(httpRequestParam.getBodyJsonArgs())
                .append("timestamp").append(timestamp)
                .append("v").append(request.getVersion())
                .append(oAuth2Plugin.getAppSecret()).toString());
        // method and param_json are signed but not added here; only app_key, access_token,
        // timestamp, v and sign go into the URL arguments, e.g. secret S, token A, key K, method
        // m, body B, timestamp T, version V give md5 of
        // Saccess_tokenAapp_keyKmethodmparam_jsonBtimestampTvVS.
        Map<String, String> urlArgs = httpRequestParam.getUrlArgs();
        urlArgs.put("app_key", oAuth2Plugin.getAppKey());
        urlArgs.put("access_token", oAuth2Plugin.getAccessToken());
        urlArgs.put("timestamp", timestamp);
        urlArgs.put("v", request.getVersion());
        urlArgs.put("sign", sign);
    }

    @Override
    public void buildUrlPath(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 路径即 request.getApiMethod()，无需改写
    }
}
