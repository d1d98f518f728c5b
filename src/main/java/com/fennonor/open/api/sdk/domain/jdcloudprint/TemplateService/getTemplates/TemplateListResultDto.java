/*
 * Result envelope of a template list call: a numeric code, a message and, unlike the print and
 * render results, a single TemplatesDto in data rather than a list.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 模板列表结果
 */
public class TemplateListResultDto implements Serializable {

    private Integer code;
    private String message;
    /**
     * Holds one TemplatesDto, so the data key is read as a single object, not as an array.
     */
    private TemplatesDto data;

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
    public void setData(TemplatesDto data) {
        this.data = data;
    }

    @JSONField(name="data")
    public TemplatesDto getData() {
        return this.data;
    }

}
