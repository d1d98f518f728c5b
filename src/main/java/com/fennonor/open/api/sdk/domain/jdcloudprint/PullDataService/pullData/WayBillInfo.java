/*
 * Pairs a waybill number with a package code, bound to the wayBillNo and packageCode JSON keys;
 * that spelling differs from the waybillCode key used by the query responses.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 运单信息
 */
public class WayBillInfo implements Serializable {

    private String wayBillNo;
    private String packageCode;

    @JSONField(name="wayBillNo")
    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    @JSONField(name="wayBillNo")
    public String getWayBillNo() {
        return this.wayBillNo;
    }

    @JSONField(name="packageCode")
    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    @JSONField(name="packageCode")
    public String getPackageCode() {
        return this.packageCode;
    }

}
