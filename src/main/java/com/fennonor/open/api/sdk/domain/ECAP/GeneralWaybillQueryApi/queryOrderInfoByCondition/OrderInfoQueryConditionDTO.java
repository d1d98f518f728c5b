/*
 * Holds the conditions for an order-info query in four fields. Each field has a getter and setter
 * annotated with the same @JSONField name, so fastjson maps the keys customerCode, deliveryId,
 * phone and dynamicTimeFlag one to one. Nothing is validated or defaulted, and an unset field
 * stays null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderInfoQueryConditionDTO implements Serializable {
	
	private String customerCode;
	
	@JSONField(name = "customerCode")
	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	@JSONField(name = "customerCode")
	public String getCustomerCode() {
		return customerCode;
	}
	
	/**
	 * A plain String with no format check, serialized as whatever the caller set.
	 */
	private String deliveryId;
	
	@JSONField(name = "deliveryId")
	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	@JSONField(name = "deliveryId")
	public String getDeliveryId() {
		return deliveryId;
	}
	
	private String phone;
	
	/**
	 * 设置 收件人或寄件人(手机号或固话)
	 * 
	 * @param phone
	 */
	@JSONField(name = "phone")
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * 获取 收件人或寄件人(手机号或固话)
	 * @return phone
	 */
	@JSONField(name = "phone")
	public String getPhone() {
		return phone;
	}
	
	/**
	 * A boxed Integer, so an unset flag stays null instead of becoming 0. The setter accepts any
	 * integer, not only 0 or 1.
	 */
	private Integer dynamicTimeFlag;
	
	/**
	 * 设置 是否返回承诺送达动态时间(0：否 1：是)
	 * 
	 * @param dynamicTimeFlag
	 */
	@JSONField(name = "dynamicTimeFlag")
	public void setDynamicTimeFlag(Integer dynamicTimeFlag) {
		this.dynamicTimeFlag = dynamicTimeFlag;
	}

	/**
	 * 获取 是否返回承诺送达动态时间(0：否 1：是)
	 * @return dynamicTimeFlag
	 */
	@JSONField(name = "dynamicTimeFlag")
	public Integer getDynamicTimeFlag() {
		return dynamicTimeFlag;
	}
	
	
}
