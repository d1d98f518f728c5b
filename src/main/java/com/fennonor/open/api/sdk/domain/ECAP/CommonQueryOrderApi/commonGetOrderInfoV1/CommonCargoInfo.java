/*
 * Describes one cargo entry in the cargoes list of CommonOrderInfoResponse, with count, size,
 * weight and the rechecked weight and volume. Fastjson binds each getter and setter to a key equal
 * to the field name. Apart from quantity, every measure is a String, so values pass through
 * exactly as received and any arithmetic needs the caller to parse them first.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 货物信息
 */
public class CommonCargoInfo implements Serializable {
    //复核体积
    private String againVolume;

    //数量
    private Integer quantity;

    //长
    private String length;

    //重量
    private String weight;

    //体积
    private String volume;

    //名称
    private String name;

    //宽
    private String width;

    //高
    private String hight;

    //复核重量
    private String againWeight;

    @JSONField(name = "againVolume")
    public void setAgainVolume(String againVolume) {
        this.againVolume = againVolume;
    }

    @JSONField(name = "againVolume")
    public String getAgainVolume() {
        return this.againVolume;
    }


    /**
     * Integer, not int, so a missing quantity stays null instead of becoming 0; callers that unbox
     * it must check for null first.
     */
    @JSONField(name = "quantity")
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @JSONField(name = "quantity")
    public Integer getQuantity() {
        return this.quantity;
    }


    @JSONField(name = "length")
    public void setLength(String length) {
        this.length = length;
    }

    @JSONField(name = "length")
    public String getLength() {
        return this.length;
    }


    @JSONField(name = "weight")
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @JSONField(name = "weight")
    public String getWeight() {
        return this.weight;
    }


    @JSONField(name = "volume")
    public void setVolume(String volume) {
        this.volume = volume;
    }

    @JSONField(name = "volume")
    public String getVolume() {
        return this.volume;
    }


    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "name")
    public String getName() {
        return this.name;
    }


    @JSONField(name = "width")
    public void setWidth(String width) {
        this.width = width;
    }

    @JSONField(name = "width")
    public String getWidth() {
        return this.width;
    }


    /**
     * The JSON key here is hight, matching the field; changing the name in these annotations
     * changes the key the server must send or expect.
     */
    @JSONField(name = "hight")
    public void setHight(String hight) {
        this.hight = hight;
    }

    @JSONField(name = "hight")
    public String getHight() {
        return this.hight;
    }


    /**
     * againWeight and againVolume are held apart from weight and volume, so both the declared and
     * the rechecked figures survive a round trip side by side.
     */
    @JSONField(name = "againWeight")
    public void setAgainWeight(String againWeight) {
        this.againWeight = againWeight;
    }

    @JSONField(name = "againWeight")
    public String getAgainWeight() {
        return this.againWeight;
    }


}
