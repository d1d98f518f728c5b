/*
 * Maps the "content" element of a plain-text print reply onto a PrintDataResult; fastjson fills it
 * through the annotated setter during parsing and reads the annotated getter when writing, so both
 * keep the key content.
 */
package com.fennonor.open.api.sdk.response.jdcloudprint;

import com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText.PrintDataResult;
import com.alibaba.fastjson.annotation.JSONField;
import com.fennonor.open.api.sdk.response.AbstractResponse;

public class CloudPrintGetPlainTextV1LopResponse extends AbstractResponse {
    /**
     * Null until parsing supplies a content value.
     */
    private  com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText.PrintDataResult response;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResponse(com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText.PrintDataResult response){
        this.response=response;
    }
    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.jdcloudprint.IPrintRenderService.lcpOuterPlainText.PrintDataResult getResponse(){
        return this.response;
    }
}
