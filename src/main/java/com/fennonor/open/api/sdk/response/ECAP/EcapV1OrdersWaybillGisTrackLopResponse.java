/*
 * Waybill GIS track response. content is parsed directly into WaybillGisTrackDto rather than into
 * a wrapper type.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 运单GIS轨迹：返回内容在 content 下
 */
public class EcapV1OrdersWaybillGisTrackLopResponse extends AbstractResponse {
    /**
     * Null when content is absent; only the annotated setter assigns it.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode.WaybillGisTrackDto response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode.WaybillGisTrackDto response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode.WaybillGisTrackDto getResponse() {
        return this.response;
    }

}
