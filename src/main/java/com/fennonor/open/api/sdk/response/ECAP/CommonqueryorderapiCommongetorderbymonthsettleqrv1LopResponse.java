/*
 * Binds the "content" element of a reply to a generic Response whose payload type is
 * CommonMonthSettleQRQueryResponse; the fully parameterized setter type is what fastjson reads to
 * build the nested payload as that class instead of a generic map.
 */
package com.fennonor.open.api.sdk.response.ECAP;

import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.CommonMonthSettleQRQueryResponse;
import com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.Response;
import com.alibaba.fastjson.annotation.JSONField;
import com.fennonor.open.api.sdk.response.AbstractResponse;

public class CommonqueryorderapiCommongetorderbymonthsettleqrv1LopResponse extends AbstractResponse {
    /**
     * Stays null until fastjson finds a content key, or when that key holds JSON null.
     */
    private com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.CommonMonthSettleQRQueryResponse> response;

    /**
     * Fastjson calls this setter because of the content name, not the property name response.
     */
    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.CommonMonthSettleQRQueryResponse> response) {
        this.response = response;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.Response<com.fennonor.open.api.sdk.domain.ECAP.CommonQueryOrderApi.commonGetOrderByMonthSettleQRV1.CommonMonthSettleQRQueryResponse> getResponse() {
        return this.response;
    }

}
