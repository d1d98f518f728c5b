/*
 * Holds the data part of a cancel-order reply, which fastjson fills from the JSON keys orderCode,
 * resultType and waybillCode through the annotated setters. It is the type of the data field in
 * the Response class of the same package.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonCancelOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonModifyCancelOrderResponse implements Serializable {

	    private String orderCode;
	    /**
	     * Boxed, so a reply without resultType leaves it null rather than 0.
	     */
	    private Integer resultType;
	    private String waybillCode;

	    @JSONField(name ="orderCode")
	    public void setOrderCode(String orderCode) {
	         this.orderCode = orderCode;
	     }
	     @JSONField(name ="orderCode")
	     public String getOrderCode() {
	         return this.orderCode;
	     }

	    @JSONField(name ="waybillCode")
	    public void setWaybillCode(String waybillCode) {
	         this.waybillCode = waybillCode;
	     }
	     @JSONField(name ="waybillCode")
	     public String getWaybillCode() {
	         return this.waybillCode;
	     }

	    @JSONField(name ="resultType")
	    public void setResultType(Integer resultType) {
	         this.resultType = resultType;
	     }
	     @JSONField(name ="resultType")
	     public Integer getResultType() {
	         return this.resultType;
	     }

	}
