/*
 * Holds the payload returned by a general create-order call: the order code, waybill number,
 * pickup and delivery promise times, a freightPre amount, a needRetry flag, face-sheet data, extra
 * fields and the sub-channel order number. fastjson fills each field from the same-named JSON key
 * through the annotated setters, and absent keys leave the reference-typed fields null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

/**
 * 通用下单响应
 */
public class CommonCreateOrderResponse implements Serializable {

    /**
     * Named orderCode here while the request sends orderId; nothing in these classes maps one to
     * the other.
     */
    private String orderCode;

    private String waybillCode;

    /**
     * Both promise times are Long, so a reply without them yields null rather than 0; unbox only
     * after a null check.
     */
    private Long pickupPromiseTime;

    private Long deliveryPromiseTime;

    /**
     * BigDecimal keeps the amount exact with its scale, so compare with compareTo, since equals
     * treats 12.3 and 12.30 as different.
     */
    private BigDecimal freightPre;

    /**
     * Boxed Boolean: null means the key was absent, which differs from an explicit false.
     */
    private Boolean needRetry;

    /**
     * The generic parameter is fixed to FaceSheetInfo in the field and both accessors.
     */
    private FaceSheetResponse<FaceSheetInfo> faceSheetResponse;

    private Map<String, String> extendFields;

    private String secondLevelChannelOrderNo;

    @JSONField(name ="orderCode")
    public void setOrderCode(String orderCode){
        this.orderCode=orderCode;
    }
    @JSONField(name ="orderCode")
    public String getOrderCode(){
        return this.orderCode;
    }

    @JSONField(name ="waybillCode")
    public void setWaybillCode(String waybillCode){
        this.waybillCode=waybillCode;
    }
    @JSONField(name ="waybillCode")
    public String getWaybillCode(){
        return this.waybillCode;
    }

    @JSONField(name ="pickupPromiseTime")
    public void setPickupPromiseTime(Long pickupPromiseTime){
        this.pickupPromiseTime=pickupPromiseTime;
    }
    @JSONField(name ="pickupPromiseTime")
    public Long getPickupPromiseTime(){
        return this.pickupPromiseTime;
    }

    @JSONField(name ="deliveryPromiseTime")
    public void setDeliveryPromiseTime(Long deliveryPromiseTime){
        this.deliveryPromiseTime=deliveryPromiseTime;
    }
    @JSONField(name ="deliveryPromiseTime")
    public Long getDeliveryPromiseTime(){
        return this.deliveryPromiseTime;
    }

    @JSONField(name ="freightPre")
    public void setFreightPre(BigDecimal freightPre){
        this.freightPre=freightPre;
    }
    @JSONField(name ="freightPre")
    public BigDecimal getFreightPre(){
        return this.freightPre;
    }

    @JSONField(name ="needRetry")
    public void setNeedRetry(Boolean needRetry){
        this.needRetry=needRetry;
    }
    @JSONField(name ="needRetry")
    public Boolean getNeedRetry(){
        return this.needRetry;
    }

    @JSONField(name ="faceSheetResponse")
    public void setFaceSheetResponse(FaceSheetResponse<FaceSheetInfo> faceSheetResponse){
        this.faceSheetResponse=faceSheetResponse;
    }
    @JSONField(name ="faceSheetResponse")
    public FaceSheetResponse<FaceSheetInfo> getFaceSheetResponse(){
        return this.faceSheetResponse;
    }

    @JSONField(name ="extendFields")
    public void setExtendFields(Map<String, String> extendFields){
        this.extendFields=extendFields;
    }
    @JSONField(name ="extendFields")
    public Map<String, String> getExtendFields(){
        return this.extendFields;
    }

    @JSONField(name ="secondLevelChannelOrderNo")
    public void setSecondLevelChannelOrderNo(String secondLevelChannelOrderNo){
        this.secondLevelChannelOrderNo=secondLevelChannelOrderNo;
    }
    @JSONField(name ="secondLevelChannelOrderNo")
    public String getSecondLevelChannelOrderNo(){
        return this.secondLevelChannelOrderNo;
    }

}
