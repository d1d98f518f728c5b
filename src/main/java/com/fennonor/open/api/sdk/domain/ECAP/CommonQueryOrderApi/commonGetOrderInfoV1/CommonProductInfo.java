/*
 * Describes the product block of an order info reply: a main product code and name plus a list of
 * addedProducts entries, each mapped by fastjson to the key that matches its field. The list is
 * held as the same reference passed in, so it stays null when the key is missing and changes the
 * caller makes to it show through.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 产品信息
 */
public class CommonProductInfo implements Serializable {

    private String productCode;

    private String productName;

    private List<addedProducts> addedProducts;

    @JSONField(name = "productCode")
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @JSONField(name = "productCode")
    public String getProductCode() {
        return this.productCode;
    }

    @JSONField(name = "productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JSONField(name = "productName")
    public String getProductName() {
        return this.productName;
    }

    @JSONField(name = "addedProducts")
    public void setAddedProducts(List<addedProducts> addedProducts) {
        this.addedProducts = addedProducts;
    }

    @JSONField(name = "addedProducts")
    public List<addedProducts> getAddedProducts() {
        return this.addedProducts;
    }
}
