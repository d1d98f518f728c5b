/*
 * Request payload for the QR-code business call, holding customer and business-unit codes.
 * fastjson maps each property through the JSON name given on both its annotated getter and its
 * setter.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonBusinessApi.commonGetQRCodeV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonBusinessGetQRCodeRequest implements Serializable {
    /**
     * 客户编码
     **/
    @JSONField(name = "customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
    @JSONField(name = "customerCode")
    public String getCustomerCode() {
        return customerCode;
    }
    /**
     * Fields sit after their accessors, and only the annotated methods name the JSON keys.
     */
    private String customerCode;

    /**
     * 事业部编码
     **/
    @JSONField(name = "businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }
    @JSONField(name = "businessUnitCode")
    public String getBusinessUnitCode() {
        return businessUnitCode;
    }
    private String businessUnitCode;

}
