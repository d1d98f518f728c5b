/*
 * Represents the ECAP order creation call sent through the domain API client. The creation payload
 * is set by the caller and serialized as the sole element of a JSON array. buildDomainHttpParam
 * fills a new DomainHttpParam through every OAuth2 plugin, combines it with parameters stored
 * earlier by setDomainHttpParam or a prior build, and stores the combined object for
 * getDomainHttpParam. Path, domain and service type code are constant.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonCreateOrderApi.commonCreateOrderV1.CommonCreateOrderRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersCreateLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 揽件下单
 *
 * @apiMethod /ecap/v1/orders/create
 */
public class EcapV1OrdersCreateLopRequest extends DomainAbstractRequest<EcapV1OrdersCreateLopResponse> {
    private DomainHttpParam domainHttpParam;

    /**
     * 创建运单入参
     */
    private CommonCreateOrderRequest request;

    public void setRequest(CommonCreateOrderRequest request) {
        this.request = request;
    }

    public CommonCreateOrderRequest getRequest() {
        return this.request;
    }

    /**
     * A null payload is not rejected here; the list still has one element, which is null.
     */
    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> bodyObject = new ArrayList<>();
        bodyObject.add(request);
        return JsonUtil.toJson(bodyObject);
    }

    @Override
    public List<Object> getBodyObject() {
        List<Object> bodyObject = new ArrayList<>();
        bodyObject.add(request);
        return bodyObject;
    }

    /**
     * Names the response type that matches the class's generic parameter.
     */
    @Override
    public Class<EcapV1OrdersCreateLopResponse> getResponseClass() {
        return EcapV1OrdersCreateLopResponse.class;
    }

    /**
     * Plugins are applied in list order, each writing into the same new object.
     */
    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient defaultDomainApiClient) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPluginList = getLopPluginList();
        if (lopPluginList != null && !lopPluginList.isEmpty()) {
            for (LopPlugin lopPlugin : getLopPluginList()) {
                if (lopPlugin instanceof OAuth2Plugin) {
                    new OAuth2Template().buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }
        }
        // Both objects end up with each other's headers and URL arguments; the old one is then
        // dropped from this request.
        if (this.domainHttpParam != null) {
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // After this, getDomainHttpParam returns the new merged object, not the one passed to
        // setDomainHttpParam.
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    /**
     * Fixed at JSF_SERVICE; the class offers no way to change it.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/create";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
