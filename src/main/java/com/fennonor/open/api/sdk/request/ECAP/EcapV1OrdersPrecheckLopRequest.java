/*
 * Wraps one order-precheck payload as a call to "/ecap/v1/orders/precheck" in the ECAP domain, and
 * gives the SDK client its JSON body, response class and HTTP parameters. The caller sets the
 * payload and may preset a DomainHttpParam. buildDomainHttpParam then collects OAuth2 plugin
 * parameters into a fresh object, merges it with the preset one and keeps the result for
 * getDomainHttpParam.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCheckPreCreateOrderV1.CommonCreateOrderRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersPrecheckLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.orders.precheck
  */
public class EcapV1OrdersPrecheckLopRequest extends DomainAbstractRequest<EcapV1OrdersPrecheckLopResponse>  {

    /**
     * The only payload. Both body methods send it as the sole element of a list, not as a bare
     * object.
     */
    private CommonCreateOrderRequest request;

    public void setRequest(CommonCreateOrderRequest request) {
        this.request = request;
    }

    public CommonCreateOrderRequest getRequest() {
        return this.request;
    }

    /**
     * The JSON is therefore an array of one, and a null payload still yields a one-element list.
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
    public Class<EcapV1OrdersPrecheckLopResponse> getResponseClass() {
        return EcapV1OrdersPrecheckLopResponse.class;
    }

    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

        if ((lopPlugins != null) && (lopPlugins.size() > 0)) {
            // Plugins other than OAuth2Plugin are ignored, and each OAuth2Plugin gets its own
            // OAuth2Template writing into the same fresh object.
            for (LopPlugin lopPlugin : this.getLopPluginList()) {
                if (lopPlugin instanceof OAuth2Plugin) {
                    OAuth2Template oAuth2Template = new OAuth2Template();
                    oAuth2Template.buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }

        }
        //业务级别（全局）的拦截器
        if (this.domainHttpParam != null){
            // Entries pass both ways: the preset object first takes the fresh entries, then the
            // fresh object takes the preset one's, which now include its own.
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // Because the field is replaced here, a second build call merges against the output of the
        // first.
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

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
        return "/ecap/v1/orders/precheck";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
