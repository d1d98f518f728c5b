/*
 * Carries the input for creating a delivery order as a mutable fastjson bean. It holds sender and
 * receiver contacts, product, cargo and goods details, pickup and expected-delivery windows, and
 * free-form extra properties. Every field has a setter and a getter that carry the same @JSONField
 * name. A request built with setters therefore serializes under those keys, and a parsed payload
 * lands back in the same fields. Nothing here checks required fields, ranges or consistency, and
 * every value stays null until it is set.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DeliveryOrderRequest implements Serializable {
    private String orderId;

    /**
     * Sender and receiver share the Contact type. Passing the wrong object to either setter
     * compiles and runs without complaint, because only the JSON key tells the two apart.
     */
    private Contact senderContact;

    private Contact receiverContact;

    private String customerCode;

    private CommonProductInfo productsReq;

    /**
     * settleType and pickupType are Integer codes. Any int or null is accepted, and this class
     * defines no meaning for the values.
     */
    private Integer settleType;

    /**
     * Both lists are stored by reference, not copied. An empty list writes as [], while a null
     * list is left out by fastjson's default serialization.
     */
    private List<CommonCargoInfo> cargoes;

    private List<CommonGoodsInfo> goods;

    /**
     * The pickup window and the expected-delivery window are independent Long pairs. No check
     * keeps start at or before end: a start of 200 with an end of 100 is stored as given.
     */
    private Long pickupStartTime;

    private Long pickupEndTime;

    private Long expectDeliveryStartTime;

    private Long expectDeliveryEndTime;

    private Integer pickupType;

    private String remark;

    /**
     * The field has the same name as its type. Its JSON key is the capitalized
     * "CommonChannelInfo", unlike the lower-camel keys of the other fields, and that exact
     * spelling is what serialization writes.
     */
    private CommonChannelInfo CommonChannelInfo;

    /**
     * Free-form string pairs pass through unchanged, and the setter keeps the caller's map rather
     * than a copy.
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

@JSONField (name="senderContact"  )
public void setSenderContact(Contact senderContact){
     this.senderContact=senderContact;
}
 @JSONField (name="senderContact"  )
 public Contact getSenderContact(){
    return this.senderContact;
 }

@JSONField (name="receiverContact"  )
public void setReceiverContact(Contact receiverContact){
     this.receiverContact=receiverContact;
}
 @JSONField (name="receiverContact"  )
 public Contact getReceiverContact(){
    return this.receiverContact;
 }

@JSONField (name="customerCode"  )
public void setCustomerCode(String customerCode){
     this.customerCode=customerCode;
}
 @JSONField (name="customerCode"  )
 public String getCustomerCode(){
    return this.customerCode;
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

@JSONField (name="pickupStartTime"  )
public void setPickupStartTime(Long pickupStartTime){
     this.pickupStartTime=pickupStartTime;
}
 @JSONField (name="pickupStartTime"  )
 public Long getPickupStartTime(){
    return this.pickupStartTime;
 }

@JSONField (name="pickupEndTime"  )
public void setPickupEndTime(Long pickupEndTime){
     this.pickupEndTime=pickupEndTime;
}
 @JSONField (name="pickupEndTime"  )
 public Long getPickupEndTime(){
    return this.pickupEndTime;
 }

@JSONField (name="expectDeliveryStartTime"  )
public void setExpectDeliveryStartTime(Long expectDeliveryStartTime){
     this.expectDeliveryStartTime=expectDeliveryStartTime;
}
 @JSONField (name="expectDeliveryStartTime"  )
 public Long getExpectDeliveryStartTime(){
    return this.expectDeliveryStartTime;
 }

@JSONField (name="expectDeliveryEndTime"  )
public void setExpectDeliveryEndTime(Long expectDeliveryEndTime){
     this.expectDeliveryEndTime=expectDeliveryEndTime;
}
 @JSONField (name="expectDeliveryEndTime"  )
 public Long getExpectDeliveryEndTime(){
    return this.expectDeliveryEndTime;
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
