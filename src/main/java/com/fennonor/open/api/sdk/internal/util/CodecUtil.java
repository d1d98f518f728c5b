/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.fennonor.open.api.sdk.internal.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class CodecUtil {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String md5(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(32);
        for (byte b : digest) {
            // Masking with 0xFF maps negative bytes into 0 to 255, so %02x always gives two
            // digits, e.g. byte -1 gives ff.
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
