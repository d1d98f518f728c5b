/*
 * Carries the print data for one waybill in a render request. It holds identifiers of the order,
 * carrier and bill, a template scene code, a package range, and the label content, given either as
 * a free-form map or as a typed CustomerPrintDataDto. QueryRenderDTO holds a list of these, and
 * fastjson maps each property to the JSON key written in its annotation. No field is checked or
 * defaulted here, so every value reaches the JSON exactly as set, and unset fields stay null.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

public class PrintDataDTO implements Serializable {

	/**
	* 订单号
	*/
	private String orderNumber;

	/**
	* 承运商代码
	*/
	private String carrierCode;

	/**
	* 运单号
	*/
	private String billCodeValue;

	/**
	* 面单类型
	*/
	private String billCodeType;

	/**
	* 模板种类
	*/
	private Integer scene;

	/**
	* 自定义打印面单
	*/
	private Map<String,Object> customizedPrintData;

	/**
	* 打印起始位置
	*/
	private Integer packageBeginIndex;

	/**
	* 打印结束位置
	*/
	private Integer packageEndIndex;

	/**
	* 传统打印数据
	*/
	private CustomerPrintDataDto customerPrintData;

	/**
	* 订单号
	* @param orderNumber
	*/@JSONField(name="orderNumber")
	public void setOrderNumber(String orderNumber){
		this.orderNumber = orderNumber;
	}
	/**
	* 订单号
	* @return orderNumber
	**/
	@JSONField(name="orderNumber")
	public String getOrderNumber(){
		return this.orderNumber;
	}

	/**
	* 承运商代码
	* @param carrierCode
	*/@JSONField(name="carrierCode")
	public void setCarrierCode(String carrierCode){
		this.carrierCode = carrierCode;
	}
	/**
	* 承运商代码
	* @return carrierCode
	**/
	@JSONField(name="carrierCode")
	public String getCarrierCode(){
		return this.carrierCode;
	}

	/**
	* 运单号
	* @param billCodeValue
	*/@JSONField(name="billCodeValue")
	public void setBillCodeValue(String billCodeValue){
		this.billCodeValue = billCodeValue;
	}
	/**
	* 运单号
	* @return billCodeValue
	**/
	@JSONField(name="billCodeValue")
	public String getBillCodeValue(){
		return this.billCodeValue;
	}

	/**
	* 面单类型
	* @param billCodeType
	*/@JSONField(name="billCodeType")
	public void setBillCodeType(String billCodeType){
		this.billCodeType = billCodeType;
	}
	/**
	* 面单类型
	* @return billCodeType
	**/
	@JSONField(name="billCodeType")
	public String getBillCodeType(){
		return this.billCodeType;
	}

	/**
	* 模板种类
	* @param scene
	*/@JSONField(name="scene")
	public void setScene(Integer scene){
		this.scene = scene;
	}
	/**
	* 模板种类
	* @return scene
	**/
	@JSONField(name="scene")
	public Integer getScene(){
		return this.scene;
	}

	/**
	* 自定义打印面单
	* @param customizedPrintData
	*/@JSONField(name="customizedPrintData")
	public void setCustomizedPrintData(Map<String,Object> customizedPrintData){
		// Keeps a reference to the caller's map, not a copy, so entries added to it after this
		// call still appear when the object is serialized. Values typed Object are written by
		// fastjson according to their runtime types; for example, a nested Map becomes a nested
		// JSON object.
		this.customizedPrintData = customizedPrintData;
	}
	/**
	* 自定义打印面单
	* @return customizedPrintData
	**/
	@JSONField(name="customizedPrintData")
	public Map<String,Object> getCustomizedPrintData(){
		return this.customizedPrintData;
	}

	/**
	* 打印起始位置
	* @param packageBeginIndex
	*/@JSONField(name="packageBeginIndex")
	public void setPackageBeginIndex(Integer packageBeginIndex){
		// The begin and end positions are independent boxed Integers. Nothing here requires begin
		// to be at most end, or either one to be set.
		this.packageBeginIndex = packageBeginIndex;
	}
	/**
	* 打印起始位置
	* @return packageBeginIndex
	**/
	@JSONField(name="packageBeginIndex")
	public Integer getPackageBeginIndex(){
		return this.packageBeginIndex;
	}

	/**
	* 打印结束位置
	* @param packageEndIndex
	*/@JSONField(name="packageEndIndex")
	public void setPackageEndIndex(Integer packageEndIndex){
		this.packageEndIndex = packageEndIndex;
	}
	/**
	* 打印结束位置
	* @return packageEndIndex
	**/
	@JSONField(name="packageEndIndex")
	public Integer getPackageEndIndex(){
		return this.packageEndIndex;
	}

	/**
	* 传统打印数据
	* @param customerPrintData
	*/@JSONField(name="customerPrintData")
	public void setCustomerPrintData(CustomerPrintDataDto customerPrintData){
		// The nested CustomerPrintDataDto is serialized through its own annotated getters, so its
		// fields appear as a JSON object under the key customerPrintData.
		this.customerPrintData = customerPrintData;
	}
	/**
	* 传统打印数据
	* @return customerPrintData
	**/
	@JSONField(name="customerPrintData")
	public CustomerPrintDataDto getCustomerPrintData(){
		return this.customerPrintData;
	}


}
