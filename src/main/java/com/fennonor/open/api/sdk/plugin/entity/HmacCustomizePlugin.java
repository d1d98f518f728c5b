/*
 * Holds settings for partner HMAC signing: the algorithm name, the partner secret, an app key and
 * a version. HmacCustomizeTemplate casts the plugin to this type and uses partner_app_secret as
 * the HMAC key.
 */
package com.fennonor.open.api.sdk.plugin.entity;

import com.fennonor.open.api.sdk.plugin.LopPlugin;

/**
 * 合作方自定义 HMAC 签名插件
 */
public class HmacCustomizePlugin implements LopPlugin {

	private String algorithm;

	private String partner_app_secret;

	private String appKey;

	private String version;

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public String getPartner_app_secret() {
		return partner_app_secret;
	}

	public void setPartner_app_secret(String partner_app_secret) {
		this.partner_app_secret = partner_app_secret;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
