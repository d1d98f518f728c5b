/*
 * Pairs a package code and a waybill code with their PrintDataDTO print data in one JSON object,
 * whose keys packageCode, waybillCode and printData are fixed by fastjson annotations.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DataDto implements Serializable {

    /**
     * 包裹号
     */
    private String packageCode;

    /**
     * 运单号
     */
    private String waybillCode;

    /**
     * 打印数据
     */
    private PrintDataDTO printData;

    @JSONField(name = "packageCode")
    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }
    @JSONField(name = "packageCode")
    public String getPackageCode() {
        return packageCode;
    }

    @JSONField(name = "waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }
    @JSONField(name = "waybillCode")
    public String getWaybillCode() {
        return waybillCode;
    }

    /**
     * Keeps the given PrintDataDTO reference itself, so later edits to that object show here; null
     * is stored as is.
     */
    @JSONField(name = "printData")
    public void setPrintData(PrintDataDTO printData) {
        this.printData = printData;
    }
    @JSONField(name = "printData")
    public PrintDataDTO getPrintData() {
        return printData;
    }
}
