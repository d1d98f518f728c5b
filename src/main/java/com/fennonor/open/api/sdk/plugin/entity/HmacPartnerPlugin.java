/*
 * Mutable settings bean passed as a LopPlugin. It holds an EncryptAlgorithm, an app key, a secret,
 * a version, a list of HmacCustomizeSign entries and an optional LopPluginHook. Setters store
 * values without checks, so every field stays null until it is set.
 */
package com.fennonor.open.api.sdk.plugin.entity;

import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.LopPluginHook;
import com.fennonor.open.api.sdk.plugin.enumerate.EncryptAlgorithm;

import java.util.List;

public class HmacPartnerPlugin implements LopPlugin {

	private EncryptAlgorithm algorithm;

	private String appKey;

	private String isvAppSecret;

	private List<HmacCustomizeSign> customizeSignList;

	private String version;

	/**
	 * Its afterSigned method receives a partner string and a sign string. The field may remain
	 * null.
	 */
	private LopPluginHook hook;

	public EncryptAlgorithm getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(EncryptAlgorithm algorithm) {
		this.algorithm = algorithm;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public String getIsvAppSecret() {
		return isvAppSecret;
	}

	public void setIsvAppSecret(String isvAppSecret) {
		this.isvAppSecret = isvAppSecret;
	}

	/**
	 * Returns the same list object that was passed to the setter, so changes made through either
	 * reference are shared.
	 */
	public List<HmacCustomizeSign> getCustomizeSignList() {
		return customizeSignList;
	}

	public void setCustomizeSignList(List<HmacCustomizeSign> customizeSignList) {
		this.customizeSignList = customizeSignList;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public LopPluginHook getHook() {
		return hook;
	}

	public void setHook(LopPluginHook hook) {
		this.hook = hook;
	}

}
