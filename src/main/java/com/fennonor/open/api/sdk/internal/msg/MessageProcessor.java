/*
 * Callback invoked on the adapter's worker threads for each parsed message; marking the status
 * failed suppresses its confirmation.
 */
package com.fennonor.open.api.sdk.internal.msg;

import com.fennonor.open.api.sdk.internal.msg.pojo.LopMessage;
import com.fennonor.open.api.sdk.internal.msg.pojo.LopMsgStatus;

/**
 * 消息处理器
 */
public interface MessageProcessor<T> {
    void onMessage(LopMessage<T> message, LopMsgStatus status);
}
