/*
 * Generic envelope for a message pushed to the client: id, topic, consumer group, push time and a
 * typed payload. MessageUtils.parse fills it from a text frame.
 */
package com.fennonor.open.api.sdk.internal.msg.pojo;

/**
 * 推送的消息
 */
public class LopMessage<T> {
    // 消息id，确认时回传
    private String msgId;
    // 消息主题
    private String topic;
    // 消费组
    private String group;
    // 推送时间，毫秒
    private Long timestamp;
    // 消息内容
    private T content;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
