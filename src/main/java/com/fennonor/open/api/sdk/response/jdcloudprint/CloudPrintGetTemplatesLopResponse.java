/*
 * Carries the template list returned for a getTemplates call: fastjson places the reply's
 * "content" object into a TemplateListResultDto through the annotated setter, and the getter
 * exposes it under the same key.
 */
package com.fennonor.open.api.sdk.response.jdcloudprint;

import com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates.TemplateListResultDto;
import com.alibaba.fastjson.annotation.JSONField;
import com.fennonor.open.api.sdk.response.AbstractResponse;

public class CloudPrintGetTemplatesLopResponse extends AbstractResponse {

    /**
     * Left null when the reply has no content key.
     */
    private  com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates.TemplateListResultDto result;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResult(com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates.TemplateListResultDto result) {
        this.result = result;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.jdcloudprint.TemplateService.getTemplates.TemplateListResultDto getResult() {
        return this.result;
    }
}
