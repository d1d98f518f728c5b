/*
 * Enumerates API publication kinds, each with a numeric code and a display title. value and
 * getValue both return the code, and toString returns the title rather than the constant name.
 */
package com.fennonor.open.api.sdk.commons;

/**
 * api发布类型
 *
 */
public enum  EmDomainApiType {
    /**
     * rpc服务
     */
    JSF_SERVICE(1,"JSF服务"),
    /**
     * http服务
     */
    HTTP_SERVICE(2,"HTTP服务"),

    /*
     * 文件流式服务
     */
    HTTP_STREAM(3, "HTTP流"),

    /**
     * rpc 路由服务
     */
    JSF_ROUTER(4, "JSF路由"),

    /**
     * 路由服务
     */
    ROUTER_SERVICE(5, "路由服务"),

    JSS_FILE_STREAM(6, "JSS文件流");

    private final int value;
    private final String title;

    EmDomainApiType(int value, String title) {
        this.value = value;
        this.title = title;
    }
    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * Linear scan: codes 1 to 6 map to constants, and anything else, such as 0 or 7, returns null.
     */
    public static EmDomainApiType of(int value) {
        for (EmDomainApiType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
