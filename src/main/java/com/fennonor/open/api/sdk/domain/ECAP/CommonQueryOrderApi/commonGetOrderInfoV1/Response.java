/*
 * Wraps the order info reply in a status envelope like the month-settle one: msg, code, success,
 * mills and requestId describe the call, and data holds the CommonOrderInfoResponse built from the
 * nested data object. Unlike that envelope, it also carries receiverContact at this top level,
 * beside data rather than inside it, so receiver details are read from the envelope. Every
 * accessor is bound by fastjson to a fixed JSON key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {
    /**
     * 返回信息
     */
    private String msg;
    /**
     * 返回状态
     */
    private Integer code;
    /**
     * 请求是否成功
     */
    private Boolean success;
    /**
     * 时间
     */
    private Long mills;
    /**
     * 请求id
     */
    private String requestId;
    /**
     * 返回的对象
     */
    private CommonOrderInfoResponse data;


    /**
     * 收件人信息
     */
    private Contact receiverContact;

    @JSONField(name = "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name = "msg")
    public String getMsg() {
        return this.msg;
    }


    @JSONField(name = "code")
    public void setCode(Integer code) {
        this.code = code;
    }

    @JSONField(name = "code")
    public Integer getCode() {
        return this.code;
    }


    /**
     * success is a Boolean and code an Integer, so either is null when its key is missing; test
     * for null before unboxing them in a condition.
     */
    @JSONField(name = "success")
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @JSONField(name = "success")
    public Boolean getSuccess() {
        return this.success;
    }


    @JSONField(name = "mills")
    public void setMills(Long mills) {
        this.mills = mills;
    }

    @JSONField(name = "mills")
    public Long getMills() {
        return this.mills;
    }


    @JSONField(name = "requestId")
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @JSONField(name = "requestId")
    public String getRequestId() {
        return this.requestId;
    }


    @JSONField(name = "data")
    public void setData(CommonOrderInfoResponse data) {
        this.data = data;
    }

    @JSONField(name = "data")
    public CommonOrderInfoResponse getData() {
        return this.data;
    }

    @JSONField(name = "receiverContact")
    public void setReceiverContact(Contact receiverContact) {
        this.receiverContact = receiverContact;
    }

    @JSONField(name = "receiverContact")
    public Contact getReceiverContact() {
        return this.receiverContact;
    }
}
