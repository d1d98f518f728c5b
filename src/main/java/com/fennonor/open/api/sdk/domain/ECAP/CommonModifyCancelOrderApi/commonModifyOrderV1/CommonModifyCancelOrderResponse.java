/*
 * Result of a modify-order call, giving the order code and waybill code it applied to plus a
 * resultType. Each value sits under a JSON key of the same name, and all are null when the reply
 * omits them.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 修改订单结果
 */
public class CommonModifyCancelOrderResponse implements Serializable {

    private String orderCode;
    private String waybillCode;
    /**
     * Boxed Integer that is null when absent. The meaning of its values is not defined in this
     * class.
     */
    private Integer resultType;

    @JSONField(name="orderCode")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @JSONField(name="orderCode")
    public String getOrderCode() {
        return this.orderCode;
    }

    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    @JSONField(name="resultType")
    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    @JSONField(name="resultType")
    public Integer getResultType() {
        return this.resultType;
    }

}
