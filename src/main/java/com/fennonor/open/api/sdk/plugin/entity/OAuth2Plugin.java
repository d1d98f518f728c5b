/*
 * Holds application credentials and tokens for OAuth2-signed calls. OAuth2Template reads appKey,
 * appSecret and accessToken to build the URL arguments and the MD5 sign.
 */
package com.fennonor.open.api.sdk.plugin.entity;

import com.fennonor.open.api.sdk.plugin.LopPlugin;

/**
 * OAuth2授权插件：应用信息与访问令牌
 */
public class OAuth2Plugin implements LopPlugin {

	private String appKey;

	/**
	 * Wraps both ends of the string that OAuth2Template hashes; it is not itself put into the URL
	 * arguments.
	 */
	private String appSecret;

	private String accessToken;

	/**
	 * Not read by OAuth2Template; the sign uses only the access token.
	 */
	private String refreshToken;

	private String oauthLopDn;

	private String version;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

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

	public String getOauthLopDn() {
		return oauthLopDn;
	}

	public void setOauthLopDn(String oauthLopDn) {
		this.oauthLopDn = oauthLopDn;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
