/*
 * Order modification response. code and msg come from the base class, and content is parsed into a
 * Response wrapper around CommonModifyCancelOrderResponse, sharing its payload type with the
 * cancel response.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 修改订单：返回内容在 content 下
 */
public class EcapV1OrdersModifyLopResponse extends AbstractResponse {
    /**
     * Null if content is absent; the annotations on both accessors tie this property to the JSON
     * name content.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.CommonModifyCancelOrderResponse> response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.CommonModifyCancelOrderResponse> response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.CommonModifyCancelOrderResponse> getResponse() {
        return this.response;
    }

}
