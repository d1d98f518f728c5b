/*
 * Wraps the nearest-site lookup result in the code, success, msg and subMsg fields, a request id,
 * a mills value and the payload in data, all mapped by @JSONField to keys of the same name. Unlike
 * the attachment query's wrapper, code, success and mills are primitives. A reply that omits them
 * leaves 0, false and 0 rather than null, so getSuccess can go straight into a condition without a
 * null check.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {

    /**
     * Primitive int, so a reply with no code key cannot be told apart from one that sends an
     * explicit 0.
     */
    private int code;

    private boolean success;

    private String msg;

    private String subMsg;

    private long mills;

    private String requestId;

    /**
     * subCode exists only in this wrapper and not in the attachment query's Response, so code that
     * handles both must not assume it is there.
     */
    private String subCode;

    /**
     * fastjson fills this from the data key using the setter's declared parameter type
     * CommonQueryNearestSiteResponse.
     */
    private CommonQueryNearestSiteResponse data;


    /**
     *返回错误码
     **/
    @JSONField(name="code")
    public void setCode(int code){
        this.code = code;
    }

    @JSONField(name="code")
    public int getCode(){
        return this.code;
    }


    /**
     *success
     **/
    @JSONField(name="success")
    public void setSuccess(boolean success){
        this.success = success;
    }

    @JSONField(name="success")
    public boolean getSuccess(){
        return this.success;
    }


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
     *mills
     **/
    @JSONField(name="mills")
    public void setMills(long mills){
        this.mills = mills;
    }

    @JSONField(name="mills")
    public long getMills(){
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
     *subCode
     **/
    @JSONField(name="subCode")
    public void setSubCode(String subCode){
        this.subCode = subCode;
    }

    @JSONField(name="subCode")
    public String getSubCode(){
        return this.subCode;
    }


    /**
     *数据
     **/
    @JSONField(name="data")
    public void setData(CommonQueryNearestSiteResponse data){
        this.data = data;
    }

    @JSONField(name="data")
    public CommonQueryNearestSiteResponse getData(){
        return this.data;
    }
}
