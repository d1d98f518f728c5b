/*
 * Response for querying orders by condition. Unlike most siblings, content is parsed into a
 * ResponseDTO wrapper, not Response, with SimpleOrderInfoDTO as its type argument. code and msg
 * come from the base class.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 按条件查询订单：返回内容在 content 下
 */
public class EcapV1OrdersInfoQueryLopResponse extends AbstractResponse {
    /**
     * Null when the JSON has no content field, since only the annotated setter assigns it.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.ResponseDTO<com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.SimpleOrderInfoDTO> response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.ResponseDTO<com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.SimpleOrderInfoDTO> response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.ResponseDTO<com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.SimpleOrderInfoDTO> getResponse() {
        return this.response;
    }

}
