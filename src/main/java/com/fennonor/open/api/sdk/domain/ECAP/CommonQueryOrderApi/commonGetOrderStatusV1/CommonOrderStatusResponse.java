/*
 * Holds one order's status as returned by an order query: the waybill and order codes, a numeric
 * status and its display name. fastjson fills the fields through the annotated setters when
 * parsing a response and reads them through the annotated getters when writing JSON, so the JSON
 * key names come from the annotations rather than from the field names.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderStatusV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单状态
 */
public class CommonOrderStatusResponse implements Serializable {

    private String waybillCode;
    private String orderCode;
    /**
     * Boxed Integer, so a reply without orderStatus leaves it null instead of turning it into 0.
     */
    private Integer orderStatus;
    private String orderStatusName;

    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    @JSONField(name="orderCode")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @JSONField(name="orderCode")
    public String getOrderCode() {
        return this.orderCode;
    }

    @JSONField(name="orderStatus")
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    @JSONField(name="orderStatus")
    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    @JSONField(name="orderStatusName")
    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    @JSONField(name="orderStatusName")
    public String getOrderStatusName() {
        return this.orderStatusName;
    }

}
