/*
 * Holds one weight reading as a number plus its unit, which fastjson fills and reads through the
 * annotated accessors.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
* 重量信息
*/
public class WeightInfos implements Serializable {

	private String unit;

	/**
	 * BigDecimal keeps the scale it is given, so 1.50 and 1.5 differ under equals while compareTo
	 * returns 0.
	 */
	private BigDecimal value;

	/**
	* 
	* 包裹重量
	*/
	@JSONField(name = "value")
	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	* 
	* 包裹重量
	*/
	@JSONField(name = "value")
	public BigDecimal getValue() {
		return value;
	}

	/**
	* 
	* 重量单位
	*/
	@JSONField(name = "unit")
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	* 
	* 重量单位
	*/
	@JSONField(name = "unit")
	public String getUnit() {
		return unit;
	}

}
