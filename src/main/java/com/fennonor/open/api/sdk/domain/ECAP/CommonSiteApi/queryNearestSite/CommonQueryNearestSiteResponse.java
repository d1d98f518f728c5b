/*
 * Wraps the site records found by a nearest-site query; fastjson fills the list through the setter
 * bound to siteInfos, and it stays null when that key is absent.
 */
package com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.io.Serializable;

/**
 * 最近网点
 */
public class CommonQueryNearestSiteResponse implements Serializable {

    private List<CommonSiteInfo> siteInfos;

    @JSONField(name="siteInfos")
    public void setSiteInfos(List<CommonSiteInfo> siteInfos) {
        this.siteInfos = siteInfos;
    }

    @JSONField(name="siteInfos")
    public List<CommonSiteInfo> getSiteInfos() {
        return this.siteInfos;
    }

}
