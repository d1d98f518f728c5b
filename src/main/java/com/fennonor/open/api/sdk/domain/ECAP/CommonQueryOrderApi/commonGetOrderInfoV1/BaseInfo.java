/*
 * Holds the source and order code block that CommonOrderInfoResponse exposes under baseInfo;
 * fastjson reads and writes both strings under keys equal to their field names, and an absent key
 * leaves the field null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 基础信息
 */
public class BaseInfo implements Serializable {

    /**
     * 订单来源
     */
    private String source;

    /**
     * 订单号
     */
    private String orderCode;

    @JSONField(name = "source")
    public void setSource(String source) {
        this.source = source;
    }

    @JSONField(name = "source")
    public String getSource() {
        return this.source;
    }

    @JSONField(name = "orderCode")
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    @JSONField(name = "orderCode")
    public String getOrderCode() {
        return this.orderCode;
    }
}
