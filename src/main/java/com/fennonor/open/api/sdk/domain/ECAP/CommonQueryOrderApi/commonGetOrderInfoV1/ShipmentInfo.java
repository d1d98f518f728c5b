/*
 * Carries the shipment part of an order-info result as a plain bean. fastjson fills each property
 * through its annotated setter when a response is parsed, and reads it back through the matching
 * getter when the bean is written out. The JSON key on every accessor equals the property name, so
 * renaming a Java property alone does not change the wire format. No field is validated, converted
 * or defaulted, and any key missing from the JSON leaves its field null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShipmentInfo implements Serializable {

	/**
	 * Kept as raw text with no date parsing or format check, so the string from the JSON is
	 * returned exactly as received and callers must parse it themselves.
	 */
	private String pickupStartTime;

	private String pickupEndTime;

	private String pickupSiteName;

	private String warmLayer;

	/**
	 * Boxed, so an absent key stays null, and unboxing that null into an int throws
	 * NullPointerException.
	 */
	private Integer pickupType;

	/**
	 * Set independently of deliverySiteName, so one of the pair may be present while the other is
	 * null.
	 */
	private String deliverySiteId;

	private String pickupSiteId;

	private String transportTypeName;

	/**
	 * Stored as text rather than a number or duration, so any arithmetic on it needs parsing
	 * first.
	 */
	private String aging;

	private String deliveryPromiseTime;

	private String deliverySiteName;

	/**
	* 
	* 开始揽件时间
	*/
	@JSONField(name = "pickupStartTime")
	public void setPickupStartTime(String pickupStartTime) {
		this.pickupStartTime = pickupStartTime;
	}

	/**
	* 
	* 开始揽件时间
	*/
	@JSONField(name = "pickupStartTime")
	public String getPickupStartTime() {
		return pickupStartTime;
	}

	/**
	* 
	* 最晚上门时间
	*/
	@JSONField(name = "pickupEndTime")
	public void setPickupEndTime(String pickupEndTime) {
		this.pickupEndTime = pickupEndTime;
	}

	/**
	* 
	* 最晚上门时间
	*/
	@JSONField(name = "pickupEndTime")
	public String getPickupEndTime() {
		return pickupEndTime;
	}

	/**
	* 
	* 揽件公司
	*/
	@JSONField(name = "pickupSiteName")
	public void setPickupSiteName(String pickupSiteName) {
		this.pickupSiteName = pickupSiteName;
	}

	/**
	* 
	* 揽件公司
	*/
	@JSONField(name = "pickupSiteName")
	public String getPickupSiteName() {
		return pickupSiteName;
	}

	/**
	* 
	* 温层
	*/
	@JSONField(name = "warmLayer")
	public void setWarmLayer(String warmLayer) {
		this.warmLayer = warmLayer;
	}

	/**
	* 
	* 温层
	*/
	@JSONField(name = "warmLayer")
	public String getWarmLayer() {
		return warmLayer;
	}

	/**
	* 
	* 揽件类型
	*/
	@JSONField(name = "pickupType")
	public void setPickupType(Integer pickupType) {
		this.pickupType = pickupType;
	}

	/**
	* 
	* 揽件类型
	*/
	@JSONField(name = "pickupType")
	public Integer getPickupType() {
		return pickupType;
	}

	/**
	* 
	* 派送站点id
	*/
	@JSONField(name = "deliverySiteId")
	public void setDeliverySiteId(String deliverySiteId) {
		this.deliverySiteId = deliverySiteId;
	}

	/**
	* 
	* 派送站点id
	*/
	@JSONField(name = "deliverySiteId")
	public String getDeliverySiteId() {
		return deliverySiteId;
	}

	/**
	* 
	* 揽件站点id
	*/
	@JSONField(name = "pickupSiteId")
	public void setPickupSiteId(String pickupSiteId) {
		this.pickupSiteId = pickupSiteId;
	}

	/**
	* 
	* 揽件站点id
	*/
	@JSONField(name = "pickupSiteId")
	public String getPickupSiteId() {
		return pickupSiteId;
	}

	/**
	* 
	* 运输方式
	*/
	@JSONField(name = "transportTypeName")
	public void setTransportTypeName(String transportTypeName) {
		this.transportTypeName = transportTypeName;
	}

	/**
	* 
	* 运输方式
	*/
	@JSONField(name = "transportTypeName")
	public String getTransportTypeName() {
		return transportTypeName;
	}

	/**
	* 
	* 配送时效
	*/
	@JSONField(name = "aging")
	public void setAging(String aging) {
		this.aging = aging;
	}

	/**
	* 
	* 配送时效
	*/
	@JSONField(name = "aging")
	public String getAging() {
		return aging;
	}

	/**
	* 
	* 预计投递时间
	*/
	@JSONField(name = "deliveryPromiseTime")
	public void setDeliveryPromiseTime(String deliveryPromiseTime) {
		this.deliveryPromiseTime = deliveryPromiseTime;
	}

	/**
	* 
	* 预计投递时间
	*/
	@JSONField(name = "deliveryPromiseTime")
	public String getDeliveryPromiseTime() {
		return deliveryPromiseTime;
	}

	/**
	* 
	* 配送公司
	*/
	@JSONField(name = "deliverySiteName")
	public void setDeliverySiteName(String deliverySiteName) {
		this.deliverySiteName = deliverySiteName;
	}

	/**
	* 
	* 配送公司
	*/
	@JSONField(name = "deliverySiteName")
	public String getDeliverySiteName() {
		return deliverySiteName;
	}

}
