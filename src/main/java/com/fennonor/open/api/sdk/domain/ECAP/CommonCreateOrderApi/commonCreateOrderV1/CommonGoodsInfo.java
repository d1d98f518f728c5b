/*
 * Describes one goods line of an order, name, code, amount, quantity, currency, unit, unit price,
 * string extensions, serial numbers and gift products, each mapped by fastjson to a same-named
 * JSON key. The two lists nest further types, so one goods line can carry its own serial entries
 * and gift items.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 货品信息
 */
public class CommonGoodsInfo implements Serializable {

    /**
     * 商品名称（非必填）
     */
    private String name;

    /**
     * 商品编号（非必填）
     */
    private String code;

    /**
     * 价格（非必填）
     */
    private BigDecimal amount;

    /**
     * 数量（必填）
     */
    private Integer quantity;

    /**
     * 商品币种代码（非必填）
     */
    private String currencyCode;

    /**
     * 数量单位（非必填）
     */
    private String quantityUnit;

    /**
     * 单价,单位：分(如果扩展字段中有串号信息，该字段必传)（非必填）
     */
    private BigDecimal unitPrice;

    /**
     * 扩展字段 （非必填）
     */
    private Map<String, String> extendProps;

    /***
     * 串号信息
     */
    private List<SerialInfo> serialNos;

    /**
     * 赠品信息
     */
    private List<CommonProductInfoRequest> goodsAddProducts;

    @JSONField(name ="name")
    public void setName(String name){
        this.name=name;
    }
    @JSONField(name ="name")
    public String getName(){
        return this.name;
    }

    @JSONField(name ="code")
    public void setCode(String code){
        this.code=code;
    }
    @JSONField(name ="code")
    public String getCode(){
        return this.code;
    }

    @JSONField(name ="amount")
    public void setAmount(BigDecimal amount){
        this.amount=amount;
    }
    @JSONField(name ="amount")
    public BigDecimal getAmount(){
        return this.amount;
    }

    @JSONField(name ="quantity")
    public void setQuantity(Integer quantity){
        // Quantity is the one field marked required, yet the setter accepts null and any value,
        // including zero or negatives.
        this.quantity=quantity;
    }
    @JSONField(name ="quantity")
    public Integer getQuantity(){
        return this.quantity;
    }

    @JSONField(name ="currencyCode")
    public void setCurrencyCode(String currencyCode){
        this.currencyCode=currencyCode;
    }
    @JSONField(name ="currencyCode")
    public String getCurrencyCode(){
        return this.currencyCode;
    }

    @JSONField(name ="quantityUnit")
    public void setQuantityUnit(String quantityUnit){
        this.quantityUnit=quantityUnit;
    }
    @JSONField(name ="quantityUnit")
    public String getQuantityUnit(){
        return this.quantityUnit;
    }

    @JSONField(name ="unitPrice")
    public void setUnitPrice(BigDecimal unitPrice){
        // unitPrice is in fen, one hundredth of the main currency unit, so 12.50 yuan is sent as
        // 1250; amount carries no unit note and is not derived from unitPrice times quantity here.
        this.unitPrice=unitPrice;
    }
    @JSONField(name ="unitPrice")
    public BigDecimal getUnitPrice(){
        return this.unitPrice;
    }

    @JSONField(name ="extendProps")
    public void setExtendProps(Map<String, String> extendProps){
        // The serial-number rule on unitPrice depends on what this map holds, but no code here
        // checks that unitPrice is set in that case.
        this.extendProps=extendProps;
    }
    @JSONField(name ="extendProps")
    public Map<String, String> getExtendProps(){
        return this.extendProps;
    }

    @JSONField(name ="serialNos")
    public void setSerialNos(List<SerialInfo> serialNos){
        // Stored by reference, not copied; an empty list and null are both accepted.
        this.serialNos=serialNos;
    }
    @JSONField(name ="serialNos")
    public List<SerialInfo> getSerialNos(){
        return this.serialNos;
    }

    @JSONField(name ="goodsAddProducts")
    public void setGoodsAddProducts(List<CommonProductInfoRequest> goodsAddProducts){
        // Each gift item is a CommonProductInfoRequest; the list is stored as passed, not copied.
        this.goodsAddProducts=goodsAddProducts;
    }
    @JSONField(name ="goodsAddProducts")
    public List<CommonProductInfoRequest> getGoodsAddProducts(){
        return this.goodsAddProducts;
    }

}
