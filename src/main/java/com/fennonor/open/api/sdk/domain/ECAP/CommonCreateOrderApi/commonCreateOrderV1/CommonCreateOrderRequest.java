/*
 * Builds the body of a general create-order call: order identity, sender and receiver contacts,
 * origin and business codes, settlement, cargo or goods lines, time windows, carrier channel,
 * extension map, customs data and attachments. Each field is a plain holder read and written by
 * fastjson under the JSON key given on its accessors. Setters store whatever they receive,
 * including null, so the required markers on the fields are not enforced by this class; callers
 * fill the fields, then hand the whole object to serialization.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 通用下单接口定义
 */
public class CommonCreateOrderRequest implements Serializable {

    /**
     * 平台订单id（必填）
     */
    private String orderId;

    /**
     * 发件人信息（必填）
     */
    private Contact senderContact;

    /**
     * 收件人信息（必填）
     */
    private Contact receiverContact;

    /**
     * 订单来源（必填）
     */
    private Integer orderOrigin;

    /**
     * 商家code（E网联云时，必填）
     */
    private String customerCode;

    /**
     * 业务单元code（必填）
     */
    private String businessUnitCode;

    /**
     * 商品信息（非选填）
     */
    private CommonProductInfo productsReq;

    /**
     * 结算方式 cd_logistics_order.settle_type  （必填）
     */
    private Integer settleType;

    /**
     * 商品信息（选填）
     */
    private List<CommonCargoInfo> cargoes;

    /**
     * 货品明细列表（如果商品非入库商品,可传入该字段,支持多商品）（选填）
     */
    private List<CommonGoodsInfo> goods;

    /**
     * C2B特有的三大费用字段（选填）
     */
    private C2BAddedSettleTypeInfo c2bAddedSettleTypeInfo;

    /**
     * 揽件开始时间（选填）
     */
    private Long pickupStartTime;

    /**
     * 揽件结束时间（选填）
     */
    private Long pickupEndTime;

    /**
     * 期望运输开始时间（选填）
     */
    private Long expectDeliveryStartTime;

    /**
     * 期望运输结束时间（选填）
     */
    private Long expectDeliveryEndTime;

    /**
     * 揽件方式（选填）
     */
    private Integer pickupType;

    /**
     * 运输方式（选填）
     */
    private Integer deliveryType;

    /**
     * D订单：C订单：O订单（选填）
     */
    private String remark;

    /**
     * 下单渠道/快递公司（必填）
     */
    private CommonChannelInfo CommonChannelInfo;

    /**
     * 运单号（非必填）
     */
    private String waybillCode;

    /**
     * 扩展字段（选填）
     */
    private Map<String, String> extendProps;

    /**
     * 二级订单项目 oc_order.platform_order_source 选填
     */
    private Integer subOrderOrigin;

    /**
     * Customs data whose content is defined by CustomsInfo; unlike most fields it carries no note
     * on whether it is required.
     */
    private CustomsInfo customsInfo;


    /**
     * 附件信息 非必填
     */
    private List<AttachmentInfo> attachmentInfos;

    @JSONField(name ="orderId")
    public void setOrderId(String orderId){
        // Stored without trimming or checking, so a null or empty id is accepted here even though
        // the field is marked required.
        this.orderId=orderId;
    }
    @JSONField(name ="orderId")
    public String getOrderId(){
        return this.orderId;
    }

    @JSONField(name ="senderContact")
    public void setSenderContact(Contact senderContact){
        // Keeps the caller's Contact object itself, not a copy, so later edits to that object
        // change what is serialized.
        this.senderContact=senderContact;
    }
    @JSONField(name ="senderContact")
    public Contact getSenderContact(){
        return this.senderContact;
    }

    @JSONField(name ="receiverContact")
    public void setReceiverContact(Contact receiverContact){
        this.receiverContact=receiverContact;
    }
    @JSONField(name ="receiverContact")
    public Contact getReceiverContact(){
        return this.receiverContact;
    }

    @JSONField(name ="orderOrigin")
    public void setOrderOrigin(Integer orderOrigin){
        this.orderOrigin=orderOrigin;
    }
    @JSONField(name ="orderOrigin")
    public Integer getOrderOrigin(){
        return this.orderOrigin;
    }

    @JSONField(name ="customerCode")
    public void setCustomerCode(String customerCode){
        // Marked required only for one platform mode; the class does not look at any other field
        // to decide whether it must be set.
        this.customerCode=customerCode;
    }
    @JSONField(name ="customerCode")
    public String getCustomerCode(){
        return this.customerCode;
    }

    @JSONField(name ="businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode){
        this.businessUnitCode=businessUnitCode;
    }
    @JSONField(name ="businessUnitCode")
    public String getBusinessUnitCode(){
        return this.businessUnitCode;
    }

    @JSONField(name ="productsReq")
    public void setProductsReq(CommonProductInfo productsReq){
        this.productsReq=productsReq;
    }
    @JSONField(name ="productsReq")
    public CommonProductInfo getProductsReq(){
        return this.productsReq;
    }

    @JSONField(name ="settleType")
    public void setSettleType(Integer settleType){
        // A bare Integer code; C2B orders also carry per-fee settlement codes in
        // c2bAddedSettleTypeInfo, and no check keeps the two consistent.
        this.settleType=settleType;
    }
    @JSONField(name ="settleType")
    public Integer getSettleType(){
        return this.settleType;
    }

    @JSONField(name ="cargoes")
    public void setCargoes(List<CommonCargoInfo> cargoes){
        // The list reference is kept as passed, so adding to it after this call also adds cargo
        // lines to the request; null and empty lists are both accepted.
        this.cargoes=cargoes;
    }
    @JSONField(name ="cargoes")
    public List<CommonCargoInfo> getCargoes(){
        return this.cargoes;
    }

    @JSONField(name ="goods")
    public void setGoods(List<CommonGoodsInfo> goods){
        // goods and cargoes are separate lists with different element types; both may be set at
        // once, as nothing here makes them exclusive.
        this.goods=goods;
    }
    @JSONField(name ="goods")
    public List<CommonGoodsInfo> getGoods(){
        return this.goods;
    }

    @JSONField(name ="c2bAddedSettleTypeInfo")
    public void setC2bAddedSettleTypeInfo(C2BAddedSettleTypeInfo c2bAddedSettleTypeInfo){
        this.c2bAddedSettleTypeInfo=c2bAddedSettleTypeInfo;
    }
    @JSONField(name ="c2bAddedSettleTypeInfo")
    public C2BAddedSettleTypeInfo getC2bAddedSettleTypeInfo(){
        return this.c2bAddedSettleTypeInfo;
    }

    @JSONField(name ="pickupStartTime")
    public void setPickupStartTime(Long pickupStartTime){
        // Times are Long values with no unit stated here; the class does not check that a start
        // comes before its matching end.
        this.pickupStartTime=pickupStartTime;
    }
    @JSONField(name ="pickupStartTime")
    public Long getPickupStartTime(){
        return this.pickupStartTime;
    }

    @JSONField(name ="pickupEndTime")
    public void setPickupEndTime(Long pickupEndTime){
        this.pickupEndTime=pickupEndTime;
    }
    @JSONField(name ="pickupEndTime")
    public Long getPickupEndTime(){
        return this.pickupEndTime;
    }

    @JSONField(name ="expectDeliveryStartTime")
    public void setExpectDeliveryStartTime(Long expectDeliveryStartTime){
        this.expectDeliveryStartTime=expectDeliveryStartTime;
    }
    @JSONField(name ="expectDeliveryStartTime")
    public Long getExpectDeliveryStartTime(){
        return this.expectDeliveryStartTime;
    }

    @JSONField(name ="expectDeliveryEndTime")
    public void setExpectDeliveryEndTime(Long expectDeliveryEndTime){
        this.expectDeliveryEndTime=expectDeliveryEndTime;
    }
    @JSONField(name ="expectDeliveryEndTime")
    public Long getExpectDeliveryEndTime(){
        return this.expectDeliveryEndTime;
    }

    @JSONField(name ="pickupType")
    public void setPickupType(Integer pickupType){
        // pickupType and deliveryType are raw Integer codes whose meanings are not listed in this
        // class; any value is stored.
        this.pickupType=pickupType;
    }
    @JSONField(name ="pickupType")
    public Integer getPickupType(){
        return this.pickupType;
    }

    @JSONField(name ="deliveryType")
    public void setDeliveryType(Integer deliveryType){
        this.deliveryType=deliveryType;
    }
    @JSONField(name ="deliveryType")
    public Integer getDeliveryType(){
        return this.deliveryType;
    }

    @JSONField(name ="remark")
    public void setRemark(String remark){
        // Free text despite the order-type labels in the field note; those labels are not parsed
        // here.
        this.remark=remark;
    }
    @JSONField(name ="remark")
    public String getRemark(){
        return this.remark;
    }

    /**
     * The JSON key uses a capital C, matching the field name rather than the lower-case name
     * fastjson would derive from the getter, so the serialized output carries CommonChannelInfo as
     * the key.
     */
    @JSONField(name ="CommonChannelInfo")
    public void setCommonChannelInfo(CommonChannelInfo CommonChannelInfo){
        this.CommonChannelInfo=CommonChannelInfo;
    }
    @JSONField(name ="CommonChannelInfo")
    public CommonChannelInfo getCommonChannelInfo(){
        return this.CommonChannelInfo;
    }

    @JSONField(name ="waybillCode")
    public void setWaybillCode(String waybillCode){
        // Optional; an order may be sent without a waybill number, and the field then stays null.
        this.waybillCode=waybillCode;
    }
    @JSONField(name ="waybillCode")
    public String getWaybillCode(){
        return this.waybillCode;
    }

    @JSONField(name ="extendProps")
    public void setExtendProps(Map<String, String> extendProps){
        // Values are strings only, so numeric or boolean extras must be converted by the caller,
        // for example a value of 1.5 is put as "1.5".
        this.extendProps=extendProps;
    }
    @JSONField(name ="extendProps")
    public Map<String, String> getExtendProps(){
        return this.extendProps;
    }

    @JSONField(name ="subOrderOrigin")
    public void setSubOrderOrigin(Integer subOrderOrigin){
        // A second Integer origin code alongside orderOrigin; the two are stored independently and
        // never cross-checked.
        this.subOrderOrigin=subOrderOrigin;
    }
    @JSONField(name ="subOrderOrigin")
    public Integer getSubOrderOrigin(){
        return this.subOrderOrigin;
    }

    @JSONField(name ="customsInfo")
    public void setCustomsInfo(CustomsInfo customsInfo){
        this.customsInfo=customsInfo;
    }
    @JSONField(name ="customsInfo")
    public CustomsInfo getCustomsInfo(){
        return this.customsInfo;
    }

    @JSONField(name ="attachmentInfos")
    public void setAttachmentInfos(List<AttachmentInfo> attachmentInfos){
        // Each entry's attachmentType passes on unchecked, and duplicate types in the list are
        // kept as separate entries.
        this.attachmentInfos=attachmentInfos;
    }
    @JSONField(name ="attachmentInfos")
    public List<AttachmentInfo> getAttachmentInfos(){
        return this.attachmentInfos;
    }

}
