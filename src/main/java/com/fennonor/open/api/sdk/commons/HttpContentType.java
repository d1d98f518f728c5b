/*
 * Two content types, each carrying a lowercase, underscore-joined type code that getTypeCode
 * returns.
 */
package com.fennonor.open.api.sdk.commons;

public enum HttpContentType {

    /**
     * json内容类型
     */
    APPLICATION_JSON("application_json"),

    /**
     * 表单提交
     */
    APPLICATION_FORM_URLENCODED("application_form_urlencoded");

    private final String typeCode;

    HttpContentType(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
