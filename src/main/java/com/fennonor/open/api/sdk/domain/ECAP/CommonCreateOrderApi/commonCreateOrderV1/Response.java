/*
 * Wraps the result of a create-order call as a fastjson bean. It holds a status code, message and
 * sub-message, a success flag, the order payload in data, a mills value and a request id. success
 * is a Boolean, so a reply without it leaves null, and a caller must handle that before unboxing.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 通用下单返回结果
*/
public class Response<T> implements Serializable{
    /**
     * code is a primitive int, so a reply that omits it parses as 0, which cannot be told apart
     * from an explicit 0.
     */
    private  int code;
    private  String msg;
    private  String subMsg;
    private  Boolean success;
    /**
     * data is typed as CommonCreateOrderResponse directly, so fastjson builds that class from the
     * data object when parsing.
     */
    private  CommonCreateOrderResponse data;
    private  Long mills;
    private  String requestId;
    @JSONField(name="code")
    public void setCode(int code){
        this.code = code;
    }
    
    @JSONField(name="code")
    public int getCode() {
        return this.code;
    }

    @JSONField(name="msg")
    public void setMsg(String msg){
        this.msg = msg;
    }
    
    @JSONField(name="msg")
    public String getMsg() {
        return this.msg;
    }

    @JSONField(name="subMsg")
    public void setSubMsg(String subMsg){
        this.subMsg = subMsg;
    }
    
    @JSONField(name="subMsg")
    public String getSubMsg() {
        return this.subMsg;
    }

    @JSONField(name="success")
    public void setSuccess(Boolean success){
        this.success = success;
    }
    
    @JSONField(name="success")
    public Boolean getSuccess() {
        return this.success;
    }

    @JSONField(name="data")
    public void setData(CommonCreateOrderResponse data){
        this.data = data;
    }
    
    @JSONField(name="data")
    public CommonCreateOrderResponse getData() {
        return this.data;
    }

    @JSONField(name="mills")
    public void setMills(Long mills){
        this.mills = mills;
    }
    
    @JSONField(name="mills")
    public Long getMills() {
        return this.mills;
    }

    @JSONField(name="requestId")
    public void setRequestId(String requestId){
        this.requestId = requestId;
    }
    
    @JSONField(name="requestId")
    public String getRequestId() {
        return this.requestId;
    }

}
