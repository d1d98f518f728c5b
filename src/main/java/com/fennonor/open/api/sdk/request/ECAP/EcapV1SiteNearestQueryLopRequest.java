/*
 * Represents a nearest-site lookup in the ECAP domain. It sends a CommonQueryNearestSiteRequest to
 * "/ecap/v1/site/nearest/query" with EcapV1SiteNearestQueryLopResponse as the reply type. The body
 * is that payload alone inside a list. Each call of buildDomainHttpParam builds headers and URL
 * arguments from OAuth2 plugins plus any DomainHttpParam held before the call, and the new object
 * replaces the held one.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonSiteApi.queryNearestSite.CommonQueryNearestSiteRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1SiteNearestQueryLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.site.nearest.query
  */
public class EcapV1SiteNearestQueryLopRequest extends DomainAbstractRequest<EcapV1SiteNearestQueryLopResponse>  {

    /**
     * The single payload for both body forms. Nothing here checks it for null.
     */
    private CommonQueryNearestSiteRequest request;

    public void setRequest(CommonQueryNearestSiteRequest request) {
        this.request = request;
    }

    public CommonQueryNearestSiteRequest getRequest() {
        return this.request;
    }

    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> list = new ArrayList<>();
        list.add(request);
        return JsonUtil.toJson(list);
    }

    /**
     * Same list shape as getAppJsonParams but not serialized, and built fresh on each call.
     */
    @Override
    public List getBodyObject() {
        List<Object> list = new ArrayList<>();
        list.add(request);
        return list;
    }

    @Override
    public Class<EcapV1SiteNearestQueryLopResponse> getResponseClass() {
        return EcapV1SiteNearestQueryLopResponse.class;
    }

    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

        // Both null and empty plugin lists skip straight to the merge step.
        if ((lopPlugins != null) && (lopPlugins.size() > 0)) {
            for (LopPlugin lopPlugin : this.getLopPluginList()) {
                if (lopPlugin instanceof OAuth2Plugin) {
                    // One OAuth2Template per matching plugin, all writing into the same fresh
                    // object.
                    OAuth2Template oAuth2Template = new OAuth2Template();
                    oAuth2Template.buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }

        }
        //业务级别（全局）的拦截器
        if (this.domainHttpParam != null){
            // Trace: the preset holds header P and the plugin adds header Q. The preset object is
            // handed Q, then the fresh object is handed the preset's entries, P and Q, before it
            // replaces the preset.
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    private DomainHttpParam domainHttpParam;

    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

    /**
     * Use before buildDomainHttpParam to inject shared parameters. A later build keeps them by
     * merging, but a later call to this setter replaces the built object outright.
     */
    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/site/nearest/query";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
