/*
 * Holds the shipment fields that LcpQueryPrintDataDto nests as one object: transport, product and
 * settle types, order id, sender and receiver details, package count, weight, and service codes.
 * Each property is a private field with a setter and a getter. Both accessors carry a fastjson
 * JSONField whose name equals the property name, so the JSON keys keep exactly these spellings.
 * Nothing is checked or converted: whatever a setter receives, including null, is what the getter
 * returns and what gets serialized.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives the stream
 * identifier from the class shape. Adding, removing or retyping a field therefore changes it, and
 * objects written before such a change fail to deserialize.
 */
public class CustomerPrintDataDto implements Serializable {


    /**
     * 运输类型
     */
    private Integer transportType;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 备注
     */
    private String remark;

    /**
     * 业务单号
     */
    private String businessOrderId;

    /**
     * 发货人姓名
     */
    private String senderName;

    /**
     * 发货人手机号
     */
    private String senderMobile;

    /**
     * 发货人地址
     */
    private String senderAddress;

    /**
     * 增值服务列表
     */
    private List<String> addedServiceCode;


    /**
     * 收件人姓名
     */
    private String receiverName;

    /**
     * 包裹内容
     */
    private String packageName;

    /**
     * 收件人地址
     */
    private String receiverAddress;

    /**
     * 收件人手机号
     */
    private String receiverMobile;

    /**
     * 仓库编码
     */
    private String warehouseCode;

    /**
     * 包裹重量
     */
    private Double weight;

    /**
     * 包裹数量
     */
    private Integer packageCount;

    /**
     * 鲜活类型
     */
    private String freshType;

    /**
     * 结算类型
     */
    private Integer settleType;

    /**
     * transportType and settleType are Integer here, while PrintDataDTO declares its fields of the
     * same names as String, so values need converting to move between the two.
     */
    @JSONField(name = "transportType")
    public void setTransportType(Integer transportType) {
        this.transportType = transportType;
    }
    /**
     * Returns null when never set, since the field is a boxed Integer; unboxing that into an int
     * would throw NullPointerException.
     */
    @JSONField(name = "transportType")
    public Integer getTransportType() {
        return transportType;
    }

    @JSONField(name = "productCode")
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    @JSONField(name = "productCode")
    public String getProductCode() {
        return productCode;
    }

    @JSONField(name = "remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
    @JSONField(name = "remark")
    public String getRemark() {
        return remark;
    }

    @JSONField(name = "businessOrderId")
    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }
    @JSONField(name = "businessOrderId")
    public String getBusinessOrderId() {
        return businessOrderId;
    }

    @JSONField(name = "senderName")
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
    @JSONField(name = "senderName")
    public String getSenderName() {
        return senderName;
    }

    @JSONField(name = "senderMobile")
    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }
    @JSONField(name = "senderMobile")
    public String getSenderMobile() {
        return senderMobile;
    }

    @JSONField(name = "senderAddress")
    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }
    @JSONField(name = "senderAddress")
    public String getSenderAddress() {
        return senderAddress;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show up
     * here and in serialized output.
     */
    @JSONField(name = "addedServiceCode")
    public void setAddedServiceCode(List<String> addedServiceCode) {
        this.addedServiceCode = addedServiceCode;
    }
    /**
     * Hands out the stored list directly, so a caller that modifies it modifies this object's
     * state.
     */
    @JSONField(name = "addedServiceCode")
    public List<String> getAddedServiceCode() {
        return addedServiceCode;
    }

    @JSONField(name = "receiverName")
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
    @JSONField(name = "receiverName")
    public String getReceiverName() {
        return receiverName;
    }

    @JSONField(name = "packageName")
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    @JSONField(name = "packageName")
    public String getPackageName() {
        return packageName;
    }

    @JSONField(name = "receiverAddress")
    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
    @JSONField(name = "receiverAddress")
    public String getReceiverAddress() {
        return receiverAddress;
    }

    @JSONField(name = "receiverMobile")
    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }
    @JSONField(name = "receiverMobile")
    public String getReceiverMobile() {
        return receiverMobile;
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
     * weight is a Double, so fractional values pass through; no unit or range is enforced here.
     */
    @JSONField(name = "weight")
    public void setWeight(Double weight) {
        this.weight = weight;
    }
    @JSONField(name = "weight")
    public Double getWeight() {
        return weight;
    }

    /**
     * No lower bound is checked, so zero or negative counts are stored as given.
     */
    @JSONField(name = "packageCount")
    public void setPackageCount(Integer packageCount) {
        this.packageCount = packageCount;
    }
    @JSONField(name = "packageCount")
    public Integer getPackageCount() {
        return packageCount;
    }

    @JSONField(name = "freshType")
    public void setFreshType(String freshType) {
        this.freshType = freshType;
    }
    @JSONField(name = "freshType")
    public String getFreshType() {
        return freshType;
    }

    /**
     * Under fastjson's default settings, properties left null, such as an unset settleType, are
     * omitted from the JSON rather than written as null.
     */
    @JSONField(name = "settleType")
    public void setSettleType(Integer settleType) {
        this.settleType = settleType;
    }
    @JSONField(name = "settleType")
    public Integer getSettleType() {
        return settleType;
    }
}
