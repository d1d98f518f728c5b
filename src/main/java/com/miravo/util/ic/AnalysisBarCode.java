/*
 * Splits scanned barcodes into maps from field name to value. A barcode that ends in a rule code
 * is split on [#], and its segments are paired in order with the field names configured for that
 * rule in the local tables. Other barcodes can be recognized as a plain material code. The last
 * barcode and a result map are held in static fields, so a map that analyLlsSerialBarcode computes
 * ahead of time is returned by the next getBarCodeMap call for the same text.
 */
package com.miravo.util.ic;

import android.content.Context;

import com.miravo.application.MappApplication;
import com.miravo.db.DBCrud;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.List;

/**
 * 条码解析。按条码规则拆分的条码形如 值1[#]值2[#]...[@]规则编码(如 [@]PCRQ、[@]SN):
 * 规则编码对应 mapp_barconfig.configcode, 规则明细 mapp_barconfig_b 按 iorder 给出各段的字段名(cfieldcode)。
 */
public class AnalysisBarCode {
	public static final String RULE_SPLIT = "[@]";
	public static final String FIELD_SPLIT = "[#]";

	// 最近一次解析的条码, 及 analyLlsSerialBarcode 为它拆出的字段; setLastBarcode(null) 清除
	private static String lastBarcode;
	private static HashMap<String, String> lastMap;

	public static void setLastBarcode(String barcode) {
		// Clearing lastMap together with lastBarcode stops a stale map from being returned for a
		// new barcode.
		lastBarcode = barcode;
		lastMap = null;
	}

	/**
	 * 解析条码, 返回 字段名→值(只含非空值); 不能按规则解析时返回空集合。
	 * wlmType 为 "wlm"(扫描物料码)时, 不带规则的条码若是本地物料编码, 作为 cinvcode。
	 */
	public static HashMap<String, String> getBarCodeMap(Context context, String barcode, String wlmType) {
		if (barcode == null) {
			return new HashMap<String, String>();
		}
		if (barcode.equals(lastBarcode) && lastMap != null) {
			// Returns a copy, so callers can change it without altering the cached map.
			return new HashMap<String, String>(lastMap);
		}
		HashMap<String, String> map = new HashMap<String, String>();
		// The rule code is whatever follows the last [@]; any earlier [@] stays in the value part.
		int pos = barcode.lastIndexOf(RULE_SPLIT);
		if (pos >= 0) {
			String configcode = barcode.substring(pos + RULE_SPLIT.length());
			List<HashMap<String, String>> fields = DBCrud.select(context,
					"select b.cfieldcode from mapp_barconfig_b b inner join mapp_barconfig h on h.pk_config = b.pk_config"
							+ " where h.configcode = ? order by b.iorder",
					new String[]{configcode});
			// Pattern.quote is needed because [#] is a regex character class. Limit -1 keeps empty
			// segments so positions stay aligned: "A[#][#]C" gives ["A","","C"].
			String[] values = barcode.substring(0, pos).split(java.util.regex.Pattern.quote(FIELD_SPLIT), -1);
			// Extra segments or extra configured fields are ignored, and an unknown rule code
			// matches no fields, which gives an empty map.
			for (int i = 0; i < fields.size() && i < values.length; i++) {
				if (!ValueFormat.isNull(values[i])) {
					map.put(fields.get(i).get("cfieldcode"), values[i]);
				}
			}
		} else if ("wlm".equals(wlmType) && !ValueFormat.isNull(
				DBCrud.selectOne(context, "select code from mapp_bd_material where code = ?", new String[]{barcode}))) {
			map.put("cinvcode", barcode);
		}
		// This clears lastMap, so a map parsed here is not reused; only a map stored by
		// analyLlsSerialBarcode is served by the cache check above.
		setLastBarcode(barcode);
		return map;
	}

	/**
	 * 不带规则的序列号条码: 物料编码 + 序列号。按最长的本地物料编码前缀拆分, 结果供随后的 getBarCodeMap 使用。
	 */
	public static void analyLlsSerialBarcode(String barcode) throws Exception {
		// Finds the longest material code that is a strict prefix of the barcode, since the '_%'
		// pattern needs at least one more character. With codes "A1" and "A12", barcode "A12999"
		// gives "A12" and serial "999".
		String cinvcode = DBCrud.selectOne(MappApplication.getContext(),
				"select code from mapp_bd_material where ? like code || '_%' order by length(code) desc limit 1",
				new String[]{barcode});
		if (ValueFormat.isNull(cinvcode)) {
			throw new Exception("不能识别此条码：" + barcode);
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cinvcode", cinvcode);
		map.put("serialcode", barcode.substring(cinvcode.length()));
		// Assigned directly rather than through setLastBarcode, so the map is kept for the next
		// getBarCodeMap call.
		lastBarcode = barcode;
		lastMap = map;
	}

	/**
	 * 药监码箱码查询(parentCode)返回的字段名转为本地字段名
	 */
	public static String transFieldXm(String key) {
		// Keys not handled here fall through to the shared mapping, and unknown keys are returned
		// unchanged.
		if ("parentCode".equals(key)) {
			return "vbarcode";
		} else if ("code".equals(key)) {
			return "hmbarcode";
		}
		return transField(key);
	}

	/**
	 * 药监码盒码查询(curCode)返回的字段名转为本地字段名
	 */
	public static String transFieldHm(String key) {
		// The same two keys map the opposite way to transFieldXm, because this query is made from
		// the inner code.
		if ("code".equals(key)) {
			return "vbarcode";
		} else if ("parentCode".equals(key)) {
			return "xmbarcode";
		}
		return transField(key);
	}

	private static String transField(String key) {
		if ("productCode".equals(key)) {
			return "cinvcode";
		} else if ("batchNo".equals(key)) {
			return "vbatchcode";
		} else if ("produceDate".equals(key)) {
			return "dproducedate";
		} else if ("expireDate".equals(key)) {
			return "dexpirationdate";
		}
		return key;
	}
}
