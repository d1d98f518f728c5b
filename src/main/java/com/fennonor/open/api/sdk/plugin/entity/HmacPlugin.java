/*
 * Holds settings for the header-based HMAC scheme in HmacTemplate: the algorithm, username, pwd
 * used as the HMAC key, and a version.
 */
package com.fennonor.open.api.sdk.plugin.entity;

import com.fennonor.open.api.sdk.plugin.LopPlugin;

/**
 * isv HMAC 签名插件
 */
public class HmacPlugin implements LopPlugin {

	private String algorithm;

	/**
	 * When true, HmacTemplate also sends and signs content-md5, a Base64 MD5 of the request body.
	 */
	private boolean antiTamper;

	private String username;

	private String pwd;

	private String version;

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public boolean isAntiTamper() {
		return antiTamper;
	}

	public void setAntiTamper(boolean antiTamper) {
		this.antiTamper = antiTamper;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
