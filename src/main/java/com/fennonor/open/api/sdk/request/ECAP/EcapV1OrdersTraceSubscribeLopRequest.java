/*
 * Carries a trace-subscription payload, a CommonSubscribeTraceRequest, to the ECAP path
 * "/ecap/v1/orders/trace/subscribe" and maps the reply to EcapV1OrdersTraceSubscribeLopResponse.
 * The body methods wrap the payload in a new single-element list. buildDomainHttpParam assembles
 * headers and URL arguments from OAuth2 plugins, folds in any DomainHttpParam set before it ran,
 * and keeps the outcome in a field that getDomainHttpParam exposes.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonSubscribeTraceApi.commonSubscribeTraceV1.CommonSubscribeTraceRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersTraceSubscribeLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.orders.trace.subscribe
  */
public class EcapV1OrdersTraceSubscribeLopRequest extends DomainAbstractRequest<EcapV1OrdersTraceSubscribeLopResponse>  {

    private CommonSubscribeTraceRequest request;

    public void setRequest(CommonSubscribeTraceRequest request) {
        this.request = request;
    }

    public CommonSubscribeTraceRequest getRequest() {
        return this.request;
    }

    /**
     * Example: if the payload serializes to an object O, the string produced is an array
     * containing O alone.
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
    public Class<EcapV1OrdersTraceSubscribeLopResponse> getResponseClass() {
        return EcapV1OrdersTraceSubscribeLopResponse.class;
    }

    /**
     * Builds on every call, so calling it twice produces a new object that absorbs the first
     * result through the merge step.
     */
    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

        if ((lopPlugins != null) && (lopPlugins.size() > 0)) {
            for (LopPlugin lopPlugin : this.getLopPluginList()) {
                // Plugins of other types fall through silently, and several OAuth2Plugins each run
                // their own template against the same target object.
                if (lopPlugin instanceof OAuth2Plugin) {
                    OAuth2Template oAuth2Template = new OAuth2Template();
                    oAuth2Template.buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }

        }
        //业务级别（全局）的拦截器
        if (this.domainHttpParam != null){
            // Skipped when nothing was preset. Otherwise the preset object gets the fresh entries,
            // then the fresh object gets the preset object's entries.
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    /**
     * Shared by the setter, the build step and the getter, and the build step overwrites whatever
     * the setter stored.
     */
    private DomainHttpParam domainHttpParam;

    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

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
        return "/ecap/v1/orders/trace/subscribe";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
