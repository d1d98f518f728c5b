/*
 * Order request body holding two contacts, customer and business-unit codes, cargo and goods
 * lists, one product selection, a pickup window and free-form extension properties. fastjson binds
 * all of them through the names on the annotated accessors. Every property is an object type, so
 * anything left unset stays null. Java serialization of this class also needs each nested object
 * to be Serializable, as CommonCargoInfo is.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CommonCreateOrderRequest implements Serializable {
    /**
     * 寄件人信息
     **/
    @JSONField(name = "senderContact")
    public void setSenderContact(Contact senderContact) {
        this.senderContact = senderContact;
    }
    @JSONField(name = "senderContact")
    public Contact getSenderContact() {
        return senderContact;
    }
    /**
     * Same Contact type as receiverContact; the two are told apart only by their JSON keys.
     */
    private Contact senderContact;

    /**
     * 收件人信息
     **/
    @JSONField(name = "receiverContact")
    public void setReceiverContact(Contact receiverContact) {
        this.receiverContact = receiverContact;
    }
    @JSONField(name = "receiverContact")
    public Contact getReceiverContact() {
        return receiverContact;
    }
    private Contact receiverContact;

    /**
     * 订单来源
     **/
    @JSONField(name = "orderOrigin")
    public void setOrderOrigin(Integer orderOrigin) {
        this.orderOrigin = orderOrigin;
    }
    @JSONField(name = "orderOrigin")
    public Integer getOrderOrigin() {
        return orderOrigin;
    }
    /**
     * Integer with no allowed values defined here; it is null when not set.
     */
    private Integer orderOrigin;

    /**
     * 客户编码
     **/
    @JSONField(name = "customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }
    @JSONField(name = "customerCode")
    public String getCustomerCode() {
        return customerCode;
    }
    private String customerCode;

    /**
     * 事业部编码
     **/
    @JSONField(name = "businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }
    @JSONField(name = "businessUnitCode")
    public String getBusinessUnitCode() {
        return businessUnitCode;
    }
    private String businessUnitCode;

    /**
     * 货物信息/包裹信息
     **/
    @JSONField(name = "cargoes")
    public void setCargoes(List<CommonCargoInfo> cargoes) {
        this.cargoes = cargoes;
    }
    @JSONField(name = "cargoes")
    public List<CommonCargoInfo> getCargoes() {
        return cargoes;
    }
    private List<CommonCargoInfo> cargoes;

    /**
     * 产品信息
     **/
    @JSONField(name = "productsReq")
    public void setProductsReq(CommonProductInfo productsReq) {
        this.productsReq = productsReq;
    }
    @JSONField(name = "productsReq")
    public CommonProductInfo getProductsReq() {
        return productsReq;
    }
    /**
     * A single CommonProductInfo object, not a list, under the key productsReq.
     */
    private CommonProductInfo productsReq;

    /**
     * 商品列表
     **/
    @JSONField(name = "goods")
    public void setGoods(List<CommonGoodsInfo> goods) {
        this.goods = goods;
    }
    @JSONField(name = "goods")
    public List<CommonGoodsInfo> getGoods() {
        return goods;
    }
    /**
     * Goods are separate from cargoes: each list is kept and sent on its own, with no link between
     * their entries in this class.
     */
    private List<CommonGoodsInfo> goods;

    /**
     * 预约取件开始时间
     **/
    @JSONField(name = "pickupStartTime")
    public void setPickupStartTime(Long pickupStartTime) {
        this.pickupStartTime = pickupStartTime;
    }
    @JSONField(name = "pickupStartTime")
    public Long getPickupStartTime() {
        return pickupStartTime;
    }
    /**
     * Long numbers rather than Date, so fastjson writes them as plain JSON numbers. No check here
     * keeps the start before the end.
     */
    private Long pickupStartTime;

    /**
     * 预约取件结束时间
     **/
    @JSONField(name = "pickupEndTime")
    public void setPickupEndTime(Long pickupEndTime) {
        this.pickupEndTime = pickupEndTime;
    }
    @JSONField(name = "pickupEndTime")
    public Long getPickupEndTime() {
        return pickupEndTime;
    }
    private Long pickupEndTime;

    /**
     * 扩展属性
     **/
    @JSONField(name = "extendProps")
    public void setExtendProps(Map<String, String> extendProps) {
        this.extendProps = extendProps;
    }
    @JSONField(name = "extendProps")
    public Map<String, String> getExtendProps() {
        return extendProps;
    }
    /**
     * String-to-string map for extra keys, serialized as a JSON object such as {"k":"v"}.
     * Non-string values must be turned into strings first.
     */
    private Map<String, String> extendProps;

}
