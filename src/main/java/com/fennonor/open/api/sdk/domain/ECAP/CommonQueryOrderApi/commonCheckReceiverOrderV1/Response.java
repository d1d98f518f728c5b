/*
 * Wraps one check call's reply: the status fields code, msg, success, mills, requestId and subMsg
 * next to a data payload, all read and written by fastjson through the name-annotated accessors.
 * The status fields and the payload are independent; nothing here ties data to the value of
 * success or code.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {
	/**
	 * 返回码
	 */
	private Integer code;
	/**
	 * 返回值描述
	 */
	private String msg;
	/**
	 * 请求是否成功标识
	 */
	private Boolean success;
	/**
	 * 耗时
	 */
	private Long mills;
	/**
	 * 请求Id
	 */
	private String requestId;
	/**
	 * 业务异常
	 */
	private String subMsg;
	/**
	 * 业务数据
	 */
	private CommonCheckReceiverOrderResponse data;

	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}

	@JSONField(name = "code")
	public void setCode(Integer code) {
		this.code = code;
	}

	@JSONField(name = "code")
	public Integer getCode() {
		return code;
	}

	/**
	 * success is a boxed Boolean and stays null when the key is absent, so unboxing it, as in if
	 * (getSuccess()), throws NullPointerException.
	 */
	@JSONField(name = "success")
	public void setSuccess(Boolean success) {
		this.success = success;
	}

	@JSONField(name = "success")
	public Boolean getSuccess() {
		return success;
	}

	@JSONField(name = "mills")
	public void setMills(Long mills) {
		this.mills = mills;
	}

	@JSONField(name = "mills")
	public Long getMills() {
		return mills;
	}

	@JSONField(name = "requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	@JSONField(name = "requestId")
	public String getRequestId() {
		return requestId;
	}

	@JSONField(name = "subMsg")
	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}

	@JSONField(name = "subMsg")
	public String getSubMsg() {
		return subMsg;
	}

	/**
	 * The payload is declared with the concrete CommonCheckReceiverOrderResponse type, so fastjson
	 * always binds the nested data object to that class.
	 */
	@JSONField(name = "data")
	public void setData(CommonCheckReceiverOrderResponse data) {
		this.data = data;
	}

	@JSONField(name = "data")
	public CommonCheckReceiverOrderResponse getData() {
		return data;
	}

}
