/*
 * Wraps an ECAP waybill modification as a request for the domain API client. The modification
 * payload is set by the caller and sent as the only element of a JSON array. buildDomainHttpParam
 * collects headers and URL arguments from every OAuth2 plugin into a new DomainHttpParam, merges
 * that with any parameters stored earlier, then stores it so getDomainHttpParam returns the
 * combined result. Path, domain and type code are fixed.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonModifyOrderV1.CommonModifyCancelOrderRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersModifyLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单修改
 *
 * @apiMethod /ecap/v1/orders/modify
 */
public class EcapV1OrdersModifyLopRequest extends DomainAbstractRequest<EcapV1OrdersModifyLopResponse> {
    private DomainHttpParam domainHttpParam;

    /**
     * 修改运单入参
     */
    private CommonModifyCancelOrderRequest request;

    /**
     * The payload type is CommonModifyCancelOrderRequest; the JSON body is built from whatever is
     * set here.
     */
    public void setRequest(CommonModifyCancelOrderRequest request) {
        this.request = request;
    }

    public CommonModifyCancelOrderRequest getRequest() {
        return this.request;
    }

    /**
     * The list holds exactly one element, the payload, so the JSON is always a one-element array.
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
    public Class<EcapV1OrdersModifyLopResponse> getResponseClass() {
        return EcapV1OrdersModifyLopResponse.class;
    }

    /**
     * Only OAuth2Plugin instances are handled; with no plugins the new object is still created and
     * merged.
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
        // Headers and URL arguments from an earlier setDomainHttpParam or build are merged into
        // the new object, and the plugin values into the old one.
        if (this.domainHttpParam != null) {
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // The merged new object replaces the stored one, so the next build merges against it.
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
     * Fixed to JSF_SERVICE for every instance, with no setter to change it.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/modify";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
