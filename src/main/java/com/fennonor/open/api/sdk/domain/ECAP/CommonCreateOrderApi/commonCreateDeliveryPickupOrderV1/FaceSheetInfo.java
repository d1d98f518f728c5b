/*
 * Holds a flat set of site, sort-center, code and flag values that fastjson binds from and writes
 * to JSON. Instances appear as the type argument of FaceSheetResponse inside DeliveryOrder and
 * PickupOrder, so callers reach them nested in those results. Each field has a setter and a getter
 * with the same @JSONField key. Every value is a wrapper type or String that starts as null. No
 * member validates, converts or derives anything, so whatever the payload carries is stored as is.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateDeliveryPickupOrderV1;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FaceSheetInfo implements Serializable {
    /**
     * Sites come as id and name pairs: startSiteId with startSiteName, and endSiteId with
     * endSiteName. Each half is set separately, so an id can be present while its name is null, or
     * the other way round.
     */
    private Integer startSiteId;

    private String startSiteName;

    private Integer endSiteId;

    private String endSiteName;

    private String road;

    /**
     * The source and target sort centers share one shape: an Integer id, a name, a cross code and
     * a tabletrolley code. The "original" codes sit on the source side and the "destination" codes
     * on the target side. Keep that pairing when adding fields, since the JSON keys are the only
     * link between them.
     */
    private Integer sourceSortCenterId;

    private String sourceSortCenterName;

    private String originalCrossCode;

    private String originalTabletrolleyCode;

    private Integer targetSortCenterId;

    private String targetSortCenterName;

    private String destinationCrossCode;

    private String destinationTabletrolleyCode;

    /**
     * aging is an Integer code with a separate agingName string. Nothing ties the two together, so
     * a payload may fill one without the other.
     */
    private Integer aging;

    private String agingName;

    private Integer siteType;

    /**
     * isHideName and isHideContractNumbers are Integer, not Boolean, so callers compare them as
     * numbers rather than testing them as booleans. Any int is accepted, and null means the key
     * was absent.
     */
    private Integer isHideName;

    private Integer isHideContractNumbers;

    private Integer transType;

    /**
     * preSortCode is numeric, unlike the String cross and tabletrolley codes, so it is compared by
     * value rather than as text.
     */
    private Integer preSortCode;

    private Integer deliveryType;

    private String truckSpot;

    /**
     * mainProductCode sits beside the Boolean mainProductDownGrade. That flag is null when its key
     * is absent, so unboxing it without a check can throw NullPointerException.
     */
    private Integer mainProductCode;

    private Boolean mainProductDownGrade;

    /**
     * Nothing in this class links this orderId to the order or request objects that carry fields
     * of a similar name, and nothing keeps them equal.
     */
    private String orderId;

    /**
     * expressOperationMode, goodsType, transType, deliveryType and siteType are bare Integer
     * codes. Their values are not defined in this class.
     */
    private Integer expressOperationMode;

    private Integer goodsType;

    /**
     * collectionAddress, distributeCode and coverCode are opaque Strings, stored and written back
     * exactly as received.
     */
    private String collectionAddress;

    private String distributeCode;

    private String coverCode;

    /**
     * qrcodeUrl is a String, not a URL type, so a malformed value is stored without any error.
     */
    private String qrcodeUrl;

/**
 * Like every accessor pair here, the setter and getter repeat the key, so fastjson uses
 * "startSiteId" for both reading and writing. Renaming the Java field or methods leaves the wire
 * key unchanged while the annotation stays.
 */
@JSONField (name="startSiteId"  )
public void setStartSiteId(Integer startSiteId){
     this.startSiteId=startSiteId;
}
 @JSONField (name="startSiteId"  )
 public Integer getStartSiteId(){
    return this.startSiteId;
 }

@JSONField (name="startSiteName"  )
public void setStartSiteName(String startSiteName){
     this.startSiteName=startSiteName;
}
 @JSONField (name="startSiteName"  )
 public String getStartSiteName(){
    return this.startSiteName;
 }

@JSONField (name="endSiteId"  )
public void setEndSiteId(Integer endSiteId){
     this.endSiteId=endSiteId;
}
 @JSONField (name="endSiteId"  )
 public Integer getEndSiteId(){
    return this.endSiteId;
 }

@JSONField (name="endSiteName"  )
public void setEndSiteName(String endSiteName){
     this.endSiteName=endSiteName;
}
 @JSONField (name="endSiteName"  )
 public String getEndSiteName(){
    return this.endSiteName;
 }

@JSONField (name="road"  )
public void setRoad(String road){
     this.road=road;
}
 @JSONField (name="road"  )
 public String getRoad(){
    return this.road;
 }

@JSONField (name="sourceSortCenterId"  )
public void setSourceSortCenterId(Integer sourceSortCenterId){
     this.sourceSortCenterId=sourceSortCenterId;
}
 @JSONField (name="sourceSortCenterId"  )
 public Integer getSourceSortCenterId(){
    return this.sourceSortCenterId;
 }

@JSONField (name="sourceSortCenterName"  )
public void setSourceSortCenterName(String sourceSortCenterName){
     this.sourceSortCenterName=sourceSortCenterName;
}
 @JSONField (name="sourceSortCenterName"  )
 public String getSourceSortCenterName(){
    return this.sourceSortCenterName;
 }

@JSONField (name="originalCrossCode"  )
public void setOriginalCrossCode(String originalCrossCode){
     this.originalCrossCode=originalCrossCode;
}
 @JSONField (name="originalCrossCode"  )
 public String getOriginalCrossCode(){
    return this.originalCrossCode;
 }

@JSONField (name="originalTabletrolleyCode"  )
public void setOriginalTabletrolleyCode(String originalTabletrolleyCode){
     this.originalTabletrolleyCode=originalTabletrolleyCode;
}
 @JSONField (name="originalTabletrolleyCode"  )
 public String getOriginalTabletrolleyCode(){
    return this.originalTabletrolleyCode;
 }

@JSONField (name="targetSortCenterId"  )
public void setTargetSortCenterId(Integer targetSortCenterId){
     this.targetSortCenterId=targetSortCenterId;
}
 @JSONField (name="targetSortCenterId"  )
 public Integer getTargetSortCenterId(){
    return this.targetSortCenterId;
 }

@JSONField (name="targetSortCenterName"  )
public void setTargetSortCenterName(String targetSortCenterName){
     this.targetSortCenterName=targetSortCenterName;
}
 @JSONField (name="targetSortCenterName"  )
 public String getTargetSortCenterName(){
    return this.targetSortCenterName;
 }

@JSONField (name="destinationCrossCode"  )
public void setDestinationCrossCode(String destinationCrossCode){
     this.destinationCrossCode=destinationCrossCode;
}
 @JSONField (name="destinationCrossCode"  )
 public String getDestinationCrossCode(){
    return this.destinationCrossCode;
 }

@JSONField (name="destinationTabletrolleyCode"  )
public void setDestinationTabletrolleyCode(String destinationTabletrolleyCode){
     this.destinationTabletrolleyCode=destinationTabletrolleyCode;
}
 @JSONField (name="destinationTabletrolleyCode"  )
 public String getDestinationTabletrolleyCode(){
    return this.destinationTabletrolleyCode;
 }

@JSONField (name="aging"  )
public void setAging(Integer aging){
     this.aging=aging;
}
 @JSONField (name="aging"  )
 public Integer getAging(){
    return this.aging;
 }

@JSONField (name="agingName"  )
public void setAgingName(String agingName){
     this.agingName=agingName;
}
 @JSONField (name="agingName"  )
 public String getAgingName(){
    return this.agingName;
 }

@JSONField (name="siteType"  )
public void setSiteType(Integer siteType){
     this.siteType=siteType;
}
 @JSONField (name="siteType"  )
 public Integer getSiteType(){
    return this.siteType;
 }

@JSONField (name="isHideName"  )
public void setIsHideName(Integer isHideName){
     this.isHideName=isHideName;
}
 @JSONField (name="isHideName"  )
 public Integer getIsHideName(){
    return this.isHideName;
 }

@JSONField (name="isHideContractNumbers"  )
public void setIsHideContractNumbers(Integer isHideContractNumbers){
     this.isHideContractNumbers=isHideContractNumbers;
}
 @JSONField (name="isHideContractNumbers"  )
 public Integer getIsHideContractNumbers(){
    return this.isHideContractNumbers;
 }

@JSONField (name="transType"  )
public void setTransType(Integer transType){
     this.transType=transType;
}
 @JSONField (name="transType"  )
 public Integer getTransType(){
    return this.transType;
 }

@JSONField (name="preSortCode"  )
public void setPreSortCode(Integer preSortCode){
     this.preSortCode=preSortCode;
}
 @JSONField (name="preSortCode"  )
 public Integer getPreSortCode(){
    return this.preSortCode;
 }

@JSONField (name="deliveryType"  )
public void setDeliveryType(Integer deliveryType){
     this.deliveryType=deliveryType;
}
 @JSONField (name="deliveryType"  )
 public Integer getDeliveryType(){
    return this.deliveryType;
 }

@JSONField (name="truckSpot"  )
public void setTruckSpot(String truckSpot){
     this.truckSpot=truckSpot;
}
 @JSONField (name="truckSpot"  )
 public String getTruckSpot(){
    return this.truckSpot;
 }

@JSONField (name="mainProductCode"  )
public void setMainProductCode(Integer mainProductCode){
     this.mainProductCode=mainProductCode;
}
 @JSONField (name="mainProductCode"  )
 public Integer getMainProductCode(){
    return this.mainProductCode;
 }

@JSONField (name="mainProductDownGrade"  )
public void setMainProductDownGrade(Boolean mainProductDownGrade){
     this.mainProductDownGrade=mainProductDownGrade;
}
 @JSONField (name="mainProductDownGrade"  )
 public Boolean getMainProductDownGrade(){
    return this.mainProductDownGrade;
 }

@JSONField (name="orderId"  )
public void setOrderId(String orderId){
     this.orderId=orderId;
}
 @JSONField (name="orderId"  )
 public String getOrderId(){
    return this.orderId;
 }

@JSONField (name="expressOperationMode"  )
public void setExpressOperationMode(Integer expressOperationMode){
     this.expressOperationMode=expressOperationMode;
}
 @JSONField (name="expressOperationMode"  )
 public Integer getExpressOperationMode(){
    return this.expressOperationMode;
 }

@JSONField (name="goodsType"  )
public void setGoodsType(Integer goodsType){
     this.goodsType=goodsType;
}
 @JSONField (name="goodsType"  )
 public Integer getGoodsType(){
    return this.goodsType;
 }

@JSONField (name="collectionAddress"  )
public void setCollectionAddress(String collectionAddress){
     this.collectionAddress=collectionAddress;
}
 @JSONField (name="collectionAddress"  )
 public String getCollectionAddress(){
    return this.collectionAddress;
 }

@JSONField (name="distributeCode"  )
public void setDistributeCode(String distributeCode){
     this.distributeCode=distributeCode;
}
 @JSONField (name="distributeCode"  )
 public String getDistributeCode(){
    return this.distributeCode;
 }

@JSONField (name="coverCode"  )
public void setCoverCode(String coverCode){
     this.coverCode=coverCode;
}
 @JSONField (name="coverCode"  )
 public String getCoverCode(){
    return this.coverCode;
 }

/**
 * The last pair follows the same pattern. Any new field needs both annotated accessors, because a
 * private field with only a setter is read from JSON but not written back.
 */
@JSONField (name="qrcodeUrl"  )
public void setQrcodeUrl(String qrcodeUrl){
     this.qrcodeUrl=qrcodeUrl;
}
 @JSONField (name="qrcodeUrl"  )
 public String getQrcodeUrl(){
    return this.qrcodeUrl;
 }

}
