/*
 * Carries the lookup inputs for the order info query as a fastjson bean: identity fields (appKey,
 * pin, customerCode, businessUnitCode), an order origin, and three order references (waybillCode,
 * customerOrderId, orderCode). Nothing here requires any one of them or checks that they agree, so
 * whichever are left unset simply stay null. Each getter and setter shares its key with the field,
 * so the JSON names stay fixed if the Java properties are renamed.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 单号查询实物订单基本信息
 *
 */
public class CommonOrderInfoRequest implements Serializable {

    /**
     * Sent under the key appKey alongside the lookup fields, since its accessors, placed last in
     * the class, carry the same annotation as theirs.
     */
    private String appKey; //appKey

    //pin
    private String pin;

    //订单来源
    private Integer orderOrigin;

    //客户编码
    private String customerCode;

    /**
     * 事业部编码
     */
    private String businessUnitCode;

    /**
     * 运单号
     */
    private String waybillCode;

    /**
     * 客户订单号
     */
    private String customerOrderId;


    /**
     * 订单号
     */
    private String orderCode;


    @JSONField(name = "pin")
    public void setPin(String pin) {
        this.pin = pin;
    }

    @JSONField(name = "pin")
    public String getPin() {
        return this.pin;
    }


    /**
     * orderOrigin is an Integer, so leaving it unset keeps it null, which fastjson by default
     * leaves out of the JSON rather than sending 0.
     */
    @JSONField(name = "orderOrigin")
    public void setOrderOrigin(Integer orderOrigin) {
        this.orderOrigin = orderOrigin;
    }

    @JSONField(name = "orderOrigin")
    public Integer getOrderOrigin() {
        return this.orderOrigin;
    }


    @JSONField(name = "customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @JSONField(name = "customerCode")
    public String getCustomerCode() {
        return this.customerCode;
    }


    @JSONField(name = "businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    @JSONField(name = "businessUnitCode")
    public String getBusinessUnitCode() {
        return this.businessUnitCode;
    }


    @JSONField(name = "waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name = "waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }


    @JSONField(name = "customerOrderId")
    public void setCustomerOrderId(String customerOrderId) {
        this.customerOrderId = customerOrderId;
    }

    @JSONField(name = "customerOrderId")
    public String getCustomerOrderId() {
        return this.customerOrderId;
    }


    @JSONField(name = "orderCode")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @JSONField(name = "orderCode")
    public String getOrderCode() {
        return this.orderCode;
    }

    @JSONField(name = "appKey")
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @JSONField(name = "appKey")
    public String getAppKey() {
        return this.appKey;
    }
}
