/*
 * Wraps the month-settle QR query reply in a status envelope: msg, code, success, mills and
 * requestId describe the call, and data holds the CommonMonthSettleQRQueryResponse that fastjson
 * builds from the nested data object. Every setter and getter is bound to a fixed JSON key, so a
 * caller can read success or code first to tell an error reply from one that carries results.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1;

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
    private CommonMonthSettleQRQueryResponse data;



    @JSONField(name="msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name="msg")
    public String getMsg() {
        return this.msg;
    }


    @JSONField(name="code")
    public void setCode(Integer code) {
        this.code = code;
    }

    @JSONField(name="code")
    public Integer getCode() {
        return this.code;
    }


    /**
     * Boolean rather than boolean, so a reply without the success key leaves it null, and unboxing
     * it in a condition then throws NullPointerException.
     */
    @JSONField(name="success")
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @JSONField(name="success")
    public Boolean getSuccess() {
        return this.success;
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


    @JSONField(name="data")
    public void setData(CommonMonthSettleQRQueryResponse data) {
        this.data = data;
    }

    @JSONField(name="data")
    public CommonMonthSettleQRQueryResponse getData() {
        return this.data;
    }


}
