/*
 * Wraps a waybill attachment query as a request the domain API client can send to the ECAP domain.
 * The caller sets the query payload and may also supply a DomainHttpParam with extra headers and
 * URL arguments. buildDomainHttpParam then creates a fresh parameter object, lets each OAuth2
 * plugin fill it, merges in anything set earlier and stores the result, which getDomainHttpParam
 * returns afterwards. The body is the payload wrapped as the only element of a list, and the path,
 * domain and service type are fixed.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetWaybillAttachmentV1.CommonWaybillAttachmentRequest;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersAttachmentsGetLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单交寄附件查询
 *
 * @apiMethod /ecap/v1/orders/attachments/get
 */
public class EcapV1OrdersAttachmentsGetLopRequest extends DomainAbstractRequest<EcapV1OrdersAttachmentsGetLopResponse> {
    private DomainHttpParam domainHttpParam;

    /**
     * 查询运单交寄附件入参
     */
    private CommonWaybillAttachmentRequest request;

    public void setRequest(CommonWaybillAttachmentRequest request) {
        this.request = request;
    }

    public CommonWaybillAttachmentRequest getRequest() {
        return this.request;
    }

    /**
     * Serializes a one-element list, so the JSON body is an array holding the payload; a null
     * payload still gives one null element, not an empty list.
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
    public Class<EcapV1OrdersAttachmentsGetLopResponse> getResponseClass() {
        return EcapV1OrdersAttachmentsGetLopResponse.class;
    }

    /**
     * Only plugins that are OAuth2Plugin instances contribute, so with a null or empty plugin list
     * the new object reaches the merge step as constructed.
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
        // Headers and URL arguments are copied both ways, so values from setDomainHttpParam or an
        // earlier build survive in the returned object, and the old object also receives the
        // plugin values.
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

    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    /**
     * No setter exists, so every instance reports the JSF_SERVICE code.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/attachments/get";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
