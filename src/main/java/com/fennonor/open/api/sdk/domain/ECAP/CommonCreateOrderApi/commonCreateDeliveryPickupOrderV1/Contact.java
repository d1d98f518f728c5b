/*
 * Holds a party's contact details: name, company, mobile and phone numbers, full address, a
 * warehouse code, and a map of extra properties. fastjson maps every value under a key equal to
 * its field name.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class Contact implements Serializable {
    /**
     * 联系人姓名
     */
    private String name;

    /**
     * 公司名称
     */
    private String company;

    /**
     * 手机号
     */
    private String mobile;
    /**
     * 电话
     */
    private String phone;

    /**
     * 详细地址
     */
    private String fullAddress;
    /**
     * 仓库编码
     */
    private String warehouseCode;
    /**
     * 扩展信息
     */
    private Map<String, String> extendProps;

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "name")
    public String getName() {
        return this.name;
    }

    @JSONField(name = "company")
    public void setCompany(String company) {
        this.company = company;
    }

    @JSONField(name = "company")
    public String getCompany() {
        return this.company;
    }

    /**
     * The mobile number and the fixed phone are separate strings with no format check. Either one,
     * or both, may be null.
     */
    @JSONField(name = "mobile")
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @JSONField(name = "mobile")
    public String getMobile() {
        return this.mobile;
    }

    @JSONField(name = "phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JSONField(name = "phone")
    public String getPhone() {
        return this.phone;
    }

    /**
     * The address is one free-text string, so no separate province, city or street fields are
     * parsed from it.
     */
    @JSONField(name = "fullAddress")
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    @JSONField(name = "fullAddress")
    public String getFullAddress() {
        return this.fullAddress;
    }

    /**
     * The warehouse code is optional text stored as given, and nothing in this class links it to
     * the address.
     */
    @JSONField(name = "warehouseCode")
    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    @JSONField(name = "warehouseCode")
    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    /**
     * Extra properties are string pairs held by reference. A value that is not a string must be
     * encoded as text before it is put into the map.
     */
    @JSONField(name = "extendProps")
    public void setExtendProps(Map<String, String> extendProps) {
        this.extendProps = extendProps;
    }

    @JSONField(name = "extendProps")
    public Map<String, String> getExtendProps() {
        return this.extendProps;
    }

}
