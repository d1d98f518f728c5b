/*
 * Parses a reply into the requested class, first unwrapping a response or error_response wrapper
 * when present.
 */
package com.fennonor.open.api.sdk.internal.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.open.api.sdk.LopException;

/**
 * 应答解析：带 response 或 error_response 外层的取其内层，其余整体解析
 */
public class JsonParser {

    public <T> T parseJson(String json, Class<T> clazz) throws LopException {
        try {
            JSONObject object = JSON.parseObject(json);
            // Null for empty input, so such text returns null rather than throwing.
            if (object == null) {
                return null;
            }
            // response is tried first, so when both wrappers exist error_response is ignored; e.g.
            // {"response":{"a":1}} binds {"a":1}.
            JSONObject inner = object.getJSONObject("response");
            if (inner == null) {
                inner = object.getJSONObject("error_response");
            }
            return JSON.parseObject((inner != null ? inner : object).toJSONString(), clazz);
        } catch (RuntimeException e) {
            throw new LopException("rsp format json error!", e);
        }
    }
}
