/*
 * Holds the reply to the order-info query: a status code, a status message and one
 * SimpleOrderInfoDTO payload. Fastjson binds each to the key of the same name.
 */
package com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ResponseDTO<T> implements Serializable {
	
	private Integer statusCode;
	
	@JSONField(name = "statusCode")
	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	@JSONField(name = "statusCode")
	public Integer getStatusCode() {
		return statusCode;
	}
	
	private String statusMessage;
	
	@JSONField(name = "statusMessage")
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	@JSONField(name = "statusMessage")
	public String getStatusMessage() {
		return statusMessage;
	}
	
	/**
	 * Typed as SimpleOrderInfoDTO. It stays null when the JSON has no data key, so getData can
	 * return null.
	 */
	private SimpleOrderInfoDTO data;
	
	@JSONField(name = "data")
	public void setData(SimpleOrderInfoDTO data) {
		this.data = data;
	}

	@JSONField(name = "data")
	public SimpleOrderInfoDTO getData() {
		return data;
	}
	
	
}
