/*
 * Groups three settlement-type codes, one each for basic freight, packaging service and
 * insured-value fees, as Integers mapped by fastjson. What each code value means is not defined in
 * this class.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class C2BAddedSettleTypeInfo implements Serializable {

    /**
     * 基础运费结算类型
     */
    private Integer basicFreigthSettleType;
    /**
     * 包装服务费结算类型
     */
    private Integer packageServiceSettleType;
    /**
     * 保价费结算类型
     */
    private Integer guaranteeMoneyServiceSettleType;


    /**
     * The JSON key is exactly "basicFreigthSettleType", spelled as in the annotation. Renaming the
     * accessors keeps the key only while this annotation stays unchanged.
     */
    @JSONField(name = "basicFreigthSettleType")
    public void setBasicFreigthSettleType(Integer basicFreigthSettleType) {
        this.basicFreigthSettleType = basicFreigthSettleType;
    }

    @JSONField(name = "basicFreigthSettleType")
    public Integer getBasicFreigthSettleType() {
        return this.basicFreigthSettleType;
    }


    @JSONField(name = "packageServiceSettleType")
    public void setPackageServiceSettleType(Integer packageServiceSettleType) {
        this.packageServiceSettleType = packageServiceSettleType;
    }

    @JSONField(name = "packageServiceSettleType")
    public Integer getPackageServiceSettleType() {
        return this.packageServiceSettleType;
    }

    /**
     * Each of the three codes is a boxed Integer. A fee whose key is missing from the JSON
     * therefore reads as null, not as 0.
     */
    @JSONField(name = "guaranteeMoneyServiceSettleType")
    public void setGuaranteeMoneyServiceSettleType(Integer guaranteeMoneyServiceSettleType) {
        this.guaranteeMoneyServiceSettleType = guaranteeMoneyServiceSettleType;
    }

    @JSONField(name = "guaranteeMoneyServiceSettleType")
    public Integer getGuaranteeMoneyServiceSettleType() {
        return this.guaranteeMoneyServiceSettleType;
    }

}
