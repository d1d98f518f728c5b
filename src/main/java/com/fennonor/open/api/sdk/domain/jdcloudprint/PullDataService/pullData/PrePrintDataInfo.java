package com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 打印数据信息出参
 */
public class PrePrintDataInfo implements Serializable {

	/**
	* 错误提示信息
	*/
	private String msg;

	/**
	* 返回码
	*/
	private String code;

	/**
	* 包裹码
	*/
	private String packageCode;

	/**
	* 运单号
	*/
	private String wayBillNo;

	/**
	* 打印数据
	*/
	private String perPrintData;

	/**
	* 错误提示信息
	* @param msg
	*/@JSONField(name="msg")
	public void setMsg(String msg){
		// Stores the value as given. Null is kept and the message text is not checked.
		this.msg = msg;
	}
	/**
	* 错误提示信息
	* @return msg
	**/
	@JSONField(name="msg")
	public String getMsg(){
		return this.msg;
	}

	/**
	* 返回码
	* @param code
	*/@JSONField(name="code")
	public void setCode(String code){
		this.code = code;
	}
	/**
	* 返回码
	* @return code
	**/
	@JSONField(name="code")
	public String getCode(){
		return this.code;
	}

	/**
	* 包裹码
	* @param packageCode
	*/@JSONField(name="packageCode")
	public void setPackageCode(String packageCode){
		this.packageCode = packageCode;
	}
	/**
	* 包裹码
	* @return packageCode
	**/
	@JSONField(name="packageCode")
	public String getPackageCode(){
		return this.packageCode;
	}

	/**
	* 运单号
	* @param wayBillNo
	*/@JSONField(name="wayBillNo")
	public void setWayBillNo(String wayBillNo){
		this.wayBillNo = wayBillNo;
	}
	/**
	* 运单号
	* @return wayBillNo
	**/
	@JSONField(name="wayBillNo")
	public String getWayBillNo(){
		return this.wayBillNo;
	}

	/**
	* 打印数据
	* @param perPrintData
	*/@JSONField(name="perPrintData")
	public void setPerPrintData(String perPrintData){
		// The JSON key is fixed by the annotation as "perPrintData". Renaming this field or its
		// accessors leaves the key unchanged, while editing the annotation stops that key from
		// being read into this field.
		this.perPrintData = perPrintData;
	}
	/**
	* 打印数据
	* @return perPrintData
	**/
	@JSONField(name="perPrintData")
	public String getPerPrintData(){
		return this.perPrintData;
	}


}
