/*
 * Payload carried in the data field of Response for the QR-code call: a verification message and a
 * remainder.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonBusinessApi.commonGetQRCodeV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonBusinessGetQRCodeResponse implements Serializable {
    /**
     * 二维码有效性验证
     **/
    @JSONField(name = "verifyMessage")
    public void setVerifyMessage(String verifyMessage) {
        this.verifyMessage = verifyMessage;
    }
    @JSONField(name = "verifyMessage")
    public String getVerifyMessage() {
        return verifyMessage;
    }
    private String verifyMessage;

    /**
     * 余额
     **/
    @JSONField(name = "remainder")
    public void setRemainder(Long remainder) {
        this.remainder = remainder;
    }
    @JSONField(name = "remainder")
    public Long getRemainder() {
        return remainder;
    }
    /**
     * A Long rather than a long, so a reply without remainder leaves null rather than 0.
     */
    private Long remainder;

}
