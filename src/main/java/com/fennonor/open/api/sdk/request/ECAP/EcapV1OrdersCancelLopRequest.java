/*
 * Builds the ECAP waybill cancel call for the domain API client: the cancel payload is the body,
 * sent as a one-element JSON array. HTTP parameters come from buildDomainHttpParam, which starts
 * from an empty DomainHttpParam, adds whatever each OAuth2 plugin writes, merges any previously
 * stored parameters in both directions and then keeps the new object. getDomainHttpParam only
 * reflects plugin values after that build has run. Path, domain name and API type code are
 * constants.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonModifyCancelOrderApi.commonCancelOrderV1.CommonOrderCancelRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersCancelLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单取消
 *
 * @apiMethod /ecap/v1/orders/cancel
 */
public class EcapV1OrdersCancelLopRequest extends DomainAbstractRequest<EcapV1OrdersCancelLopResponse> {
    /**
     * Holds the parameters from setDomainHttpParam or from the last buildDomainHttpParam call; it
     * stays null until one of these runs.
     */
    private DomainHttpParam domainHttpParam;

    /**
     * 取消运单入参
     */
    private CommonOrderCancelRequest request;

    public void setRequest(CommonOrderCancelRequest request) {
        this.request = request;
    }

    public CommonOrderCancelRequest getRequest() {
        return this.request;
    }

    /**
     * Wraps the payload in a list before serializing, matching the list returned by getBodyObject.
     */
    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> bodyObject = new ArrayList<>();
        bodyObject.add(request);
        return JsonUtil.toJson(bodyObject);
    }

    /**
     * A new list is built on every call, so a caller that changes it does not affect later calls.
     */
    @Override
    public List<Object> getBodyObject() {
        List<Object> bodyObject = new ArrayList<>();
        bodyObject.add(request);
        return bodyObject;
    }

    @Override
    public Class<EcapV1OrdersCancelLopResponse> getResponseClass() {
        return EcapV1OrdersCancelLopResponse.class;
    }

    /**
     * Each call builds a new object; plugins of any type other than OAuth2Plugin are skipped.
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
        if (this.domainHttpParam != null) {
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // The stored object is replaced by the merged new one, so a second build merges against
        // the result of the first.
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

    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/cancel";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
