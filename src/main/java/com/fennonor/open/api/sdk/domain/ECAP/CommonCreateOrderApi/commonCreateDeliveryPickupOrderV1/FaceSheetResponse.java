/*
 * Generic reply wrapper with a boxed code, a message and a data payload of type T. Because code is
 * an Integer, a missing code is null rather than 0. The concrete type built for data depends on
 * the type information the caller gives fastjson.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 面单信息结果，data 为面单内容
 */
public class FaceSheetResponse<T> implements Serializable {

    private Integer code;
    private String msg;
    private T data;

    @JSONField(name="code")
    public void setCode(Integer code) {
        this.code = code;
    }

    @JSONField(name="code")
    public Integer getCode() {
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

    @JSONField(name="data")
    public void setData(T data) {
        this.data = data;
    }

    @JSONField(name="data")
    public T getData() {
        return this.data;
    }

}
