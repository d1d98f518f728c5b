/*
 * Carries only a product code and a string map of product attributes for a request. Each getter
 * and setter is pinned by @JSONField to the same key, so renaming the Java members leaves the JSON
 * names unchanged.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class CommonProductInfoRequest implements Serializable {

	private String productCode;
	/**
	 * 产品属性
	 */
	private Map<String, String> productAttrs;

	@JSONField(name = "productCode")
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	@JSONField(name = "productCode")
	public String getProductCode() {
		return productCode;
	}

	@JSONField(name = "productAttrs")
	public void setProductAttrs(Map<String, String> productAttrs) {
		this.productAttrs = productAttrs;
	}

	@JSONField(name = "productAttrs")
	public Map<String, String> getProductAttrs() {
		return productAttrs;
	}

}
