/*
 * Carries the query parameters for fetching waybill attachments, as a fastjson-mapped bean whose
 * keys match the Java property names through @JSONField on each getter and setter. No checks are
 * done here, so any combination of fields can be built and serialized, including all null. Which
 * fields are required is left to whoever sends or receives the object.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonWaybillAttachmentRequest implements Serializable {

    private String pin;

    /**
     * Uses the same Integer attachmentType key as CommonWaybillAttachmentInfo, so a value taken
     * from a returned record can be passed back here unchanged.
     */
    private Integer attachmentType;

    /**
     * Boxed, so an unset value stays null, and fastjson by default leaves null fields out of the
     * JSON it writes instead of sending 0.
     */
    private Integer orderOrigin;

    private String waybillCode;

    private String customerCode;

    /**
     * appKey, pin, customerCode and businessUnitCode are plain Strings; nothing trims or reformats
     * them before serialization.
     */
    private String appKey;

    private String businessUnitCode;


    /**
     *pin
     **/
    @JSONField(name="pin")
    public void setPin(String pin){
        this.pin = pin;
    }

    @JSONField(name="pin")
    public String getPin(){
        return this.pin;
    }


    /**
     *附件类型
     **/
    @JSONField(name="attachmentType")
    public void setAttachmentType(Integer attachmentType){
        this.attachmentType = attachmentType;
    }

    @JSONField(name="attachmentType")
    public Integer getAttachmentType(){
        return this.attachmentType;
    }


    /**
     *订单来源
     **/
    @JSONField(name="orderOrigin")
    public void setOrderOrigin(Integer orderOrigin){
        this.orderOrigin = orderOrigin;
    }

    @JSONField(name="orderOrigin")
    public Integer getOrderOrigin(){
        return this.orderOrigin;
    }


    /**
     *运单号
     **/
    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode){
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode(){
        return this.waybillCode;
    }


    /**
     *客户编码
     **/
    @JSONField(name="customerCode")
    public void setCustomerCode(String customerCode){
        this.customerCode = customerCode;
    }

    @JSONField(name="customerCode")
    public String getCustomerCode(){
        return this.customerCode;
    }


    /**
     *key
     **/
    @JSONField(name="appKey")
    public void setAppKey(String appKey){
        this.appKey = appKey;
    }

    @JSONField(name="appKey")
    public String getAppKey(){
        return this.appKey;
    }


    /**
     *商家编码
     **/
    @JSONField(name="businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode){
        this.businessUnitCode = businessUnitCode;
    }

    @JSONField(name="businessUnitCode")
    public String getBusinessUnitCode(){
        return this.businessUnitCode;
    }
}
