/*
 * Carries a receiving-site check for the ECAP domain to the domain API client. The caller provides
 * the check payload, which both getAppJsonParams and getBodyObject place as the single element of
 * a new list. Before sending, buildDomainHttpParam assembles HTTP parameters: OAuth2 plugins write
 * into a fresh DomainHttpParam, any parameters set earlier are merged with it both ways, and the
 * fresh object becomes the stored one. The remaining getters return fixed values.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonCheckReceiverOrderV1.CommonCheckReceiverOrderRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersCheckReceiverLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收件网点校验
 *
 * @apiMethod /ecap/v1/orders/check/receiver
 */
public class EcapV1OrdersCheckReceiverLopRequest extends DomainAbstractRequest<EcapV1OrdersCheckReceiverLopResponse> {
    private DomainHttpParam domainHttpParam;

    /**
     * 收件网点校验入参
     */
    private CommonCheckReceiverOrderRequest request;

    public void setRequest(CommonCheckReceiverOrderRequest request) {
        this.request = request;
    }

    public CommonCheckReceiverOrderRequest getRequest() {
        return this.request;
    }

    /**
     * The JSON is an array of one element, the payload, or one null element if no payload was set.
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
    public Class<EcapV1OrdersCheckReceiverLopResponse> getResponseClass() {
        return EcapV1OrdersCheckReceiverLopResponse.class;
    }

    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient defaultDomainApiClient) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPluginList = getLopPluginList();
        if (lopPluginList != null && !lopPluginList.isEmpty()) {
            // getLopPluginList is read again here; the null and empty check above was made on the
            // first result.
            for (LopPlugin lopPlugin : getLopPluginList()) {
                if (lopPlugin instanceof OAuth2Plugin) {
                    new OAuth2Template().buildHttpParams(domainHttpParam, this, lopPlugin);
                }
            }
        }
        // Merging in both directions keeps the caller's earlier headers and URL arguments in the
        // object that is returned.
        if (this.domainHttpParam != null) {
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

    /**
     * Parameters set here are not used as they are: the next buildDomainHttpParam merges them into
     * a new object and replaces this reference.
     */
    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    /**
     * Always returns the JSF_SERVICE value assigned at construction, since the field has no
     * setter.
     */
    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/check/receiver";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
