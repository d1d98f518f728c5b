/*
 * Builds OAuth2Plugin instances either directly from a given access token or by exchanging a
 * refresh token for one over HTTP. The refresh path validates the server URL, builds a query
 * carrying app key, refresh token, encoded timestamp and an MD5 sign, posts it, and copies the
 * returned access token into the plugin. Successful refresh results are cached in a static map
 * keyed by refresh token and returned on later calls without any network request. clearAccessToken
 * removes an entry, and isAccessTokenExpired tells callers when an error code means they should
 * clear and refresh.
 */
package com.fennonor.open.api.sdk.plugin.factory;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.LopException;
import com.fennonor.open.api.sdk.internal.bean.TokenResult;
import com.fennonor.open.api.sdk.internal.parser.JsonParser;
import com.fennonor.open.api.sdk.internal.util.CodecUtil;
import com.fennonor.open.api.sdk.internal.util.HttpUtil;
import com.fennonor.open.api.sdk.internal.util.StringUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginFactory;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.request.info.HttpPostInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * OAuth2插件创建工厂
 */
public class OAuth2PluginFactory implements LopPluginFactory {

    /**
     * Error codes that isAccessTokenExpired treats as meaning the cached token must be discarded.
     */
    private static final String TOKEN_INVALID_CODE = "19";
    private static final String TOKEN_EXPIRED_CODE = "29";

    /**
     * Passed unchanged as connect and read timeouts into every refresh request.
     */
    private static final int connectTimeout = 0;//OAuth2默认超时时间

    private static final int readTimeout = 0;//OAuth2默认超时时间

    /**
     * Shared by all overloads and threads; an entry stays until clearAccessToken removes it, so a
     * cached token is reused even after the server rejects it.
     */
    private static final ConcurrentHashMap<String,OAuth2Plugin> accessTokenMap=new ConcurrentHashMap<>();

    /**
     * Performs no network call and sets no token; only key, secret and version are filled.
     */
    public static LopPlugin produceLopPlugin(String appKey, String appSecret) {
        OAuth2Plugin oAuth2Plugin = new OAuth2Plugin();
        oAuth2Plugin.setAppKey(appKey);
        oAuth2Plugin.setAppSecret(appSecret);
        oAuth2Plugin.setVersion("v1");
        return oAuth2Plugin;
    }


    /**
     * 创建第三方登陆OAuth2授权信息,此方法会去请求lop，获取OAuth2授权信息
     *
     * @param serverUrl    网关地址
     * @param appKey       应用appKey
     * @param appSecret    应用appSecret
     * @param refreshToken AppServer传递过来的refreshToken
     * @return LopPlugin 插件对象
     * @throws LopException
     */
    @Deprecated
    public static LopPlugin produceLopPlugin(String serverUrl, String appKey, String appSecret, String refreshToken, String oauthLopDn) throws LopException {
        // Every argument is trimmed, so any null argument throws NullPointerException before the
        // cache is checked.
        serverUrl=serverUrl.trim();
        appKey=appKey.trim();
        appSecret=appSecret.trim();
        refreshToken=refreshToken.trim();
        oauthLopDn=oauthLopDn.trim();

        //如果有缓存，则走本地缓存的accessToken
        OAuth2Plugin cached = accessTokenMap.get(refreshToken);
        if(cached!=null){
            return cached;
        }
        OAuth2Plugin oAuth2Plugin = new OAuth2Plugin();
        oAuth2Plugin.setAppKey(appKey);
        oAuth2Plugin.setAppSecret(appSecret);
        oAuth2Plugin.setRefreshToken(refreshToken);
        oAuth2Plugin.setOauthLopDn(oauthLopDn);
        oAuth2Plugin.setVersion("v1");
        if (StringUtil.isEmpty(serverUrl)) {
            throw new LopException("serverUrl can not be null");
        }
        StringBuilder gatewayUrl = new StringBuilder(100);
        try {

            URL url = new URL(serverUrl);
            String host = url.getHost();
            if (StringUtil.isEmpty(host)) {
                throw new LopException("invalid serverUrl:" + serverUrl);
            }

            gatewayUrl.append(url.getProtocol())
                    .append("://")
                    .append(host);
            // URL.getPort returns -1 when no port was written, so the port is appended only when
            // it appears in serverUrl.
            if (!StringUtil.equals("-1", url.getPort() + "")) {
                gatewayUrl.append(":").append(url.getPort());
            }
            refreshToken(gatewayUrl.toString(), oAuth2Plugin);
            // Stored only after refreshToken returns normally, so a failed refresh throws and
            // leaves nothing cached.
            accessTokenMap.put(refreshToken,oAuth2Plugin);//缓存结果
            return oAuth2Plugin;
        } catch (MalformedURLException e) {
            throw new LopException(e);
        }
    }
    public static LopPlugin produceLopPlugin(String serverUrl, String appKey, String appSecret, String refreshToken) throws LopException {
        return produceLopPlugin(serverUrl, appKey, appSecret, refreshToken,"oauth.jdwl.com");
    }

    /**
     * 创建第三方登陆OAuth2授权信息
     *
     * @param appKey      应用appKey
     * @param appSecret   应用appSecret
     * @param accessToken AppServer传递过来的accessToken
     * @return LopPlugin
     */
    public static LopPlugin produceLopPlugin(String appKey, String appSecret, String accessToken) {
        // Purely local: nothing is cached and no request is made; all three arguments are trimmed.
        OAuth2Plugin oAuth2Plugin = new OAuth2Plugin();
        oAuth2Plugin.setAppKey(appKey.trim());
        oAuth2Plugin.setAccessToken(accessToken.trim());
        oAuth2Plugin.setAppSecret(appSecret.trim());
        oAuth2Plugin.setVersion("v1");
        return oAuth2Plugin;
    }


    /**
     * 如果refreshToken或accessToken过期，调用LopClient的此方法创建插件，会去lop获取accessToken
     *
     * @param defaultDomainApiClient LopClient实例本身
     * @param appKey       应用appKey
     * @param appSecret    应用appSecret
     * @param refreshToken AppServer传递过来的refreshToken
     * @return LopPlugin 插件对象
     * @throws LopException
     */
    public static LopPlugin produceLopPlugin(DefaultDomainApiClient defaultDomainApiClient, String appKey, String appSecret, String refreshToken, String oauthLopDn) throws LopException {

        //如果有缓存，则走本地缓存的accessToken
        OAuth2Plugin cached = accessTokenMap.get(refreshToken);
        if(cached!=null){
            return cached;
        }
        String serverUrl = defaultDomainApiClient.getServerUrl();
        OAuth2Plugin oAuth2Plugin = new OAuth2Plugin();
        oAuth2Plugin.setAppKey(appKey);
        oAuth2Plugin.setAppSecret(appSecret);
        oAuth2Plugin.setRefreshToken(refreshToken);
        oAuth2Plugin.setOauthLopDn(oauthLopDn);
        oAuth2Plugin.setVersion("v1");
        if (StringUtil.isEmpty(serverUrl)) {
            throw new LopException("serverUrl can not be null");
        }
        try {

            // The URL is parsed only to validate it; the refresh uses the client's full server
            // URL, path included.
            URL url = new URL(serverUrl);
            String host = url.getHost();
            if (StringUtil.isEmpty(host)) {
                throw new LopException("invalid serverUrl:" + serverUrl);
            }

            refreshToken(defaultDomainApiClient, oAuth2Plugin);
            accessTokenMap.put(refreshToken,oAuth2Plugin);//缓存结果
            return oAuth2Plugin;
        } catch (MalformedURLException e) {
            throw new LopException(e);
        }
    }

    /**
     * 如果refreshToken或accessToken过期，调用LopClient的此方法创建插件，会去lop获取accessToken
     *
     * @param defaultDomainApiClient LopClient实例本身
     * @param oAuth2Plugin 需要填入refreshToken和appKey等信息。
     * @return LopPlugin 插件对象
     * @throws LopException
     */
    public static LopPlugin produceLopPlugin(DefaultDomainApiClient defaultDomainApiClient, OAuth2Plugin oAuth2Plugin) throws LopException {
        //如果有缓存，则走本地缓存的accessToken
        OAuth2Plugin cached = accessTokenMap.get(oAuth2Plugin.getRefreshToken());
        if(cached!=null){
            return cached;
        }
        String serverUrl = defaultDomainApiClient.getServerUrl();
        if (StringUtil.isEmpty(serverUrl)) {
            throw new LopException("serverUrl can not be null");
        }
        try {

            URL url = new URL(serverUrl);
            String host = url.getHost();
            if (StringUtil.isEmpty(host)) {
                throw new LopException("invalid serverUrl:" + serverUrl);
            }
            refreshToken(defaultDomainApiClient, oAuth2Plugin);
            accessTokenMap.put(oAuth2Plugin.getRefreshToken(),oAuth2Plugin);//缓存结果
            return oAuth2Plugin;
        } catch (MalformedURLException e) {
            throw new LopException(e);
        }
    }


    /**
     * Signs with md5(secret + "app_key" + appKey + "refresh_token" + refreshToken + "timestamp" +
     * timestamp + secret); for key k, token r, timestamp t and secret s, the hashed string is
     * s+"app_key"+k+"refresh_token"+r+"timestamp"+t+s.
     */
    private static void refreshToken(String serverUrl, OAuth2Plugin oAuth2Plugin) throws LopException {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(tz);
        String timestamp = sdf.format(new Date());
        StringBuilder url = new StringBuilder(200).append(serverUrl).append("/oauth/refresh_token_ext?")
                .append("LOP-DN=").append(oAuth2Plugin.getOauthLopDn()).append("&app_key=").append(oAuth2Plugin.getAppKey())
                .append("&refresh_token=").append(oAuth2Plugin.getRefreshToken())
                .append("&timestamp=");
        String sign;
        try {
            // The URL receives the URL-encoded timestamp, with spaces, commas and colons escaped,
            // while the sign uses the raw text.
            url.append(URLEncoder.encode(timestamp, "UTF-8"));
            sign = CodecUtil.md5(new StringBuilder(200).append(oAuth2Plugin.getAppSecret())
                    .append("app_key").append(oAuth2Plugin.getAppKey())
                    .append("refresh_token").append(oAuth2Plugin.getRefreshToken())
                    .append("timestamp").append(timestamp)
                    .append(oAuth2Plugin.getAppSecret()).toString());
        } catch (Exception e) {
            throw new LopException("build url error", e);
        }
        url.append("&sign=").append(sign);
        String response = null;
        try {
            // Any transport failure is wrapped in LopException, so callers see a single exception
            // type.
            response = HttpUtil.doPost(new HttpPostInfo.Builder().setConnectTimeout(connectTimeout).setReadTimeout(readTimeout).setUrl(url.toString()).instance());
        } catch (Exception e) {
            throw new LopException(e);
        }
        // Null parse result, unsuccessful result and missing model each throw, so the access token
        // is set only from a complete success.
        TokenResult tokenResult = new JsonParser().parseJson(response, TokenResult.class);
        if(tokenResult==null){
            throw new LopException("refresh token response is empty");
        }
        if (!tokenResult.isSuccess()) {
            throw new LopException(tokenResult.getErrMsg());
        }
        if(tokenResult.getModel()==null){
            throw new LopException("refresh token response has no model");
        }
        oAuth2Plugin.setAccessToken(tokenResult.getModel().getAccessToken());

    }

    /**
     * Same flow as the string overload, but it uses the client's full server URL and routes the
     * POST through the client's proxy.
     */
    private static void refreshToken(DefaultDomainApiClient defaultDomainApiClient, OAuth2Plugin oAuth2Plugin) throws LopException {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        sdf.setTimeZone(tz);
        String timestamp = sdf.format(new Date());
        StringBuilder url = new StringBuilder(200).append(defaultDomainApiClient.getServerUrl()).append("/oauth/refresh_token_ext?")
                .append("LOP-DN=").append(oAuth2Plugin.getOauthLopDn())
                .append("&app_key=").append(oAuth2Plugin.getAppKey())
                .append("&refresh_token=").append(oAuth2Plugin.getRefreshToken())
                .append("&timestamp=");
        String sign;
        try {
            url.append(URLEncoder.encode(timestamp, "UTF-8"));
            sign = CodecUtil.md5(new StringBuilder(200).append(oAuth2Plugin.getAppSecret())
                    .append("app_key").append(oAuth2Plugin.getAppKey())
                    .append("refresh_token").append(oAuth2Plugin.getRefreshToken())
                    .append("timestamp").append(timestamp)
                    .append(oAuth2Plugin.getAppSecret()).toString());
        } catch (Exception e) {
            throw new LopException("build url error", e);
        }
        url.append("&sign=").append(sign);
        String response = null;
        try {
            response = HttpUtil.doPost(new HttpPostInfo.Builder().setConnectTimeout(connectTimeout).setReadTimeout(readTimeout).setUrl(url.toString()).setProxy(defaultDomainApiClient.getProxy()).instance());
        } catch (Exception e) {
            throw new LopException(e);
        }
        TokenResult tokenResult = new JsonParser().parseJson(response, TokenResult.class);
        if(tokenResult==null){
            throw new LopException("refresh token response is empty");
        }
        if (!tokenResult.isSuccess()) {
            throw new LopException(tokenResult.getErrMsg());
        }
        if(tokenResult.getModel()==null){
            throw new LopException("refresh token response has no model");
        }
        oAuth2Plugin.setAccessToken(tokenResult.getModel().getAccessToken());

    }
    
    /**
     * After removal, the next refresh-token produceLopPlugin call with this key performs a new
     * refresh.
     */
    public static void clearAccessToken(String refreshToken){
        accessTokenMap.remove(refreshToken);
    }
    
    /**
     * A null errCode returns false, since equals is called on the constants.
     */
    public static boolean isAccessTokenExpired(String errCode){
        return TOKEN_INVALID_CODE.equals(errCode) || TOKEN_EXPIRED_CODE.equals(errCode);
    }
}
