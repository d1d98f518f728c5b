/*
 * Describes one goods line: its name, code, quantity and quantity unit, unit price and amount,
 * currency, extra properties, serial numbers, and added products. fastjson serializes or fills it
 * under keys equal to the field names, and every value is a boxed or reference type that stays
 * null until set.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class CommonGoodsInfo implements Serializable {

    /**
     * Goods name, mapped under the JSON key "name".
     */
    private String name;
    /**
     * 商品编码
     */
    private String code;
    /**
     * 商品数量
     */
    private Integer quantity;
    /**
     * 商品数量单位
     */
    private String quantityUnit;
    /**
     * 商品单价
     */
    private BigDecimal unitPrice;
    /**
     * 商品金额
     */
    private BigDecimal amount;

    /**
     * 货币编码
     */
    private String currencyCode;
    /**
     * 商品附加属性
     */
    private Map<String, String> extendProps;
    /**
     * 商品序列号
     */
    private List<SerialInfo> serialNos;
    /**
     * 商品的增值产品列表
     */
    private List<CommonProductInfoRequest> goodsAddProducts;


    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "name")
    public String getName() {
        return this.name;
    }


    @JSONField(name = "code")
    public void setCode(String code) {
        this.code = code;
    }

    @JSONField(name = "code")
    public String getCode() {
        return this.code;
    }


    /**
     * The amount is not derived from the unit price and quantity. With a unit price of 2.50 and a
     * quantity of 4, the amount stays null until the caller sets 10.00 itself.
     */
    @JSONField(name = "amount")
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @JSONField(name = "amount")
    public BigDecimal getAmount() {
        return this.amount;
    }

    @JSONField(name = "quantity")
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    @JSONField(name = "quantity")
    public Integer getQuantity() {
        return this.quantity;
    }


    /**
     * The currency code is stored as given, and no check pairs it with the price or amount fields.
     */
    @JSONField(name = "currencyCode")
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @JSONField(name = "currencyCode")
    public String getCurrencyCode() {
        return this.currencyCode;
    }


    @JSONField(name = "quantityUnit")
    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    @JSONField(name = "quantityUnit")
    public String getQuantityUnit() {
        return this.quantityUnit;
    }

    @JSONField(name = "unitPrice")
    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    @JSONField(name = "unitPrice")
    public BigDecimal getUnitPrice() {
        return this.unitPrice;
    }

    @JSONField(name = "extendProps")
    public void setExtendProps(Map<String, String> extendProps) {
        this.extendProps = extendProps;
    }

    @JSONField(name = "extendProps")
    public Map<String, String> getExtendProps() {
        return this.extendProps;
    }

    /**
     * Serial numbers arrive as a list of SerialInfo objects, held by reference. An empty list and
     * a null list are kept distinct.
     */
    @JSONField(name = "serialNos")
    public void setSerialNos(List<SerialInfo> serialNos) {
        this.serialNos = serialNos;
    }

    @JSONField(name = "serialNos")
    public List<SerialInfo> getSerialNos() {
        return this.serialNos;
    }

    /**
     * Added products on a goods line reuse CommonProductInfoRequest, so each entry carries only a
     * product code and attributes.
     */
    @JSONField(name = "goodsAddProducts")
    public void setGoodsAddProducts(List<CommonProductInfoRequest> goodsAddProducts) {
        this.goodsAddProducts = goodsAddProducts;
    }

    @JSONField(name = "goodsAddProducts")
    public List<CommonProductInfoRequest> getGoodsAddProducts() {
        return this.goodsAddProducts;
    }
}
