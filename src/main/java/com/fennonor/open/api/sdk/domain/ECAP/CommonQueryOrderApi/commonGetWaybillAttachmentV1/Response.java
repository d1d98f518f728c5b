/*
 * Wraps the result of the waybill attachment query in the code, success, msg and subMsg fields, a
 * request id, a mills value and the payload in data, each mapped by @JSONField to a JSON key of
 * the same name. Every one of these fields is boxed, so a reply with no success key makes
 * getSuccess return null, and a caller that writes if (getSuccess()) will then throw
 * NullPointerException.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {

    private String msg;

    private Integer code;

    private Boolean success;

    /**
     * Long, holding whatever number the payload carries; no conversion is done here.
     */
    private Long mills;

    private String requestId;

    private String subMsg;

    /**
     * fastjson fills this from the data key using the setter's declared parameter type
     * CommonWaybillAttachmentResponse; the class's type parameter plays no part in it.
     */
    private CommonWaybillAttachmentResponse data;


    /**
     *msg
     **/
    @JSONField(name="msg")
    public void setMsg(String msg){
        this.msg = msg;
    }

    @JSONField(name="msg")
    public String getMsg(){
        return this.msg;
    }


    /**
     *code
     **/
    @JSONField(name="code")
    public void setCode(Integer code){
        this.code = code;
    }

    @JSONField(name="code")
    public Integer getCode(){
        return this.code;
    }


    /**
     *success
     **/
    @JSONField(name="success")
    public void setSuccess(Boolean success){
        this.success = success;
    }

    @JSONField(name="success")
    public Boolean getSuccess(){
        return this.success;
    }


    /**
     *mills
     **/
    @JSONField(name="mills")
    public void setMills(Long mills){
        this.mills = mills;
    }

    @JSONField(name="mills")
    public Long getMills(){
        return this.mills;
    }


    /**
     *请求id
     **/
    @JSONField(name="requestId")
    public void setRequestId(String requestId){
        this.requestId = requestId;
    }

    @JSONField(name="requestId")
    public String getRequestId(){
        return this.requestId;
    }


    /**
     *subMsg
     **/
    @JSONField(name="subMsg")
    public void setSubMsg(String subMsg){
        this.subMsg = subMsg;
    }

    @JSONField(name="subMsg")
    public String getSubMsg(){
        return this.subMsg;
    }


    /**
     *data
     **/
    @JSONField(name="data")
    public void setData(CommonWaybillAttachmentResponse data){
        this.data = data;
    }

    @JSONField(name="data")
    public CommonWaybillAttachmentResponse getData(){
        return this.data;
    }
}
