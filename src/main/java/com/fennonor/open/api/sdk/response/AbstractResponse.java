/*
 * Base for response objects: fastjson maps the JSON fields code and msg onto these properties
 * through the annotated accessors, and subclasses add the payload.
 */
package com.fennonor.open.api.sdk.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 所有返回结果的基类：code 为 "0" 表示成功，否则为平台错误码（如 19、29）。
 */
public abstract class AbstractResponse implements Serializable {

    /**
     * Kept as a String, so codes are compared as text.
     */
    private String code;
    private String msg;

    @JSONField(name = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @JSONField(name = "code")
    public String getCode() {
        return code;
    }

    @JSONField(name = "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name = "msg")
    public String getMsg() {
        return msg;
    }
}
