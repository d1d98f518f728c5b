/*
 * Bundles editable-area groups and custom template groups as two lists, matching IsvTemplatesDto
 * and DevUserTemplatesDto field for field; TemplatesDto holds one instance under userTemplateList.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserTemplatesDto implements Serializable{

	/**
	 * Each list is kept as the caller's own reference. Calling a setter with null clears that
	 * list, and neither setter touches the other list.
	 */
	private List<CustomAreaListDto> customAreaList;
	private List<CustomTemplateListDto> customTemplateList;

	/**
	* 设置 可编辑区域详细
	 */
	@JSONField(name="customAreaList")
	public void setCustomAreaList(List<CustomAreaListDto> customAreaList) {
		this.customAreaList = customAreaList;
	}
	
	/**
	* 获取 可编辑区域详细
	 */
	@JSONField(name="customAreaList")
	public List<CustomAreaListDto> getCustomAreaList() {
		return customAreaList;
	}
	/**
	* 设置 自定义模板详细
	 */
	@JSONField(name="customTemplateList")
	public void setCustomTemplateList(List<CustomTemplateListDto> customTemplateList) {
		this.customTemplateList = customTemplateList;
	}
	
	/**
	* 获取 自定义模板详细
	 */
	@JSONField(name="customTemplateList")
	public List<CustomTemplateListDto> getCustomTemplateList() {
		return customTemplateList;
	}

}
