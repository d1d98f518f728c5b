/*
 * Holds the query inputs for the actual-fee lookup: waybill and order codes, an order origin, a
 * customer code and a business unit code. Each value is bound through a getter and setter pair
 * carrying the same @JSONField key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetActualFeeInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonActualFeeRequest implements Serializable {
    /**
     * 运单号
     */
    private String waybillCode;
    /**
     * 订单编号
     */
    private String orderCode;
    /**
     * 订单来源
     */
    private Integer orderOrigin;
    /**
     * 客户编码
     */
    private String customerCode;
    /**
     * 业务单元编码
     */
    private String businessUnitCode;

    /**
     * Nothing here requires either code to be set or checks that the waybill and order codes refer
     * to the same shipment.
     */
    @JSONField(name = "waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name = "waybillCode")
    public String getWaybillCode() {
        return waybillCode;
    }

    @JSONField(name = "orderCode")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @JSONField(name = "orderCode")
    public String getOrderCode() {
        return orderCode;
    }

    /**
     * orderOrigin is a boxed Integer, so it can stay null when unset; with fastjson's default
     * settings null properties are left out of the written JSON.
     */
    @JSONField(name = "orderOrigin")
    public void setOrderOrigin(Integer orderOrigin) {
        this.orderOrigin = orderOrigin;
    }

    @JSONField(name = "orderOrigin")
    public Integer getOrderOrigin() {
        return orderOrigin;
    }

    @JSONField(name = "customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @JSONField(name = "customerCode")
    public String getCustomerCode() {
        return customerCode;
    }

    @JSONField(name = "businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    @JSONField(name = "businessUnitCode")
    public String getBusinessUnitCode() {
        return businessUnitCode;
    }

}
