/*
 * Returns the result for one product: its code and name, an estimated freight and a standard
 * freight, the fee type and its name, and a delivery promise time. Added services nest as further
 * CommonProductInfoResponse objects. fastjson maps each value through the annotated accessors,
 * under keys equal to the field names.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CommonProductInfoResponse implements Serializable {
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 增值服务信息
     */
    private List<CommonProductInfoResponse> addedProducts;

    /**
     * 预估运费
     */
    private BigDecimal freightPre;

    /**
     * 标准运费
     */
    private BigDecimal freightStandard;

    /**
     * 运费类别
     */
    private String feeType;

    /**
     * 运费类别名称
     */
    private String feeTypeName;

    /**
     * 预计送达时效
     */
    private Long deliveryPromiseTime;

    @JSONField(name = "productCode")
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @JSONField(name = "productCode")
    public String getProductCode() {
        return this.productCode;
    }

    @JSONField(name = "productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JSONField(name = "productName")
    public String getProductName() {
        return this.productName;
    }

    /**
     * The element type is this class itself, so an added service can carry its own added services
     * and freight fields. Any code that walks the tree has to recurse, and it has to expect a null
     * list at the leaves.
     */
    @JSONField(name = "addedProducts")
    public void setAddedProducts(List<CommonProductInfoResponse> addedProducts) {
        this.addedProducts = addedProducts;
    }

    @JSONField(name = "addedProducts")
    public List<CommonProductInfoResponse> getAddedProducts() {
        return this.addedProducts;
    }


    /**
     * Freight amounts use BigDecimal so that decimal fractions survive the mapping without binary
     * rounding. The estimate and the standard figure are independent, and neither is computed from
     * the other in this class.
     */
    @JSONField(name = "freightPre")
    public void setFreightPre(BigDecimal freightPre) {
        this.freightPre = freightPre;
    }

    @JSONField(name = "freightPre")
    public BigDecimal getFreightPre() {
        return this.freightPre;
    }

    @JSONField(name = "freightStandard")
    public void setFreightStandard(BigDecimal freightStandard) {
        this.freightStandard = freightStandard;
    }

    @JSONField(name = "freightStandard")
    public BigDecimal getFreightStandard() {
        return this.freightStandard;
    }


    @JSONField(name = "feeType")
    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    @JSONField(name = "feeType")
    public String getFeeType() {
        return this.feeType;
    }

    @JSONField(name = "feeTypeName")
    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    @JSONField(name = "feeTypeName")
    public String getFeeTypeName() {
        return this.feeTypeName;
    }


    /**
     * The value is a boxed Long, so a response without this key leaves it null instead of 0.
     * Callers must check for null before unboxing.
     */
    @JSONField(name = "deliveryPromiseTime")
    public void setDeliveryPromiseTime(Long deliveryPromiseTime) {
        this.deliveryPromiseTime = deliveryPromiseTime;
    }

    @JSONField(name = "deliveryPromiseTime")
    public Long getDeliveryPromiseTime() {
        return this.deliveryPromiseTime;
    }

}
