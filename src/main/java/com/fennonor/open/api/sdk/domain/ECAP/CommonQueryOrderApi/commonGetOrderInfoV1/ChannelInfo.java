/*
 * Carries an order's channel identifiers for the get-order-info API: a channel code with its order
 * code, plus a second-level channel with its order number. Each is mapped by @JSONField to a JSON
 * key of the same name. All are plain strings, unchecked and null until set or parsed.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 渠道信息
 */
public class ChannelInfo implements Serializable {

    private String channelCode;
    private String channelOrderCode;
    /**
     * The second-level pair is independent of the first, so either pair may be null while the
     * other is filled.
     */
    private String secondLevelChannel;
    private String secondLevelChannelOrderNo;

    @JSONField(name="channelCode")
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @JSONField(name="channelCode")
    public String getChannelCode() {
        return this.channelCode;
    }

    @JSONField(name="channelOrderCode")
    public void setChannelOrderCode(String channelOrderCode) {
        this.channelOrderCode = channelOrderCode;
    }

    @JSONField(name="channelOrderCode")
    public String getChannelOrderCode() {
        return this.channelOrderCode;
    }

    @JSONField(name="secondLevelChannel")
    public void setSecondLevelChannel(String secondLevelChannel) {
        this.secondLevelChannel = secondLevelChannel;
    }

    @JSONField(name="secondLevelChannel")
    public String getSecondLevelChannel() {
        return this.secondLevelChannel;
    }

    @JSONField(name="secondLevelChannelOrderNo")
    public void setSecondLevelChannelOrderNo(String secondLevelChannelOrderNo) {
        this.secondLevelChannelOrderNo = secondLevelChannelOrderNo;
    }

    @JSONField(name="secondLevelChannelOrderNo")
    public String getSecondLevelChannelOrderNo() {
        return this.secondLevelChannelOrderNo;
    }

}
