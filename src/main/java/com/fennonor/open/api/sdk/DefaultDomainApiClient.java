/*
 * Sends one gateway call and turns the reply into a typed response object. execute first asks the
 * request to build a DomainHttpParam. Each signing or cipher plugin on the request then adds its
 * URL arguments and headers to that param. The method picks the body, appends the URL arguments to
 * serverUrl plus the API method, and POSTs through HttpUtil. The reply may then be decrypted with
 * the cipher plugin's key and IV, is wrapped when it is not an error reply, and is parsed into the
 * request's response class. execute never changes the client's fields, so one instance can serve
 * many requests.
 */
package com.fennonor.open.api.sdk;

import com.fennonor.open.api.sdk.commons.HttpContentType;
import com.fennonor.open.api.sdk.internal.parser.JsonParser;
import com.fennonor.open.api.sdk.internal.util.HttpUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.encry.RSAUtil;
import com.fennonor.open.api.sdk.plugin.entity.HmacCustomizePlugin;
import com.fennonor.open.api.sdk.plugin.entity.HmacPartnerPlugin;
import com.fennonor.open.api.sdk.plugin.entity.HmacPlugin;
import com.fennonor.open.api.sdk.plugin.entity.RsaCipherPlugin;
import com.fennonor.open.api.sdk.plugin.template.HmacCustomizeTemplate;
import com.fennonor.open.api.sdk.plugin.template.HmacPartnerTemplate;
import com.fennonor.open.api.sdk.plugin.template.HmacTemplate;
import com.fennonor.open.api.sdk.plugin.template.RsaCipherTemplate;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.request.info.HttpPostInfo;
import com.fennonor.open.api.sdk.response.AbstractResponse;
import com.fennonor.open.api.sdk.util.DomainApiUtil;

import java.net.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网关调用客户端：按请求上的插件组织参数，POST 到 serverUrl + apiMethod，并解析应答。
 */
public class DefaultDomainApiClient {

    /**
     * Base address. execute appends the request's API method right after it with no separator, so
     * any slash between the two must already be in one of the strings.
     */
    private String serverUrl;

    /**
     * connectTimeout, readTimeout and proxy are passed unchanged into each HttpPostInfo. The
     * one-argument constructor leaves the timeouts at 0 and the proxy null.
     */
    private int connectTimeout;

    private int readTimeout;

    private Proxy proxy;

    public DefaultDomainApiClient(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public DefaultDomainApiClient(String serverUrl, int connectTimeout, int readTimeout, Proxy proxy) {
        this.serverUrl = serverUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.proxy = proxy;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public <T extends AbstractResponse> T execute(DomainAbstractRequest<T> request) throws LopException {
        String rst;
        RsaCipherPlugin cipherPlugin = null;
        try {
            DomainHttpParam param = request.buildDomainHttpParam(this);
            // 请求只处理 OAuth2 插件，其余插件在此组织参数
            for (LopPlugin plugin : request.getLopPluginList()) {
                // A plugin that matches several branches takes the first one, which is why
                // HmacPartnerPlugin is tested before HmacPlugin. Plugins of other types are
                // skipped. If several RsaCipherPlugins are present, the last one is kept for
                // decrypting the reply.
                if (plugin instanceof HmacPartnerPlugin) {
                    new HmacPartnerTemplate().buildHttpParams(param, request, plugin);
                } else if (plugin instanceof HmacPlugin) {
                    new HmacTemplate().buildHttpParams(param, request, plugin);
                } else if (plugin instanceof HmacCustomizePlugin) {
                    new HmacCustomizeTemplate().buildHttpParams(param, request, plugin);
                } else if (plugin instanceof RsaCipherPlugin) {
                    cipherPlugin = (RsaCipherPlugin) plugin;
                    new RsaCipherTemplate().buildHttpParams(param, request, plugin);
                }
            }
            // HTTP-domain APIs send the request's body object serialized as JSON instead of
            // getAppJsonParams. A null body throws at getBytes and reaches the caller as a
            // LopException.
            String body = request.getAppJsonParams();
            if (DomainApiUtil.isHttpDomainApi(request.getDomainApiTypeCode())) {
                body = DomainApiUtil.buildHttpBodyObjectsJson(request.getBodyObject(), HttpContentType.APPLICATION_JSON);
            }
            StringBuilder url = new StringBuilder(serverUrl).append(request.getApiMethod());
            // The first argument is prefixed with '?' and later ones with '&', with values
            // URL-encoded as UTF-8. For args {a=1, b=x y} the URL ends in "?a=1&b=x+y".
            char separator = '?';
            for (Map.Entry<String, String> e : param.getUrlArgs().entrySet()) {
                url.append(separator).append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                separator = '&';
            }
            // Headers are copied so the param's own map stays untouched. A LOP-DN header already
            // set by a plugin wins over the request's domain.
            Map<String, String> headers = new LinkedHashMap<>(param.getHeaders());
            headers.putIfAbsent("LOP-DN", request.getDomain());
            rst = HttpUtil.doPost(new HttpPostInfo.Builder()
                    .setConnectTimeout(connectTimeout)
                    .setReadTimeout(readTimeout)
                    .setUrl(url.toString())
                    .setHeadParams(headers)
                    .setProxy(proxy)
                    .setBody(body.getBytes(StandardCharsets.UTF_8)).instance());
        } catch (Exception e) {
            // Any failure while building or sending the request, checked or not, reaches the
            // caller as a LopException with the original as its cause.
            throw new LopException(e);
        }
        // 加密应答用AES密钥与向量解密
        if (cipherPlugin != null && cipherPlugin.getRepoonseCipher() && rst.indexOf("error_response") < 0) {
            // Decryption runs only when the kept cipher plugin asks for a ciphered reply and the
            // reply does not contain "error_response". The trimmed reply is Base64-decoded, and
            // the key and IV strings are used as their UTF-8 bytes.
            byte[] plain = RSAUtil.decryptByKeyIv(Base64.getDecoder().decode(rst.trim()),
                    cipherPlugin.getKeyRandom().getBytes(StandardCharsets.UTF_8), cipherPlugin.getIvRandom().getBytes(StandardCharsets.UTF_8));
            if (plain == null) {
                throw new LopException("response decrypt error");
            }
            rst = new String(plain, StandardCharsets.UTF_8);
        }
        // 成功应答包装为 response/content，与 HmacPartnerRequestUtil 一致
        if (rst.indexOf("error_response") < 0) {
            // Non-error replies are wrapped for the parser, so {"a":1} becomes
            // {"response":{"content":{"a":1}, "code":0}}. Replies containing "error_response" are
            // parsed exactly as received.
            rst = "{\"response\":" + "{\"content\":" + rst + ", \"code\":" + 0 + "}}";
        }
        return new JsonParser().parseJson(rst, request.getResponseClass());
    }
}
