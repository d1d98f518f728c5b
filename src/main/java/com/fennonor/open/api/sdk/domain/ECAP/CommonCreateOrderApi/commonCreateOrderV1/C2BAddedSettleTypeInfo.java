/*
 * Groups the three per-fee settlement choices for a C2B order, basic freight, packaging service
 * and insured value, each an Integer code under its own JSON key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class C2BAddedSettleTypeInfo implements Serializable {

    /**
     * 基础运费结算方式，1寄方付、2收方付、3第三方付
     */
    private Integer basicFreigthSettleType;

    /**
     * 包装服务费结算方式，0月结、1寄方付、2收方付、3第三方付
     */
    private Integer packageServiceSettleType;

    /**
     * 保价费用结算方式，1寄方付、2收方付、3第三方付
     */
    private Integer guaranteeMoneyServiceSettleType;

    @JSONField(name ="basicFreigthSettleType")
    public void setBasicFreigthSettleType(Integer basicFreigthSettleType){
        // Integer rather than int, so an unset fee type stays null and fastjson leaves it out of
        // the output by default instead of sending 0.
        this.basicFreigthSettleType=basicFreigthSettleType;
    }
    @JSONField(name ="basicFreigthSettleType")
    public Integer getBasicFreigthSettleType(){
        return this.basicFreigthSettleType;
    }

    /**
     * The only one of the three whose listed codes include 0 for monthly settlement; the other two
     * start at 1.
     */
    @JSONField(name ="packageServiceSettleType")
    public void setPackageServiceSettleType(Integer packageServiceSettleType){
        this.packageServiceSettleType=packageServiceSettleType;
    }
    @JSONField(name ="packageServiceSettleType")
    public Integer getPackageServiceSettleType(){
        return this.packageServiceSettleType;
    }

    @JSONField(name ="guaranteeMoneyServiceSettleType")
    public void setGuaranteeMoneyServiceSettleType(Integer guaranteeMoneyServiceSettleType){
        this.guaranteeMoneyServiceSettleType=guaranteeMoneyServiceSettleType;
    }
    @JSONField(name ="guaranteeMoneyServiceSettleType")
    public Integer getGuaranteeMoneyServiceSettleType(){
        return this.guaranteeMoneyServiceSettleType;
    }

}
