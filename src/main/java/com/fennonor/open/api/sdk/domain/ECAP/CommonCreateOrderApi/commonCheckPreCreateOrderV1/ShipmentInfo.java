/*
 * Carries the start and end stations of a shipment, each with a number and a name, for JSON
 * mapping through fastjson. The two station numbers differ in type: the start is an Integer and
 * the end is a String.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShipmentInfo implements Serializable {

    /**
     * 目的站点编号
     */
    private String endStationNo;

    /**
     * 始发站点编号
     */
    private Integer startStationNo;

    /**
     * 始发站点名称
     */
    private String startStationName;

    /**
     * 目的站点名称
     */
    private String endStationName;


    /**
     * This number is a boxed Integer, so an absent key leaves it null. Comparing it with the
     * String end number requires converting one of the two first.
     */
    @JSONField(name = "startStationNo")
    public void setStartStationNo(Integer startStationNo) {
        this.startStationNo = startStationNo;
    }

    @JSONField(name = "startStationNo")
    public Integer getStartStationNo() {
        return this.startStationNo;
    }


    @JSONField(name = "startStationName")
    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    @JSONField(name = "startStationName")
    public String getStartStationName() {
        return this.startStationName;
    }


    /**
     * The end station number is kept as a String, unlike the Integer start number. Any code that
     * reads both must handle the two types separately.
     */
    @JSONField(name = "endStationNo")
    public void setEndStationNo(String endStationNo) {
        this.endStationNo = endStationNo;
    }

    @JSONField(name = "endStationNo")
    public String getEndStationNo() {
        return this.endStationNo;
    }


    @JSONField(name = "endStationName")
    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    @JSONField(name = "endStationName")
    public String getEndStationName() {
        return this.endStationName;
    }

}
