/*
 * Wraps the billing weight of an order info reply in a single field, which fastjson fills from the
 * billingWeight key as a WeightInfos object and leaves null when that key is absent.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 财务信息
 */
public class FinanceInfo implements Serializable {
    /**
     * 计费重量
     */
    private WeightInfos billingWeight;

    @JSONField(name = "billingWeight")
    public void setBillingWeight(WeightInfos billingWeight) {
        this.billingWeight = billingWeight;
    }

    @JSONField(name = "billingWeight")
    public WeightInfos getBillingWeight() {
        return this.billingWeight;
    }
}
