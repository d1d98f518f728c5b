/*
 * Fee summary for a pre-create-order check: the charged weight, a currency, a price expiry, total
 * actual and estimated amounts, and the detail lines in feeDetailInfoResponseList. The totals are
 * stored as received and are not recomputed from the details in this class.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CommonFeeInfoResponse implements Serializable {
    /**
     * 计费重
     **/
    @JSONField(name = "calWeight")
    public void setCalWeight(BigDecimal calWeight) {
        this.calWeight = calWeight;
    }
    @JSONField(name = "calWeight")
    public BigDecimal getCalWeight() {
        return calWeight;
    }
    /**
     * BigDecimal, so weights like 1.5 stay exact.
     */
    private BigDecimal calWeight;

    /**
     * 当前费用对应的币种
     **/
    @JSONField(name = "currency")
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    @JSONField(name = "currency")
    public String getCurrency() {
        return currency;
    }
    private String currency;

    /**
     * 价格有效期
     **/
    @JSONField(name = "expDate")
    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }
    @JSONField(name = "expDate")
    public Date getExpDate() {
        return expDate;
    }
    /**
     * java.util.Date with no format set on the annotation, so fastjson's default date handling
     * decides how it is read and written.
     */
    private Date expDate;

    /**
     * 用户应付总费用
     **/
    @JSONField(name = "totalAmount")
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
    @JSONField(name = "totalAmount")
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }
    /**
     * Stored as received. For example, detail lines of 3.00 and 2.00 do not make this 5.00 unless
     * the reply says so.
     */
    private BigDecimal totalAmount;

    /**
     * 用户支付总预估费用
     **/
    @JSONField(name = "totalPreAmount")
    public void setTotalPreAmount(BigDecimal totalPreAmount) {
        this.totalPreAmount = totalPreAmount;
    }
    @JSONField(name = "totalPreAmount")
    public BigDecimal getTotalPreAmount() {
        return totalPreAmount;
    }
    private BigDecimal totalPreAmount;

    /**
     * 费用明细
     **/
    @JSONField(name = "feeDetailInfoResponseList")
    public void setFeeDetailInfoResponseList(List<CommonFeeDetailInfoResponse> feeDetailInfoResponseList) {
        this.feeDetailInfoResponseList = feeDetailInfoResponseList;
    }
    @JSONField(name = "feeDetailInfoResponseList")
    public List<CommonFeeDetailInfoResponse> getFeeDetailInfoResponseList() {
        return feeDetailInfoResponseList;
    }
    /**
     * Null when the reply has no list, so check it before iterating.
     */
    private List<CommonFeeDetailInfoResponse> feeDetailInfoResponseList;

}
