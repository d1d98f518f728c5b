/*
 * Packages a PreGetWaybillCodesRequest for the ECAP path "/ecap/v1/orders/pregetwaybillcodes" and
 * names EcapV1OrdersPregetwaybillcodesLopResponse as the type the reply is parsed into. The
 * payload travels as a one-element list, both as JSON text and as a body object. HTTP headers and
 * URL arguments come from buildDomainHttpParam. Until it has run, getDomainHttpParam returns only
 * a preset object or null.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.preGetWaybillCodes.PreGetWaybillCodesRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersPregetwaybillcodesLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.orders.pregetwaybillcodes
  */
public class EcapV1OrdersPregetwaybillcodesLopRequest extends DomainAbstractRequest<EcapV1OrdersPregetwaybillcodesLopResponse>  {

    private PreGetWaybillCodesRequest request;

    public void setRequest(PreGetWaybillCodesRequest request) {
        this.request = request;
    }

    public PreGetWaybillCodesRequest getRequest() {
        return this.request;
    }

    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> list = new ArrayList<>();
        list.add(request);
        return JsonUtil.toJson(list);
    }

    /**
     * A new list is built per call, so a caller that alters the returned list does not change
     * later bodies.
     */
    @Override
    public List getBodyObject() {
        List<Object> list = new ArrayList<>();
        list.add(request);
        return list;
    }

    @Override
    public Class<EcapV1OrdersPregetwaybillcodesLopResponse> getResponseClass() {
        return EcapV1OrdersPregetwaybillcodesLopResponse.class;
    }

    /**
     * Starts from an empty DomainHttpParam each time, so entries from earlier calls are carried
     * over only through the merge with the stored field.
     */
    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

        // A null or empty plugin list skips the OAuth2 step, and the fresh object gets no plugin
        // entries.
        if ((lopPlugins != null) && (lopPlugins.size() > 0)) {
            for (LopPlugin lopPlugin : this.getLopPluginList()) {
                if (lopPlugin instanceof OAuth2Plugin) {
                    OAuth2Template oAuth2Template = new OAuth2Template();
                    oAuth2Template.buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }

        }
        //业务级别（全局）的拦截器
        if (this.domainHttpParam != null){
            // Example: the preset object holds header H and OAuth2 adds header A. The preset side
            // is handed A, then the fresh side is handed the preset's entries, so the stored
            // result is given both H and A.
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

    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    /**
     * Fixed at JSF_SERVICE, since nothing in the class reassigns it.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/pregetwaybillcodes";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
