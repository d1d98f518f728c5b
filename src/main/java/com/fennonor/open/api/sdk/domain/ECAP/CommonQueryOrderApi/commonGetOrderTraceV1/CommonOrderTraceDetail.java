/*
 * Holds one entry of an order trace: what was done, by whom and when, on which waybill, and the
 * parcel state and node category at that point. fastjson binds each property to the JSON key of
 * the same name through the annotated accessors, and nothing is checked or converted on the way in
 * or out.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderTraceV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonOrderTraceDetail implements Serializable {

	private String operationTitle;

	private String operationRemark;

	/**
	 * Stored as received and null when the key is absent, as with every field in this class.
	 */
	private String operatorName;

	/**
	 * Kept as the raw string that was sent, so ordering entries by time requires parsing it;
	 * string order matches time order only for fixed-width formats.
	 */
	private String operationTime;

	private String waybillCode;

	/**
	 * Text, unlike category, which is an Integer; a missing category stays null, and unboxing it
	 * throws NullPointerException.
	 */
	private String state;

	/**
	 * Numeric node code whose text form lives in categoryName. The two are set separately, so
	 * nothing keeps them consistent.
	 */
	private Integer category;

	private String categoryName;

	/**
	* 
	* 操作描述
	*/
	@JSONField(name = "operationTitle")
	public void setOperationTitle(String operationTitle) {
		this.operationTitle = operationTitle;
	}

	/**
	* 
	* 操作描述
	*/
	@JSONField(name = "operationTitle")
	public String getOperationTitle() {
		return operationTitle;
	}

	/**
	* 
	* 操作细描述
	*/
	@JSONField(name = "operationRemark")
	public void setOperationRemark(String operationRemark) {
		this.operationRemark = operationRemark;
	}

	/**
	* 
	* 操作细描述
	*/
	@JSONField(name = "operationRemark")
	public String getOperationRemark() {
		return operationRemark;
	}

	/**
	* 
	* 操作人姓名
	*/
	@JSONField(name = "operatorName")
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	* 
	* 操作人姓名
	*/
	@JSONField(name = "operatorName")
	public String getOperatorName() {
		return operatorName;
	}

	/**
	* 
	* 操作时间
	*/
	@JSONField(name = "operationTime")
	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	/**
	* 
	* 操作时间
	*/
	@JSONField(name = "operationTime")
	public String getOperationTime() {
		return operationTime;
	}

	/**
	* 
	* 运单号
	*/
	@JSONField(name = "waybillCode")
	public void setWaybillCode(String waybillCode) {
		this.waybillCode = waybillCode;
	}

	/**
	* 
	* 运单号
	*/
	@JSONField(name = "waybillCode")
	public String getWaybillCode() {
		return waybillCode;
	}

	/**
	* 
	* 包裹全局状态
	*/
	@JSONField(name = "state")
	public void setState(String state) {
		this.state = state;
	}

	/**
	* 
	* 包裹全局状态
	*/
	@JSONField(name = "state")
	public String getState() {
		return state;
	}

	/**
	* 
	* 物流节点
	*/
	@JSONField(name = "category")
	public void setCategory(Integer category) {
		this.category = category;
	}

	/**
	* 
	* 物流节点
	*/
	@JSONField(name = "category")
	public Integer getCategory() {
		return category;
	}

	/**
	* 
	* 节点描述
	*/
	@JSONField(name = "categoryName")
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	* 
	* 节点描述
	*/
	@JSONField(name = "categoryName")
	public String getCategoryName() {
		return categoryName;
	}

}
