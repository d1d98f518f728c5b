/*
 * Result envelope of a render call: a numeric code, a message and a list of RenderResultDTO
 * entries, each bound to the JSON key of the same name.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 渲染结果
 */
public class PrintResultDTO implements Serializable {

    /**
     * Boxed, so an absent code parses as null; this class gives no meaning to any code value, so
     * success checks belong to the caller.
     */
    private Integer code;
    private String message;
    private List<RenderResultDTO> data;

    @JSONField(name="code")
    public void setCode(Integer code) {
        this.code = code;
    }

    @JSONField(name="code")
    public Integer getCode() {
        return this.code;
    }

    @JSONField(name="message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JSONField(name="message")
    public String getMessage() {
        return this.message;
    }

    @JSONField(name="data")
    public void setData(List<RenderResultDTO> data) {
        this.data = data;
    }

    @JSONField(name="data")
    public List<RenderResultDTO> getData() {
        return this.data;
    }

}
