/*
 * Holds one service date together with the pickup time slices offered on that date and a time
 * interval. It is a serializable bean that fastjson fills from JSON, or writes to JSON, through
 * the annotated getters and setters. Each slice is a CommonSliceTimeResponse whose start and end
 * stay plain strings.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 时间
 */
public class CommonPickupSliceTimeResponse implements Serializable {
    /**
     * 对应的服务日期
     */
    private String dateKey;
    /**
     * 时间切片
     */
    private List<CommonSliceTimeResponse> pickupSliceTimes;
    /**
     * 时间间隔
     */
    private Integer timeInterval;


    @JSONField(name = "dateKey")
    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    @JSONField(name = "dateKey")
    public String getDateKey() {
        return this.dateKey;
    }

    @JSONField(name = "timeInterval")
    public void setTimeInterval(Integer timeInterval) {
        this.timeInterval = timeInterval;
    }

    @JSONField(name = "timeInterval")
    public Integer getTimeInterval() {
        return this.timeInterval;
    }

    /**
     * The list reference is stored as given, and the field stays null until this setter runs.
     */
    @JSONField(name = "pickupSliceTimes")
    public void setPickupSliceTimes(List<CommonSliceTimeResponse> pickupSliceTimes) {
        this.pickupSliceTimes = pickupSliceTimes;
    }

    @JSONField(name = "pickupSliceTimes")
    public List<CommonSliceTimeResponse> getPickupSliceTimes() {
        return this.pickupSliceTimes;
    }

}
