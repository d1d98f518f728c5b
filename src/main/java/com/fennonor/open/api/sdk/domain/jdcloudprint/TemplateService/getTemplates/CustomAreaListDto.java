/*
 * Groups a list of CustomAreaDto entries under one cpCode string, with both properties mapped to
 * JSON keys of the same names.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CustomAreaListDto implements Serializable{

	private String cpCode;
	/**
	 * Null until set, so callers must check before iterating. The setter keeps the caller's list
	 * object itself, so later edits to that list show through getTemplates.
	 */
	private List<CustomAreaDto> templates;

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
	* 设置 可编辑区域模板信息
	 */
	@JSONField(name="templates")
	public void setTemplates(List<CustomAreaDto> templates) {
		this.templates = templates;
	}
	
	/**
	* 获取 可编辑区域模板信息
	 */
	@JSONField(name="templates")
	public List<CustomAreaDto> getTemplates() {
		return templates;
	}

}
