/*
 * Null-tolerant string checks.
 */
package com.fennonor.open.api.sdk.internal.util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * 所有参数都不为空时返回true
     */
    public static boolean areNotEmpty(String... values) {
        // No arguments at all counts as not all present, so areNotEmpty() returns false.
        if (values == null || values.length == 0) {
            return false;
        }
        for (String value : values) {
            if (isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(String a, String b) {
        // Two nulls compare equal; one null never equals a string.
        return a == null ? b == null : a.equals(b);
    }
}
