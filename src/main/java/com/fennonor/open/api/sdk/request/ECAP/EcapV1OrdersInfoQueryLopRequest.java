/*
 * Builds the ECAP query for one or several waybills by condition, to be sent by the domain API
 * client. Unlike a plain request field, the payload is an OrderInfoQueryConditionDTO, and it
 * becomes the sole element of the body list and of the JSON array. buildDomainHttpParam creates a
 * new DomainHttpParam, lets each OAuth2 plugin write to it, merges it both ways with any
 * parameters stored earlier, then stores and returns it. Path, domain and type code are fixed.
 */
package com.fennonor.open.api.sdk.request.ECAP;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.ECAP.GeneralWaybillQueryApi.queryOrderInfoByCondition.OrderInfoQueryConditionDTO;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.ECAP.EcapV1OrdersInfoQueryLopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 单笔/多笔运单查询
 *
 * @apiMethod /ecap/v1/orders/info/query
 */
public class EcapV1OrdersInfoQueryLopRequest extends DomainAbstractRequest<EcapV1OrdersInfoQueryLopResponse> {
    private DomainHttpParam domainHttpParam;

    /**
     * 参数封装
     */
    private OrderInfoQueryConditionDTO orderInfoQueryConditionDTO;

    /**
     * The condition object is kept by reference and read only when the body is built.
     */
    public void setOrderInfoQueryConditionDTO(OrderInfoQueryConditionDTO orderInfoQueryConditionDTO) {
        this.orderInfoQueryConditionDTO = orderInfoQueryConditionDTO;
    }

    public OrderInfoQueryConditionDTO getOrderInfoQueryConditionDTO() {
        return this.orderInfoQueryConditionDTO;
    }

    /**
     * Serializes a new one-element list holding the condition object, or a null element if none
     * was set.
     */
    @Override
    public String getAppJsonParams() throws IOException {
        List<Object> bodyObject = new ArrayList<>();
        bodyObject.add(orderInfoQueryConditionDTO);
        return JsonUtil.toJson(bodyObject);
    }

    @Override
    public List<Object> getBodyObject() {
        List<Object> bodyObject = new ArrayList<>();
        bodyObject.add(orderInfoQueryConditionDTO);
        return bodyObject;
    }

    @Override
    public Class<EcapV1OrdersInfoQueryLopResponse> getResponseClass() {
        return EcapV1OrdersInfoQueryLopResponse.class;
    }

    /**
     * A fresh object is created on each call, so values written by plugins in an earlier build are
     * only kept through the merge below.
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
        // Both-way copying puts earlier headers and URL arguments into the new object before it
        // replaces the stored one.
        if (this.domainHttpParam != null) {
            this.domainHttpParam.addHeaders(domainHttpParam.getHeaders());
            this.domainHttpParam.addUrlArg(domainHttpParam.getUrlArgs());
            domainHttpParam.addHeaders(this.domainHttpParam.getHeaders());
            domainHttpParam.addUrlArg(this.domainHttpParam.getUrlArgs());
        }
        // getDomainHttpParam returns this merged object from now on.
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
     * Set once to JSF_SERVICE and never changed, since there is no setter.
     */
    private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

    @Override
    public Integer getDomainApiTypeCode() {
        return domainApiTypeCode;
    }

    /**
     * The path is constant and independent of the condition object.
     */
    @Override
    public String getApiMethod() {
        return "/ecap/v1/orders/info/query";
    }

    @Override
    public String getDomain() {
        return "ECAP";
    }

}
