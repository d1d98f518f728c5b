/*
 * Describes one cargo line of an order, name, count, weight, size, remark and code, with measures
 * held as BigDecimal so decimal values such as 0.35 kg travel without binary rounding.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品信息
 */
public class CommonCargoInfo implements Serializable {

    /**
     * 名称
     */
    private String name;

    /**
     * 数量
     */
    private Integer quantity;

    /**
     * 重量,kg
     */
    private BigDecimal weight;

    /**
     * 体积米,m3
     */
    private BigDecimal volume;

    /**
     * 长度,cm
     */
    private BigDecimal length;

    /**
     * 宽度,cm
     */
    private BigDecimal width;

    /**
     * 高度,cm
     */
    private BigDecimal hight;

    /**
     * 备注
     */
    private String remark;

    /**
     * 商品code
     */
    private String cargoCode;

    @JSONField(name ="name")
    public void setName(String name){
        this.name=name;
    }
    @JSONField(name ="name")
    public String getName(){
        return this.name;
    }

    @JSONField(name ="quantity")
    public void setQuantity(Integer quantity){
        this.quantity=quantity;
    }
    @JSONField(name ="quantity")
    public Integer getQuantity(){
        return this.quantity;
    }

    @JSONField(name ="weight")
    public void setWeight(BigDecimal weight){
        // Nothing here multiplies weight by quantity or checks that it is positive.
        this.weight=weight;
    }
    @JSONField(name ="weight")
    public BigDecimal getWeight(){
        return this.weight;
    }

    @JSONField(name ="volume")
    public void setVolume(BigDecimal volume){
        // Volume is in cubic metres while the three sides are in centimetres, and the class does
        // not derive one from the others; a box of 50 x 40 x 30 cm is 60000 cm3, which must be
        // sent as 0.06.
        this.volume=volume;
    }
    @JSONField(name ="volume")
    public BigDecimal getVolume(){
        return this.volume;
    }

    @JSONField(name ="length")
    public void setLength(BigDecimal length){
        this.length=length;
    }
    @JSONField(name ="length")
    public BigDecimal getLength(){
        return this.length;
    }

    @JSONField(name ="width")
    public void setWidth(BigDecimal width){
        this.width=width;
    }
    @JSONField(name ="width")
    public BigDecimal getWidth(){
        return this.width;
    }

    /**
     * The JSON key is spelled hight, matching the field, so a payload using height would not fill
     * this value.
     */
    @JSONField(name ="hight")
    public void setHight(BigDecimal hight){
        this.hight=hight;
    }
    @JSONField(name ="hight")
    public BigDecimal getHight(){
        return this.hight;
    }

    @JSONField(name ="remark")
    public void setRemark(String remark){
        this.remark=remark;
    }
    @JSONField(name ="remark")
    public String getRemark(){
        return this.remark;
    }

    @JSONField(name ="cargoCode")
    public void setCargoCode(String cargoCode){
        // Separate from name; either may be sent alone, since neither setter checks the other.
        this.cargoCode=cargoCode;
    }
    @JSONField(name ="cargoCode")
    public String getCargoCode(){
        return this.cargoCode;
    }

}
