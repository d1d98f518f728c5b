/*
 * Pairs a type string with the list of CustomTemplateDto entries filed under it; the list is
 * stored and returned as the same reference, with no copy.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CustomTemplateListDto implements Serializable{

	/**
	 * Kept as a free-form string, and no set of allowed values is enforced here.
	 */
	private String type;
	private List<CustomTemplateDto> templates;

	/**
	* 设置 模板打印类型
	 */
	@JSONField(name="type")
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	* 获取 模板打印类型
	 */
	@JSONField(name="type")
	public String getType() {
		return type;
	}
	/**
	* 设置 模板列表
	 */
	@JSONField(name="templates")
	public void setTemplates(List<CustomTemplateDto> templates) {
		this.templates = templates;
	}
	
	/**
	* 获取 模板列表
	 */
	@JSONField(name="templates")
	public List<CustomTemplateDto> getTemplates() {
		return templates;
	}

}
