/*
 * Result of a pull-data call: a string code and msg, an objectId, and the list of pre-print data
 * records, all mapped by fastjson through the annotated setters and getters.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 拉取打印数据结果
 */
public class PullDataRespDTO implements Serializable {

    /**
     * Unlike the numeric code in PrintDataResult and PrintResultDTO, this code is a String, so
     * compare it with equals rather than as a number.
     */
    private String code;
    private String msg;
    private String objectId;
    /**
     * Bound to the key prePrintDatas by the annotations, so renaming the field alone does not
     * change the JSON key.
     */
    private List<PrePrintDataInfo> prePrintDatas;

    @JSONField(name="code")
    public void setCode(String code) {
        this.code = code;
    }

    @JSONField(name="code")
    public String getCode() {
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

    @JSONField(name="objectId")
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JSONField(name="objectId")
    public String getObjectId() {
        return this.objectId;
    }

    @JSONField(name="prePrintDatas")
    public void setPrePrintDatas(List<PrePrintDataInfo> prePrintDatas) {
        this.prePrintDatas = prePrintDatas;
    }

    @JSONField(name="prePrintDatas")
    public List<PrePrintDataInfo> getPrePrintDatas() {
        return this.prePrintDatas;
    }

}
