/*
 * Holds the parameters for a nearest-site lookup, which are an address string, how many results to
 * ask for and a site service type. Each is exposed through @JSONField with its own name as the
 * key.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommonQueryNearestSiteRequest implements Serializable {

    private String fullAddress;

    /**
     * There is no range check, so a zero, negative or null number is stored and serialized as
     * given.
     */
    private Integer number;

    private Integer serviceType;


    /**
     *详细地址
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
     *网点类型
     **/
    @JSONField(name="serviceType")
    public void setServiceType(Integer serviceType){
        this.serviceType = serviceType;
    }

    @JSONField(name="serviceType")
    public Integer getServiceType(){
        return this.serviceType;
    }


    /**
     *需要的条数
     **/
    @JSONField(name="number")
    public void setNumber(Integer number){
        this.number = number;
    }

    @JSONField(name="number")
    public Integer getNumber(){
        return this.number;
    }
}
