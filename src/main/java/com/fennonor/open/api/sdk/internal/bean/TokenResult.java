/*
 * Models the reply to token fetch and refresh calls: a success flag, an error code and message for
 * failures, and a nested TokenModel holding the access token, refresh token and expiry. All
 * accessors are plain bean methods with no key annotations, unlike the response classes above.
 */
package com.fennonor.open.api.sdk.internal.bean;

/**
 * get_token / refresh_token_ext 的应答
 */
public class TokenResult {

    /**
     * Primitive boolean, so it reads false when the reply leaves it out; errCode and errMsg then
     * carry the failure details.
     */
    private boolean success;
    private String errCode;
    private String errMsg;
    private TokenModel model;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public TokenModel getModel() {
        return model;
    }

    public void setModel(TokenModel model) {
        this.model = model;
    }

    /**
     * 令牌内容
     */
    public static class TokenModel {

        private String accessToken;
        private String refreshToken;
        /**
         * Boxed Long, so a missing value stays null; this class fixes no unit for it.
         */
        private Long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public Long getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(Long expiresIn) {
            this.expiresIn = expiresIn;
        }
    }
}
