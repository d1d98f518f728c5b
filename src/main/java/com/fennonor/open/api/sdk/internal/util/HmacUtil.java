/*
 * Computes an HMAC over UTF-8 text and returns it Base64 encoded; the enum lists the standard Java
 * algorithm names callers may pass as the algorithm string.
 */
package com.fennonor.open.api.sdk.internal.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * HMAC 工具
 */
public class HmacUtil {

    public enum Algorithm {
        HmacMD5("HmacMD5"),
        HmacSHA1("HmacSHA1"),
        HmacSHA256("HmacSHA256"),
        HmacSHA512("HmacSHA512");

        private final String name;

        Algorithm(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 以 key 对 data 做 HMAC，结果 Base64 编码
     */
    public static String hmacBase64(String algorithm, String key, String data) throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        // The key spec uses the same algorithm string as Mac; an unknown name fails at getInstance
        // with NoSuchAlgorithmException.
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
