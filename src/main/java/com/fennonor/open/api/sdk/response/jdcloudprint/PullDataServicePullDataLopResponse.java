/*
 * Holds the result of a pull-data call, with fastjson mapping the reply's "content" object into a
 * PullDataRespDTO through the annotated setter and exposing it under the same key through the
 * getter.
 */
package com.fennonor.open.api.sdk.response.jdcloudprint;

import com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData.PullDataRespDTO;
import com.alibaba.fastjson.annotation.JSONField;
import com.fennonor.open.api.sdk.response.AbstractResponse;

public class PullDataServicePullDataLopResponse extends AbstractResponse {

    /**
     * Null if the reply carries no content.
     */
    private com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData.PullDataRespDTO result;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResult(com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData.PullDataRespDTO result) {
        this.result = result;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.jdcloudprint.PullDataService.pullData.PullDataRespDTO getResult() {
        return this.result;
    }
}
