package com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level render request. customerCode, templateCode, operator and taskId are set once for the
 * whole request rather than per PrintDataDTO. Both lists are stored by reference, may be null or
 * empty, and have no size check here.
 */
public class QueryRenderDTO implements Serializable {

	/**
	* 客户代码
	*/
	private String customerCode;

	/**
	* 模板编码
	*/
	private String templateCode;

	/**
	* 操作人
	*/
	private String operator;

	/**
	* 任务id
	*/
	private String taskId;

	/**
	* 打印数据
	*/
	private List<PrintDataDTO> printData;

	/**
	* 输出格式
	*/
	private List<OutputConfigDTO> outputConfig;

	/**
	* 客户代码
	* @param customerCode
	*/@JSONField(name="customerCode")
	public void setCustomerCode(String customerCode){
		this.customerCode = customerCode;
	}
	/**
	* 客户代码
	* @return customerCode
	**/
	@JSONField(name="customerCode")
	public String getCustomerCode(){
		return this.customerCode;
	}

	/**
	* 模板编码
	* @param templateCode
	*/@JSONField(name="templateCode")
	public void setTemplateCode(String templateCode){
		this.templateCode = templateCode;
	}
	/**
	* 模板编码
	* @return templateCode
	**/
	@JSONField(name="templateCode")
	public String getTemplateCode(){
		return this.templateCode;
	}

	/**
	* 操作人
	* @param operator
	*/@JSONField(name="operator")
	public void setOperator(String operator){
		this.operator = operator;
	}
	/**
	* 操作人
	* @return operator
	**/
	@JSONField(name="operator")
	public String getOperator(){
		return this.operator;
	}

	/**
	* 任务id
	* @param taskId
	*/@JSONField(name="taskId")
	public void setTaskId(String taskId){
		// Stored unchanged, with no uniqueness or format check on the id.
		this.taskId = taskId;
	}
	/**
	* 任务id
	* @return taskId
	**/
	@JSONField(name="taskId")
	public String getTaskId(){
		return this.taskId;
	}

	/**
	* 打印数据
	* @param printData
	*/@JSONField(name="printData")
	public void setPrintData(List<PrintDataDTO> printData){
		// Entries are not copied, so editing a PrintDataDTO after this call changes the request.
		this.printData = printData;
	}
	/**
	* 打印数据
	* @return printData
	**/
	@JSONField(name="printData")
	public List<PrintDataDTO> getPrintData(){
		return this.printData;
	}

	/**
	* 输出格式
	* @param outputConfig
	*/@JSONField(name="outputConfig")
	public void setOutputConfig(List<OutputConfigDTO> outputConfig){
		this.outputConfig = outputConfig;
	}
	/**
	* 输出格式
	* @return outputConfig
	**/
	@JSONField(name="outputConfig")
	public List<OutputConfigDTO> getOutputConfig(){
		return this.outputConfig;
	}


}
