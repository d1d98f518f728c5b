/*
 * One cargo or package entry in the cargoes list of CommonCreateOrderRequest. It holds a name, a
 * count, a remark, and weight, volume and three dimensions as BigDecimal, so decimal values such
 * as 0.1 stay exact instead of being rounded as binary doubles. Every field is a nullable object
 * type, so an omitted value stays null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonCargoInfo implements Serializable {
    /**
     * 名称
     **/
    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }
    @JSONField(name = "name")
    public String getName() {
        return name;
    }
    private String name;

    /**
     * 件数
     **/
    @JSONField(name = "quantity")
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
    @JSONField(name = "quantity")
    public Integer getQuantity() {
        return quantity;
    }
    /**
     * Integer, so a missing count is null rather than 0; check it before unboxing.
     */
    private Integer quantity;

    /**
     * 重量
     **/
    @JSONField(name = "weight")
    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }
    @JSONField(name = "weight")
    public BigDecimal getWeight() {
        return weight;
    }
    private BigDecimal weight;

    /**
     * 体积
     **/
    @JSONField(name = "volume")
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }
    @JSONField(name = "volume")
    public BigDecimal getVolume() {
        return volume;
    }
    /**
     * Stored as given. Nothing here derives it from length, width and hight, so keep them
     * consistent yourself.
     */
    private BigDecimal volume;

    /**
     * 长度
     **/
    @JSONField(name = "length")
    public void setLength(BigDecimal length) {
        this.length = length;
    }
    @JSONField(name = "length")
    public BigDecimal getLength() {
        return length;
    }
    private BigDecimal length;

    /**
     * 宽度
     **/
    @JSONField(name = "width")
    public void setWidth(BigDecimal width) {
        this.width = width;
    }
    @JSONField(name = "width")
    public BigDecimal getWidth() {
        return width;
    }
    private BigDecimal width;

    /**
     * 高度
     **/
    @JSONField(name = "hight")
    public void setHight(BigDecimal hight) {
        this.hight = hight;
    }
    @JSONField(name = "hight")
    public BigDecimal getHight() {
        return hight;
    }
    /**
     * The JSON key is spelled hight on both accessors, so payloads must use that exact key to
     * bind.
     */
    private BigDecimal hight;

    /**
     * 备注
     **/
    @JSONField(name = "remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }
    @JSONField(name = "remark")
    public String getRemark() {
        return remark;
    }
    private String remark;

}
