/*
 * Groups the receiver's mobile number and full address into one object, which the check request
 * nests under its receiverContact key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Contact implements Serializable {
	/**
	 * 手机号码
	 */
	private String mobile;
	/**
	 * 收件人详细地址
	 */
	private String fullAddress;

	/**
	 * Both fields are plain Strings with no validation, so empty or null values pass through as
	 * given.
	 */
	@JSONField(name = "mobile")
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@JSONField(name = "mobile")
	public String getMobile() {
		return mobile;
	}

	@JSONField(name = "fullAddress")
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	@JSONField(name = "fullAddress")
	public String getFullAddress() {
		return fullAddress;
	}

}
