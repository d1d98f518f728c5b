/*
 * Names the carrier channel for an order and, optionally, a second-level sub-channel, each with
 * its own order number, as four strings under same-named JSON keys.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 快递信息传输对象
 */
public class CommonChannelInfo implements Serializable {

    /**
     * 快递公司ID
     */
    private String channelCode;

    /**
     * 快递公司订单号,默认2位英文数字符号,，顺丰可以支持自定义订单号（外部配置）
     */
    private String channelOrderCode;

    /**
     * 二级子渠道ID（可选）
     */
    private String secondLevelChannel;

    /**
     * 二级子渠道订单号（可选）
     */
    private String secondLevelChannelOrderNo;

    @JSONField(name ="channelCode")
    public void setChannelCode(String channelCode){
        this.channelCode=channelCode;
    }
    @JSONField(name ="channelCode")
    public String getChannelCode(){
        return this.channelCode;
    }

    @JSONField(name ="channelOrderCode")
    public void setChannelOrderCode(String channelOrderCode){
        // The field note describes a short default format and custom numbers for one carrier
        // configured outside this class; the setter itself applies no length or format check.
        this.channelOrderCode=channelOrderCode;
    }
    @JSONField(name ="channelOrderCode")
    public String getChannelOrderCode(){
        return this.channelOrderCode;
    }

    @JSONField(name ="secondLevelChannel")
    public void setSecondLevelChannel(String secondLevelChannel){
        // The sub-channel pair is optional; leaving both null keeps them out of fastjson output by
        // default, and nothing ties setting one to setting the other.
        this.secondLevelChannel=secondLevelChannel;
    }
    @JSONField(name ="secondLevelChannel")
    public String getSecondLevelChannel(){
        return this.secondLevelChannel;
    }

    @JSONField(name ="secondLevelChannelOrderNo")
    public void setSecondLevelChannelOrderNo(String secondLevelChannelOrderNo){
        this.secondLevelChannelOrderNo=secondLevelChannelOrderNo;
    }
    @JSONField(name ="secondLevelChannelOrderNo")
    public String getSecondLevelChannelOrderNo(){
        return this.secondLevelChannelOrderNo;
    }

}
