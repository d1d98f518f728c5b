/*
 * Supplies the timestamp text and MD5 signature used for the message websocket; genSign takes the
 * timestamp as a string, such as one from genTimestamp.
 */
package com.fennonor.open.api.sdk.internal.msg.utils;

import org.apache.commons.codec.digest.DigestUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WebsocketUtils {
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String genTimestamp(Date date) {
        // A new formatter each call because SimpleDateFormat is not thread-safe; it uses the JVM
        // default time zone.
        return new SimpleDateFormat(TIMESTAMP_PATTERN).format(date);
    }

    /**
     * md5(appSecret + "app_key" + appKey + "group" + groupName + "timestamp" + timestamp + appSecret)，小写
     */
    public static String genSign(String appKey, String groupName, String timestamp, String appSecret) {
        return DigestUtils.md5Hex(appSecret + "app_key" + appKey + "group" + groupName + "timestamp" + timestamp + appSecret);
    }
}
