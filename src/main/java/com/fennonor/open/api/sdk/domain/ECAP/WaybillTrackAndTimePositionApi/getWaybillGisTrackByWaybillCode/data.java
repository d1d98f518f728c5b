/*
 * Holds a waybill code and its GIS track as a list of WaybillGisDto points, bound to the
 * waybillCode and gisTrack JSON keys through the annotated accessors.
 */
package com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 运单GIS轨迹
 */
public class data implements Serializable {

    private String waybillCode;
    /**
     * Kept in the order the JSON array gives; nothing here sorts or filters the points.
     */
    private List<WaybillGisDto> gisTrack;

    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    @JSONField(name="gisTrack")
    public void setGisTrack(List<WaybillGisDto> gisTrack) {
        this.gisTrack = gisTrack;
    }

    @JSONField(name="gisTrack")
    public List<WaybillGisDto> getGisTrack() {
        return this.gisTrack;
    }

}
