/*
 * Describes one value-added service attached to an order as a code, a name and a map of extra
 * attributes. fastjson maps each of these to the JSON key of the same name.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class addedProducts implements Serializable {

	private String productCode;

	private String productName;

	/**
	 * The setter stores the caller's map and the getter returns that same instance, so a change
	 * made through either reference shows up in this object.
	 */
	private Map<String, String> productAttrs;

	/**
	* 
	* 增值服务编码
	*/
	@JSONField(name = "productCode")
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	* 
	* 增值服务编码
	*/
	@JSONField(name = "productCode")
	public String getProductCode() {
		return productCode;
	}

	/**
	* 
	* 增值服务名称
	*/
	@JSONField(name = "productName")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	* 
	* 增值服务名称
	*/
	@JSONField(name = "productName")
	public String getProductName() {
		return productName;
	}

	/**
	* 
	* 增值服务属性信息
	*/
	@JSONField(name = "productAttrs")
	public void setProductAttrs(Map<String, String> productAttrs) {
		this.productAttrs = productAttrs;
	}

	/**
	* 
	* 增值服务属性信息
	*/
	@JSONField(name = "productAttrs")
	public Map<String, String> getProductAttrs() {
		return productAttrs;
	}

}
