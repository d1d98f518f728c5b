/*
 * Top of the template result tree: standardTemplateList holds StandardTemplatesDto groups, each
 * with TemplateDto entries. Each of the other three properties holds one object with an
 * editable-area list and a custom template list. Those three types, UserTemplatesDto,
 * IsvTemplatesDto and DevUserTemplatesDto, share one shape, so only their JSON keys tell the
 * groups apart. Every property is independent and starts null.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TemplatesDto implements Serializable{

	/**
	 * The only property that is a list at this level; the other three are single objects even
	 * though their names end in List.
	 */
	private List<StandardTemplatesDto> standardTemplateList;
	private UserTemplatesDto userTemplateList;
	private IsvTemplatesDto isvTemplateList;
	private DevUserTemplatesDto devUserTemplateList;

	/**
	* 设置 京东标准模板
	 */
	@JSONField(name="standardTemplateList")
	public void setStandardTemplateList(List<StandardTemplatesDto> standardTemplateList) {
		this.standardTemplateList = standardTemplateList;
	}
	
	/**
	* 获取 京东标准模板
	 */
	@JSONField(name="standardTemplateList")
	public List<StandardTemplatesDto> getStandardTemplateList() {
		return standardTemplateList;
	}
	/**
	* 设置 已开通用户模板
	 */
	@JSONField(name="userTemplateList")
	public void setUserTemplateList(UserTemplatesDto userTemplateList) {
		this.userTemplateList = userTemplateList;
	}
	
	/**
	* 获取 已开通用户模板
	 */
	@JSONField(name="userTemplateList")
	public UserTemplatesDto getUserTemplateList() {
		return userTemplateList;
	}
	/**
	* 设置 第三方开发者模板
	 */
	@JSONField(name="isvTemplateList")
	public void setIsvTemplateList(IsvTemplatesDto isvTemplateList) {
		this.isvTemplateList = isvTemplateList;
	}
	
	/**
	* 获取 第三方开发者模板
	 */
	@JSONField(name="isvTemplateList")
	public IsvTemplatesDto getIsvTemplateList() {
		return isvTemplateList;
	}
	/**
	* 设置 开发中用户模板
	 */
	@JSONField(name="devUserTemplateList")
	public void setDevUserTemplateList(DevUserTemplatesDto devUserTemplateList) {
		this.devUserTemplateList = devUserTemplateList;
	}
	
	/**
	* 获取 开发中用户模板
	 */
	@JSONField(name="devUserTemplateList")
	public DevUserTemplatesDto getDevUserTemplateList() {
		return devUserTemplateList;
	}

}
