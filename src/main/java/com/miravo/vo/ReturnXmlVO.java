/*
 * Carries a back-end reply as two strings, a result flag and its description, with plain accessors
 * that never check the flag's value.
 */
package com.miravo.vo;

/**
 * 后台返回信息: returnFlag "1" 成功, "0" 失败; returnDesc 说明
 */
public class ReturnXmlVO {
	private String returnFlag;
	private String returnDesc;

	public String getReturnFlag() {
		return returnFlag;
	}

	public void setReturnFlag(String returnFlag) {
		this.returnFlag = returnFlag;
	}

	public String getReturnDesc() {
		return returnDesc;
	}

	public void setReturnDesc(String returnDesc) {
		this.returnDesc = returnDesc;
	}
}
