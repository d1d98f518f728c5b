/*
 * Describes one signing item: its key, value and source. HmacPartnerTemplate appends every value
 * in list order to the signing string and also sends key and value as a URL argument when the
 * source is UrlArgs.
 */
package com.fennonor.open.api.sdk.plugin.entity;

import com.fennonor.open.api.sdk.plugin.enumerate.HmacSourceType;

/**
 * 签名项：键、值及其来源
 */
public class HmacCustomizeSign {

	private String key;

	private String value;

	private HmacSourceType sourceType;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public HmacSourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(HmacSourceType sourceType) {
		this.sourceType = sourceType;
	}

}
