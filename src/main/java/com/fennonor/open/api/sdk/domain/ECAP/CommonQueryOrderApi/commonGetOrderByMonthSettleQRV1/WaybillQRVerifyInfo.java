/*
 * Describes one entry of the month-settle QR reply list, pairing a waybill code with the time its
 * month-settle QR was checked. Both values are mapped by fastjson under their field names and kept
 * as strings, so the time is never parsed and its format is whatever the server sends.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WaybillQRVerifyInfo implements Serializable{
    //运单号
    private String waybillCode;
    //月结二维码校验时间
    private String monthSettleQRVerifyTime;

    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    @JSONField(name="monthSettleQRVerifyTime")
    public void setMonthSettleQRVerifyTime(String monthSettleQRVerifyTime) {
        this.monthSettleQRVerifyTime = monthSettleQRVerifyTime;
    }

    @JSONField(name="monthSettleQRVerifyTime")
    public String getMonthSettleQRVerifyTime() {
        return this.monthSettleQRVerifyTime;
    }
}
