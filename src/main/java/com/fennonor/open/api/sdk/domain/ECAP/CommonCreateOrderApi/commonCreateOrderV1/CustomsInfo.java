/*
 * Holds two customs values for an order. fileTag is an Integer (1 or 0 per its comment), while
 * clearanceMode is a String, so its enum values travel as JSON strings such as "0" rather than as
 * numbers.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CustomsInfo implements Serializable {
    /**
     *是否是大客户，1：是；0：不是大客户
     */
    private Integer fileTag;
    /**
     *报关方式 枚举值:0:一般报关;1:快件简化报关;
     */
    private String clearanceMode;

    @JSONField(name = "fileTag")
    public void setFileTag(Integer fileTag) {
        this.fileTag = fileTag;
    }

    @JSONField(name = "fileTag")
    public Integer getFileTag() {
        return fileTag;
    }

    @JSONField(name = "clearanceMode")
    public void setClearanceMode(String clearanceMode) {
        this.clearanceMode = clearanceMode;
    }

    @JSONField(name = "clearanceMode")
    public String getClearanceMode() {
        return clearanceMode;
    }
}
