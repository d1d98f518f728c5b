/*
 * Turns a CommonOrderTraceRequest into a call on the ECAP path "/ecap/v1/orders/trace/query", and
 * the reply is parsed as EcapV1OrdersTraceQueryLopResponse. The payload is wrapped in a
 * one-element list for both the JSON text and the body object. buildDomainHttpParam combines
 * OAuth2 plugin parameters with any preset DomainHttpParam and stores the result that
 * getDomainHttpParam reads.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderTraceV1.CommonOrderTraceRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersTraceQueryLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.orders.trace.query
  */
public class EcapV1OrdersTraceQueryLopRequest extends DomainAbstractRequest<EcapV1OrdersTraceQueryLopResponse>  {

    /**
     * The payload for both body methods. It may be null, and the list still has one element.
     */
    private CommonOrderTraceRequest commonOrderTraceRequest;

    public void setCommonOrderTraceRequest(CommonOrderTraceRequest commonOrderTraceRequest) {
        this.commonOrderTraceRequest = commonOrderTraceRequest;
    }

    public CommonOrderTraceRequest getCommonOrderTraceRequest() {
        return this.commonOrderTraceRequest;
    }

    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> list = new ArrayList<>();
        list.add(commonOrderTraceRequest);
        return JsonUtil.toJson(list);
    }

    /**
     * Returns a new list on every call, holding the same payload reference.
     */
    @Override
    public List getBodyObject() {
        List<Object> list = new ArrayList<>();
        list.add(commonOrderTraceRequest);
        return list;
    }

    @Override
    public Class<EcapV1OrdersTraceQueryLopResponse> getResponseClass() {
        return EcapV1OrdersTraceQueryLopResponse.class;
    }

    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

        // The size check guards the loop, and a null or empty list leaves the fresh object
        // untouched by plugins.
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
            // The order affects what the preset object ends up holding: it takes the fresh entries
            // before its own entries are added to the fresh object.
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // After this the preset object leaves the field, so getDomainHttpParam returns the fresh,
        // merged one.
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    private DomainHttpParam domainHttpParam;

    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

    /**
     * Call before buildDomainHttpParam to supply shared parameters. A call after the build
     * discards the built object.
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
        return "/ecap/v1/orders/trace/query";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
