/*
 * Describes one product: its code, a string-to-string attribute map, and a list of added services.
 * fastjson fills or writes it under the same JSON keys as the field names.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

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
    private List<CommonProductInfoRequest> addedProducts;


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
     * Added services are CommonProductInfoRequest objects, which carry only a code and attributes.
     * Product data can therefore nest only one level deep here.
     */
    @JSONField(name = "addedProducts")
    public void setAddedProducts(List<CommonProductInfoRequest> addedProducts) {
        this.addedProducts = addedProducts;
    }

    @JSONField(name = "addedProducts")
    public List<CommonProductInfoRequest> getAddedProducts() {
        return this.addedProducts;
    }

}
