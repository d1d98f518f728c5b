/*
 * Mutable holder for one request's headers, URL arguments and body. The add methods merge so that
 * the first value wins, while the getters hand out the live maps, and writes through them do
 * overwrite.
 */
package com.fennonor.open.api.sdk.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次请求的头参数、URL参数和请求体。add* 方法保留已有的键，不覆盖。
 */
public class DomainHttpParam {

    /**
     * LinkedHashMap keeps headers in insertion order.
     */
    private Map<String, String> headers = new LinkedHashMap<>();

    private Map<String, String> urlArgs = new LinkedHashMap<>();

    private List bodyArgs = new ArrayList();

    private String bodyJsonArgs;

    public void addBodyArgs(List bodyObjects) {
        // A null list is ignored; otherwise elements are appended, duplicates included.
        if (bodyObjects != null) {
            bodyArgs.addAll(bodyObjects);
        }
    }

    public void addBodyJsonArgs(String json) {
        // The first call that sets a non-null value wins, and every later call is ignored.
        if (bodyJsonArgs == null) {
            bodyJsonArgs = json;
        }
    }

    public String getBodyJsonArgs() {
        return bodyJsonArgs;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // putIfAbsent keeps an existing value, so adding {a=2} over {a=1} leaves a=1.
                this.headers.putIfAbsent(e.getKey(), e.getValue());
            }
        }
    }

    public Map<String, String> getUrlArgs() {
        return urlArgs;
    }

    public void addUrlArg(Map<String, String> urlArgs) {
        if (urlArgs != null) {
            for (Map.Entry<String, String> e : urlArgs.entrySet()) {
                this.urlArgs.putIfAbsent(e.getKey(), e.getValue());
            }
        }
    }
}
