/*
 * Template method that builds an HTTP request from a request object and a plugin. buildHttpParams
 * runs four steps in a fixed order: body content, then headers, then URL arguments, then URL path.
 * Subclasses supply the last three steps, and buildContent has a default.
 */
package com.fennonor.open.api.sdk.plugin;

import com.fennonor.open.api.sdk.internal.util.StringUtil;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;

public abstract class LopPluginTemplate {

	public void buildHttpParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
			LopPlugin plugin) throws Exception {		
		// The body is filled before the headers, so header logic in a subclass runs with the body
		// already set.
		buildContent(httpRequestParam, request, plugin);
		buildHeaderParams(httpRequestParam, request, plugin);
		buildUrlArgs(httpRequestParam, request, plugin);
		buildUrlPath(httpRequestParam, request, plugin);
	}
	
	public abstract void buildHeaderParams(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
			LopPlugin plugin) throws Exception;
	
	public void buildContent(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
			LopPlugin plugin) throws Exception {
		// A body object and JSON params can both be added. If neither is present, the body is left
		// untouched.
		if (request.getBodyObject() != null) {
			httpRequestParam.addBodyArgs(request.getBodyObject());
		}
		if (StringUtil.areNotEmpty(request.getAppJsonParams())) {
			httpRequestParam.addBodyJsonArgs(request.getAppJsonParams());
		}
	}

	public abstract void buildUrlArgs(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
			LopPlugin plugin) throws Exception;
	
	public abstract void buildUrlPath(DomainHttpParam httpRequestParam, DomainAbstractRequest request,
			LopPlugin plugin) throws Exception;
	
}
