/*
 * Hashes a string's UTF-8 bytes with the SM3 digest and returns lowercase hex.
 */
package com.fennonor.open.api.sdk.internal.util;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * 国密 SM3 摘要
 */
public class SM3Util {

    /**
     * UTF-8 字节的 SM3，十六进制
     */
    public static String hashHex(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        // Sized from the digest, 32 bytes for SM3, so the hex result has 64 characters.
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }
}
