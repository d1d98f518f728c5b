/*
 * Holds one custom template entry as three string properties, a code, a name and a url, each
 * mapped to a JSON key of the same name through JSONField on both its getter and its setter.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 自定义模板详细信息数据传输对象
 */
public class CustomTemplateDto implements Serializable{

	/**
	 * All three fields default to null and nothing validates them, so an empty or missing JSON
	 * value passes straight through to the getters unchanged.
	 */
	private String customTemplateCode;
	private String customTemplateName;
	private String customTemplateUrl;

	/**
	* 设置 自定义模板编号
	 */
	@JSONField(name="customTemplateCode")
	public void setCustomTemplateCode(String customTemplateCode) {
		this.customTemplateCode = customTemplateCode;
	}
	
	/**
	* 获取 自定义模板编号
	 */
	@JSONField(name="customTemplateCode")
	public String getCustomTemplateCode() {
		return customTemplateCode;
	}
	/**
	* 设置 自定义模板名称
	 */
	@JSONField(name="customTemplateName")
	public void setCustomTemplateName(String customTemplateName) {
		this.customTemplateName = customTemplateName;
	}
	
	/**
	* 获取 自定义模板名称
	 */
	@JSONField(name="customTemplateName")
	public String getCustomTemplateName() {
		return customTemplateName;
	}
	/**
	* 设置 自定义模板url
	 */
	@JSONField(name="customTemplateUrl")
	public void setCustomTemplateUrl(String customTemplateUrl) {
		this.customTemplateUrl = customTemplateUrl;
	}
	
	/**
	* 获取 自定义模板url
	 */
	@JSONField(name="customTemplateUrl")
	public String getCustomTemplateUrl() {
		return customTemplateUrl;
	}

}
