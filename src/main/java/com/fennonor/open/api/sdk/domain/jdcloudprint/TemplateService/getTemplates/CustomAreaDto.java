/*
 * Holds one editable-area entry as six plain string properties: the three standardTemplate values
 * that TemplateDto also carries, plus a customArea code, name and url. Each getter and setter pair
 * carries a JSONField name equal to its field, so the JSON key stays fixed even if a Java name is
 * later changed.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 可以编辑的区域详细信息数据传输对象
 */
public class CustomAreaDto implements Serializable{

	/**
	 * Every field starts null and stays null until its setter runs, so an entry parsed from JSON
	 * without that key reports null for it rather than an empty string.
	 */
	private String standardTemplateCode;
	private String standardTemplateName;
	private String standardTemplateUrl;
	/**
	 * The customArea fields are read and written independently of the standardTemplate fields, and
	 * nothing here checks that the two sets belong together.
	 */
	private String customAreaCode;
	private String customAreaName;
	private String customAreaUrl;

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
	/**
	* 设置 可编辑区域类型
	 */
	@JSONField(name="customAreaCode")
	public void setCustomAreaCode(String customAreaCode) {
		this.customAreaCode = customAreaCode;
	}
	
	/**
	* 获取 可编辑区域类型
	 */
	@JSONField(name="customAreaCode")
	public String getCustomAreaCode() {
		return customAreaCode;
	}
	/**
	* 设置 可编辑区域名称
	 */
	@JSONField(name="customAreaName")
	public void setCustomAreaName(String customAreaName) {
		this.customAreaName = customAreaName;
	}
	
	/**
	* 获取 可编辑区域名称
	 */
	@JSONField(name="customAreaName")
	public String getCustomAreaName() {
		return customAreaName;
	}
	/**
	* 设置 可编辑区域url
	 */
	@JSONField(name="customAreaUrl")
	public void setCustomAreaUrl(String customAreaUrl) {
		this.customAreaUrl = customAreaUrl;
	}
	
	/**
	* 获取 可编辑区域url
	 */
	@JSONField(name="customAreaUrl")
	public String getCustomAreaUrl() {
		return customAreaUrl;
	}

}
