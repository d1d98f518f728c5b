/*
 * Collects the routing and printing data for an electronic waybill label. This covers start and
 * end sites, sorting-center names, origin and destination three-segment codes, route, warning
 * state, display flags, transport and operation modes, and codes shown on the label. It is a flat
 * fastjson bean with no logic, and every getter and setter pair shares one @JSONField name, so the
 * JSON keys stay fixed if members are renamed. Every field is a String or a wrapper type, so any
 * key absent from the JSON leaves its field null rather than a default such as 0 or false.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FaceSheetInfo implements Serializable {

	private String startSiteName;
	/**
	 * 目的分拣中心/站点名称
	 */
	private String endSiteName;
	/**
	 * 线路
	 */
	private String road;
	/**
	 * 原寄地分拣中心名称 中文名
	 */
	private String sourceSortCenterName;
	/**
	 * 原寄网点集散地（三段码）
	 */
	private String originalCrossCode;
	/**
	 * 原寄地三段码转运中心
	 */
	private String originalTabletrolleyCode;
	/**
	 * 目的地分拣中心名称
	 */
	private String targetSortCenterName;
	/**
	 * 目的地网点集散地（三段码）
	 */
	private String destinationCrossCode;
	/**
	 * 目的地三段码转运中心
	 */
	private String destinationTabletrolleyCode;
	/**
	 * 短信预警状态，值为1、2、3
	 */
	private Integer aging;
	/**
	 * 短信预警状态名，值为即将延误、已经延误
	 */
	private String agingName;
	/**
	 * 站点类型
	 */
	private Integer siteType;
	/**
	 * 是否隐藏姓名
	 */
	private Integer isHideName;
	/**
	 * 是否隐藏合同号
	 */
	private Integer isHideContractNumbers;
	/**
	 * 运输方式
	 */
	private Integer transType;
	/**
	 * 预分拣码
	 */
	private Integer preSortCode;
	/**
	 * 揽件后，车辆班次
	 */
	private String truckSpot;
	/**
	 * 主单子产品类型（电子面单打印会用到）
	 */
	private Integer mainProductCode;
	/**
	 * 是否主单降级（电子面单打印会用到）
	 */
	private Boolean mainProductDownGrade;
	/**
	 * 虚拟订单id
	 */
	private String orderId;
	/**
	 * 快递操作模式
	 */
	private Integer expressOperationMode;
	/**
	 * 面单上货物类型
	 */
	private Integer goodsType;
	/**
	 * 揽件地址
	 */
	private String collectionAddress;
	/**
	 * 派件码
	 */
	private String distributeCode;
	/**
	 * 覆盖码
	 */
	private String coverCode;
	/**
	 * 二维码连接地址
	 */
	private String qrcodeUrl;

	/**
	 * startSiteName pairs with endSiteName below. Both are plain strings with no format check.
	 */
	@JSONField(name = "startSiteName")
	public void setStartSiteName(String startSiteName) {
		this.startSiteName = startSiteName;
	}

	@JSONField(name = "startSiteName")
	public String getStartSiteName() {
		return startSiteName;
	}

	@JSONField(name = "endSiteName")
	public void setEndSiteName(String endSiteName) {
		this.endSiteName = endSiteName;
	}

	@JSONField(name = "endSiteName")
	public String getEndSiteName() {
		return endSiteName;
	}

	@JSONField(name = "road")
	public void setRoad(String road) {
		this.road = road;
	}

	@JSONField(name = "road")
	public String getRoad() {
		return road;
	}

	@JSONField(name = "sourceSortCenterName")
	public void setSourceSortCenterName(String sourceSortCenterName) {
		this.sourceSortCenterName = sourceSortCenterName;
	}

	@JSONField(name = "sourceSortCenterName")
	public String getSourceSortCenterName() {
		return sourceSortCenterName;
	}

	/**
	 * The origin codes come in two parts, originalCrossCode and originalTabletrolleyCode, mirrored
	 * by destinationCrossCode and destinationTabletrolleyCode further down. Nothing here checks
	 * that one member of a pair is set when the other is, so keep each pair consistent.
	 */
	@JSONField(name = "originalCrossCode")
	public void setOriginalCrossCode(String originalCrossCode) {
		this.originalCrossCode = originalCrossCode;
	}

	@JSONField(name = "originalCrossCode")
	public String getOriginalCrossCode() {
		return originalCrossCode;
	}

	@JSONField(name = "originalTabletrolleyCode")
	public void setOriginalTabletrolleyCode(String originalTabletrolleyCode) {
		this.originalTabletrolleyCode = originalTabletrolleyCode;
	}

	@JSONField(name = "originalTabletrolleyCode")
	public String getOriginalTabletrolleyCode() {
		return originalTabletrolleyCode;
	}

	@JSONField(name = "targetSortCenterName")
	public void setTargetSortCenterName(String targetSortCenterName) {
		this.targetSortCenterName = targetSortCenterName;
	}

	@JSONField(name = "targetSortCenterName")
	public String getTargetSortCenterName() {
		return targetSortCenterName;
	}

	@JSONField(name = "destinationCrossCode")
	public void setDestinationCrossCode(String destinationCrossCode) {
		this.destinationCrossCode = destinationCrossCode;
	}

	@JSONField(name = "destinationCrossCode")
	public String getDestinationCrossCode() {
		return destinationCrossCode;
	}

	@JSONField(name = "destinationTabletrolleyCode")
	public void setDestinationTabletrolleyCode(String destinationTabletrolleyCode) {
		this.destinationTabletrolleyCode = destinationTabletrolleyCode;
	}

	@JSONField(name = "destinationTabletrolleyCode")
	public String getDestinationTabletrolleyCode() {
		return destinationTabletrolleyCode;
	}

	/**
	 * aging is numeric (1, 2 or 3 per its field comment), while agingName carries the text. The
	 * two are set independently, so nothing keeps the number and the name in step.
	 */
	@JSONField(name = "aging")
	public void setAging(Integer aging) {
		this.aging = aging;
	}

	@JSONField(name = "aging")
	public Integer getAging() {
		return aging;
	}

	@JSONField(name = "agingName")
	public void setAgingName(String agingName) {
		this.agingName = agingName;
	}

	@JSONField(name = "agingName")
	public String getAgingName() {
		return agingName;
	}

	@JSONField(name = "siteType")
	public void setSiteType(Integer siteType) {
		this.siteType = siteType;
	}

	@JSONField(name = "siteType")
	public Integer getSiteType() {
		return siteType;
	}

	/**
	 * isHideName and isHideContractNumbers are Integer flags, not Boolean, so a JSON value of 0 or
	 * 1 maps directly. An absent key leaves null, which a caller must treat differently from 0
	 * before unboxing.
	 */
	@JSONField(name = "isHideName")
	public void setIsHideName(Integer isHideName) {
		this.isHideName = isHideName;
	}

	@JSONField(name = "isHideName")
	public Integer getIsHideName() {
		return isHideName;
	}

	@JSONField(name = "isHideContractNumbers")
	public void setIsHideContractNumbers(Integer isHideContractNumbers) {
		this.isHideContractNumbers = isHideContractNumbers;
	}

	@JSONField(name = "isHideContractNumbers")
	public Integer getIsHideContractNumbers() {
		return isHideContractNumbers;
	}

	/**
	 * transType, expressOperationMode and goodsType hold numeric codes with no range check here,
	 * so any integer, including a negative one, is accepted as given.
	 */
	@JSONField(name = "transType")
	public void setTransType(Integer transType) {
		this.transType = transType;
	}

	@JSONField(name = "transType")
	public Integer getTransType() {
		return transType;
	}

	/**
	 * preSortCode is an Integer, while distributeCode and coverCode below are Strings, so only
	 * those two can hold text that is not a number.
	 */
	@JSONField(name = "preSortCode")
	public void setPreSortCode(Integer preSortCode) {
		this.preSortCode = preSortCode;
	}

	@JSONField(name = "preSortCode")
	public Integer getPreSortCode() {
		return preSortCode;
	}

	@JSONField(name = "truckSpot")
	public void setTruckSpot(String truckSpot) {
		this.truckSpot = truckSpot;
	}

	@JSONField(name = "truckSpot")
	public String getTruckSpot() {
		return truckSpot;
	}

	/**
	 * mainProductCode is an Integer here, whereas CommonProductInfo keeps productCode as a String.
	 * Moving a value between them needs parsing, which fails on a code that is not numeric.
	 */
	@JSONField(name = "mainProductCode")
	public void setMainProductCode(Integer mainProductCode) {
		this.mainProductCode = mainProductCode;
	}

	@JSONField(name = "mainProductCode")
	public Integer getMainProductCode() {
		return mainProductCode;
	}

	@JSONField(name = "mainProductDownGrade")
	public void setMainProductDownGrade(Boolean mainProductDownGrade) {
		this.mainProductDownGrade = mainProductDownGrade;
	}

	@JSONField(name = "mainProductDownGrade")
	public Boolean getMainProductDownGrade() {
		return mainProductDownGrade;
	}

	/**
	 * orderId is held as a String, so an id of any length passes through without numeric overflow.
	 */
	@JSONField(name = "orderId")
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@JSONField(name = "orderId")
	public String getOrderId() {
		return orderId;
	}

	@JSONField(name = "expressOperationMode")
	public void setExpressOperationMode(Integer expressOperationMode) {
		this.expressOperationMode = expressOperationMode;
	}

	@JSONField(name = "expressOperationMode")
	public Integer getExpressOperationMode() {
		return expressOperationMode;
	}

	@JSONField(name = "goodsType")
	public void setGoodsType(Integer goodsType) {
		this.goodsType = goodsType;
	}

	@JSONField(name = "goodsType")
	public Integer getGoodsType() {
		return goodsType;
	}

	@JSONField(name = "collectionAddress")
	public void setCollectionAddress(String collectionAddress) {
		this.collectionAddress = collectionAddress;
	}

	@JSONField(name = "collectionAddress")
	public String getCollectionAddress() {
		return collectionAddress;
	}

	@JSONField(name = "distributeCode")
	public void setDistributeCode(String distributeCode) {
		this.distributeCode = distributeCode;
	}

	@JSONField(name = "distributeCode")
	public String getDistributeCode() {
		return distributeCode;
	}

	@JSONField(name = "coverCode")
	public void setCoverCode(String coverCode) {
		this.coverCode = coverCode;
	}

	@JSONField(name = "coverCode")
	public String getCoverCode() {
		return coverCode;
	}

	/**
	 * qrcodeUrl is kept as a plain String, and no URL parsing or encoding happens here.
	 */
	@JSONField(name = "qrcodeUrl")
	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}

	@JSONField(name = "qrcodeUrl")
	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

}
