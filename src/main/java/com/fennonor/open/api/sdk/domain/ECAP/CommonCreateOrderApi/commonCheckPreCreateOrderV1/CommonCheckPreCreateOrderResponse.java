/*
 * Reply to a pre-create-order check: two freight totals, the offered products, the pickup time
 * slots, shipment details and a fee summary whose per-item lines sit in CommonFeeInfoResponse.
 * fastjson binds each property by the name on its annotated getter and setter. Any part missing
 * from the reply stays null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CommonCheckPreCreateOrderResponse implements Serializable {
    /**
     * 预约上下点重量总价
     **/
    @JSONField(name = "totalFreightPre")
    public void setTotalFreightPre(BigDecimal totalFreightPre) {
        this.totalFreightPre = totalFreightPre;
    }
    @JSONField(name = "totalFreightPre")
    public BigDecimal getTotalFreightPre() {
        return totalFreightPre;
    }
    /**
     * BigDecimal keeps the amount exact. Compare totals with compareTo, since equals also compares
     * scale: for example, 10.0 and 10.00 are not equal.
     */
    private BigDecimal totalFreightPre;

    /**
     * 非上下点重量总价
     **/
    @JSONField(name = "totalFreightStandard")
    public void setTotalFreightStandard(BigDecimal totalFreightStandard) {
        this.totalFreightStandard = totalFreightStandard;
    }
    @JSONField(name = "totalFreightStandard")
    public BigDecimal getTotalFreightStandard() {
        return totalFreightStandard;
    }
    /**
     * Independent of totalFreightPre; neither total is computed from the other or from the lists
     * in this class.
     */
    private BigDecimal totalFreightStandard;

    /**
     * 产品列表
     **/
    @JSONField(name = "productInfos")
    public void setProductInfos(List<CommonProductInfoResponse> productInfos) {
        this.productInfos = productInfos;
    }
    @JSONField(name = "productInfos")
    public List<CommonProductInfoResponse> getProductInfos() {
        return productInfos;
    }
    /**
     * List elements are typed as CommonProductInfoResponse, and fastjson builds them from the
     * setter's generic parameter.
     */
    private List<CommonProductInfoResponse> productInfos;

    /**
     * 可提货时间段
     **/
    @JSONField(name = "pickupSliceTimes")
    public void setPickupSliceTimes(List<CommonPickupSliceTimeResponse> pickupSliceTimes) {
        this.pickupSliceTimes = pickupSliceTimes;
    }
    @JSONField(name = "pickupSliceTimes")
    public List<CommonPickupSliceTimeResponse> getPickupSliceTimes() {
        return pickupSliceTimes;
    }
    private List<CommonPickupSliceTimeResponse> pickupSliceTimes;

    /**
     * 发件信息
     **/
    @JSONField(name = "shipmentInfo")
    public void setShipmentInfo(ShipmentInfo shipmentInfo) {
        this.shipmentInfo = shipmentInfo;
    }
    @JSONField(name = "shipmentInfo")
    public ShipmentInfo getShipmentInfo() {
        return shipmentInfo;
    }
    private ShipmentInfo shipmentInfo;

    /**
     * 费用信息
     **/
    @JSONField(name = "commonFeeInfoResponse")
    public void setCommonFeeInfoResponse(CommonFeeInfoResponse commonFeeInfoResponse) {
        this.commonFeeInfoResponse = commonFeeInfoResponse;
    }
    @JSONField(name = "commonFeeInfoResponse")
    public CommonFeeInfoResponse getCommonFeeInfoResponse() {
        return commonFeeInfoResponse;
    }
    /**
     * The JSON key repeats the class name commonFeeInfoResponse rather than using a shorter name.
     */
    private CommonFeeInfoResponse commonFeeInfoResponse;

}
