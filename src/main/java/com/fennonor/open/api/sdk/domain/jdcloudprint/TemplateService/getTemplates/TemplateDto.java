/*
 * Holds one template entry as a code, a name and a url, all strings; CustomAreaDto repeats these
 * same three properties under the same JSON keys and adds three customArea ones.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 京东标准模板详细信息数据传输对象
 */
public class TemplateDto implements Serializable{

	/**
	 * Fields start null. The JSONField names on each getter and setter must match each other,
	 * because fastjson reads the setter's name when parsing and the getter's when writing, and a
	 * mismatch would break a round trip.
	 */
	private String standardTemplateCode;
	private String standardTemplateName;
	private String standardTemplateUrl;

	/**
	* 设置 模板code
	 */
	@JSONField(name="standardTemplateCode")
	public void setStandardTemplateCode(String standardTemplateCode) {
		this.standardTemplateCode = standardTemplateCode;
	}
	
	/**
	* 获取 模板code
	 */
	@JSONField(name="standardTemplateCode")
	public String getStandardTemplateCode() {
		return standardTemplateCode;
	}
	/**
	* 设置 模板名称
	 */
	@JSONField(name="standardTemplateName")
	public void setStandardTemplateName(String standardTemplateName) {
		this.standardTemplateName = standardTemplateName;
	}
	
	/**
	* 获取 模板名称
	 */
	@JSONField(name="standardTemplateName")
	public String getStandardTemplateName() {
		return standardTemplateName;
	}
	/**
	* 设置 模板url
	 */
	@JSONField(name="standardTemplateUrl")
	public void setStandardTemplateUrl(String standardTemplateUrl) {
		this.standardTemplateUrl = standardTemplateUrl;
	}
	
	/**
	* 获取 模板url
	 */
	@JSONField(name="standardTemplateUrl")
	public String getStandardTemplateUrl() {
		return standardTemplateUrl;
	}

}
