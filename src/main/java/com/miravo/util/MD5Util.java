/*
 * Keeps one process-wide md5json string and forwards MD5 hashing to Encrypt.
 */
package com.miravo.util;

import com.miravo.ui.listener.Encrypt;

/**
 * MD5: 请求 operation 的 MD5 后缀, 及 token 计算
 */
public class MD5Util {
	private static String md5json = "";

	public static String getMd5json() {
		return md5json;
	}

	public static void setMd5json(String md5json) {
		// Null is stored as empty text, so getMd5json never returns null.
		MD5Util.md5json = md5json == null ? "" : md5json;
	}

	/**
	 * 32位小写十六进制 MD5
	 */
	public static String calc(String str) {
		return Encrypt.md5(str);
	}
}
