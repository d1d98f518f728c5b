/*
 * Calls the platform's token endpoints with HTTP POST. getToken trades a code for a token without
 * a signature. getRefreshToken goes through the private refreshToken, which builds a signed URL,
 * and returns the new access token. Instances hold the server URL, app key, secret and an optional
 * proxy, while the timeouts are static and shared by all instances. The static checks tell apart
 * reply error codes for an expired access token and an expired refresh token.
 */
package com.fennonor.open.api.sdk;

import com.fennonor.open.api.sdk.internal.bean.TokenResult;
import com.fennonor.open.api.sdk.internal.parser.JsonParser;
import com.fennonor.open.api.sdk.internal.util.CodecUtil;
import com.fennonor.open.api.sdk.internal.util.HttpUtil;
import com.fennonor.open.api.sdk.request.info.HttpPostInfo;

import java.net.Proxy;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Token相关api调用。TokenClient不负责保存token和refresh token。
 */
public class TokenClient {

    public static final String CHARSET_UTF8 = "UTF-8";
    private String serverUrl;
    private String appKey;
    private String appSecret;

    /**
     * These codes are matched with String.equals, so "019" or " 19" does not count as a match.
     */
    private static String TOKEN_INVALID_CODE = "19";
    private static String TOKEN_EXPIRED_CODE = "29";
    private static String REFRESH_TOKEN_EXPIRED_CODE = "30";

    private static int connectTimeout;
    private static int readTimeout;

    private Proxy proxy;

    private static final String OTHER_PARAM_KEY = "other";


    public TokenClient(String serverUrl, String appKey, String appSecret) {
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public TokenClient(String serverUrl, String appKey, String appSecret, Proxy proxy) {
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.proxy = proxy;
    }

    /**
     * 判断accessToken是否过期
     * @param errCode
     */
    public static boolean isAccessTokenExpired(String errCode) {
        // equals is called on the constant, so a null errCode gives false instead of throwing.
        return TOKEN_INVALID_CODE.equals(errCode) || TOKEN_EXPIRED_CODE.equals(errCode);
    }

    /**
     * 判断RefreshToken是否过期
     * @param errCode
     */
    public static boolean isRefreshTokenExpired(String errCode) {

        return REFRESH_TOKEN_EXPIRED_CODE.equals(errCode);
    }

    /**
     * 无需签名，直接访问平台获取token。
     * @param code
     */
    public TokenResult getToken(String code) {

        String url = serverUrl + "/get_token?code=" + code;

        // Fallback body: if doPost throws, this JSON is parsed instead. A network failure
        // therefore returns a TokenResult with errCode -1 and success false rather than an
        // exception.
        String result =
                "{\"errMsg\":\"network failure, call failure!\",\"errCode\":\"-1\",\"success\":false}";
        try {
            result =
                    HttpUtil.doPost(new HttpPostInfo.Builder().setConnectTimeout(connectTimeout)
                            .setReadTimeout(readTimeout).setUrl(url)
                            .setProxy(proxy).instance());
        } catch (Exception e) {
        }

        JsonParser jsonParser = new JsonParser();
        TokenResult tokenResult = null;
        try {
            tokenResult = jsonParser.parseJson(result, TokenResult.class);
        } catch (LopException e) {

            // A body that parseJson rejects becomes a new TokenResult with errCode -1, so a bad
            // reply does not reach the caller as LopException.
            tokenResult = new TokenResult();
            tokenResult.setErrCode("-1");
            tokenResult.setErrMsg("rsp format json error!");
        }

        return tokenResult;
    }



    /**
     * 刷新token，获取新的access_token。
     * @param refreshToken
     */
    private TokenResult refreshToken(String refreshToken) throws LopException {
        // Locale.ENGLISH and GMT fix the day and month names and the zone, whatever the JVM
        // defaults are.
        SimpleDateFormat df =
                new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formatDate = df.format(new Date());

        StringBuilder sb = new StringBuilder(200);
        StringBuilder urlStrBuilder = new StringBuilder(200);

        urlStrBuilder.append(serverUrl).append("/oauth/refresh_token_ext?LOP-DN=oauth.jdwl.com")
                .append("&app_key=").append(appKey)
                .append("&refresh_token=").append(refreshToken)
                .append("&timestamp=");
        // The sign input is the secret, then each parameter name followed by its value, then the
        // secret again. For secret S, key K, token R and time T it is
        // Sapp_keyKrefresh_tokenRtimestampTS. It uses the raw date, while the URL carries the
        // encoded date.
        sb.append(appSecret);
        sb.append("app_key").append(appKey);
        sb.append("refresh_token").append(refreshToken);
        sb.append("timestamp").append(formatDate);
        sb.append(appSecret);

        String refreshTokenUrl;
        // 对时间戳编码并计算sign
        try {
            // encode turns the date's spaces and comma into + and %2C. It declares
            // UnsupportedEncodingException, hence the try, and any failure here becomes
            // LopException.
            urlStrBuilder.append(URLEncoder.encode(formatDate, CHARSET_UTF8));
            refreshTokenUrl =
                    urlStrBuilder.append(
                            "&sign=").append(
                                    CodecUtil.md5(sb.toString())).toString();
        } catch (Exception e1) {
            throw new LopException("build url error", e1);
        }

        String result;
        try {
            result =
                    HttpUtil.doPost(new HttpPostInfo.Builder().setConnectTimeout(connectTimeout)
                            .setReadTimeout(readTimeout).setUrl(refreshTokenUrl)
                            .setProxy(proxy).instance());
        } catch (Exception e) {
            // Unlike getToken, there is no fallback body here. Transport failures are wrapped and
            // thrown, and parse failures propagate from parseJson.
            throw new LopException(e);
        }

        JsonParser jsonParser = new JsonParser();
        TokenResult tokenResult = jsonParser.parseJson(result, TokenResult.class);
        return tokenResult;
    }

    /**
     * 刷新获取access_token。
     * @param refreshToken
     */
    public String getRefreshToken(String refreshToken) throws LopException {

        TokenResult result = this.refreshToken(refreshToken);
        if (result == null) {
            return null;
        }
        // 获取accessToken 异常，抛出异常。
        if (!result.isSuccess()) {
            throw new LopException(result.getErrMsg());
        }

        // 未能获取到有效值，返回null
        if (result.getModel() == null) {
            return null;
        }

        // Yields the access token from the model, not a refresh token.
        return result.getModel().getAccessToken();
    }

}
