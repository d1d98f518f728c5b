/*
 * Parses a backend JSON response with Gson and copies its returnFlag and returnDesc into a
 * ReturnXmlVO.
 */
package com.miravo.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miravo.vo.ReturnXmlVO;

/**
 * JSON 工具(gson)
 */
public class JsonUtil {

	public static JsonObject parseJsonStr(String jsonStr) {
		// Throws if the text is not a JSON object, for example an array or a bare string.
		return JsonParser.parseString(jsonStr).getAsJsonObject();
	}

	/**
	 * 取返回标志与说明
	 */
	public static ReturnXmlVO jsonToReturnVo(JsonObject json) {
		ReturnXmlVO vo = new ReturnXmlVO();
		vo.setReturnFlag(getString(json, "returnFlag"));
		vo.setReturnDesc(getString(json, "returnDesc"));
		return vo;
	}

	private static String getString(JsonObject json, String key) {
		JsonElement e = json.get(key);
		// A missing key or JSON null gives null; numbers come back as text, so a flag of 1 reads
		// as "1".
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
