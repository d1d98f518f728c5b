/*
 * Holds a waybill code and a customer code. Each has a getter and setter annotated so fastjson
 * reads and writes them under the keys waybillCode and customerCode.
 */
package com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WaybillDto implements Serializable {
	
	/**
	 * Neither field is checked for null or empty values, and an unset field stays null.
	 */
	private String waybillCode;
	
	/**
	 * 设置 运单号
	 * 
	 * @param waybillCode
	 */
	@JSONField(name = "waybillCode")
	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	/**
	 * 获取 运单号
	 * @return waybillCode
	 */
	@JSONField(name = "waybillCode")
	public String getWaybillCode() {
		return waybillCode;
	}
	
	private String customerCode;
	
	/**
	 * 设置 客户编码
	 * 
	 * @param customerCode
	 */
	@JSONField(name = "customerCode")
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	/**
	 * 获取 客户编码
	 * @return customerCode
	 */
	@JSONField(name = "customerCode")
	public String getCustomerCode() {
		return customerCode;
	}
	
	
}
