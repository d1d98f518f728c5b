/*
 * Response for pre-fetching waybill codes. The content field is parsed into a Response wrapper
 * whose type argument is a plain List of String.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 预取运单号：返回内容在 content 下
 */
public class EcapV1OrdersPregetwaybillcodesLopResponse extends AbstractResponse {
    /**
     * Null when content is missing from the reply.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.preGetWaybillCodes.Response<java.util.List<String>> response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.preGetWaybillCodes.Response<java.util.List<String>> response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.preGetWaybillCodes.Response<java.util.List<String>> getResponse() {
        return this.response;
    }

}
