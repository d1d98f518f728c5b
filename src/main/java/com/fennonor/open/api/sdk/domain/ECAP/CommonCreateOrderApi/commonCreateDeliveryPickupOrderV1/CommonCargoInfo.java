/*
 * Describes one cargo item: its name, quantity, weight, volume, three dimensions, a remark and a
 * cargo code. The numeric measures are BigDecimal and the quantity is an Integer. fastjson reads
 * and writes every value through the annotated accessors.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonCargoInfo implements Serializable {
    /**
     * 货物名称
     */
    private String name;
    /**
     * 货物数量
     */
    private Integer quantity;
    /**
     * 货物重量
     */
    private BigDecimal weight;

    /**
     * 货物体积
     */
    private BigDecimal volume;

    /**
     * 货物长度
     */
    private BigDecimal length;

    /**
     * 货物宽度
     */
    private BigDecimal width;

    /**
     * 货物高度
     */
    private BigDecimal hight;

    /**
     * 备注
     */
    private String remark;

    /**
     * 货物编码
     */
    private String cargoCode;


    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "name")
    public String getName() {
        return this.name;
    }

    @JSONField(name = "quantity")
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @JSONField(name = "quantity")
    public Integer getQuantity() {
        return this.quantity;
    }

    @JSONField(name = "weight")
    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    @JSONField(name = "weight")
    public BigDecimal getWeight() {
        return this.weight;
    }

    /**
     * Volume is stored independently of length, width and height, and nothing here multiplies the
     * dimensions. For example, 2 by 3 by 4 leaves volume null until it is set to 24 directly.
     */
    @JSONField(name = "volume")
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    @JSONField(name = "volume")
    public BigDecimal getVolume() {
        return this.volume;
    }

    @JSONField(name = "length")
    public void setLength(BigDecimal length) {
        this.length = length;
    }

    @JSONField(name = "length")
    public BigDecimal getLength() {
        return this.length;
    }

    @JSONField(name = "width")
    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    @JSONField(name = "width")
    public BigDecimal getWidth() {
        return this.width;
    }

    /**
     * Both the JSON key and the accessor names are spelled "hight", so incoming data must use that
     * exact key for this value to be filled.
     */
    @JSONField(name = "hight")
    public void setHight(BigDecimal hight) {
        this.hight = hight;
    }

    @JSONField(name = "hight")
    public BigDecimal getHight() {
        return this.hight;
    }

    @JSONField(name = "remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @JSONField(name = "remark")
    public String getRemark() {
        return this.remark;
    }

    /**
     * The cargo code is a free string, and no check ties it to the name or to any other field.
     */
    @JSONField(name = "cargoCode")
    public void setCargoCode(String cargoCode) {
        this.cargoCode = cargoCode;
    }

    @JSONField(name = "cargoCode")
    public String getCargoCode() {
        return this.cargoCode;
    }
}
