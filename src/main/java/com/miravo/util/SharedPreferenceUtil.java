/*
 * Keeps one static SharedPreferences handle that every other settings class reads and writes
 * through. init must run before any read or save; otherwise sp is null and every call throws.
 * Reads default to empty text, false or 0 when a key is unset.
 */
package com.miravo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局配置: 一个 SharedPreferences 文件上的静态读写。
 */
public class SharedPreferenceUtil {
	private static SharedPreferences sp;

	public static void init(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getStringData(String key) {
		return sp.getString(key, "");
	}

	public static boolean getBooleanData(String key) {
		return sp.getBoolean(key, false);
	}

	public static int getIntData(String key) {
		return sp.getInt(key, 0);
	}

	public static void SaveData(String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			// Anything that is not a Boolean or an Integer, such as a Long, is saved as its
			// toString text; null is saved as empty text.
			editor.putString(key, value == null ? "" : value.toString());
		}
		// commit writes synchronously, so a read right after this call sees the new value.
		editor.commit();
	}
}
