/*
 * Wraps the single deliveryPromiseTime value carried as the data payload of ResponseDTO.
 */
package com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SimpleOrderInfoDTO implements Serializable {
	
	/**
	 * A boxed Long, so it is null when the reply leaves it out.
	 */
	private Long deliveryPromiseTime;
	
	@JSONField(name = "deliveryPromiseTime")
	public void setDeliveryPromiseTime(Long deliveryPromiseTime) {
		this.deliveryPromiseTime = deliveryPromiseTime;
	}

	@JSONField(name = "deliveryPromiseTime")
	public Long getDeliveryPromiseTime() {
		return deliveryPromiseTime;
	}
	
	
}
