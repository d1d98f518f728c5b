package com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WaybillGisDto implements Serializable {
	
	/**
	 * Primitive double, so a missing "lng" key leaves 0.0. That cannot be told apart from a real
	 * zero coordinate.
	 */
	private double lng;
	
	/**
	 * 设置 经度
	 * 
	 * @param lng
	 */
	@JSONField(name = "lng")
	public void setLng(double lng) {
		this.lng = lng;
	}

	/**
	 * 获取 经度
	 * @return lng
	 */
	@JSONField(name = "lng")
	public double getLng() {
		return lng;
	}
	
	/**
	 * Boxed, unlike lng and lat. A missing time reads as null rather than 0.
	 */
	private Long gpsTime;
	
	/**
	 * 设置 定位时间
	 * 
	 * @param gpsTime
	 */
	@JSONField(name = "gpsTime")
	public void setGpsTime(Long gpsTime) {
		this.gpsTime = gpsTime;
	}

	/**
	 * 获取 定位时间
	 * @return gpsTime
	 */
	@JSONField(name = "gpsTime")
	public Long getGpsTime() {
		return gpsTime;
	}
	
	/**
	 * Same as lng: absent means 0.0, never null.
	 */
	private double lat;
	
	/**
	 * 设置 纬度
	 * 
	 * @param lat
	 */
	@JSONField(name = "lat")
	public void setLat(double lat) {
		this.lat = lat;
	}

	/**
	 * 获取 纬度
	 * @return lat
	 */
	@JSONField(name = "lat")
	public double getLat() {
		return lat;
	}
	
	
}
