/*
 * Builds the multi-line detail text for one body row: the fixed fields first in FIELDS order, then
 * free items 1 to 10. Empty values are skipped, and every line starts with a newline. Free-item
 * labels come from the configured names, which are loaded at most once per call and only when some
 * free item has a value.
 */
package com.miravo.util.ic;

import android.content.Context;

import com.miravo.db.PubDBCrud;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * 行明细信息: 每个有值的字段一行 "\n标题：值", 调用方去掉第一个字符后显示。
 */
public class ShowBillInfoUtil {
	private static final String[][] FIELDS = {
			{"materialspec", "规格"}, {"materialtype", "型号"}, {"vbatchcode", "批次"},
			{"hname", "货位"}, {"serialcode", "序列号"}, {"lsh", "流水号"},
			{"cvendorname", "供应商"}, {"dproducedate", "生产日期"}, {"dexpirationdate", "失效日期"}};

	public static String getBodyDetailInfo(Context context, Map<String, String> map) {
		StringBuffer sb = new StringBuffer();
		for (String[] field : FIELDS) {
			append(sb, field[1], map.get(field[0]));
		}
		// 自由项: 标题取自由项名称设置
		HashMap<String, String> freeName = null;
		for (int i = 1; i <= 10; i++) {
			// The value is read from the vfree<i>name key, and its label comes from the same key
			// in the name settings.
			String value = map.get("vfree" + i + "name");
			if (!ValueFormat.isNull(value)) {
				if (freeName == null) {
					freeName = PubDBCrud.selFreeName(context, null);
				}
				String label = freeName.get("vfree" + i + "name");
				// When no name is configured, the label falls back to a number, for example 自由项3.
				append(sb, ValueFormat.isNull(label) ? "自由项" + i : label, value);
			}
		}
		return sb.toString();
	}

	private static void append(StringBuffer sb, String label, String value) {
		// Empty or "null" values add no line, so a row with no values gives empty text.
		if (!ValueFormat.isNull(value)) {
			sb.append("\n").append(label).append("：").append(value);
		}
	}
}
