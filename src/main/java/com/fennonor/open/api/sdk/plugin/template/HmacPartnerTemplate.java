/*
 * Signs a request from a list of partner-supplied items. Each value is appended in list order,
 * items marked UrlArgs are also sent as URL arguments, and the joined string is hashed by the
 * chosen algorithm before algorithm and sign are added. An optional hook is then told the sign.
 * The header step only adds LOP-DN and the path is left unchanged.
 */
package com.fennonor.open.api.sdk.plugin.template;

import com.fennonor.open.api.sdk.internal.util.CodecUtil;
import com.fennonor.open.api.sdk.internal.util.HmacUtil;
import com.fennonor.open.api.sdk.internal.util.SM3Util;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginTemplate;
import com.fennonor.open.api.sdk.plugin.entity.HmacCustomizeSign;
import com.fennonor.open.api.sdk.plugin.entity.HmacPartnerPlugin;
import com.fennonor.open.api.sdk.plugin.enumerate.EncryptAlgorithm;
import com.fennonor.open.api.sdk.plugin.enumerate.HmacSourceType;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;

/**
 * 第三方加密签名模板：签名串为签名项的值按顺序拼接，来源为 UrlArgs 的项作为URL参数
 */
public class HmacPartnerTemplate extends LopPluginTemplate {

    @Override
    public void buildHeaderParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                                  LopPlugin plugin) throws Exception {
        httpRequestParam.getHeaders().put("LOP-DN", request.getDomain());
    }

    @Override
    public void buildUrlArgs(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        HmacPartnerPlugin partnerPlugin = (HmacPartnerPlugin) plugin;
        StringBuilder content = new StringBuilder(500);
        // List order decides the signing string, so reordering items changes the sign; a null list
        // throws.
        for (HmacCustomizeSign customizeSign : partnerPlugin.getCustomizeSignList()) {
            // Values are joined without separators, e.g. items a and b give ab; a null value
            // appends the text null.
            content.append(customizeSign.getValue());
            if (customizeSign.getSourceType() == HmacSourceType.UrlArgs) {
                httpRequestParam.getUrlArgs().put(customizeSign.getKey(), customizeSign.getValue());
            }
        }
        EncryptAlgorithm algorithm = partnerPlugin.getAlgorithm();
        String sign;
        // md5_salt and sm3_salt hash the string without a key; every other value is treated as an
        // HMAC algorithm name and keyed with getIsvAppSecret.
        if (algorithm == EncryptAlgorithm.md5_salt) {
            sign = CodecUtil.md5(content.toString());
        } else if (algorithm == EncryptAlgorithm.sm3_salt) {
            sign = SM3Util.hashHex(content.toString());
        } else {
            sign = HmacUtil.hmacBase64(algorithm.getName(), partnerPlugin.getIsvAppSecret(), content.toString());
        }
        httpRequestParam.getUrlArgs().put("algorithm", algorithm.getName());
        httpRequestParam.getUrlArgs().put("sign", sign);
        // Runs after the URL arguments are set, so the hook sees the final sign together with the
        // app key.
        if (partnerPlugin.getHook() != null) {
            partnerPlugin.getHook().afterSigned(partnerPlugin.getAppKey(), sign);
        }
    }

    @Override
    public void buildUrlPath(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
                             LopPlugin plugin) throws Exception {
        // 路径即 request.getApiMethod()，无需改写
    }
}
