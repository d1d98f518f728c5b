/*
 * Response for the waybill attachment call. fastjson fills code and msg through the base class and
 * parses the JSON field content into a Response wrapper around CommonWaybillAttachmentResponse.
 * getResponse returns that wrapper as parsed.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 运单附件：返回内容在 content 下
 */
public class EcapV1OrdersAttachmentsGetLopResponse extends AbstractResponse {
    /**
     * Null until fastjson calls the setter, which happens only when the JSON has a content field.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.CommonWaybillAttachmentResponse> response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.CommonWaybillAttachmentResponse> response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.CommonWaybillAttachmentResponse> getResponse() {
        return this.response;
    }

}
