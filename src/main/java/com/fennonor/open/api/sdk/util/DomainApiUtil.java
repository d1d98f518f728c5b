/*
 * Serializes a list of body objects into a comma-joined JSON string for a given content type, and
 * tells whether an integer API type code denotes an HTTP service.
 */
package com.fennonor.open.api.sdk.util;

import com.fennonor.open.api.sdk.commons.EmDomainApiType;
import com.fennonor.open.api.sdk.commons.HttpContentType;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class DomainApiUtil {
    private final static String separator = ",";

    /**
     * Only APPLICATION_JSON is handled; any other type, including null, yields null rather than an
     * empty string.
     */
    public static String buildHttpBodyObjectsJson(List bodyObjects, HttpContentType type) {
        String json = null;
        if (HttpContentType.APPLICATION_JSON == type) {
            json = buildHttpBodyObjectsApplicationJson(bodyObjects);
        }
        return json;
    }

    private static String buildHttpBodyObjectsApplicationJson(List bodyObjects) {
        // Null or empty input gives an empty string; otherwise each element is serialized alone
        // and joined with commas, without surrounding brackets, so a list of 1 and "a" becomes
        // 1,"a".
        if (bodyObjects == null || bodyObjects.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Stops one short so the last element is appended after the loop without a trailing comma.
        for (int i = 0; i < bodyObjects.size() - 1; i++) {
            sb.append(JSON.toJSONString(bodyObjects.get(i))).append(separator);
        }
        sb.append(JSON.toJSONString(bodyObjects.get(bodyObjects.size() - 1)));
        return sb.toString();
    }

    public static boolean isHttpDomainApi(Integer apiType) {
        // A null code counts as not HTTP before EmDomainApiType.of is consulted.
        if (apiType == null) {
            return false;
        }

        EmDomainApiType emDomainApiType = EmDomainApiType.of(apiType);
        return EmDomainApiType.HTTP_SERVICE == emDomainApiType;
    }
}
