/*
 * Holds one attachment record tied to a waybill, as carried in a fastjson-mapped payload of the
 * waybill attachment query. Every property is a private field with a setter and a getter that both
 * carry @JSONField with the field's own name, so the JSON key equals the Java property name when
 * reading and when writing. No method validates or converts anything: values, including the time
 * in operateTime, are stored and returned exactly as fastjson or the caller supplies them. All
 * fields are String or Integer, so a key missing from the JSON leaves its field null rather than
 * zero.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Every field is a String or an Integer, and both are serializable, so instances can go through
 * Java serialization as they are.
 */
public class CommonWaybillAttachmentInfo implements Serializable {

    private String attachmentUrl;

    /**
     * Numeric attachment type code, with the text form in attachmentTypeName; nothing here checks
     * that the two agree.
     */
    private Integer attachmentType;

    /**
     * Kept as text, so any date format the payload uses passes through unparsed and unchecked.
     */
    private String operateTime;

    private Integer operatorSiteId;

    private String operatorName;

    /**
     * bucket, objectId and storageType sit beside attachmentUrl, but nothing here derives one from
     * another, so each must be set on its own.
     */
    private String bucket;

    private String waybillCode;

    private String attachmentTypeName;

    private Integer storageType;

    private String operatorSiteName;

    private String attachmentName;

    private String createUser;

    /**
     * Integer, while createUser and operatorName are Strings; null here means the key was absent
     * or null in the JSON.
     */
    private Integer operatorId;

    private String objectId;


    /**
     *附件URL
     **/
    @JSONField(name="attachmentUrl")
    public void setAttachmentUrl(String attachmentUrl){
        this.attachmentUrl = attachmentUrl;
    }

    @JSONField(name="attachmentUrl")
    public String getAttachmentUrl(){
        return this.attachmentUrl;
    }


    /**
     *附件类型
     **/
    @JSONField(name="attachmentType")
    public void setAttachmentType(Integer attachmentType){
        this.attachmentType = attachmentType;
    }

    @JSONField(name="attachmentType")
    public Integer getAttachmentType(){
        return this.attachmentType;
    }


    /**
     *操作时间
     **/
    @JSONField(name="operateTime")
    public void setOperateTime(String operateTime){
        this.operateTime = operateTime;
    }

    @JSONField(name="operateTime")
    public String getOperateTime(){
        return this.operateTime;
    }


    /**
     *操作人所属站点ID
     **/
    @JSONField(name="operatorSiteId")
    public void setOperatorSiteId(Integer operatorSiteId){
        this.operatorSiteId = operatorSiteId;
    }

    @JSONField(name="operatorSiteId")
    public Integer getOperatorSiteId(){
        return this.operatorSiteId;
    }


    /**
     *操作人姓名
     **/
    @JSONField(name="operatorName")
    public void setOperatorName(String operatorName){
        this.operatorName = operatorName;
    }

    @JSONField(name="operatorName")
    public String getOperatorName(){
        return this.operatorName;
    }


    /**
     *储存桶
     **/
    @JSONField(name="bucket")
    public void setBucket(String bucket){
        this.bucket = bucket;
    }

    @JSONField(name="bucket")
    public String getBucket(){
        return this.bucket;
    }


    /**
     *运单号
     **/
    @JSONField(name="waybillCode")
    public void setWaybillCode(String waybillCode){
        this.waybillCode = waybillCode;
    }

    @JSONField(name="waybillCode")
    public String getWaybillCode(){
        return this.waybillCode;
    }


    /**
     *附件类型名称
     **/
    @JSONField(name="attachmentTypeName")
    public void setAttachmentTypeName(String attachmentTypeName){
        this.attachmentTypeName = attachmentTypeName;
    }

    @JSONField(name="attachmentTypeName")
    public String getAttachmentTypeName(){
        return this.attachmentTypeName;
    }


    /**
     *储存类型
     **/
    @JSONField(name="storageType")
    public void setStorageType(Integer storageType){
        this.storageType = storageType;
    }

    @JSONField(name="storageType")
    public Integer getStorageType(){
        return this.storageType;
    }


    /**
     *操作人所属站点名称
     **/
    @JSONField(name="operatorSiteName")
    public void setOperatorSiteName(String operatorSiteName){
        this.operatorSiteName = operatorSiteName;
    }

    @JSONField(name="operatorSiteName")
    public String getOperatorSiteName(){
        return this.operatorSiteName;
    }


    /**
     *附件名称
     **/
    @JSONField(name="attachmentName")
    public void setAttachmentName(String attachmentName){
        this.attachmentName = attachmentName;
    }

    @JSONField(name="attachmentName")
    public String getAttachmentName(){
        return this.attachmentName;
    }


    /**
     *创建人
     **/
    @JSONField(name="createUser")
    public void setCreateUser(String createUser){
        this.createUser = createUser;
    }

    @JSONField(name="createUser")
    public String getCreateUser(){
        return this.createUser;
    }


    /**
     *操作人ID
     **/
    @JSONField(name="operatorId")
    public void setOperatorId(Integer operatorId){
        this.operatorId = operatorId;
    }

    @JSONField(name="operatorId")
    public Integer getOperatorId(){
        return this.operatorId;
    }


    /**
     *文件ID
     **/
    @JSONField(name="objectId")
    public void setObjectId(String objectId){
        this.objectId = objectId;
    }

    @JSONField(name="objectId")
    public String getObjectId(){
        return this.objectId;
    }
}
