/*
 * Describes one call that sends a single LcpQueryPrintDataDto and is answered with a
 * CloudPrintGetPlainTextV1LopResponse. Fixed getters supply the domain, the operation path and the
 * API type code, while getAppJsonParams and getBodyObject both wrap the request in a one-element
 * list. buildDomainHttpParam collects headers and URL arguments from OAuth2 plugins and any preset
 * parameters, stores the merged set in domainHttpParam and returns it, so getDomainHttpParam shows
 * plugin output only after that call.
 */
package com.fennonor.open.api.sdk.request.jdcloudprint;

import com.fennonor.open.api.sdk.DefaultDomainApiClient;
import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText.LcpQueryPrintDataDto;
import com.fennonor.open.api.sdk.internal.util.JsonUtil;
import com.fennonor.open.api.sdk.plugin.LopPlugin;
import com.fennonor.open.api.sdk.plugin.entity.OAuth2Plugin;
import com.fennonor.open.api.sdk.plugin.template.OAuth2Template;
import com.fennonor.open.api.sdk.request.DomainAbstractRequest;
import com.fennonor.open.api.sdk.request.DomainHttpParam;
import com.fennonor.open.api.sdk.response.jdcloudprint.CloudPrintGetPlainTextV1LopResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CloudPrintGetPlainTextV1LopRequest extends DomainAbstractRequest<CloudPrintGetPlainTextV1LopResponse> {

	/**
	 * Always the JSF_SERVICE code, and nothing in this class changes it.
	 */
	private Integer domainApiTypeCode = EmDomainApiType.JSF_SERVICE.getValue();

		/** 请求参数 */
	private LcpQueryPrintDataDto request;

	public void setRequest(LcpQueryPrintDataDto request){
				this.request=request;
	}
	public LcpQueryPrintDataDto getRequest(){
		return this.request;
	}

		/**
		 * Serializes a list that holds only the request, so there is always exactly one element,
		 * and that element is null when the request was never set.
		 */
		@Override
		public String getAppJsonParams() throws IOException {
		List<Object> objectList = new ArrayList<>();
		objectList.add(request);
		return JsonUtil.toJson(objectList);
		}

		@Override
		public List getBodyObject() {
		List<Object> objectList = new ArrayList<>();
		objectList.add(request);
		return objectList;
		}

		@Override
		public Class<CloudPrintGetPlainTextV1LopResponse> getResponseClass() {
		return CloudPrintGetPlainTextV1LopResponse.class;
		}

		/**
		 * Builds a fresh parameter set, lets every OAuth2Plugin in the plugin list write into it
		 * in list order, and skips plugins of other types.
		 */
		@Override
		public DomainHttpParam buildDomainHttpParam(DefaultDomainApiClient domainClient) throws Exception {

		DomainHttpParam HttpParams = new DomainHttpParam();
		List<LopPlugin> lopPlugins = getLopPluginList();
		if (lopPlugins != null && lopPlugins.size() > 0) {
		for (LopPlugin lopPlugin : getLopPluginList()) {
		if (lopPlugin instanceof OAuth2Plugin) {
		new OAuth2Template().buildHttpParams(HttpParams, this, lopPlugin);
		}
		}
		}

		// Preset headers and URL arguments are added after the plugin output. On a second call,
		// the stored result of the first call serves as the preset.
		if (domainHttpParam != null) {
		HttpParams.addHeaders(domainHttpParam.getHeaders());
		HttpParams.addUrlArg(domainHttpParam.getUrlArgs());
		}
		domainHttpParam = HttpParams;
		return domainHttpParam;
		}

		/** 请求时此类不为空 */
			private DomainHttpParam domainHttpParam;

			@Override
			public DomainHttpParam getDomainHttpParam() {
			return domainHttpParam;
			}

			public void setDomainHttpParam(DomainHttpParam domainHttpParam) {
			this.domainHttpParam = domainHttpParam;
			}

		@Override
		public Integer getDomainApiTypeCode() {
		return domainApiTypeCode;
		}

		@Override
		public String getApiMethod() {

		return "/cloud/print/getPlainText/v1";

		}

		@Override
		public String getDomain() {

		return "jdcloudprint";

		}
		}
