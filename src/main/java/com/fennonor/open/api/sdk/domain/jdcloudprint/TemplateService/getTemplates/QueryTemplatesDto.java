/*
 * Carries two query values, a cpCode string and a templateType number, each mapped to a JSON key
 * of the same name.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 查询模板数据传输对象
 */
public class QueryTemplatesDto implements Serializable{

	private String cpCode;
	/**
	 * Boxed Integer rather than int, so an unset type is null instead of 0, and callers must not
	 * unbox it without a null check.
	 */
	private Integer templateType;

	/**
	* 设置 承运商编号
	 */
	@JSONField(name="cpCode")
	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}
	
	/**
	* 获取 承运商编号
	 */
	@JSONField(name="cpCode")
	public String getCpCode() {
		return cpCode;
	}
	/**
	* 设置 模板类型
	 */
	@JSONField(name="templateType")
	public void setTemplateType(Integer templateType) {
		this.templateType = templateType;
	}
	
	/**
	* 获取 模板类型
	 */
	@JSONField(name="templateType")
	public Integer getTemplateType() {
		return templateType;
	}

}
