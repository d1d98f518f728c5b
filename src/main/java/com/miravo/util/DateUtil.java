/*
 * Formats the device's current date as yyyy-MM-dd text, optionally shifted by a whole number of
 * days.
 */
package com.miravo.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 本机日期 yyyy-MM-dd
	 */
	public static String getLocalDate() {
		return getDate(0);
	}

	/**
	 * 本机日期加减天数 yyyy-MM-dd
	 */
	public static String getDate(int day) {
		Calendar c = Calendar.getInstance();
		// Calendar carries over into months and years, so getDate(-1) on 1 March gives the last
		// day of February.
		c.add(Calendar.DAY_OF_MONTH, day);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}
}
