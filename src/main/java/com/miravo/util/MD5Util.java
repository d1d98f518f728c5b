package com.miravo.util;

import java.security.MessageDigest;

/**
 * MD5: 请求 operation 的 MD5 后缀, 及 token 计算
 */
public class MD5Util {
	private static String md5json = "";

	public static String getMd5json() {
		return md5json;
	}

	public static void setMd5json(String md5json) {
		MD5Util.md5json = md5json == null ? "" : md5json;
	}

	/**
	 * 32位小写十六进制 MD5
	 */
	public static String calc(String str) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
