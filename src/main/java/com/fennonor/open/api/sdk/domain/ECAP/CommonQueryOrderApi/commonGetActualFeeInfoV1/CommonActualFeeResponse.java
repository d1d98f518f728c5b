/*
 * Carries the actual-fee result for one shipment: identifying codes, a total amount and currency,
 * weight and volume figures, a piece count, standard and pre-settlement totals, and a list of
 * CommonActualFeeInfoDetailResponse fee lines. fastjson fills each property through the setter
 * whose @JSONField key matches the incoming JSON name and writes the same keys back through the
 * getters. Every property is an object type, so any key missing from the JSON leaves its field
 * null rather than zero.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetActualFeeInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonActualFeeResponse implements Serializable {
    /**
     * 订单号
     */
    private String orderCode;
    /**
     * 运单号
     */
    private String waybillCode;
    /**
     * 最终金额合计
     */
    private java.math.BigDecimal sumMoney;
    /**
     * 币种
     */
    private String currencyCode;
    /**
     * 重量
     */
    private java.math.BigDecimal weight;
    /**
     * 重量单位
     */
    private String weightUnit;
    /**
     * 最终时效计费重量
     */
    private Double orderWeight;
    /**
     * 最终时效计费体积
     */
    private Double orderVolume;
    /**
     * 实际时效计费重量
     */
    private Double actualOrderWeight;
    /**
     * 实际时效计费体积
     */
    private Double actualOrderVolume;
    /**
     * 件数
     */
    private Integer packNum;
    /**
     * 体积
     */
    private java.math.BigDecimal volume;
    /**
     * 标准总金额
     */
    private java.math.BigDecimal totalStandardAmount;
    /**
     * 预结算后金额
     */
    private java.math.BigDecimal totalAfterBeforehandDiscount;
    /**
     * 账单详情
     */
    private java.util.List<CommonActualFeeInfoDetailResponse> commonActualFeeInfoDetails;

    @JSONField(name = "orderCode")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @JSONField(name = "orderCode")
    public String getOrderCode() {
        return orderCode;
    }

    @JSONField(name = "waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name = "waybillCode")
    public String getWaybillCode() {
        return waybillCode;
    }

    /**
     * sumMoney is taken as delivered; this class does not add up the detail lines, so it is not
     * checked against the sum of their money values.
     */
    @JSONField(name = "sumMoney")
    public void setSumMoney(java.math.BigDecimal sumMoney) {
        this.sumMoney = sumMoney;
    }

    @JSONField(name = "sumMoney")
    public java.math.BigDecimal getSumMoney() {
        return sumMoney;
    }

    @JSONField(name = "currencyCode")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @JSONField(name = "currencyCode")
    public String getCurrencyCode() {
        return currencyCode;
    }

    @JSONField(name = "weight")
    public void setWeight(java.math.BigDecimal weight) {
        this.weight = weight;
    }

    @JSONField(name = "weight")
    public java.math.BigDecimal getWeight() {
        return weight;
    }

    /**
     * weightUnit is a free String beside weight; the numeric weight carries no unit of its own, so
     * it must be read together with this value.
     */
    @JSONField(name = "weightUnit")
    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    @JSONField(name = "weightUnit")
    public String getWeightUnit() {
        return weightUnit;
    }

    /**
     * The order and actual weight and volume fields are Double while weight and volume are
     * BigDecimal, so combining or comparing them needs an explicit conversion such as
     * BigDecimal.valueOf(orderWeight).
     */
    @JSONField(name = "orderWeight")
    public void setOrderWeight(Double orderWeight) {
        this.orderWeight = orderWeight;
    }

    @JSONField(name = "orderWeight")
    public Double getOrderWeight() {
        return orderWeight;
    }

    @JSONField(name = "orderVolume")
    public void setOrderVolume(Double orderVolume) {
        this.orderVolume = orderVolume;
    }

    @JSONField(name = "orderVolume")
    public Double getOrderVolume() {
        return orderVolume;
    }

    @JSONField(name = "actualOrderWeight")
    public void setActualOrderWeight(Double actualOrderWeight) {
        this.actualOrderWeight = actualOrderWeight;
    }

    @JSONField(name = "actualOrderWeight")
    public Double getActualOrderWeight() {
        return actualOrderWeight;
    }

    @JSONField(name = "actualOrderVolume")
    public void setActualOrderVolume(Double actualOrderVolume) {
        this.actualOrderVolume = actualOrderVolume;
    }

    @JSONField(name = "actualOrderVolume")
    public Double getActualOrderVolume() {
        return actualOrderVolume;
    }

    /**
     * packNum is a boxed Integer; an absent key leaves it null, and unboxing it into an int throws
     * NullPointerException.
     */
    @JSONField(name = "packNum")
    public void setPackNum(Integer packNum) {
        this.packNum = packNum;
    }

    @JSONField(name = "packNum")
    public Integer getPackNum() {
        return packNum;
    }

    @JSONField(name = "volume")
    public void setVolume(java.math.BigDecimal volume) {
        this.volume = volume;
    }

    @JSONField(name = "volume")
    public java.math.BigDecimal getVolume() {
        return volume;
    }

    /**
     * totalStandardAmount and totalAfterBeforehandDiscount are stored as received and are not
     * derived here from the detail lines' standardMoney or afterBeforehandDiscount.
     */
    @JSONField(name = "totalStandardAmount")
    public void setTotalStandardAmount(java.math.BigDecimal totalStandardAmount) {
        this.totalStandardAmount = totalStandardAmount;
    }

    @JSONField(name = "totalStandardAmount")
    public java.math.BigDecimal getTotalStandardAmount() {
        return totalStandardAmount;
    }

    @JSONField(name = "totalAfterBeforehandDiscount")
    public void setTotalAfterBeforehandDiscount(java.math.BigDecimal totalAfterBeforehandDiscount) {
        this.totalAfterBeforehandDiscount = totalAfterBeforehandDiscount;
    }

    @JSONField(name = "totalAfterBeforehandDiscount")
    public java.math.BigDecimal getTotalAfterBeforehandDiscount() {
        return totalAfterBeforehandDiscount;
    }

    /**
     * The setter keeps the given list reference and the getter returns that same list, so adding
     * or removing elements through either call changes this response's details; a null list stays
     * null rather than becoming empty.
     */
    @JSONField(name = "commonActualFeeInfoDetails")
    public void setCommonActualFeeInfoDetails(java.util.List<CommonActualFeeInfoDetailResponse> commonActualFeeInfoDetails) {
        this.commonActualFeeInfoDetails = commonActualFeeInfoDetails;
    }

    @JSONField(name = "commonActualFeeInfoDetails")
    public java.util.List<CommonActualFeeInfoDetailResponse> getCommonActualFeeInfoDetails() {
        return commonActualFeeInfoDetails;
    }

}
