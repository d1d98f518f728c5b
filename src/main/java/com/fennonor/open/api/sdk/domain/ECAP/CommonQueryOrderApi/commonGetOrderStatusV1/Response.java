/*
 * Wraps the reply of the order-status call: a success flag, a numeric code, an error message,
 * timing and request identifiers, and the result object under data. fastjson fills it from the
 * response body through the annotated setters.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderStatusV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {

	private CommonOrderStatusResponse data;

	private Integer code;

	/**
	 * Boxed, so a body without this key leaves it null, and unboxing it in a condition throws
	 * NullPointerException; Boolean.TRUE.equals avoids that.
	 */
	private Boolean success;

	private String msg;

	/**
	 * Boxed Long, so an absent key leaves it null, and no conversion to a date or duration happens
	 * here.
	 */
	private Long mills;

	private String requestId;

	/**
	* 
	* 返回结果
	*/
	@JSONField(name = "data")
	public void setData(CommonOrderStatusResponse data) {
		this.data = data;
	}

	/**
	* 
	* 返回结果
	*/
	@JSONField(name = "data")
	public CommonOrderStatusResponse getData() {
		return data;
	}

	/**
	* 
	* 返回码
	*/
	@JSONField(name = "code")
	public void setCode(Integer code) {
		this.code = code;
	}

	/**
	* 
	* 返回码
	*/
	@JSONField(name = "code")
	public Integer getCode() {
		return code;
	}

	/**
	* 
	* 请求状态
	*/
	@JSONField(name = "success")
	public void setSuccess(Boolean success) {
		this.success = success;
	}

	/**
	* 
	* 请求状态
	*/
	@JSONField(name = "success")
	public Boolean getSuccess() {
		return success;
	}

	/**
	* 
	* 如果当前接口请求状态是false，请求消息返回错误原因
	*/
	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	* 
	* 如果当前接口请求状态是false，请求消息返回错误原因
	*/
	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}

	/**
	* 
	* 服务请求时间戳
	*/
	@JSONField(name = "mills")
	public void setMills(Long mills) {
		this.mills = mills;
	}

	/**
	* 
	* 服务请求时间戳
	*/
	@JSONField(name = "mills")
	public Long getMills() {
		return mills;
	}

	/**
	* 
	* 请求id
	*/
	@JSONField(name = "requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	* 
	* 请求id
	*/
	@JSONField(name = "requestId")
	public String getRequestId() {
		return requestId;
	}

}
