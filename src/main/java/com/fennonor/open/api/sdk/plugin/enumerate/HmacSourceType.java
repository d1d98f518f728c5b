/*
 * Names where a signature item comes from: request parts, variables or a constant, each with a
 * numeric code and a title used by toString.
 */
package com.fennonor.open.api.sdk.plugin.enumerate;

/**
 * 加密签名项来源类型
 *
 */
public enum HmacSourceType {
    Header(1,"HTTP请求头"),
    UrlArgs(2,"HTTP请求参数"),
    Cookie(3,"HTTP请求Cookie"),
    SystemVar(4,"系统变量"),
    CustomerVar(5,"自定义变量"),
    FixedConstant(9,"固定常量");

    private final int value;
    private final String title;

    private HmacSourceType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int value() {return value;}

    public int getValue() {return value;}

    public String toString() {return title;}

    /**
     * Codes are not contiguous: 6, 7 and 8 match no constant, so of(6) returns null, as does any
     * other unknown code.
     */
    public static HmacSourceType of(int value) {
        for (HmacSourceType m : values()) {
            if (m.value() == value) return m;
        }
        return null;
    }


}
