/*
 * Describes one fee line of an actual-fee result: a fee type code and name, several BigDecimal
 * amounts, a currency code, a settlement number and a settlement type. Instances are the elements
 * of the list that CommonActualFeeResponse holds under commonActualFeeInfoDetails. Each property
 * has a getter and setter annotated with the same JSON key, so fastjson reads and writes the key
 * names shown there.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetActualFeeInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonActualFeeInfoDetailResponse implements Serializable {
    /**
     * 费用科目
     */
    private String feeType;
    /**
     * 费用名称
     */
    private String feeTypeName;
    /**
     * 金额
     */
    private java.math.BigDecimal money;
    /**
     * 币种
     */
    private String currencyCode;
    /**
     * 消费号
     */
    private String settlementNo;
    /**
     * 原币种金额
     */
    private java.math.BigDecimal originalMoney;
    /**
     * 标准金额
     */
    private java.math.BigDecimal standardMoney;
    /**
     * 预结算金额
     */
    private java.math.BigDecimal beforehandDiscount;
    /**
     * 预结算后金额
     */
    private java.math.BigDecimal afterBeforehandDiscount;
    /**
     * 结算类型
     */
    private Integer settlementType;

    @JSONField(name = "feeType")
    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    @JSONField(name = "feeType")
    public String getFeeType() {
        return feeType;
    }

    @JSONField(name = "feeTypeName")
    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    @JSONField(name = "feeTypeName")
    public String getFeeTypeName() {
        return feeTypeName;
    }

    /**
     * Amounts use BigDecimal so a value such as 12.30 keeps its exact digits and scale instead of
     * being rounded to a binary double; compare amounts with compareTo, since equals also compares
     * scale and treats 12.3 and 12.30 as different.
     */
    @JSONField(name = "money")
    public void setMoney(java.math.BigDecimal money) {
        this.money = money;
    }

    @JSONField(name = "money")
    public java.math.BigDecimal getMoney() {
        return money;
    }

    /**
     * The currency code is a separate String not attached to any single amount, and nothing here
     * converts money between currencies.
     */
    @JSONField(name = "currencyCode")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @JSONField(name = "currencyCode")
    public String getCurrencyCode() {
        return currencyCode;
    }

    @JSONField(name = "settlementNo")
    public void setSettlementNo(String settlementNo) {
        this.settlementNo = settlementNo;
    }

    @JSONField(name = "settlementNo")
    public String getSettlementNo() {
        return settlementNo;
    }

    @JSONField(name = "originalMoney")
    public void setOriginalMoney(java.math.BigDecimal originalMoney) {
        this.originalMoney = originalMoney;
    }

    @JSONField(name = "originalMoney")
    public java.math.BigDecimal getOriginalMoney() {
        return originalMoney;
    }

    @JSONField(name = "standardMoney")
    public void setStandardMoney(java.math.BigDecimal standardMoney) {
        this.standardMoney = standardMoney;
    }

    @JSONField(name = "standardMoney")
    public java.math.BigDecimal getStandardMoney() {
        return standardMoney;
    }

    /**
     * beforehandDiscount and afterBeforehandDiscount are stored as received; this class computes
     * neither from the other or from money.
     */
    @JSONField(name = "beforehandDiscount")
    public void setBeforehandDiscount(java.math.BigDecimal beforehandDiscount) {
        this.beforehandDiscount = beforehandDiscount;
    }

    @JSONField(name = "beforehandDiscount")
    public java.math.BigDecimal getBeforehandDiscount() {
        return beforehandDiscount;
    }

    @JSONField(name = "afterBeforehandDiscount")
    public void setAfterBeforehandDiscount(java.math.BigDecimal afterBeforehandDiscount) {
        this.afterBeforehandDiscount = afterBeforehandDiscount;
    }

    @JSONField(name = "afterBeforehandDiscount")
    public java.math.BigDecimal getAfterBeforehandDiscount() {
        return afterBeforehandDiscount;
    }

    /**
     * settlementType is a boxed Integer, so an absent key leaves it null and unboxing it to int
     * throws NullPointerException.
     */
    @JSONField(name = "settlementType")
    public void setSettlementType(Integer settlementType) {
        this.settlementType = settlementType;
    }

    @JSONField(name = "settlementType")
    public Integer getSettlementType() {
        return settlementType;
    }

}
