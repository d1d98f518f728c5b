/*
 * Carries the reply envelope for a delivery-pickup order call: status code, main and sub messages,
 * a success flag, the typed payload and tracing values, each mapped to a JSON key of the same name
 * through fastjson annotations on its getter and setter.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 共用下单响应
 */
public class Response implements Serializable {

    /**
     * Primitive int, so a reply without a code key leaves it at 0 rather than null, and callers
     * cannot tell a missing code from a literal 0.
     */
    private int code;

    private String msg;

    private String subMsg;

    /**
     * Boxed, unlike code, so an absent success key stays null; test it with Boolean.TRUE.equals
     * rather than unboxing, which throws NullPointerException on null.
     */
    private Boolean success;

    private CommonCreateDeliveryPickupOrderResponse data;

    //请求处理时间戳
    private Long mills;

    //请求id
    private String requestId;

    /**
     * Textual, unlike the int code; no relation between the two values is checked here.
     */
    private String subCode;

    @JSONField(name ="code")
    public void setCode(int code){
        this.code=code;
    }
    @JSONField(name ="code")
    public int getCode(){
        return this.code;
    }

    @JSONField(name ="msg")
    public void setMsg(String msg){
        this.msg=msg;
    }
    @JSONField(name ="msg")
    public String getMsg(){
        return this.msg;
    }

    @JSONField(name ="subMsg")
    public void setSubMsg(String subMsg){
        this.subMsg=subMsg;
    }
    @JSONField(name ="subMsg")
    public String getSubMsg(){
        return this.subMsg;
    }

    @JSONField(name ="success")
    public void setSuccess(Boolean success){
        this.success=success;
    }
    @JSONField(name ="success")
    public Boolean getSuccess(){
        return this.success;
    }

    @JSONField(name ="data")
    public void setData(CommonCreateDeliveryPickupOrderResponse data){
        this.data=data;
    }
    @JSONField(name ="data")
    public CommonCreateDeliveryPickupOrderResponse getData(){
        return this.data;
    }

    @JSONField(name ="mills")
    public void setMills(Long mills){
        this.mills=mills;
    }
    @JSONField(name ="mills")
    public Long getMills(){
        return this.mills;
    }

    @JSONField(name ="requestId")
    public void setRequestId(String requestId){
        this.requestId=requestId;
    }
    @JSONField(name ="requestId")
    public String getRequestId(){
        return this.requestId;
    }

    @JSONField(name ="subCode")
    public void setSubCode(String subCode){
        this.subCode=subCode;
    }
    @JSONField(name ="subCode")
    public String getSubCode(){
        return this.subCode;
    }

}
