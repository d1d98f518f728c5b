/*
 * Typed reply of the pre-create-order check, filled by fastjson through the @JSONField setters.
 * The check result itself sits in data as a CommonCheckPreCreateOrderResponse, beside the status
 * fields.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 下单前置校验返回结果
 */
public class Response<T> implements Serializable {

    /**
     * Primitive int, so a reply without code reads as 0. success is a Boolean and stays null when
     * absent, so callers must null-check it before unboxing.
     */
    private int code;
    private String msg;
    private String subMsg;
    private Boolean success;
    /**
     * Holds the nested check result, and is null when the reply has no data key.
     */
    private CommonCheckPreCreateOrderResponse data;
    /**
     * mills and requestId are stored as received and not interpreted by this class.
     */
    private Long mills;
    private String requestId;

    @JSONField(name="code")
    public void setCode(int code) {
        this.code = code;
    }

    @JSONField(name="code")
    public int getCode() {
        return this.code;
    }

    @JSONField(name="msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name="msg")
    public String getMsg() {
        return this.msg;
    }

    @JSONField(name="subMsg")
    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    @JSONField(name="subMsg")
    public String getSubMsg() {
        return this.subMsg;
    }

    @JSONField(name="success")
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @JSONField(name="success")
    public Boolean getSuccess() {
        return this.success;
    }

    @JSONField(name="data")
    public void setData(CommonCheckPreCreateOrderResponse data) {
        this.data = data;
    }

    @JSONField(name="data")
    public CommonCheckPreCreateOrderResponse getData() {
        return this.data;
    }

    @JSONField(name="mills")
    public void setMills(Long mills) {
        this.mills = mills;
    }

    @JSONField(name="mills")
    public Long getMills() {
        return this.mills;
    }

    @JSONField(name="requestId")
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @JSONField(name="requestId")
    public String getRequestId() {
        return this.requestId;
    }

}
