/*
 * Describes one rendered result: the label as a link or as a base64 string, Integer data-format
 * and file-format codes with the same property names that OutputConfigDTO uses, and the order
 * numbers that did and did not render. fastjson fills it from response JSON through the annotated
 * setters, matching each key to its property.
 */
package com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RenderResultDTO implements Serializable {

	/**
	* 面单链接
	*/
	private String url;

	/**
	* 数据类型
	*/
	private Integer dataFormat;

	/**
	* 面单内容
	*/
	private String base64;

	/**
	* 生成成功的订单号
	*/
	private List<String> successfulOrderNumber;

	/**
	* 生成失败的订单号
	*/
	private List<String> failedOrderNumber;

	/**
	* 文件格式
	*/
	private Integer fileFormat;

	/**
	* 数据类型
	* @param dataFormat
	*/@JSONField(name="dataFormat")
	public void setDataFormat(Integer dataFormat){
		this.dataFormat = dataFormat;
	}
	/**
	* 数据类型
	* @return dataFormat
	**/
	@JSONField(name="dataFormat")
	public Integer getDataFormat(){
		return this.dataFormat;
	}

	/**
	* 面单内容
	* @param base64
	*/@JSONField(name="base64")
	public void setBase64(String base64){
		// The label content is a single String holding base64 text. It is stored undecoded, so
		// callers must decode it themselves to get the file bytes.
		this.base64 = base64;
	}
	/**
	* 面单内容
	* @return base64
	**/
	@JSONField(name="base64")
	public String getBase64(){
		return this.base64;
	}


	/**
	* 生成成功的订单号
	* @param successfulOrderNumber
	*/@JSONField(name="successfulOrderNumber")
	public void setSuccessfulOrderNumber(List<String> successfulOrderNumber){
		// The success and failure lists are separate fields. Nothing here keeps them disjoint or
		// non-null, so check both for null before iterating.
		this.successfulOrderNumber = successfulOrderNumber;
	}
	/**
	* 生成成功的订单号
	* @return successfulOrderNumber
	**/
	@JSONField(name="successfulOrderNumber")
	public List<String> getSuccessfulOrderNumber(){
		return this.successfulOrderNumber;
	}

	/**
	* 生成失败的订单号
	* @param failedOrderNumber
	*/@JSONField(name="failedOrderNumber")
	public void setFailedOrderNumber(List<String> failedOrderNumber){
		this.failedOrderNumber = failedOrderNumber;
	}
	/**
	* 生成失败的订单号
	* @return failedOrderNumber
	**/
	@JSONField(name="failedOrderNumber")
	public List<String> getFailedOrderNumber(){
		return this.failedOrderNumber;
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

	/**
	* 面单链接
	* @param url
	*/@JSONField(name="url")
	public void setUrl(String url){
		this.url = url;
	}
	/**
	* 面单链接
	* @return url
	**/
	@JSONField(name="url")
	public String getUrl(){
		return this.url;
	}


}
