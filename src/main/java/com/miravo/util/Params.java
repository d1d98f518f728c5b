/*
 * Reads and writes per-user parameters in shared preferences under a param_ prefix, so key
 * pk_stordoc is stored as param_pk_stordoc.
 */
package com.miravo.util;

/**
 * 登录用户的参数(如默认仓库 pk_stordoc), 登录时保存
 */
public class Params {

	public static String getParamValue(String key) throws Exception {
		return SharedPreferenceUtil.getStringData("param_" + key);
	}

	public static void setParamValue(String key, String value) {
		SharedPreferenceUtil.SaveData("param_" + key, value);
	}
}
