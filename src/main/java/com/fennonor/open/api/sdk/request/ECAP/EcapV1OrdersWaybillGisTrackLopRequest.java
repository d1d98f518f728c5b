/*
 * Sends a WaybillDto to the ECAP path "/ecap/v1/orders/waybillGisTrack" and parses the reply as
 * EcapV1OrdersWaybillGisTrackLopResponse. The payload goes out inside a one-element list, either
 * as JSON from getAppJsonParams or as the list from getBodyObject. buildDomainHttpParam fills a
 * new DomainHttpParam from OAuth2 plugins, merges it with any previously stored one and stores it.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.WaybillTrackAndTimePositionApi.getWaybillGisTrackByWaybillCode.WaybillDto;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersWaybillGisTrackLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
  * @description: 接口名称:  ecap.v1.orders.waybillGisTrack
  */
public class EcapV1OrdersWaybillGisTrackLopRequest extends DomainAbstractRequest<EcapV1OrdersWaybillGisTrackLopResponse>  {

    /**
     * Stays null until setWaybillDto runs. Until then the body methods send a list holding one
     * null element.
     */
    private WaybillDto WaybillDto;

    public void setWaybillDto(WaybillDto WaybillDto) {
        this.WaybillDto = WaybillDto;
    }

    public WaybillDto getWaybillDto() {
        return this.WaybillDto;
    }

    /**
     * JSON conversion is delegated to JsonUtil, and its IOException is declared rather than
     * handled.
     */
    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> list = new ArrayList<>();
        list.add(WaybillDto);
        return JsonUtil.toJson(list);
    }

    @Override
    public List getBodyObject() {
        List<Object> list = new ArrayList<>();
        list.add(WaybillDto);
        return list;
    }

    @Override
    public Class<EcapV1OrdersWaybillGisTrackLopResponse> getResponseClass() {
        return EcapV1OrdersWaybillGisTrackLopResponse.class;
    }

    /**
     * The plugin list is read at call time, so plugins registered after a build take effect only
     * after another build.
     */
    @Override
    public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient client) throws Exception {
        DomainHttpParam domainHttpParam = new DomainHttpParam();
        List<LopPlugin> lopPlugins = this.getLopPluginList();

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
            // Headers and URL arguments are exchanged in both directions, the stored object first,
            // before the stored object is dropped from the field.
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        this.domainHttpParam = domainHttpParam;
        return this.domainHttpParam;
    }

    private DomainHttpParam domainHttpParam;

    /**
     * Returns null until either the setter or a build has run.
     */
    @Override
    public DomainHttpParam getDomainHttpParam() {
        return this.domainHttpParam;
    }

    public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
        this.domainHttpParam = domainHttpParam;
    }

    /**
     * The JSF_SERVICE value, read once at construction and never changed here.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/waybillGisTrack";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }
}
