/*
 * Carries the attachments of one waybill: its code and a list of attachment records, each bound by
 * fastjson to the same-named JSON key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 运单附件
 */
public class CommonWaybillAttachmentResponse implements Serializable {

    private String waybillCode;
    /**
     * Stays null when the reply has no attachmentInfos key, since only the setter ever assigns it.
     */
    private List<CommonWaybillAttachmentInfo> attachmentInfos;

    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    @JSONField(name="attachmentInfos")
    public void setAttachmentInfos(List<CommonWaybillAttachmentInfo> attachmentInfos) {
        this.attachmentInfos = attachmentInfos;
    }

    @JSONField(name="attachmentInfos")
    public List<CommonWaybillAttachmentInfo> getAttachmentInfos() {
        return this.attachmentInfos;
    }

}
