/*
 * Holds one output setting for a render request as three boxed Integer codes: output type, data
 * format and file format. fastjson reads and writes each one under the JSON key named in its
 * annotated getter and setter, and QueryRenderDTO carries a list of these settings.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OutputConfigDTO implements Serializable {

	/**
	* 输出方式
	*/
	private Integer outputType;

	/**
	* 数据格式
	*/
	private Integer dataFormat;

	/**
	* 文件格式
	*/
	private Integer fileFormat;

	/**
	* 输出方式
	* @param outputType
	*/@JSONField(name="outputType")
	public void setOutputType(Integer outputType){
		// Stores the code exactly as given. A null is kept, and under fastjson's default settings
		// that key is then left out of the serialized JSON.
		this.outputType = outputType;
	}
	/**
	* 输出方式
	* @return outputType
	**/
	@JSONField(name="outputType")
	public Integer getOutputType(){
		return this.outputType;
	}

	/**
	* 数据格式
	* @param dataFormat
	*/@JSONField(name="dataFormat")
	public void setDataFormat(Integer dataFormat){
		this.dataFormat = dataFormat;
	}
	/**
	* 数据格式
	* @return dataFormat
	**/
	@JSONField(name="dataFormat")
	public Integer getDataFormat(){
		return this.dataFormat;
	}

	/**
	* 文件格式
	* @param fileFormat
	*/@JSONField(name="fileFormat")
	public void setFileFormat(Integer fileFormat){
		this.fileFormat = fileFormat;
	}
	/**
	* 文件格式
	* @return fileFormat
	**/
	@JSONField(name="fileFormat")
	public Integer getFileFormat(){
		return this.fileFormat;
	}


}
