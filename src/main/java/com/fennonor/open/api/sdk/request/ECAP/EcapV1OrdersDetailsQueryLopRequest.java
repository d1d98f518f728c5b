/*
 * Sends an ECAP waybill details query through the domain API client. The query payload is placed
 * alone in a list, which getBodyObject returns and getAppJsonParams serializes to a JSON array.
 * buildDomainHttpParam gathers HTTP parameters from every OAuth2 plugin into a fresh object,
 * merges in anything stored before, and keeps the fresh object as the current one. The API path,
 * domain and type code never vary.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderInfoV1.CommonOrderInfoRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersDetailsQueryLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单信息查询
 *
 * @apiMethod /ecap/v1/orders/details/query
 */
public class EcapV1OrdersDetailsQueryLopRequest extends DomainAbstractRequest<EcapV1OrdersDetailsQueryLopResponse> {
    /**
     * Null until setDomainHttpParam or buildDomainHttpParam runs; afterwards it refers to the most
     * recent parameter object.
     */
    private DomainHttpParam domainHttpParam;

    /**
     * 通用运单信息
     */
    private CommonOrderInfoRequest request;

    public void setRequest(CommonOrderInfoRequest request) {
        this.request = request;
    }

    public CommonOrderInfoRequest getRequest() {
        return this.request;
    }

    /**
     * The body is a one-element array around the payload, not the payload object itself.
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

    @Override
    public Class<EcapV1OrdersDetailsQueryLopResponse> getResponseClass() {
        return EcapV1OrdersDetailsQueryLopResponse.class;
    }

    /**
     * Plugins that are not OAuth2Plugin instances add nothing here.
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
        // Runs only when parameters were stored earlier; their headers and URL arguments are
        // carried over into the new object and vice versa.
        if (this.domainHttpParam != null) {
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // Replacing the reference means repeated builds each start fresh and merge against the
        // previous result.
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
     * Every instance reports JSF_SERVICE, as nothing reassigns this field.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/details/query";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
