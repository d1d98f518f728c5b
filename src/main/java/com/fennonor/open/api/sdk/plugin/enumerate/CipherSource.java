/*
 * Maps each numeric code to a place in an HTTP request, with a readable title returned by
 * toString.
 */
package com.fennonor.open.api.sdk.plugin.enumerate;

/**
 * 加密数据来源
 *
 */
public enum CipherSource {

    Header(1,"HTTP请求头"),
    UrlArgs(2,"HTTP请求参数"),
    Cookie(3,"HTTP请求Cookie");

    private final int value;
    private final String title;

    private CipherSource(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int value() {return value;}

    public int getValue() {return value;}

    public String toString() {return title;}

    /**
     * Linear scan over the constants; an unknown code such as 4 returns null rather than throwing.
     */
    public static CipherSource of(int value) {
        for (CipherSource m : values()) {
            if (m.value() == value) return m;
        }
        return null;
    }


}
