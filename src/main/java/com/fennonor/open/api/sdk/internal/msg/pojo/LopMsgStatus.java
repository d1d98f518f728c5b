/*
 * Tracks one message's id and whether handling failed; fail starts false, so a failure has to be
 * set explicitly.
 */
package com.fennonor.open.api.sdk.internal.msg.pojo;

/**
 * 消息处理状态，处理器置为失败时不做确认
 */
public class LopMsgStatus {
    private String msgId;
    private boolean fail = false;

    public LopMsgStatus(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }
}
