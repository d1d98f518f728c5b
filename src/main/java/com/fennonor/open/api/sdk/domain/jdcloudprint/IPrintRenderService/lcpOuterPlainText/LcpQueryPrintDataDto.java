/*
 * Gathers a scene number, carrier, customer and bill codes, and a nested CustomerPrintDataDto into
 * one object, with each key fixed by fastjson annotations on its accessors. The nested object is
 * written under the key CustomerPrintDataDto. That key starts with a capital letter, unlike every
 * other key in this package.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LcpQueryPrintDataDto implements Serializable {

    private Integer scene;
    private String carrierCode;
    /**
     * billCodeType and billCodeValue are kept as two separate strings; nothing here checks that
     * both are set or that they match.
     */
    private String billCodeType;
    private String billCodeValue;
    private String customerCode;
    /**
     * The field shares its name with its type. In expressions such as this.CustomerPrintDataDto or
     * the setter's parameter, the name means the variable; in declarations it means the class.
     */
    private CustomerPrintDataDto CustomerPrintDataDto;

    @JSONField(name = "scene")
    public void setScene(Integer scene) {
        this.scene = scene;
    }
    @JSONField(name = "scene")
    public Integer getScene() {
        return scene;
    }

    @JSONField(name = "carrierCode")
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }
    @JSONField(name = "carrierCode")
    public String getCarrierCode() {
        return carrierCode;
    }

    @JSONField(name = "billCodeType")
    public void setBillCodeType(String billCodeType) {
        this.billCodeType = billCodeType;
    }
    @JSONField(name = "billCodeType")
    public String getBillCodeType() {
        return billCodeType;
    }

    @JSONField(name = "billCodeValue")
    public void setBillCodeValue(String billCodeValue) {
        this.billCodeValue = billCodeValue;
    }
    @JSONField(name = "billCodeValue")
    public String getBillCodeValue() {
        return billCodeValue;
    }

    @JSONField(name = "customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
    @JSONField(name = "customerCode")
    public String getCustomerCode() {
        return customerCode;
    }

    @JSONField(name = "CustomerPrintDataDto")
    public void setCustomerPrintDataDto(CustomerPrintDataDto CustomerPrintDataDto) {
        this.CustomerPrintDataDto = CustomerPrintDataDto;
    }
    @JSONField(name = "CustomerPrintDataDto")
    public CustomerPrintDataDto getCustomerPrintDataDto() {
        return CustomerPrintDataDto;
    }
}
