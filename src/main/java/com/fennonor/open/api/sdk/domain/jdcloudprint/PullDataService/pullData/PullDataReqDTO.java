package com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @apiNote 查询是否要打印菜单以及菜单打印信息接口参数
 */
public class PullDataReqDTO implements Serializable {

	/**
	 * 必选
	 * 如果不使用标签引擎，此字段传""
	 * 需要转换为jdcloudPdf格式的cpCode会放到此字段：
	 *1.普通菜鸟格式：cp_code为STO_0、cp_code为Other且msg_type为None的电子面单格式
	 *2..官方格式：cp_code为官方格式，如京东、顺丰等
	 *如果使用标签引擎，则cpCode不为空，标签引擎会根据cpCode区别具体面单格式：
	 *1.官方云打印面单：cp_code为京东、顺丰等cp_code,没有支持标签引擎的情况下传空。
	 *2.非官方格式（其他cp_code及自定义面单）：cp_code为菜鸟的cp_code,自定义协议可填自定义cp_code。（应对菜鸟打印历史遗留问题，面单二次开发的需要区分不同的cp_code）
	 */
	private String cpCode;

	/**
	 * 必选
	 * 集合，集合个数：1到30，集合属性值：见data
	 */
	private List<WayBillInfo> wayBillInfos;

	/**
	 * 必选
	 * printOrder(打印单据配置)
	 */
	private Map<String,String> parameters;

	/**
	 * 可以
	 * 三方可以根据自己的需求设置
	 * 当需要使用标签引擎下载生鲜打印模板时， 传lopGxMould
	 * 当需要使用标签引擎下载普通打印模板时，传LABEL_ENGINE
	 * 当为官方云打印面单时，传字符串
	 * 当为非官方格式（其他cp_code及自定义面单）：objectId=菜鸟的cp_code，自定义协议填自定义cpCode
	 */
	private String objectId;

	/****************getter and setter **************/


	/**
	 * 必选
	 * 如果不使用标签引擎，此字段传""
	 * 需要转换为jdcloudPdf格式的cpCode会放到此字段：
	 *1.普通菜鸟格式：cp_code为STO_0、cp_code为Other且msg_type为None的电子面单格式
	 *2..官方格式：cp_code为官方格式，如京东、顺丰等
	 *如果使用标签引擎，则cpCode不为空，标签引擎会根据cpCode区别具体面单格式：
	 *1.官方云打印面单：cp_code为京东、顺丰等cp_code,没有支持标签引擎的情况下传空。
	 *2.非官方格式（其他cp_code及自定义面单）：cp_code为菜鸟的cp_code,自定义协议可填自定义cp_code。（应对菜鸟打印历史遗留问题，面单二次开发的需要区分不同的cp_code）
	* @param cpCode
	*/@JSONField(name="cpCode")
	public void setCpCode(String cpCode){
		// Per the rule above, pass "" rather than null when the label engine is not used. This
		// setter stores either one unchanged, and the two are not the same value.
		this.cpCode = cpCode;
	}
	/**
	 * 必选
	 * 如果不使用标签引擎，此字段传""
	 * 需要转换为jdcloudPdf格式的cpCode会放到此字段：
	 *1.普通菜鸟格式：cp_code为STO_0、cp_code为Other且msg_type为None的电子面单格式
	 *2..官方格式：cp_code为官方格式，如京东、顺丰等
	 *如果使用标签引擎，则cpCode不为空，标签引擎会根据cpCode区别具体面单格式：
	 *1.官方云打印面单：cp_code为京东、顺丰等cp_code,没有支持标签引擎的情况下传空。
	 *2.非官方格式（其他cp_code及自定义面单）：cp_code为菜鸟的cp_code,自定义协议可填自定义cp_code。（应对菜鸟打印历史遗留问题，面单二次开发的需要区分不同的cp_code）
	* @return cpCode
	**/
	@JSONField(name="cpCode")
	public String getCpCode(){
		return this.cpCode;
	}

	/**
	 * 必选
	 * 集合，集合个数：1到30，集合属性值：见data
	* @param wayBillInfos
	*/@JSONField(name="wayBillInfos")
	public void setWayBillInfos(List<WayBillInfo> wayBillInfos){
		// The 1-to-30 count stated above is not checked here. Null, empty or longer lists are
		// stored as given, and the caller's list is kept by reference, so later changes to it
		// change this request.
		this.wayBillInfos = wayBillInfos;
	}
	/**
	 * 必选
	 * 集合，集合个数：1到30，集合属性值：见data
	* @return wayBillInfos
	**/
	@JSONField(name="wayBillInfos")
	public List<WayBillInfo> getWayBillInfos(){
		return this.wayBillInfos;
	}

	/**
	 * 必选
	 * printOrder(打印单据配置)
	* @param parameters
	*/@JSONField(name="parameters")
	public void setParameters(Map<String,String> parameters){
		// The map is kept by reference. Nothing here checks that the printOrder entry, marked as
		// required above, is present.
		this.parameters = parameters;
	}
	/**
	 * 必选
	 * printOrder(打印单据配置)
	* @return parameters
	**/
	@JSONField(name="parameters")
	public Map<String,String> getParameters(){
		return this.parameters;
	}

	/**
	 * 可以
	 * 三方可以根据自己的需求设置
	 * 当需要使用标签引擎下载生鲜打印模板时， 传lopGxMould
	 * 当需要使用标签引擎下载普通打印模板时，传LABEL_ENGINE
	 * 当为官方云打印面单时，传字符串
	 * 当为非官方格式（其他cp_code及自定义面单）：objectId=菜鸟的cp_code，自定义协议填自定义cpCode
	* @param objectId
	*/@JSONField(name="objectId")
	public void setObjectId(String objectId){
		// The values listed above are caller conventions only. Any string, including null, is
		// stored unchanged.
		this.objectId = objectId;
	}
	/**
	 * 可以
	 * 三方可以根据自己的需求设置
	 * 当需要使用标签引擎下载生鲜打印模板时， 传lopGxMould
	 * 当需要使用标签引擎下载普通打印模板时，传LABEL_ENGINE
	 * 当为官方云打印面单时，传字符串
	 * 当为非官方格式（其他cp_code及自定义面单）：objectId=菜鸟的cp_code，自定义协议填自定义cpCode
	* @return objectId
	**/
	@JSONField(name="objectId")
	public String getObjectId(){
		return this.objectId;
	}


}
