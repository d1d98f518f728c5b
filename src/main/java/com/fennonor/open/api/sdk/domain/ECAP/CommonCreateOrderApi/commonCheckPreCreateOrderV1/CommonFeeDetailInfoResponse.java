/*
 * One fee line from the feeDetailInfoResponseList of CommonFeeInfoResponse: its currency, an
 * estimated and an actual amount, the cost's name and number, and the product it belongs to.
 * fastjson fills each property by the name on its annotated accessors and leaves absent ones null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonFeeDetailInfoResponse implements Serializable {
    /**
     * 币种
     **/
    @JSONField(name = "currency")
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    @JSONField(name = "currency")
    public String getCurrency() {
        return currency;
    }
    /**
     * Currency is carried per line; nothing here checks it against the summary's currency.
     */
    private String currency;

    /**
     * 预估费用
     **/
    @JSONField(name = "preAmount")
    public void setPreAmount(BigDecimal preAmount) {
        this.preAmount = preAmount;
    }
    @JSONField(name = "preAmount")
    public BigDecimal getPreAmount() {
        return preAmount;
    }
    /**
     * The estimate sits beside the actual amount. Both are BigDecimal, so compare them with
     * compareTo, since equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal preAmount;

    /**
     * 费用
     **/
    @JSONField(name = "amount")
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
    @JSONField(name = "amount")
    public BigDecimal getAmount() {
        return amount;
    }
    private BigDecimal amount;

    /**
     * 费用名称
     **/
    @JSONField(name = "costName")
    public void setCostName(String costName) {
        this.costName = costName;
    }
    @JSONField(name = "costName")
    public String getCostName() {
        return costName;
    }
    private String costName;

    /**
     * 费用编码
     **/
    @JSONField(name = "costNo")
    public void setCostNo(String costNo) {
        this.costNo = costNo;
    }
    @JSONField(name = "costNo")
    public String getCostNo() {
        return costNo;
    }
    private String costNo;

    /**
     * 费用所属产品名称
     **/
    @JSONField(name = "productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }
    @JSONField(name = "productName")
    public String getProductName() {
        return productName;
    }
    /**
     * Product name and code travel as two independent strings; nothing here checks that they refer
     * to the same product.
     */
    private String productName;

    /**
     * 费用所属产品编码
     **/
    @JSONField(name = "productCode")
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    @JSONField(name = "productCode")
    public String getProductCode() {
        return productCode;
    }
    private String productCode;

}
