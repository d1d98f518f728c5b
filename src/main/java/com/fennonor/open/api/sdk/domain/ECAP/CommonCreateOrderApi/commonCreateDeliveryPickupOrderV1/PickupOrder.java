/*
 * Holds a pickup order result with the same shape as DeliveryOrder but without the two promise
 * times. It carries order and waybill codes, a BigDecimal freight amount, a retry flag, a nested
 * FaceSheetResponse of FaceSheetInfo, and extra string fields. Fastjson binds each field through
 * paired @JSONField accessors under the field's own name. Keys absent from the JSON leave their
 * fields null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class PickupOrder implements Serializable {
    private String orderCode;

    private String waybillCode;

    private BigDecimal freightPre;

    /**
     * needRetry is a nullable Boolean, so unboxing it directly throws NullPointerException when
     * the key was missing.
     */
    private Boolean needRetry;

    private FaceSheetResponse<FaceSheetInfo> faceSheetResponse;

    /**
     * The setter keeps the given map reference rather than a copy, so edits to that map show
     * through the getter.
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
