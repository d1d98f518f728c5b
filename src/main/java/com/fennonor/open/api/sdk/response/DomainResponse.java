/*
 * Exposes the reply's "content" value as a single string named result; the matching annotations on
 * setter and getter rename the property for fastjson in both directions.
 */
package com.fennonor.open.api.sdk.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DomainResponse extends AbstractResponse implements Serializable {

    private static final long serialVersionUID = -1029647126543104295L;

    private String result;

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public void setResult(String result) {
        this.result = result;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "content")
    public String getResult() {
        return result;
    }
}
