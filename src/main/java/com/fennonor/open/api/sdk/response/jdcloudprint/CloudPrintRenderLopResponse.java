/*
 * Wraps a render reply: the JSON value under "content" is parsed into a PrintResultDTO via the
 * annotated setter and read back through the getter, both pinned to that key instead of the
 * property name printResultDTO.
 */
package com.fennonor.open.api.sdk.response.jdcloudprint;

import com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.PrintResultDTO;
import com.alibaba.fastjson.annotation.JSONField;
import com.fennonor.open.api.sdk.response.AbstractResponse;

public class CloudPrintRenderLopResponse extends AbstractResponse {

    /**
     * Null until fastjson sets it.
     */
    private com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.PrintResultDTO printResultDTO;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setPrintResultDTO(com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.PrintResultDTO printResultDTO) {
        this.printResultDTO = printResultDTO;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public com.fennonor.open.api.sdk.domain.jdcloudprint.RenderService.render4Outer.PrintResultDTO getPrintResultDTO() {
        return printResultDTO;
    }
}
