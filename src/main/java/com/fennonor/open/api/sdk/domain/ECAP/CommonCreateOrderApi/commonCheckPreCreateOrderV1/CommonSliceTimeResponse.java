/*
 * Represents one time slice by its start and end, both kept as strings. Instances arrive inside
 * the slice list of CommonPickupSliceTimeResponse.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 时间切片
 */
public class CommonSliceTimeResponse implements Serializable {
    /**
     * 对应时间段起点
     */
    private String startTime;
    /**
     * 对应时间段终点
     */
    private String endTime;


    /**
     * The time is stored exactly as text, with no parsing or check that the start comes before the
     * end.
     */
    @JSONField(name = "startTime")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @JSONField(name = "startTime")
    public String getStartTime() {
        return this.startTime;
    }

    @JSONField(name = "endTime")
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @JSONField(name = "endTime")
    public String getEndTime() {
        return this.endTime;
    }

}
