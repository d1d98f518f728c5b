/*
 * Carries the parameters of a request for waybill codes as a plain JavaBean that fastjson turns
 * into JSON. Each private field has a setter and a getter annotated with @JSONField, and the
 * annotation name matches the field. The JSON keys therefore stay businessUnitCode, clinicCode,
 * customerCode, orderOrigin and sum whatever naming rules the serializer applies. The class sets
 * no field itself, so any field the caller leaves unset stays null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.preGetWaybillCodes;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreGetWaybillCodesRequest implements Serializable {

	    private String businessUnitCode;
	    private String clinicCode;
	    private String customerCode;
	    /**
	     * Integer rather than int, so an unset value stays null instead of 0 and can be told apart
	     * from a real zero.
	     */
	    private Integer orderOrigin;
	    /**
	     * Boxed like orderOrigin. The class checks no range, so a zero or negative count passes
	     * through unchanged to whatever reads the JSON.
	     */
	    private Integer sum;

	    @JSONField(name ="orderOrigin")
	    public void setOrderOrigin(Integer orderOrigin) {
	         this.orderOrigin = orderOrigin;
	     }
	     @JSONField(name ="orderOrigin")
	     public Integer getOrderOrigin() {
	         return this.orderOrigin;
	     }

	    @JSONField(name ="customerCode")
	    public void setCustomerCode(String customerCode) {
	         this.customerCode = customerCode;
	     }
	     @JSONField(name ="customerCode")
	     public String getCustomerCode() {
	         return this.customerCode;
	     }

	    @JSONField(name ="clinicCode")
	    public void setClinicCode(String clinicCode) {
	         this.clinicCode = clinicCode;
	     }
	     @JSONField(name ="clinicCode")
	     public String getClinicCode() {
	         return this.clinicCode;
	     }

	    @JSONField(name ="sum")
	    public void setSum(Integer sum) {
	         this.sum = sum;
	     }
	     @JSONField(name ="sum")
	     public Integer getSum() {
	         return this.sum;
	     }

	    @JSONField(name ="businessUnitCode")
	    public void setBusinessUnitCode(String businessUnitCode) {
	         this.businessUnitCode = businessUnitCode;
	     }
	     @JSONField(name ="businessUnitCode")
	     public String getBusinessUnitCode() {
	         return this.businessUnitCode;
	     }

	}
