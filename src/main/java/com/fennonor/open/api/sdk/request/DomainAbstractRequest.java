/*
 * Base for every API request. Subclasses supply the body, the JSON parameters, the response class,
 * the domain, the path and the HTTP parameters. The base holds a mutable plugin list and a fixed
 * version string, and plugins stay in the order addLopPlugin receives them.
 */
package com.fennonor.open.api.sdk.request;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.response.AbstractResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有API请求的基类：请求体、返回类型、路径、域名，以及挂在请求上的插件。
 */
public abstract class DomainAbstractRequest<T extends AbstractResponse> {

    /**
     * getLopPluginList returns this list itself, so callers can change it; addLopPlugin filters
     * neither duplicates nor nulls.
     */
    private List<LopPlugin> lopPluginList = new ArrayList<>();

    /**
     * No setter exists, so every request reports version 2.0.
     */
    private String version = "2.0";

    public abstract String getAppJsonParams() throws IOException;

    public abstract List getBodyObject();

    public abstract Class<T> getResponseClass();

    public abstract DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient defaultDomainApiClient) throws Exception;

    public abstract DomainHttpParam getDomainHttpParam();

    public abstract Integer getDomainApiTypeCode();

    public abstract String getApiMethod();

    public abstract String getDomain();

    public List<LopPlugin> getLopPluginList() {
        return lopPluginList;
    }

    public void addLopPlugin(LopPlugin lopPlugin) {
        lopPluginList.add(lopPlugin);
    }

    public String getVersion() {
        return version;
    }
}
