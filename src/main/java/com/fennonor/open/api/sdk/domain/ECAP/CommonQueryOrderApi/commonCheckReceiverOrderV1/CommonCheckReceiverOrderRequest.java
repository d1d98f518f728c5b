/*
 * Holds the inputs for the receiver-order check: an application key, a waybill code and a nested
 * Contact, each bound by fastjson through the name in its accessors' @JSONField.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonCheckReceiverOrderRequest implements Serializable {
	/**
	 * 应用Id
	 */
	private String appKey;
	/**
	 * 单号
	 */
	private String waybillCode;
	/**
	 * 收货人信息
	 */
	private Contact receiverContact;

	/**
	 * The getter and setter each carry the key, so renaming a JSON key means changing both
	 * annotations, or reads and writes use different names.
	 */
	@JSONField(name = "appKey")
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	@JSONField(name = "appKey")
	public String getAppKey() {
		return appKey;
	}

	@JSONField(name = "waybillCode")
	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	@JSONField(name = "waybillCode")
	public String getWaybillCode() {
		return waybillCode;
	}

	/**
	 * The Contact is stored by reference, so later changes to it show up when the request is
	 * serialized.
	 */
	@JSONField(name = "receiverContact")
	public void setReceiverContact(Contact receiverContact) {
		this.receiverContact = receiverContact;
	}

	@JSONField(name = "receiverContact")
	public Contact getReceiverContact() {
		return receiverContact;
	}

}
