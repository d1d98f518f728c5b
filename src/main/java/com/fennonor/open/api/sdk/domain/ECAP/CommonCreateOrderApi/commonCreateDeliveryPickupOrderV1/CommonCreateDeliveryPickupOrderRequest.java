/*
 * Top-level request that bundles a user account and an application key with a delivery order and a
 * pickup order, so that both can be sent in one JSON body. The two sub-orders are separate fields,
 * each mapped by fastjson under its own key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonCreateDeliveryPickupOrderRequest implements Serializable {

    /**
     * 用户账号
     */
    private String pin;
    /**
     * 应用标识
     */
    private String appKey;

    /**
     * 派送订单
     */
    private DeliveryOrderRequest deliveryOrder;

    /**
     * 取件订单
     */
    private PickupOrderRequest pickupOrder;


    @JSONField(name = "pin")
    public void setPin(String pin) {
        this.pin = pin;
    }

    @JSONField(name = "pin")
    public String getPin() {
        return this.pin;
    }

    @JSONField(name = "appKey")
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @JSONField(name = "appKey")
    public String getAppKey() {
        return this.appKey;
    }

    /**
     * Nothing in this class requires the delivery order and the pickup order to be set together,
     * and either one may stay null. The setters store references and do no validation.
     */
    @JSONField(name = "deliveryOrder")
    public void setDeliveryOrder(DeliveryOrderRequest deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    @JSONField(name = "deliveryOrder")
    public DeliveryOrderRequest getDeliveryOrder() {
        return this.deliveryOrder;
    }

    @JSONField(name = "pickupOrder")
    public void setPickupOrder(PickupOrderRequest pickupOrder) {
        this.pickupOrder = pickupOrder;
    }

    @JSONField(name = "pickupOrder")
    public PickupOrderRequest getPickupOrder() {
        return this.pickupOrder;
    }

}
