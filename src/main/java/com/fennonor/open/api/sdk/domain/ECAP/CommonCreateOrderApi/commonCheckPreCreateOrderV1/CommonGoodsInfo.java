/*
 * Carries one goods line for the pre-create-order check as a fastjson bean. Each property's setter
 * and getter carry a @JSONField name equal to the property, so JSON keys stay spelled exactly as
 * here even if a Java method is renamed. The class holds no logic and no defaults, so every field
 * starts null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.Map;
import java.io.Serializable;

/**
 * 商品信息
 */
public class CommonGoodsInfo implements Serializable {

    private String name;
    private String code;
    /**
     * amount and unitPrice are BigDecimal, so decimal values keep their exact digits through
     * serialization. Nothing here checks amount against quantity times unitPrice.
     */
    private BigDecimal amount;
    /**
     * Boxed Integer, so an absent quantity stays null rather than becoming 0.
     */
    private Integer quantity;
    private String currencyCode;
    private String quantityUnit;
    private BigDecimal unitPrice;
    /**
     * Free-form string pairs written as a nested JSON object. The same map reference is stored and
     * returned, so later changes by the caller show up in what is serialized.
     */
    private Map<String, String> extendProps;

    @JSONField(name="name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name="name")
    public String getName() {
        return this.name;
    }

    @JSONField(name="code")
    public void setCode(String code) {
        this.code = code;
    }

    @JSONField(name="code")
    public String getCode() {
        return this.code;
    }

    @JSONField(name="amount")
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @JSONField(name="amount")
    public BigDecimal getAmount() {
        return this.amount;
    }

    @JSONField(name="quantity")
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @JSONField(name="quantity")
    public Integer getQuantity() {
        return this.quantity;
    }

    @JSONField(name="currencyCode")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @JSONField(name="currencyCode")
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    @JSONField(name="quantityUnit")
    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    @JSONField(name="quantityUnit")
    public String getQuantityUnit() {
        return this.quantityUnit;
    }

    @JSONField(name="unitPrice")
    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    @JSONField(name="unitPrice")
    public BigDecimal getUnitPrice() {
        return this.unitPrice;
    }

    @JSONField(name="extendProps")
    public void setExtendProps(Map<String, String> extendProps) {
        this.extendProps = extendProps;
    }

    @JSONField(name="extendProps")
    public Map<String, String> getExtendProps() {
        return this.extendProps;
    }

}
