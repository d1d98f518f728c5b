/*
 * Converts between websocket text frames and message objects: parse turns an incoming frame into a
 * LopMessage, and genConfirmMsg builds the acknowledgement that carries the same msgId.
 */
package com.fennonor.open.api.sdk.internal.msg.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.open.api.sdk.internal.msg.pojo.LopMessage;
import com.fennonor.open.api.sdk.internal.msg.pojo.LopMsgStatus;

public class MessageUtils {

    /**
     * 服务端推送的文本帧：{"msgId":..,"topic":..,"group":..,"timestamp":..,"content":..}
     */
    public static LopMessage parse(String text) {
        return JSON.parseObject(text, LopMessage.class);
    }

    /**
     * 确认消息：{"type":"confirm","msgId":..}
     */
    public static String genConfirmMsg(LopMsgStatus status) {
        // The true argument keeps insertion order, so type is always written before msgId.
        JSONObject confirm = new JSONObject(true);
        confirm.put("type", "confirm");
        confirm.put("msgId", status.getMsgId());
        return confirm.toJSONString();
    }
}
