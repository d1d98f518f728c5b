/*
 * Describes one piece of cargo in a modify-order request: a name, an Integer quantity, five
 * BigDecimal measures (weight, volume, length, width, hight), a remark and a cargo code. Each is
 * exposed through fastjson-annotated accessors whose JSON keys match the field names.
 * CommonModifyCancelOrderRequest sends a list of these under cargoes.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonCargoInfo implements Serializable {

	    private String name;
	    private Integer quantity;
	    /**
	     * BigDecimal keeps decimal values exact through JSON and avoids the binary rounding a
	     * double would add to values such as 0.1. The class sets no scale or units and does not
	     * check for zero or negative values.
	     */
	    private BigDecimal weight;
	    /**
	     * volume is stored independently of length, width and hight. Nothing here computes it from
	     * their product or checks it against them, so the two can disagree if only one side is
	     * changed.
	     */
	    private BigDecimal volume;
	    private BigDecimal length;
	    private BigDecimal width;
	    /**
	     * The field, the accessors and the annotation are all spelled hight, so the JSON carries
	     * the key hight. Changing the annotation string would change the key the receiver sees.
	     */
	    private BigDecimal hight;
	    private String remark;
	    private String cargoCode;

	    @JSONField(name ="name")
	    public void setName(String name) {
	         this.name = name;
	     }
	     @JSONField(name ="name")
	     public String getName() {
	         return this.name;
	     }

	    @JSONField(name ="quantity")
	    public void setQuantity(Integer quantity) {
	         this.quantity = quantity;
	     }
	     @JSONField(name ="quantity")
	     public Integer getQuantity() {
	         return this.quantity;
	     }

	    @JSONField(name ="weight")
	    public void setWeight(BigDecimal weight) {
	         this.weight = weight;
	     }
	     @JSONField(name ="weight")
	     public BigDecimal getWeight() {
	         return this.weight;
	     }

	    @JSONField(name ="volume")
	    public void setVolume(BigDecimal volume) {
	         this.volume = volume;
	     }
	     @JSONField(name ="volume")
	     public BigDecimal getVolume() {
	         return this.volume;
	     }

	    @JSONField(name ="length")
	    public void setLength(BigDecimal length) {
	         this.length = length;
	     }
	     @JSONField(name ="length")
	     public BigDecimal getLength() {
	         return this.length;
	     }

	    @JSONField(name ="width")
	    public void setWidth(BigDecimal width) {
	         this.width = width;
	     }
	     @JSONField(name ="width")
	     public BigDecimal getWidth() {
	         return this.width;
	     }

	    @JSONField(name ="hight")
	    public void setHight(BigDecimal hight) {
	         this.hight = hight;
	     }
	     @JSONField(name ="hight")
	     public BigDecimal getHight() {
	         return this.hight;
	     }

	    @JSONField(name ="remark")
	    public void setRemark(String remark) {
	         this.remark = remark;
	     }
	     @JSONField(name ="remark")
	     public String getRemark() {
	         return this.remark;
	     }

	    @JSONField(name ="cargoCode")
	    public void setCargoCode(String cargoCode) {
	         this.cargoCode = cargoCode;
	     }
	     @JSONField(name ="cargoCode")
	     public String getCargoCode() {
	         return this.cargoCode;
	     }

	}
