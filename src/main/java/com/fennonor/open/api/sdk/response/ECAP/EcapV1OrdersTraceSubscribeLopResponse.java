/*
 * Trace subscription response. Here content maps directly onto CommonSubscribeResponse, with no
 * wrapper type around it.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 订阅轨迹：返回内容在 content 下
 */
public class EcapV1OrdersTraceSubscribeLopResponse extends AbstractResponse {
    /**
     * Null when the reply has no content field.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1.CommonSubscribeResponse response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1.CommonSubscribeResponse response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1.CommonSubscribeResponse getResponse() {
        return this.response;
    }

}
