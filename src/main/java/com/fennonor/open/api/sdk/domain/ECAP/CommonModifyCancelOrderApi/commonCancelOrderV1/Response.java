/*
 * Wraps the reply to a cancel request. fastjson fills code, success, msg, mills and requestId from
 * the top-level JSON keys of the same names, and it puts the nested data object into a
 * CommonModifyCancelOrderResponse.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonCancelOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {

	    /**
	     * Null when the reply has no data key. Otherwise its fields are mapped by the annotations
	     * in CommonModifyCancelOrderResponse.
	     */
	    private CommonModifyCancelOrderResponse data;
	    private Integer code;
	    /**
	     * The Boolean and Integer wrappers let a reply that omits success or code leave them null.
	     * Callers that test getSuccess() in a condition must check for null first, or
	     * auto-unboxing throws NullPointerException.
	     */
	    private Boolean success;
	    private String msg;
	    private Long mills;
	    private String requestId;

	    @JSONField(name ="data")
	    public void setData(CommonModifyCancelOrderResponse data) {
	         this.data = data;
	     }
	     @JSONField(name ="data")
	     public CommonModifyCancelOrderResponse getData() {
	         return this.data;
	     }

	    @JSONField(name ="code")
	    public void setCode(Integer code) {
	         this.code = code;
	     }
	     @JSONField(name ="code")
	     public Integer getCode() {
	         return this.code;
	     }

	    @JSONField(name ="success")
	    public void setSuccess(Boolean success) {
	         this.success = success;
	     }
	     @JSONField(name ="success")
	     public Boolean getSuccess() {
	         return this.success;
	     }

	    @JSONField(name ="msg")
	    public void setMsg(String msg) {
	         this.msg = msg;
	     }
	     @JSONField(name ="msg")
	     public String getMsg() {
	         return this.msg;
	     }

	    @JSONField(name ="mills")
	    public void setMills(Long mills) {
	         this.mills = mills;
	     }
	     @JSONField(name ="mills")
	     public Long getMills() {
	         return this.mills;
	     }

	    @JSONField(name ="requestId")
	    public void setRequestId(String requestId) {
	         this.requestId = requestId;
	     }
	     @JSONField(name ="requestId")
	     public String getRequestId() {
	         return this.requestId;
	     }

	}
