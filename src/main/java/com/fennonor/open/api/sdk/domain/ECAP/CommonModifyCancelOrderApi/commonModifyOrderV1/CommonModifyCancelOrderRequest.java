/*
 * Gathers a modify-order request into one JavaBean that fastjson serializes. It holds the
 * identifiers orderId, waybillCode and orderCode, sender and receiver Contact objects, and product
 * details in a CommonProductInfoRequest that may carry a list of AddedProductlnfoRequest. It also
 * holds lists of CommonCargoInfo and CommonGoodsInfo, pickup time bounds, settlement and origin
 * codes, a remark, a modifyType string and a map of extra properties. Each field has an annotated
 * setter and getter with the same JSON name, so nested objects and lists become nested JSON
 * objects and arrays. The class only stores values; it validates, copies and defaults nothing, so
 * unset fields stay null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommonModifyCancelOrderRequest implements Serializable {

	    /**
	     * Three separate identifier fields are kept. The class does not require that any one of
	     * them be set, or that they refer to the same order.
	     */
	    private String orderId;
	    private String waybillCode;
	    private String orderCode;
	    /**
	     * senderContact and receiverContact share the Contact type but are separate fields.
	     * Setting one object into both makes them the same reference, so a later change made
	     * through one getter shows in both.
	     */
	    private Contact senderContact;
	    private Contact receiverContact;
	    private Integer orderOrigin;
	    private String customerCode;
	    private String businessUnitCode;
	    /**
	     * A single product block, not a list. Added products nest one level deeper, inside it.
	     */
	    private CommonProductInfoRequest productsReq;
	    private Integer settleType;
	    /**
	     * The setter keeps the caller's list itself, so items added to it after the call are still
	     * serialized. An empty list and a null list are different values here: under fastjson's
	     * default settings an empty list is written as [] and null is left out.
	     */
	    private List<CommonCargoInfo> cargoes;
	    private List<CommonGoodsInfo> goods;
	    /**
	     * pickupStartTime and pickupEndTime are two independent Longs. Nothing checks that the
	     * start is not after the end, so a swapped pair is passed on unchanged.
	     */
	    private Long pickupStartTime;
	    private Long pickupEndTime;
	    private String remark;
	    private Integer subOrderOrigin;
	    /**
	     * A String-to-String map, so the caller must convert any non-string value to a string
	     * before putting it in.
	     */
	    private Map<String,String> extendProps;
	    /**
	     * A free String; this class defines no set of allowed values for it.
	     */
	    private String modifyType;

	    @JSONField(name ="orderId")
	    public void setOrderId(String orderId) {
	         this.orderId = orderId;
	     }
	     @JSONField(name ="orderId")
	     public String getOrderId() {
	         return this.orderId;
	     }

	    @JSONField(name ="waybillCode")
	    public void setWaybillCode(String waybillCode) {
	         this.waybillCode = waybillCode;
	     }
	     @JSONField(name ="waybillCode")
	     public String getWaybillCode() {
	         return this.waybillCode;
	     }

	    @JSONField(name ="orderCode")
	    public void setOrderCode(String orderCode) {
	         this.orderCode = orderCode;
	     }
	     @JSONField(name ="orderCode")
	     public String getOrderCode() {
	         return this.orderCode;
	     }

	    @JSONField(name ="senderContact")
	    public void setSenderContact(Contact senderContact) {
	         this.senderContact = senderContact;
	     }
	     @JSONField(name ="senderContact")
	     public Contact getSenderContact() {
	         return this.senderContact;
	     }

	    @JSONField(name ="receiverContact")
	    public void setReceiverContact(Contact receiverContact) {
	         this.receiverContact = receiverContact;
	     }
	     @JSONField(name ="receiverContact")
	     public Contact getReceiverContact() {
	         return this.receiverContact;
	     }

	    @JSONField(name ="orderOrigin")
	    public void setOrderOrigin(Integer orderOrigin) {
	         this.orderOrigin = orderOrigin;
	     }
	     @JSONField(name ="orderOrigin")
	     public Integer getOrderOrigin() {
	         return this.orderOrigin;
	     }

	    @JSONField(name ="customerCode")
	    public void setCustomerCode(String customerCode) {
	         this.customerCode = customerCode;
	     }
	     @JSONField(name ="customerCode")
	     public String getCustomerCode() {
	         return this.customerCode;
	     }

	    @JSONField(name ="businessUnitCode")
	    public void setBusinessUnitCode(String businessUnitCode) {
	         this.businessUnitCode = businessUnitCode;
	     }
	     @JSONField(name ="businessUnitCode")
	     public String getBusinessUnitCode() {
	         return this.businessUnitCode;
	     }

	    @JSONField(name ="productsReq")
	    public void setProductsReq(CommonProductInfoRequest productsReq) {
	         this.productsReq = productsReq;
	     }
	     @JSONField(name ="productsReq")
	     public CommonProductInfoRequest getProductsReq() {
	         return this.productsReq;
	     }

	    @JSONField(name ="settleType")
	    public void setSettleType(Integer settleType) {
	         this.settleType = settleType;
	     }
	     @JSONField(name ="settleType")
	     public Integer getSettleType() {
	         return this.settleType;
	     }

	    @JSONField(name ="cargoes")
	    public void setCargoes(List<CommonCargoInfo> cargoes) {
	         this.cargoes = cargoes;
	     }
	     @JSONField(name ="cargoes")
	     public List<CommonCargoInfo> getCargoes() {
	         return this.cargoes;
	     }

	    @JSONField(name ="goods")
	    public void setGoods(List<CommonGoodsInfo> goods) {
	         this.goods = goods;
	     }
	     @JSONField(name ="goods")
	     public List<CommonGoodsInfo> getGoods() {
	         return this.goods;
	     }

	    @JSONField(name ="pickupStartTime")
	    public void setPickupStartTime(Long pickupStartTime) {
	         this.pickupStartTime = pickupStartTime;
	     }
	     @JSONField(name ="pickupStartTime")
	     public Long getPickupStartTime() {
	         return this.pickupStartTime;
	     }

	    @JSONField(name ="pickupEndTime")
	    public void setPickupEndTime(Long pickupEndTime) {
	         this.pickupEndTime = pickupEndTime;
	     }
	     @JSONField(name ="pickupEndTime")
	     public Long getPickupEndTime() {
	         return this.pickupEndTime;
	     }

	    @JSONField(name ="remark")
	    public void setRemark(String remark) {
	         this.remark = remark;
	     }
	     @JSONField(name ="remark")
	     public String getRemark() {
	         return this.remark;
	     }

	    @JSONField(name ="subOrderOrigin")
	    public void setSubOrderOrigin(Integer subOrderOrigin) {
	         this.subOrderOrigin = subOrderOrigin;
	     }
	     @JSONField(name ="subOrderOrigin")
	     public Integer getSubOrderOrigin() {
	         return this.subOrderOrigin;
	     }

	    @JSONField(name ="extendProps")
	    public void setExtendProps(Map<String,String> extendProps) {
	         this.extendProps = extendProps;
	     }
	     @JSONField(name ="extendProps")
	     public Map<String,String> getExtendProps() {
	         return this.extendProps;
	     }

	    @JSONField(name ="modifyType")
	    public void setModifyType(String modifyType) {
	         this.modifyType = modifyType;
	     }
	     @JSONField(name ="modifyType")
	     public String getModifyType() {
	         return this.modifyType;
	     }

	}
