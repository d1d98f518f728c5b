/*
 * Holds a product code and its string attributes. Within this package it is the element type used
 * for the added products of each goods line.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class CommonProductInfoRequest implements Serializable {
    /**
     * 产品编码
     */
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
        return this.productCode;
    }

    /**
     * The attribute map is stored by reference, so changes the caller makes to it later show up in
     * this object.
     */
    @JSONField(name = "productAttrs")
    public void setProductAttrs(Map<String, String> productAttrs) {
        this.productAttrs = productAttrs;
    }

    @JSONField(name = "productAttrs")
    public Map<String, String> getProductAttrs() {
        return this.productAttrs;
    }
}
