package com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 统一路由查询接口
 */
public class CommonSubscribeTraceRequest implements Serializable {
	
	/**
	 * Every field in this request is optional at this level. Nothing here demands that any one of
	 * them is set.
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
	
	private String orderCode;
	
	/**
	 * 设置 订单号
	 * 
	 * @param orderCode
	 */
	@JSONField(name = "orderCode")
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * 获取 订单号
	 * @return orderCode
	 */
	@JSONField(name = "orderCode")
	public String getOrderCode() {
		return orderCode;
	}
	
	/**
	 * No format check happens here. The value is serialized exactly as given, so area-code rules
	 * must be met by the caller.
	 */
	private String mobile;
	
	/**
	 * 设置 收件人/寄件人手机号或固话(固话电话,需要区号开头)
	 * 
	 * @param mobile
	 */
	@JSONField(name = "mobile")
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 获取 收件人/寄件人手机号或固话(固话电话,需要区号开头)
	 * @return mobile
	 */
	@JSONField(name = "mobile")
	public String getMobile() {
		return mobile;
	}
	
	/**
	 * Only 0 and 1 are documented, but any Integer, or null, is accepted and sent as is.
	 */
	private Integer orderOrigin;
	
	/**
	 * 设置 订单来源[0：行销订单 1：通用订单]
	 * 
	 * @param orderOrigin
	 */
	@JSONField(name = "orderOrigin")
	public void setOrderOrigin(Integer orderOrigin) {
		this.orderOrigin = orderOrigin;
	}

	/**
	 * 获取 订单来源[0：行销订单 1：通用订单]
	 * @return orderOrigin
	 */
	@JSONField(name = "orderOrigin")
	public Integer getOrderOrigin() {
		return orderOrigin;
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
	
	/**
	 * Plain string passed through unchanged. This class performs no trimming or validation.
	 */
	private String businessUnitCode;
	
	/**
	 * 设置 业务单元编码
	 * 
	 * @param businessUnitCode
	 */
	@JSONField(name = "businessUnitCode")
	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

	/**
	 * 获取 业务单元编码
	 * @return businessUnitCode
	 */
	@JSONField(name = "businessUnitCode")
	public String getBusinessUnitCode() {
		return businessUnitCode;
	}
	
	
}
