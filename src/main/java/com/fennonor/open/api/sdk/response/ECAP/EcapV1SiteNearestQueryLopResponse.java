/*
 * Nearest-site response. code and msg come from the base class, and content is parsed into a
 * Response wrapper around CommonQueryNearestSiteResponse.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.response.AbstractResponse;

/**
 * 最近网点查询：返回内容在 content 下
 */
public class EcapV1SiteNearestQueryLopResponse extends AbstractResponse {
    /**
     * Null when the JSON carries no content field, since fastjson then never calls the setter.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.CommonQueryNearestSiteResponse> response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.CommonQueryNearestSiteResponse> response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.CommonQueryNearestSiteResponse> getResponse() {
        return this.response;
    }

}
