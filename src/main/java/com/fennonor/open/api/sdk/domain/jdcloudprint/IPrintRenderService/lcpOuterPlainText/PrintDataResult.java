/*
 * Result envelope of a plain-text print data call: a numeric code, a message and a list of DataDto
 * entries, each bound to the JSON key of the same name.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 明文打印数据结果
 */
public class PrintDataResult implements Serializable {

    /**
     * Boxed, so an absent code parses as null; nothing here interprets the value, so callers
     * decide which codes mean success.
     */
    private Integer code;
    private String message;
    private List<DataDto> data;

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
    public void setData(List<DataDto> data) {
        this.data = data;
    }

    @JSONField(name="data")
    public List<DataDto> getData() {
        return this.data;
    }

}
