/*
 * Carries the trace of one waybill: its code plus a list of trace detail entries, both bound by
 * fastjson through the annotated accessors.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderTraceV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 运单轨迹
 */
public class CommonOrderTraceResponse implements Serializable {

    private String waybillCode;
    /**
     * Stored by reference as parsed; it stays null when the reply has no traceDetails, so check it
     * before iterating.
     */
    private List<CommonOrderTraceDetail> traceDetails;

    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    @JSONField(name="traceDetails")
    public void setTraceDetails(List<CommonOrderTraceDetail> traceDetails) {
        this.traceDetails = traceDetails;
    }

    @JSONField(name="traceDetails")
    public List<CommonOrderTraceDetail> getTraceDetails() {
        return this.traceDetails;
    }

}
