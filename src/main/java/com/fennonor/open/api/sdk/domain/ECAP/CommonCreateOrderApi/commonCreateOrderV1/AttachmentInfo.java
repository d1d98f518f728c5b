/*
 * Describes one attachment sent with an order: a type code from the set listed on attachmentType
 * and the URL of the file, both plain strings under same-named JSON keys.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 附件信息
 */
public class AttachmentInfo implements Serializable {

    /**
     * 附件类型，IDENTITY_POSITIVE_SCAN:身份证正面扫描件 IDENTITY_POSITIVE：身份证正面头像 IDENTITY_NEGATIVE_SCAN：身份证反面扫描件 IDENTITY_HOLD_ONESELF：手持身份证照片 DECLARATION ：报关单
     */
    private String attachmentType;

    /**
     * 附件URL地址
     */
    private String attachmentUrl;

    @JSONField(name ="attachmentType")
    public void setAttachmentType(String attachmentType){
        // Stored as given, with no check that the value is one of the listed types, so an unknown
        // code passes through unchanged.
        this.attachmentType=attachmentType;
    }
    @JSONField(name ="attachmentType")
    public String getAttachmentType(){
        return this.attachmentType;
    }

    @JSONField(name ="attachmentUrl")
    public void setAttachmentUrl(String attachmentUrl){
        this.attachmentUrl=attachmentUrl;
    }
    @JSONField(name ="attachmentUrl")
    public String getAttachmentUrl(){
        return this.attachmentUrl;
    }

}
