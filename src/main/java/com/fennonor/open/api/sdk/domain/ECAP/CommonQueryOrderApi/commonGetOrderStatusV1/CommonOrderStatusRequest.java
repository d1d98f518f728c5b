/*
 * Carries the query parameters for an order-status lookup. Callers set the fields, and fastjson
 * writes each one under the key named on its getter. The class enforces no required fields or
 * combinations, so any property left unset is null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderStatusV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonOrderStatusRequest implements Serializable {

	/**
	 * Identifiers are passed through as given, with no trimming or format check in this class.
	 */
	private String waybillCode;

	private String orderCode;

	/**
	 * Boxed, so an unset value is null rather than 0, and fastjson by default leaves null
	 * properties out of the written JSON.
	 */
	private Integer orderOrigin;

	private String customerCode;

	private String businessUnitCode;

	/**
	* 
	* 运单号
	*/
	@JSONField(name = "waybillCode")
	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	/**
	* 
	* 运单号
	*/
	@JSONField(name = "waybillCode")
	public String getWaybillCode() {
		return waybillCode;
	}

	/**
	* 
	* 订单号
	*/
	@JSONField(name = "orderCode")
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	* 
	* 订单号
	*/
	@JSONField(name = "orderCode")
	public String getOrderCode() {
		return orderCode;
	}

	/**
	* 
	* 订单来源
	*/
	@JSONField(name = "orderOrigin")
	public void setOrderOrigin(Integer orderOrigin) {
		this.orderOrigin = orderOrigin;
	}

	/**
	* 
	* 订单来源
	*/
	@JSONField(name = "orderOrigin")
	public Integer getOrderOrigin() {
		return orderOrigin;
	}

	/**
	* 
	* 商家编码
	*/
	@JSONField(name = "customerCode")
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	/**
	* 
	* 商家编码
	*/
	@JSONField(name = "customerCode")
	public String getCustomerCode() {
		return customerCode;
	}

	/**
	* 
	* 事业部编码
	*/
	@JSONField(name = "businessUnitCode")
	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	/**
	* 
	* 事业部编码
	*/
	@JSONField(name = "businessUnitCode")
	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

}
