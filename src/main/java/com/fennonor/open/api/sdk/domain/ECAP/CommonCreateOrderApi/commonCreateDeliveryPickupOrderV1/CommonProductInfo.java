/*
 * Describes a product by its code and string attributes, together with a list of added services.
 * Here the added services are CommonProductInfo objects themselves.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommonProductInfo implements Serializable {
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品属性
     */
    private Map<String, String> productAttrs;
    /**
     * 增值服务列表
     */
    private List<CommonProductInfo> addedProducts;


    @JSONField(name = "productCode")
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @JSONField(name = "productCode")
    public String getProductCode() {
        return this.productCode;
    }

    @JSONField(name = "productAttrs")
    public void setProductAttrs(Map<String, String> productAttrs) {
        this.productAttrs = productAttrs;
    }

    @JSONField(name = "productAttrs")
    public Map<String, String> getProductAttrs() {
        return this.productAttrs;
    }

    /**
     * Because the element type is this class, added services can nest to any depth. Code that
     * traverses them must recurse and must stop on a null or empty list.
     */
    @JSONField(name = "addedProducts")
    public void setAddedProducts(List<CommonProductInfo> addedProducts) {
        this.addedProducts = addedProducts;
    }

    @JSONField(name = "addedProducts")
    public List<CommonProductInfo> getAddedProducts() {
        return this.addedProducts;
    }

}
