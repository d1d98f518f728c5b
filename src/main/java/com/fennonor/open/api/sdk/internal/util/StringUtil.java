package com.fennonor.open.api.sdk.internal.util;

public class StringUtil {

    /**
     * 每个参数都不为null且不为空串
     */
    public static boolean areNotEmpty(String... values) {
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
