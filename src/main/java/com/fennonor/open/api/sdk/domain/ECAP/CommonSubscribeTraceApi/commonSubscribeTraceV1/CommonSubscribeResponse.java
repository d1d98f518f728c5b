package com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 统一推送接口
 */
public class CommonSubscribeResponse implements Serializable {
	
	private String data;
	
	@JSONField(name = "data")
	public void setData(String data) {
		this.data = data;
	}

	@JSONField(name = "data")
	public String getData() {
		return data;
	}
	
	private String requestId;
	
	@JSONField(name = "requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	@JSONField(name = "requestId")
	public String getRequestId() {
		return requestId;
	}
	
	/**
	 * Boxed, so it is null when the reply carries no code. Unboxing it into an int without a check
	 * throws NullPointerException.
	 */
	private Integer code;
	
	/**
	 * 设置 错误码
	 * 
	 * @param code
	 */
	@JSONField(name = "code")
	public void setCode(Integer code) {
		this.code = code;
	}

	/**
	 * 获取 错误码
	 * @return code
	 */
	@JSONField(name = "code")
	public Integer getCode() {
		return code;
	}
	
	/**
	 * Null when the key is absent, so a bare if (getSuccess()) can throw. Compare with
	 * Boolean.TRUE.equals instead.
	 */
	private Boolean success;
	
	/**
	 * 设置 成功
	 * 
	 * @param success
	 */
	@JSONField(name = "success")
	public void setSuccess(Boolean success) {
		this.success = success;
	}

	/**
	 * 获取 成功
	 * @return success
	 */
	@JSONField(name = "success")
	public Boolean getSuccess() {
		return success;
	}
	
	private String msg;
	
	/**
	 * 设置 错误码描述
	 * 
	 * @param msg
	 */
	@JSONField(name = "msg")
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 获取 错误码描述
	 * @return msg
	 */
	@JSONField(name = "msg")
	public String getMsg() {
		return msg;
	}
	
	private String subMsg;
	
	/**
	 * 设置 子错误码描述
	 * 
	 * @param subMsg
	 */
	@JSONField(name = "subMsg")
	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}

	/**
	 * 获取 子错误码描述
	 * @return subMsg
	 */
	@JSONField(name = "subMsg")
	public String getSubMsg() {
		return subMsg;
	}
	
	/**
	 * Boxed Long. It is null when the key is missing, not zero.
	 */
	private Long mills;
	
	/**
	 * 设置 毫秒数
	 * 
	 * @param mills
	 */
	@JSONField(name = "mills")
	public void setMills(Long mills) {
		this.mills = mills;
	}

	/**
	 * 获取 毫秒数
	 * @return mills
	 */
	@JSONField(name = "mills")
	public Long getMills() {
		return mills;
	}
	
	
}
