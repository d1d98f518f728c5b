/*
 * Describes one site returned by the nearest-site lookup, mapped field by field to JSON keys of
 * the same name through @JSONField on both accessors. Values are stored as received, and nothing
 * here computes the distance, orders sites or interprets the opening-hour strings. All fields are
 * boxed types or String, so any key absent from the reply reads back as null.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonSiteInfo implements Serializable {

    /**
     * siteType and siteTypeName travel together but are set independently, so a payload may carry
     * one without the other.
     */
    private Integer siteType;

    private String siteTypeName;

    /**
     * siteCode is numeric (Integer), so a caller that compares it with string codes must convert
     * it first.
     */
    private Integer siteCode;

    private String siteName;

    private String fullAddress;

    /**
     * Double with no unit recorded in this class; it is returned exactly as the payload gives it
     * and may be null.
     */
    private Double distance;

    /**
     * Opening and closing times are separate Strings, so a caller that wants to know whether a
     * site is open must parse both itself.
     */
    private String businessHoursStart;

    private String businessHoursEnd;

    private String telephone;


    /**
     *网点类型
     **/
    @JSONField(name="siteType")
    public void setSiteType(Integer siteType){
        this.siteType = siteType;
    }

    @JSONField(name="siteType")
    public Integer getSiteType(){
        return this.siteType;
    }


    /**
     *网点类型名称
     **/
    @JSONField(name="siteTypeName")
    public void setSiteTypeName(String siteTypeName){
        this.siteTypeName = siteTypeName;
    }

    @JSONField(name="siteTypeName")
    public String getSiteTypeName(){
        return this.siteTypeName;
    }


    /**
     *网点编码
     **/
    @JSONField(name="siteCode")
    public void setSiteCode(Integer siteCode){
        this.siteCode = siteCode;
    }

    @JSONField(name="siteCode")
    public Integer getSiteCode(){
        return this.siteCode;
    }


    /**
     *网点名称
     **/
    @JSONField(name="siteName")
    public void setSiteName(String siteName){
        this.siteName = siteName;
    }

    @JSONField(name="siteName")
    public String getSiteName(){
        return this.siteName;
    }


    /**
     *网点详细地址
     **/
    @JSONField(name="fullAddress")
    public void setFullAddress(String fullAddress){
        this.fullAddress = fullAddress;
    }

    @JSONField(name="fullAddress")
    public String getFullAddress(){
        return this.fullAddress;
    }


    /**
     *距网点的距离
     **/
    @JSONField(name="distance")
    public void setDistance(Double distance){
        this.distance = distance;
    }

    @JSONField(name="distance")
    public Double getDistance(){
        return this.distance;
    }


    /**
     *服务开始时间
     **/
    @JSONField(name="businessHoursStart")
    public void setBusinessHoursStart(String businessHoursStart){
        this.businessHoursStart = businessHoursStart;
    }

    @JSONField(name="businessHoursStart")
    public String getBusinessHoursStart(){
        return this.businessHoursStart;
    }


    /**
     *服务结束时间
     **/
    @JSONField(name="businessHoursEnd")
    public void setBusinessHoursEnd(String businessHoursEnd){
        this.businessHoursEnd = businessHoursEnd;
    }

    @JSONField(name="businessHoursEnd")
    public String getBusinessHoursEnd(){
        return this.businessHoursEnd;
    }


    /**
     *网点联系电话
     **/
    @JSONField(name="telephone")
    public void setTelephone(String telephone){
        this.telephone = telephone;
    }

    @JSONField(name="telephone")
    public String getTelephone(){
        return this.telephone;
    }
}
