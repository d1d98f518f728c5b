/*
 * Result of creating a delivery order and a pickup order together. It holds one DeliveryOrder and
 * one PickupOrder under the keys deliveryOrder and pickupOrder, and either stays null when the
 * reply leaves it out.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 派送单与取件单的下单结果
 */
public class CommonCreateDeliveryPickupOrderResponse implements Serializable {

    private DeliveryOrder deliveryOrder;
    private PickupOrder pickupOrder;

    @JSONField(name="deliveryOrder")
    public void setDeliveryOrder(DeliveryOrder deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    @JSONField(name="deliveryOrder")
    public DeliveryOrder getDeliveryOrder() {
        return this.deliveryOrder;
    }

    @JSONField(name="pickupOrder")
    public void setPickupOrder(PickupOrder pickupOrder) {
        this.pickupOrder = pickupOrder;
    }

    @JSONField(name="pickupOrder")
    public PickupOrder getPickupOrder() {
        return this.pickupOrder;
    }

}
