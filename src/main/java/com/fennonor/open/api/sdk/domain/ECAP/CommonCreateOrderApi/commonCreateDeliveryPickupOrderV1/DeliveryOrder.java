/*
 * Holds one delivery order result as a mutable bean that fastjson fills from JSON and writes back
 * to JSON. Each private field has a setter and a getter, both tagged with @JSONField under the
 * field's own name, so reading and writing use the same key. Every field is a wrapper or reference
 * type that starts as null. A key missing from the payload leaves its field null because its
 * setter is never called. No setter validates or copies its argument.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class DeliveryOrder implements Serializable {
    private String orderCode;

    private String waybillCode;

    /**
     * The two promise times are plain Long values with no range or ordering check, and either may
     * be null.
     */
    private Long pickupPromiseTime;

    private Long deliveryPromiseTime;

    /**
     * The freight amount is a BigDecimal, so a decimal amount such as 0.1 is held exactly, which a
     * double cannot do.
     */
    private BigDecimal freightPre;

    /**
     * The Boolean wrapper has three states: true, false, or null when the key is absent. Unboxing
     * it without a null check throws NullPointerException.
     */
    private Boolean needRetry;

    private FaceSheetResponse<FaceSheetInfo> faceSheetResponse;

    /**
     * The setter stores the caller's map itself, so later changes to that map show through
     * getExtendFields and in any later serialization.
     */
    private Map<String, String> extendFields;

@JSONField (name="orderCode"  )
public void setOrderCode(String orderCode){
     this.orderCode=orderCode;
}
 @JSONField (name="orderCode"  )
 public String getOrderCode(){
    return this.orderCode;
 }

@JSONField (name="waybillCode"  )
public void setWaybillCode(String waybillCode){
     this.waybillCode=waybillCode;
}
 @JSONField (name="waybillCode"  )
 public String getWaybillCode(){
    return this.waybillCode;
 }

@JSONField (name="pickupPromiseTime"  )
public void setPickupPromiseTime(Long pickupPromiseTime){
     this.pickupPromiseTime=pickupPromiseTime;
}
 @JSONField (name="pickupPromiseTime"  )
 public Long getPickupPromiseTime(){
    return this.pickupPromiseTime;
 }

@JSONField (name="deliveryPromiseTime"  )
public void setDeliveryPromiseTime(Long deliveryPromiseTime){
     this.deliveryPromiseTime=deliveryPromiseTime;
}
 @JSONField (name="deliveryPromiseTime"  )
 public Long getDeliveryPromiseTime(){
    return this.deliveryPromiseTime;
 }

@JSONField (name="freightPre"  )
public void setFreightPre(BigDecimal freightPre){
     this.freightPre=freightPre;
}
 @JSONField (name="freightPre"  )
 public BigDecimal getFreightPre(){
    return this.freightPre;
 }

@JSONField (name="needRetry"  )
public void setNeedRetry(Boolean needRetry){
     this.needRetry=needRetry;
}
 @JSONField (name="needRetry"  )
 public Boolean getNeedRetry(){
    return this.needRetry;
 }

@JSONField (name="faceSheetResponse"  )
public void setFaceSheetResponse(FaceSheetResponse<FaceSheetInfo> faceSheetResponse){
     this.faceSheetResponse=faceSheetResponse;
}
 @JSONField (name="faceSheetResponse"  )
 public FaceSheetResponse<FaceSheetInfo> getFaceSheetResponse(){
    return this.faceSheetResponse;
 }

@JSONField (name="extendFields"  )
public void setExtendFields(Map<String, String> extendFields){
     this.extendFields=extendFields;
}
 @JSONField (name="extendFields"  )
 public Map<String, String> getExtendFields(){
    return this.extendFields;
 }

}
