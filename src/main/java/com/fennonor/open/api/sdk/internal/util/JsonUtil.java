/*
 * Serializes any object to JSON with fastjson's default settings.
 */
package com.fennonor.open.api.sdk.internal.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON序列化，与签名所用的 JSON.toJSONString 结果一致
 */
public class JsonUtil {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
