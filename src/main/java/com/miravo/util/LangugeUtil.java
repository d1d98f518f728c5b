/*
 * Maps the device's default locale onto one of three client language codes.
 */
package com.miravo.util;

import java.util.Locale;

/**
 * 客户端语言: 简体、繁体、英文。
 */
public class LangugeUtil {
    public static final String ZHCN = "zh_CN";
    public static final String ZHTW = "zh_TW";
    public static final String ENUS = "en_US";

    // 按系统语言环境取当前语言
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Every English locale gives en_US, whatever its region.
        if ("en".equals(locale.getLanguage())) {
            return ENUS;
        }
        // Only Chinese for Taiwan, Hong Kong or Traditional script gives zh_TW; all other locales,
        // including non-Chinese ones, fall back to zh_CN.
        if ("zh".equals(locale.getLanguage())
                && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "Hant".equals(locale.getScript()))) {
            return ZHTW;
        }
        return ZHCN;
    }
}
