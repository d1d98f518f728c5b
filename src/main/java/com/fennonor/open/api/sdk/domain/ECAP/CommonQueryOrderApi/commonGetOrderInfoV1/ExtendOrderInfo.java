/*
 * Gathers the extended status fields and the related-waybill fields of an order info reply, which
 * fastjson reads from the extendOrderInfo object. Each of the eight values is a String bound to a
 * JSON key equal to its field name, so status codes are not turned into numbers and related
 * waybills are plain codes, not nested objects. An absent key leaves its field null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 扩展订单信息
 */
public class ExtendOrderInfo implements Serializable {
    //订单扩展状态名称
    private String orderExtendStatusName;
    //改址运单号
    private String readdressWaybillCode;
    //卖家运单扩展状态
    private String sellerExtendStatus;
    //卖家运单扩展状态名称
    private String sellerExtendStatusName;
    //返签运单
    private String returnSignatureWaybillCode;
    //退货运单
    private String reverseWaybillCode;
    //原单号
    private String originWaybillCode;
    //新订单
    private String newOrder;

    @JSONField(name = "orderExtendStatusName")
    public void setOrderExtendStatusName(String orderExtendStatusName) {
        this.orderExtendStatusName = orderExtendStatusName;
    }

    @JSONField(name = "orderExtendStatusName")
    public String getOrderExtendStatusName() {
        return this.orderExtendStatusName;
    }

    @JSONField(name = "readdressWaybillCode")
    public void setReaddressWaybillCode(String readdressWaybillCode) {
        this.readdressWaybillCode = readdressWaybillCode;
    }

    @JSONField(name = "readdressWaybillCode")
    public String getReaddressWaybillCode() {
        return this.readdressWaybillCode;
    }

    /**
     * sellerExtendStatus and sellerExtendStatusName arrive under separate keys, so the name is
     * never derived from the status here; both must be read from the reply.
     */
    @JSONField(name = "sellerExtendStatus")
    public void setSellerExtendStatus(String sellerExtendStatus) {
        this.sellerExtendStatus = sellerExtendStatus;
    }

    @JSONField(name = "sellerExtendStatus")
    public String getSellerExtendStatus() {
        return this.sellerExtendStatus;
    }

    @JSONField(name = "sellerExtendStatusName")
    public void setSellerExtendStatusName(String sellerExtendStatusName) {
        this.sellerExtendStatusName = sellerExtendStatusName;
    }

    @JSONField(name = "sellerExtendStatusName")
    public String getSellerExtendStatusName() {
        return this.sellerExtendStatusName;
    }

    @JSONField(name = "returnSignatureWaybillCode")
    public void setReturnSignatureWaybillCode(String returnSignatureWaybillCode) {
        this.returnSignatureWaybillCode = returnSignatureWaybillCode;
    }

    @JSONField(name = "returnSignatureWaybillCode")
    public String getReturnSignatureWaybillCode() {
        return this.returnSignatureWaybillCode;
    }

    /**
     * readdressWaybillCode, returnSignatureWaybillCode, reverseWaybillCode and originWaybillCode
     * are each filled independently from their own keys, and any of them stays null when the reply
     * omits its key.
     */
    @JSONField(name = "reverseWaybillCode")
    public void setReverseWaybillCode(String reverseWaybillCode) {
        this.reverseWaybillCode = reverseWaybillCode;
    }

    @JSONField(name = "reverseWaybillCode")
    public String getReverseWaybillCode() {
        return this.reverseWaybillCode;
    }

    @JSONField(name = "originWaybillCode")
    public void setOriginWaybillCode(String originWaybillCode) {
        this.originWaybillCode = originWaybillCode;
    }

    @JSONField(name = "originWaybillCode")
    public String getOriginWaybillCode() {
        return this.originWaybillCode;
    }

    /**
     * newOrder is a String like the waybill fields above it, so it holds only the text sent under
     * the newOrder key.
     */
    @JSONField(name = "newOrder")
    public void setNewOrder(String newOrder) {
        this.newOrder = newOrder;
    }

    @JSONField(name = "newOrder")
    public String getNewOrder() {
        return this.newOrder;
    }


}
