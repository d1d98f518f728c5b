/*
 * Wraps one serial number string under the JSON key serialNo, so a list of these serializes as
 * objects rather than bare strings.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 商品串号
 */
public class SerialInfo implements Serializable {

    private String serialNo;

    @JSONField(name="serialNo")
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    @JSONField(name="serialNo")
    public String getSerialNo() {
        return this.serialNo;
    }

}
