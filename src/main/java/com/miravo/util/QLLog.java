/*
 * Sends debug messages to Android Log, logging a null message as empty text.
 */
package com.miravo.util;

import android.content.Context;
import android.util.Log;

/**
 * 调试日志
 */
public class QLLog {

	public static void d(Context context, String tag, String msg) {
		Log.d(tag, msg == null ? "" : msg);
	}
}
