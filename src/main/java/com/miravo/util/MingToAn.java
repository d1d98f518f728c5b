/*
 * Turns scanned QR plain text into a system barcode.
 */
package com.miravo.util;

import java.net.URLDecoder;

/**
 * 二维码明码与条码的转换。追溯二维码的网址在"?"后带着去掉前缀的条码(可写成 参数名=条码,
 * 并经过网址编码), 加上前缀即为系统中的条码。
 */
public class MingToAn {

	/**
	 * 明码转条码, 例如 ming2an("JT", "code=000123") 得到 "JT000123"
	 */
	public static String ming2an(String prefix, String code) throws Exception {
		String value = code == null ? "" : code;
		// Only the text after the last '=' is kept, so "a=b=123" yields "123".
		if (value.contains("=")) {
			value = value.substring(value.lastIndexOf("=") + 1);
		}
		// URLDecoder throws on malformed % escapes, and that exception reaches the caller.
		value = URLDecoder.decode(value, "UTF-8").trim();
		if (value.length() == 0) {
			throw new Exception("二维码明码为空");
		}
		// The prefix is added only when missing, so "JT000123" stays as it is.
		return value.startsWith(prefix) ? value : prefix + value;
	}
}
