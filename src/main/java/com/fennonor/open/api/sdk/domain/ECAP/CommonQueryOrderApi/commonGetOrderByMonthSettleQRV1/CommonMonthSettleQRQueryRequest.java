/*
 * Carries the four inputs of the month-settle QR query as a plain bean that fastjson turns into
 * JSON. Each getter and setter pair is tagged with the same key as its field, so the wire names
 * stay fixed even if the Java properties are renamed. No field is checked or defaulted here, so
 * any field left unset stays null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 获取运单特定时间内月结电子面单校验情况请求
 *
 */
public class CommonMonthSettleQRQueryRequest implements Serializable {

    /**
     * Serialized under the key appKey together with the query fields, because its accessors carry
     * the same kind of annotation as theirs.
     */
    private String appKey; //appKey

    //客户编码
    private String customerCode;

    /**
     * 月结二维码
     */
    private String monthSettleQR;

    /**
     * 事业部编码
     */
    private String businessUnitCode;


    @JSONField(name="customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @JSONField(name="customerCode")
    public String getCustomerCode() {
        return this.customerCode;
    }

    @JSONField(name="monthSettleQR")
    public void setMonthSettleQR(String monthSettleQR) {
        this.monthSettleQR = monthSettleQR;
    }

    @JSONField(name="monthSettleQR")
    public String getMonthSettleQR() {
        return this.monthSettleQR;
    }

    @JSONField(name="appKey")
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @JSONField(name="appKey")
    public String getAppKey() {
        return this.appKey;
    }

    @JSONField(name="businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    @JSONField(name="businessUnitCode")
    public String getBusinessUnitCode() {
        return this.businessUnitCode;
    }

}
