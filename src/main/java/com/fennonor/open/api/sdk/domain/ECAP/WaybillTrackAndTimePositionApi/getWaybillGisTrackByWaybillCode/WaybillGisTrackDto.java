/*
 * Holds a GIS track reply: a status message, a status code and a payload of type data. Fastjson
 * binds all three to keys of the same names through annotated accessors. The fields are set on
 * their own, and none is validated.
 */
package com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WaybillGisTrackDto implements Serializable {
	
	private String statusMessage;
	
	/**
	 * 设置 整体结果
	 * 
	 * @param statusMessage
	 */
	@JSONField(name = "statusMessage")
	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/**
	 * 获取 整体结果
	 * @return statusMessage
	 */
	@JSONField(name = "statusMessage")
	public String getStatusMessage() {
		return statusMessage;
	}
	
	/**
	 * A boxed Integer, so a reply without statusCode leaves it null rather than 0.
	 */
	private Integer statusCode;
	
	/**
	 * 设置 整体结果码
	 * 
	 * @param statusCode
	 */
	@JSONField(name = "statusCode")
	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 获取 整体结果码
	 * @return statusCode
	 */
	@JSONField(name = "statusCode")
	public Integer getStatusCode() {
		return statusCode;
	}
	
	/**
	 * The field, its type and its JSON key are all named data. The getter returns the value last
	 * set, or null.
	 */
	private data data;
	
	@JSONField(name = "data")
	public void setData(data data) {
		this.data = data;
	}

	@JSONField(name = "data")
	public data getData() {
		return data;
	}
	
	
}
