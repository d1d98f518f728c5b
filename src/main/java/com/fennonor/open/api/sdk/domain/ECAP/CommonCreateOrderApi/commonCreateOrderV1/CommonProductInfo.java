/*
 * Holds one product for a create-order call as a fastjson bean. It carries a code, attribute and
 * extension maps of strings, and a list of products of this same type. A product and its added
 * services therefore nest as a tree, which fastjson serializes and parses recursively.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommonProductInfo implements Serializable {

	private String productCode;
	/**
	 * 产品属性
	 */
	private Map<String, String> productAttrs;
	/**
	 * 扩展属性
	 */
	private Map<String, String> extendProps;
	/**
	 * 关联加服务列表
	 */
	private List<CommonProductInfo> addedProducts;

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

	@JSONField(name = "extendProps")
	public void setExtendProps(Map<String, String> extendProps) {
		this.extendProps = extendProps;
	}

	@JSONField(name = "extendProps")
	public Map<String, String> getExtendProps() {
		return extendProps;
	}

	/**
	 * The setter keeps the caller's list itself, not a copy, and nothing limits how deeply nested
	 * entries may go.
	 */
	@JSONField(name = "addedProducts")
	public void setAddedProducts(List<CommonProductInfo> addedProducts) {
		this.addedProducts = addedProducts;
	}

	@JSONField(name = "addedProducts")
	public List<CommonProductInfo> getAddedProducts() {
		return addedProducts;
	}

}
