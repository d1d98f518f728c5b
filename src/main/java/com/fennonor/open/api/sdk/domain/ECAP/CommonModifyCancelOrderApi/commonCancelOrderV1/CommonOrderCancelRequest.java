/*
 * Describes a cancel request for an order as a JavaBean that fastjson serializes to JSON. Each of
 * the ten fields has an annotated setter and getter whose JSON name matches the field, so renaming
 * a getter or setter does not change the key as long as the annotation string stays. The class has
 * three identifier fields, waybillCode, orderCode and customerOrderId, and it neither requires nor
 * checks any of them. Every field stays null until set.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonCancelOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonOrderCancelRequest implements Serializable {

	    private String businessUnitCode;
	    /**
	     * cancelReason and cancelReasonCode are separate strings, and nothing here keeps them
	     * consistent with each other. A caller that sets one has to set the other itself.
	     */
	    private String cancelReason;
	    private String cancelReasonCode;
	    /**
	     * Integer, not int, so an unset cancel type is null rather than 0.
	     */
	    private Integer cancelType;
	    private String customerCode;
	    private String customerOrderId;
	    private String orderCode;
	    /**
	     * Boxed like cancelType and follows the same rule: null when unset.
	     */
	    private Integer orderOrigin;
	    /**
	     * Held as a String, not a Boolean, so whatever text the caller sets is sent as is. The
	     * class does no parsing or checking.
	     */
	    private String subscribeIntercept;
	    private String waybillCode;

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

	    @JSONField(name ="customerOrderId")
	    public void setCustomerOrderId(String customerOrderId) {
	         this.customerOrderId = customerOrderId;
	     }
	     @JSONField(name ="customerOrderId")
	     public String getCustomerOrderId() {
	         return this.customerOrderId;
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

	    @JSONField(name ="cancelReason")
	    public void setCancelReason(String cancelReason) {
	         this.cancelReason = cancelReason;
	     }
	     @JSONField(name ="cancelReason")
	     public String getCancelReason() {
	         return this.cancelReason;
	     }

	    @JSONField(name ="cancelReasonCode")
	    public void setCancelReasonCode(String cancelReasonCode) {
	         this.cancelReasonCode = cancelReasonCode;
	     }
	     @JSONField(name ="cancelReasonCode")
	     public String getCancelReasonCode() {
	         return this.cancelReasonCode;
	     }

	    @JSONField(name ="cancelType")
	    public void setCancelType(Integer cancelType) {
	         this.cancelType = cancelType;
	     }
	     @JSONField(name ="cancelType")
	     public Integer getCancelType() {
	         return this.cancelType;
	     }

	    @JSONField(name ="subscribeIntercept")
	    public void setSubscribeIntercept(String subscribeIntercept) {
	         this.subscribeIntercept = subscribeIntercept;
	     }
	     @JSONField(name ="subscribeIntercept")
	     public String getSubscribeIntercept() {
	         return this.subscribeIntercept;
	     }

	}
