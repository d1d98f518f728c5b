/*
 * Holds the data part of the order info reply, which fastjson fills from the nested data object of
 * the envelope in Response. Flat fields such as orderId, customerCode, waybillCode and remark sit
 * beside nested blocks: BaseInfo, ChannelInfo, CommonProductInfo, ShipmentInfo, ExtendOrderInfo,
 * FinanceInfo, and lists of CommonGoodsInfo and CommonCargoInfo. Each getter and setter is bound
 * to a JSON key equal to its field name. Every value is stored and returned as the same reference,
 * so an absent key leaves null and nested objects are shared with whoever holds them.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 单号查询实物订单基本信息返回类
 *
 */
public class CommonOrderInfoResponse implements Serializable {
    /**
     * 基础信息
     */
    private BaseInfo baseInfo;

    /**
     * 创建人
     */
    private String creator;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 渠道信息
     */
    private ChannelInfo channelInfo;

    /**
     * 订单id
     */
    private String orderId;

    /**
     * 客户编码
     */
    private String customerCode;

    /**
     * 事业群code
     */
    private String businessUnitCode;

    /**
     * 事业群名称
     */
    private String businessUnitName;

    /**
     * 商品信息
     */
    private List<CommonGoodsInfo> goods;

    /**
     * 订单备注
     */
    private String remark;

    /**
     * 产品信息
     */
    private CommonProductInfo products;

    /**
     * 配送信息
     */
    private ShipmentInfo shipmentInfo;

    /**
     * 扩展订单信息
     */
    private ExtendOrderInfo extendOrderInfo;

    /**
     * 实物订单货物信息
     */
    private List<CommonCargoInfo> cargoes;

    /**
     * 外部订单号
     */
    private String thrOrderId;

    /**
     * 运单号
     */
    private String waybillCode;

    /**
     * 财务信息
     */
    private FinanceInfo financeInfo;


    /**
     * BaseInfo carries its own orderCode, separate from orderId and waybillCode here; each is
     * filled only from its own JSON key.
     */
    @JSONField(name = "baseInfo")
    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @JSONField(name = "baseInfo")
    public BaseInfo getBaseInfo() {
        return this.baseInfo;
    }

    @JSONField(name = "creator")
    public void setCreator(String creator) {
        this.creator = creator;
    }

    @JSONField(name = "creator")
    public String getCreator() {
        return this.creator;
    }

    /**
     * createTime is a java.util.Date, so fastjson converts the incoming value into a Date during
     * parsing, rather than keeping the raw text as WaybillQRVerifyInfo does for its verification
     * time.
     */
    @JSONField(name = "createTime")
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @JSONField(name = "createTime")
    public Date getCreateTime() {
        return this.createTime;
    }

    @JSONField(name = "channelInfo")
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @JSONField(name = "channelInfo")
    public ChannelInfo getChannelInfo() {
        return this.channelInfo;
    }

    @JSONField(name = "orderId")
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @JSONField(name = "orderId")
    public String getOrderId() {
        return this.orderId;
    }

    @JSONField(name = "customerCode")
    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @JSONField(name = "customerCode")
    public String getCustomerCode() {
        return this.customerCode;
    }

    @JSONField(name = "businessUnitCode")
    public void setBusinessUnitCode(String businessUnitCode) {
        this.businessUnitCode = businessUnitCode;
    }

    @JSONField(name = "businessUnitCode")
    public String getBusinessUnitCode() {
        return this.businessUnitCode;
    }

    @JSONField(name = "businessUnitName")
    public void setBusinessUnitName(String businessUnitName) {
        this.businessUnitName = businessUnitName;
    }

    @JSONField(name = "businessUnitName")
    public String getBusinessUnitName() {
        return this.businessUnitName;
    }

    /**
     * goods and cargoes are separate lists under separate keys, the first of CommonGoodsInfo and
     * the second of CommonCargoInfo; either one stays null, not empty, when its key is absent.
     */
    @JSONField(name = "goods")
    public void setGoods(List<CommonGoodsInfo> goods) {
        this.goods = goods;
    }

    @JSONField(name = "goods")
    public List<CommonGoodsInfo> getGoods() {
        return this.goods;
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
     * Despite the plural name, products holds a single CommonProductInfo object, so the JSON value
     * under products must be an object, not an array; its added products live in that object's own
     * list.
     */
    @JSONField(name = "products")
    public void setProducts(CommonProductInfo products) {
        this.products = products;
    }

    @JSONField(name = "products")
    public CommonProductInfo getProducts() {
        return this.products;
    }

    @JSONField(name = "shipmentInfo")
    public void setShipmentInfo(ShipmentInfo shipmentInfo) {
        this.shipmentInfo = shipmentInfo;
    }

    @JSONField(name = "shipmentInfo")
    public ShipmentInfo getShipmentInfo() {
        return this.shipmentInfo;
    }

    @JSONField(name = "extendOrderInfo")
    public void setExtendOrderInfo(ExtendOrderInfo extendOrderInfo) {
        this.extendOrderInfo = extendOrderInfo;
    }

    @JSONField(name = "extendOrderInfo")
    public ExtendOrderInfo getExtendOrderInfo() {
        return this.extendOrderInfo;
    }

    @JSONField(name = "cargoes")
    public void setCargoes(List<CommonCargoInfo> cargoes) {
        this.cargoes = cargoes;
    }

    @JSONField(name = "cargoes")
    public List<CommonCargoInfo> getCargoes() {
        return this.cargoes;
    }

    /**
     * thrOrderId keeps its name as the JSON key, so it is read only from thrOrderId and never from
     * orderId.
     */
    @JSONField(name = "thrOrderId")
    public void setThrOrderId(String thrOrderId) {
        this.thrOrderId = thrOrderId;
    }

    @JSONField(name = "thrOrderId")
    public String getThrOrderId() {
        return this.thrOrderId;
    }

    @JSONField(name = "waybillCode")
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    @JSONField(name = "waybillCode")
    public String getWaybillCode() {
        return this.waybillCode;
    }

    /**
     * financeInfo is a holder whose only content is the billingWeight block; see FinanceInfo.
     */
    @JSONField(name = "financeInfo")
    public void setFinanceInfo(FinanceInfo financeInfo) {
        this.financeInfo = financeInfo;
    }

    @JSONField(name = "financeInfo")
    public FinanceInfo getFinanceInfo() {
        return this.financeInfo;
    }
}
