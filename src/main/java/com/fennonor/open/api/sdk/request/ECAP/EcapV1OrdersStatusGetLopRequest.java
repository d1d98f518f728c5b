/*
 * Describes one order-status query to the ECAP domain at "/ecap/v1/orders/status/get". It holds a
 * CommonOrderStatusRequest, turns it into a list-shaped JSON body and has the client parse replies
 * as EcapV1OrdersStatusGetLopResponse. buildDomainHttpParam gathers authentication and extra
 * parameters from OAuth2 plugins and from any DomainHttpParam set earlier, and the merged object
 * replaces the stored one.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderStatusV1.CommonOrderStatusRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersStatusGetLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.orders.status.get
  */
public class EcapV1OrdersStatusGetLopRequest extends DomainAbstractRequest<EcapV1OrdersStatusGetLopResponse>  {

    private CommonOrderStatusRequest request;

    /**
     * Setting a new payload after a build changes only the body. The stored HTTP parameters stay
     * as built.
     */
    public void setRequest(CommonOrderStatusRequest request) {
        this.request = request;
    }

    public CommonOrderStatusRequest getRequest() {
        return this.request;
    }

    /**
     * Nothing here catches exceptions from JsonUtil.toJson, so they propagate to the caller.
     */
    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> list = new ArrayList<>();
        list.add(request);
        return JsonUtil.toJson(list);
    }

    @Override
    public List getBodyObject() {
        List<Object> list = new ArrayList<>();
        list.add(request);
        return list;
    }

    @Override
    public Class<EcapV1OrdersStatusGetLopResponse> getResponseClass() {
        return EcapV1OrdersStatusGetLopResponse.class;
    }

    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

        if ((lopPlugins != null) && (lopPlugins.size() > 0)) {
            for (LopPlugin lopPlugin : this.getLopPluginList()) {
                // Only OAuth2Plugin instances contribute, and a fresh OAuth2Template per plugin
                // fills the new object through this request.
                if (lopPlugin instanceof OAuth2Plugin) {
                    OAuth2Template oAuth2Template = new OAuth2Template();
                    oAuth2Template.buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }

        }
        //业务级别（全局）的拦截器
        if (this.domainHttpParam != null){
            // Each side's headers and URL arguments are passed to the other's add methods, with
            // the preset object receiving first.
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    /**
     * Holds either a preset from the setter or the last build result, and is null until one of
     * them runs.
     */
    private DomainHttpParam domainHttpParam;

    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    /**
     * Initialized once per instance from JSF_SERVICE and never changed here.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/status/get";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
