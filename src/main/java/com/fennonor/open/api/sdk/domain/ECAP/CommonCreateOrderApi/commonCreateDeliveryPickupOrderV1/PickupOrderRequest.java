/*
 * Carries the input for creating a pickup order as a fastjson bean. Unlike DeliveryOrderRequest,
 * it has a receiver contact but no sender, no customerCode and no time windows, and it adds a
 * c2bAddedSettleTypeInfo object. Setters store values as given and getters return them under the
 * same @JSONField keys. There is no validation, so any field left unset is null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PickupOrderRequest implements Serializable {
    private String orderId;

    /**
     * There is no senderContact field here, so a JSON senderContact key has nothing to bind to and
     * fastjson ignores it by default.
     */
    private Contact receiverContact;

    private CommonProductInfo productsReq;

    /**
     * settleType is a bare Integer code, while c2bAddedSettleTypeInfo is a separate object.
     * Nothing here checks that the two agree.
     */
    private Integer settleType;

    private List<CommonCargoInfo> cargoes;

    private List<CommonGoodsInfo> goods;

    /**
     * The key is "c2bAddedSettleTypeInfo" with a lower-case c, while the type is
     * C2BAddedSettleTypeInfo. The annotation fixes the JSON spelling, not the type name.
     */
    private C2BAddedSettleTypeInfo c2bAddedSettleTypeInfo;

    private Integer pickupType;

    private String remark;

    /**
     * This uses the same capitalized "CommonChannelInfo" key as DeliveryOrderRequest, unlike the
     * lower-camel keys of the other fields here.
     */
    private CommonChannelInfo CommonChannelInfo;

    /**
     * The setter keeps the caller's map itself, so later edits to that map change what the next
     * serialization writes.
     */
    private Map<String, String> extendProps;

@JSONField (name="orderId"  )
public void setOrderId(String orderId){
     this.orderId=orderId;
}
 @JSONField (name="orderId"  )
 public String getOrderId(){
    return this.orderId;
 }

@JSONField (name="receiverContact"  )
public void setReceiverContact(Contact receiverContact){
     this.receiverContact=receiverContact;
}
 @JSONField (name="receiverContact"  )
 public Contact getReceiverContact(){
    return this.receiverContact;
 }

@JSONField (name="productsReq"  )
public void setProductsReq(CommonProductInfo productsReq){
     this.productsReq=productsReq;
}
 @JSONField (name="productsReq"  )
 public CommonProductInfo getProductsReq(){
    return this.productsReq;
 }

@JSONField (name="settleType"  )
public void setSettleType(Integer settleType){
     this.settleType=settleType;
}
 @JSONField (name="settleType"  )
 public Integer getSettleType(){
    return this.settleType;
 }

@JSONField (name="cargoes"  )
public void setCargoes(List<CommonCargoInfo> cargoes){
     this.cargoes=cargoes;
}
 @JSONField (name="cargoes"  )
 public List<CommonCargoInfo> getCargoes(){
    return this.cargoes;
 }

@JSONField (name="goods"  )
public void setGoods(List<CommonGoodsInfo> goods){
     this.goods=goods;
}
 @JSONField (name="goods"  )
 public List<CommonGoodsInfo> getGoods(){
    return this.goods;
 }

@JSONField (name="c2bAddedSettleTypeInfo"  )
public void setC2bAddedSettleTypeInfo(C2BAddedSettleTypeInfo c2bAddedSettleTypeInfo){
     this.c2bAddedSettleTypeInfo=c2bAddedSettleTypeInfo;
}
 @JSONField (name="c2bAddedSettleTypeInfo"  )
 public C2BAddedSettleTypeInfo getC2bAddedSettleTypeInfo(){
    return this.c2bAddedSettleTypeInfo;
 }

@JSONField (name="pickupType"  )
public void setPickupType(Integer pickupType){
     this.pickupType=pickupType;
}
 @JSONField (name="pickupType"  )
 public Integer getPickupType(){
    return this.pickupType;
 }

@JSONField (name="remark"  )
public void setRemark(String remark){
     this.remark=remark;
}
 @JSONField (name="remark"  )
 public String getRemark(){
    return this.remark;
 }

@JSONField (name="CommonChannelInfo"  )
public void setCommonChannelInfo(CommonChannelInfo CommonChannelInfo){
     this.CommonChannelInfo=CommonChannelInfo;
}
 @JSONField (name="CommonChannelInfo"  )
 public CommonChannelInfo getCommonChannelInfo(){
    return this.CommonChannelInfo;
 }

@JSONField (name="extendProps"  )
public void setExtendProps(Map<String, String> extendProps){
     this.extendProps=extendProps;
}
 @JSONField (name="extendProps"  )
 public Map<String, String> getExtendProps(){
    return this.extendProps;
 }

}
