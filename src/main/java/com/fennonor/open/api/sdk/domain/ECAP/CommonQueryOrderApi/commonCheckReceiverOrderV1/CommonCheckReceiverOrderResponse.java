/*
 * Carries the result of the receiver-order check, a waybill code and a creation time, bound to
 * JSON by fastjson through the annotated accessor pairs.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonCheckReceiverOrderResponse implements Serializable {
	/**
	 * 单号
	 */
	private String waybillCode;
	/**
	 * 下单时间
	 */
	private String createTime;

	@JSONField(name = "waybillCode")
	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	@JSONField(name = "waybillCode")
	public String getWaybillCode() {
		return waybillCode;
	}

	/**
	 * The creation time is kept as a String exactly as received; nothing here parses or checks its
	 * format.
	 */
	@JSONField(name = "createTime")
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@JSONField(name = "createTime")
	public String getCreateTime() {
		return createTime;
	}

}
