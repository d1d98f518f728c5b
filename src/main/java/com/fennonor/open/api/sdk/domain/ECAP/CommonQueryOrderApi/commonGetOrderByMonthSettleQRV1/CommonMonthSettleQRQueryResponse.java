/*
 * Holds the data part of the month-settle QR query reply: a list of per-waybill verification
 * entries that fastjson fills from the waybillQRVerifyInfoList key. The list is stored and
 * returned as given, so it stays null when the key is absent.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 获取运单特定时间内月结电子面单校验情况返回类
 *
 */
public class CommonMonthSettleQRQueryResponse implements Serializable {
    /**
     * 运单电子面单校验情况
     */
    private List<WaybillQRVerifyInfo> waybillQRVerifyInfoList;

    @JSONField(name="waybillQRVerifyInfoList")
    public void setWaybillQRVerifyInfoList(List<WaybillQRVerifyInfo> waybillQRVerifyInfoList) {
        this.waybillQRVerifyInfoList = waybillQRVerifyInfoList;
    }

    @JSONField(name="waybillQRVerifyInfoList")
    public List<WaybillQRVerifyInfo> getWaybillQRVerifyInfoList() {
        return this.waybillQRVerifyInfoList;
    }


}
