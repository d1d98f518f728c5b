/*
 * Groups a contact's details into one fastjson bean: name, company, mobile and landline numbers,
 * full address, warehouse code, credential type and number, and a string map of extra properties.
 * Each property has a getter and setter annotated with the same @JSONField name, so fastjson reads
 * and writes exactly these keys whatever the Java members are called. The setters only assign, and
 * no field is checked, trimmed or formatted here.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class Contact implements Serializable {

	private String name;
	/**
	 * 公司
	 */
	private String company;
	/**
	 * 商家手机号码
	 */
	private String mobile;
	/**
	 * 商家固定电话
	 */
	private String phone;
	/**
	 * 联系人全地址（省市区邮编+详细地址）
	 */
	private String fullAddress;
	/**
	 * 发件仓库编码
	 */
	private String warehouseCode;
	/**
	 * 证件类型
	 */
	private Integer credentialsType;
	/**
	 * 证件号码
	 */
	private String credentialsNumber;
	/**
	 * 扩展属性
	 */
	private Map<String, String> extendProps;

	@JSONField(name = "name")
	public void setName(String name) {
		this.name = name;
	}

	@JSONField(name = "name")
	public String getName() {
		return name;
	}

	@JSONField(name = "company")
	public void setCompany(String company) {
		this.company = company;
	}

	@JSONField(name = "company")
	public String getCompany() {
		return company;
	}

	@JSONField(name = "mobile")
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@JSONField(name = "mobile")
	public String getMobile() {
		return mobile;
	}

	@JSONField(name = "phone")
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@JSONField(name = "phone")
	public String getPhone() {
		return phone;
	}

	@JSONField(name = "fullAddress")
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	@JSONField(name = "fullAddress")
	public String getFullAddress() {
		return fullAddress;
	}

	@JSONField(name = "warehouseCode")
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	@JSONField(name = "warehouseCode")
	public String getWarehouseCode() {
		return warehouseCode;
	}

	/**
	 * Credential type is an Integer rather than an int, so an unset value stays null. With
	 * fastjson's default settings it is then left out of the JSON instead of being sent as 0.
	 */
	@JSONField(name = "credentialsType")
	public void setCredentialsType(Integer credentialsType) {
		this.credentialsType = credentialsType;
	}

	@JSONField(name = "credentialsType")
	public Integer getCredentialsType() {
		return credentialsType;
	}

	@JSONField(name = "credentialsNumber")
	public void setCredentialsNumber(String credentialsNumber) {
		this.credentialsNumber = credentialsNumber;
	}

	@JSONField(name = "credentialsNumber")
	public String getCredentialsNumber() {
		return credentialsNumber;
	}

	@JSONField(name = "extendProps")
	public void setExtendProps(Map<String, String> extendProps) {
		this.extendProps = extendProps;
	}

	@JSONField(name = "extendProps")
	public Map<String, String> getExtendProps() {
		return extendProps;
	}

}
