/*
 * Reply envelope for the QR-code call, with call-level status and message, business-level status
 * and message, timing and a request id around the payload in data. fastjson builds that payload as
 * CommonBusinessGetQRCodeResponse from the setter's parameter type.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonBusinessApi.commonGetQRCodeV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Response<T> implements Serializable {
    /**
     * 状态码
     **/
    @JSONField(name = "code")
    public void setCode(int code) {
        this.code = code;
    }
    @JSONField(name = "code")
    public int getCode() {
        return code;
    }
    /**
     * Primitive int: a reply without code leaves 0, so a missing code and a sent 0 look the same.
     */
    private int code;

    /**
     * 是否业务成功
     **/
    @JSONField(name = "success")
    public void setSuccess(boolean success) {
        this.success = success;
    }
    /**
     * The getter is getSuccess rather than isSuccess, and the annotation keeps the JSON key as
     * success.
     */
    @JSONField(name = "success")
    public boolean getSuccess() {
        return success;
    }
    /**
     * Primitive boolean, so an absent success reads as false.
     */
    private boolean success;

    /**
     * 消息描述
     **/
    @JSONField(name = "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }
    @JSONField(name = "msg")
    public String getMsg() {
        return msg;
    }
    private String msg;

    /**
     * 业务消息描述
     **/
    @JSONField(name = "subMsg")
    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }
    @JSONField(name = "subMsg")
    public String getSubMsg() {
        return subMsg;
    }
    private String subMsg;

    /**
     * 业务耗时(毫秒)
     **/
    @JSONField(name = "mills")
    public void setMills(long mills) {
        this.mills = mills;
    }
    @JSONField(name = "mills")
    public long getMills() {
        return mills;
    }
    /**
     * Primitive long, so a missing value reads as 0 ms.
     */
    private long mills;

    /**
     * 请求id
     **/
    @JSONField(name = "requestId")
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    @JSONField(name = "requestId")
    public String getRequestId() {
        return requestId;
    }
    private String requestId;

    /**
     * 业务状态码
     **/
    @JSONField(name = "subCode")
    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
    @JSONField(name = "subCode")
    public String getSubCode() {
        return subCode;
    }
    /**
     * A String, unlike the int code, so compare it with equals, not ==.
     */
    private String subCode;

    /**
     * 业务数据
     **/
    @JSONField(name = "data")
    public void setData(CommonBusinessGetQRCodeResponse data) {
        this.data = data;
    }
    @JSONField(name = "data")
    public CommonBusinessGetQRCodeResponse getData() {
        return data;
    }
    private CommonBusinessGetQRCodeResponse data;

}
