package com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Carries the conventional print fields of one PrintDataDTO. Every field is a wrapper or reference
 * type, so an unset field stays null rather than 0 or false, and readers must null-check before
 * unboxing. No setter validates or copies its argument. Each JSON key is pinned by its annotation,
 * so Java names can change without changing the wire format.
 */
public class CustomerPrintDataDto implements Serializable {

	/**
	* 运输类型
	*/
	private Integer transportType;

	/**
	* 商品编号
	*/
	private String productCode;

	/**
	* 增值服务
	*/
	private List<String> addedServiceCode;

	/**
	* 留言
	*/
	private String remark;

	/**
	* 订单号
	*/
	private String businessOrderId;

	/**
	* 寄件人
	*/
	private String senderName;

	/**
	* 寄件人手机
	*/
	private String senderMobile;

	/**
	* 寄件人地址
	*/
	private String senderAddress;

	/**
	* 收件人
	*/
	private String receiverName;

	/**
	* 收件人手机
	*/
	private String receiverMobile;

	/**
	* 收件人地址
	*/
	private String receiverAddress;

	/**
	* 商品名称
	*/
	private String packageName;

	/**
	* 仓库编号
	*/
	private String warehouseCode;

	/**
	* 包裹重量
	*/
	private Double weight;

	/**
	* 总包裹数
	*/
	private Integer packageCount;

	/**
	* 生鲜类型
	*/
	private String freshType;

	/**
	* 结算方式
	*/
	private Integer settleType;

	/**
	* 运输类型
	* @param transportType
	*/@JSONField(name="transportType")
	public void setTransportType(Integer transportType){
		// Integer rather than int, so null means not supplied. Unboxing a null result throws
		// NullPointerException.
		this.transportType = transportType;
	}
	/**
	* 运输类型
	* @return transportType
	**/
	@JSONField(name="transportType")
	public Integer getTransportType(){
		return this.transportType;
	}

	/**
	* 商品编号
	* @param productCode
	*/@JSONField(name="productCode")
	public void setProductCode(String productCode){
		this.productCode = productCode;
	}
	/**
	* 商品编号
	* @return productCode
	**/
	@JSONField(name="productCode")
	public String getProductCode(){
		return this.productCode;
	}

	/**
	* 增值服务
	* @param addedServiceCode
	*/@JSONField(name="addedServiceCode")
	public void setAddedServiceCode(List<String> addedServiceCode){
		// The list is kept by reference, so codes added to it after this call are serialized too.
		this.addedServiceCode = addedServiceCode;
	}
	/**
	* 增值服务
	* @return addedServiceCode
	**/
	@JSONField(name="addedServiceCode")
	public List<String> getAddedServiceCode(){
		return this.addedServiceCode;
	}

	/**
	* 留言
	* @param remark
	*/@JSONField(name="remark")
	public void setRemark(String remark){
		this.remark = remark;
	}
	/**
	* 留言
	* @return remark
	**/
	@JSONField(name="remark")
	public String getRemark(){
		return this.remark;
	}

	/**
	* 订单号
	* @param businessOrderId
	*/@JSONField(name="businessOrderId")
	public void setBusinessOrderId(String businessOrderId){
		this.businessOrderId = businessOrderId;
	}
	/**
	* 订单号
	* @return businessOrderId
	**/
	@JSONField(name="businessOrderId")
	public String getBusinessOrderId(){
		return this.businessOrderId;
	}

	/**
	* 寄件人
	* @param senderName
	*/@JSONField(name="senderName")
	public void setSenderName(String senderName){
		this.senderName = senderName;
	}
	/**
	* 寄件人
	* @return senderName
	**/
	@JSONField(name="senderName")
	public String getSenderName(){
		return this.senderName;
	}

	/**
	* 寄件人手机
	* @param senderMobile
	*/@JSONField(name="senderMobile")
	public void setSenderMobile(String senderMobile){
		// Stored unchanged, with no format or length check on the number.
		this.senderMobile = senderMobile;
	}
	/**
	* 寄件人手机
	* @return senderMobile
	**/
	@JSONField(name="senderMobile")
	public String getSenderMobile(){
		return this.senderMobile;
	}

	/**
	* 寄件人地址
	* @param senderAddress
	*/@JSONField(name="senderAddress")
	public void setSenderAddress(String senderAddress){
		this.senderAddress = senderAddress;
	}
	/**
	* 寄件人地址
	* @return senderAddress
	**/
	@JSONField(name="senderAddress")
	public String getSenderAddress(){
		return this.senderAddress;
	}

	/**
	* 收件人
	* @param receiverName
	*/@JSONField(name="receiverName")
	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}
	/**
	* 收件人
	* @return receiverName
	**/
	@JSONField(name="receiverName")
	public String getReceiverName(){
		return this.receiverName;
	}

	/**
	* 收件人手机
	* @param receiverMobile
	*/@JSONField(name="receiverMobile")
	public void setReceiverMobile(String receiverMobile){
		this.receiverMobile = receiverMobile;
	}
	/**
	* 收件人手机
	* @return receiverMobile
	**/
	@JSONField(name="receiverMobile")
	public String getReceiverMobile(){
		return this.receiverMobile;
	}

	/**
	* 收件人地址
	* @param receiverAddress
	*/@JSONField(name="receiverAddress")
	public void setReceiverAddress(String receiverAddress){
		this.receiverAddress = receiverAddress;
	}
	/**
	* 收件人地址
	* @return receiverAddress
	**/
	@JSONField(name="receiverAddress")
	public String getReceiverAddress(){
		return this.receiverAddress;
	}

	/**
	* 商品名称
	* @param packageName
	*/@JSONField(name="packageName")
	public void setPackageName(String packageName){
		this.packageName = packageName;
	}
	/**
	* 商品名称
	* @return packageName
	**/
	@JSONField(name="packageName")
	public String getPackageName(){
		return this.packageName;
	}

	/**
	* 仓库编号
	* @param warehouseCode
	*/@JSONField(name="warehouseCode")
	public void setWarehouseCode(String warehouseCode){
		this.warehouseCode = warehouseCode;
	}
	/**
	* 仓库编号
	* @return warehouseCode
	**/
	@JSONField(name="warehouseCode")
	public String getWarehouseCode(){
		return this.warehouseCode;
	}

	/**
	* 包裹重量
	* @param weight
	*/@JSONField(name="weight")
	public void setWeight(Double weight){
		// Double allows null for an unknown weight. No unit or range is checked here.
		this.weight = weight;
	}
	/**
	* 包裹重量
	* @return weight
	**/
	@JSONField(name="weight")
	public Double getWeight(){
		return this.weight;
	}

	/**
	* 总包裹数
	* @param packageCount
	*/@JSONField(name="packageCount")
	public void setPackageCount(Integer packageCount){
		// Nothing ties this count to packageBeginIndex or packageEndIndex on PrintDataDTO; each is
		// set on its own.
		this.packageCount = packageCount;
	}
	/**
	* 总包裹数
	* @return packageCount
	**/
	@JSONField(name="packageCount")
	public Integer getPackageCount(){
		return this.packageCount;
	}

	/**
	* 生鲜类型
	* @param freshType
	*/@JSONField(name="freshType")
	public void setFreshType(String freshType){
		this.freshType = freshType;
	}
	/**
	* 生鲜类型
	* @return freshType
	**/
	@JSONField(name="freshType")
	public String getFreshType(){
		return this.freshType;
	}

	/**
	* 结算方式
	* @param settleType
	*/@JSONField(name="settleType")
	public void setSettleType(Integer settleType){
		// Null means not supplied. No set of allowed values is checked here.
		this.settleType = settleType;
	}
	/**
	* 结算方式
	* @return settleType
	**/
	@JSONField(name="settleType")
	public Integer getSettleType(){
		return this.settleType;
	}


}
