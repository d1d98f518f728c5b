/*
 * Holds one party's contact details for the get-order-info API as a fastjson bean. Each getter and
 * setter pair carries a @JSONField name equal to the property, which fixes the JSON key whatever
 * the method is called. Nothing is validated or defaulted, so fields are null until set or parsed.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;
import java.io.Serializable;

/**
 * 联系人信息
 */
public class Contact implements Serializable {

    private String name;
    private String company;
    private String mobile;
    /**
     * mobile and phone are separate plain strings with no format check, and either may be null.
     */
    private String phone;
    private String fullAddress;
    /**
     * warehouseCode is a plain string next to the address fields. This class never links it to
     * fullAddress or requires one alongside the other.
     */
    private String warehouseCode;
    /**
     * Boxed Integer, so an absent credentialsType is null rather than 0. Its codes pass through
     * uninterpreted, together with credentialsNumber.
     */
    private Integer credentialsType;
    private String credentialsNumber;
    /**
     * Extra key/value pairs held as a nested JSON object. The same map reference is stored and
     * returned without copying.
     */
    private Map<String, String> extendProps;

    @JSONField(name="name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name="name")
    public String getName() {
        return this.name;
    }

    @JSONField(name="company")
    public void setCompany(String company) {
        this.company = company;
    }

    @JSONField(name="company")
    public String getCompany() {
        return this.company;
    }

    @JSONField(name="mobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @JSONField(name="mobile")
    public String getMobile() {
        return this.mobile;
    }

    @JSONField(name="phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JSONField(name="phone")
    public String getPhone() {
        return this.phone;
    }

    @JSONField(name="fullAddress")
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    @JSONField(name="fullAddress")
    public String getFullAddress() {
        return this.fullAddress;
    }

    @JSONField(name="warehouseCode")
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    @JSONField(name="warehouseCode")
    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    @JSONField(name="credentialsType")
    public void setCredentialsType(Integer credentialsType) {
        this.credentialsType = credentialsType;
    }

    @JSONField(name="credentialsType")
    public Integer getCredentialsType() {
        return this.credentialsType;
    }

    @JSONField(name="credentialsNumber")
    public void setCredentialsNumber(String credentialsNumber) {
        this.credentialsNumber = credentialsNumber;
    }

    @JSONField(name="credentialsNumber")
    public String getCredentialsNumber() {
        return this.credentialsNumber;
    }

    @JSONField(name="extendProps")
    public void setExtendProps(Map<String, String> extendProps) {
        this.extendProps = extendProps;
    }

    @JSONField(name="extendProps")
    public Map<String, String> getExtendProps() {
        return this.extendProps;
    }

}
