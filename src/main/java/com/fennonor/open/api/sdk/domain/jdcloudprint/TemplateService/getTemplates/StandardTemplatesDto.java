/*
 * Groups a list of TemplateDto entries under one cpCode, mirroring CustomAreaListDto but with the
 * three-field TemplateDto as its element type.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class StandardTemplatesDto implements Serializable{

	private String cpCode;
	/**
	 * Stored and returned by reference with no copy, so changes made to the list after
	 * setTemplates remain visible through getTemplates.
	 */
	private List<TemplateDto> templates;

	/**
	* 设置 CP编码
	 */
	@JSONField(name="cpCode")
	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}
	
	/**
	* 获取 CP编码
	 */
	@JSONField(name="cpCode")
	public String getCpCode() {
		return cpCode;
	}
	/**
	* 设置 模板列表
	 */
	@JSONField(name="templates")
	public void setTemplates(List<TemplateDto> templates) {
		this.templates = templates;
	}
	
	/**
	* 获取 模板列表
	 */
	@JSONField(name="templates")
	public List<TemplateDto> getTemplates() {
		return templates;
	}

}
