/*
 * Turns a password string into a lowercase hex MD5 or SHA-1 digest through the shared digest
 * helper. It can also turn it into Base64 AES ciphertext, whose 16-byte key is the MD5 digest of
 * CRYPTO_KEY.
 */
package com.miravo.ui.listener;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录密码加密: U8C 用 MD5 与 SHA, BIP 用 AES(后台解密)
 */
public class Encrypt {
	private static final String CRYPTO_KEY = "bcscm-app";

	public static String md5(String str) {
		return digest("MD5", str);
	}

	public static String encryptToSHA(String str) {
		return digest("SHA-1", str);
	}

	/**
	 * AES/ECB/PKCS5Padding, 密钥为 CRYPTO_KEY 的 MD5, 结果 Base64
	 */
	public static String cryptoEncrypt(String str) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(CRYPTO_KEY.getBytes("UTF-8")), "AES"));
		return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	private static String digest(String algorithm, String str) {
		try {
			byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
				// exactly two hex digits: 32 characters for MD5 and 40 for SHA-1.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
