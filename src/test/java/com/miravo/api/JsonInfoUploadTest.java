/*
 * Checks how JsonInfo.uploadRwdd turns a task head, its body rows and the scanned barcode rows
 * (mx) into the billinfos upload JSON. Each test builds maps with row, calls uploadRwdd and
 * flattens the result with bills into a sorted map from a head field to each bill's pk_item:nnum
 * list, so whole bills compare as one string. The first test covers one bill per grouping value
 * and a dropped head field. The second covers merged 4331_4C lines split back by vdef11, and the
 * summing of merged body rows.
 */
package com.miravo.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.miravo.util.GroupByFieldsWithSumUtil;
import com.miravo.util.SharedPreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

/** 任务单上传: 按 keyIndex 分单, 4331_4C 按 vdef11 拆行 */
@RunWith(RobolectricTestRunner.class)
public class JsonInfoUploadTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException,
	 * and a null value is stored as a null entry.
	 */
	private static HashMap<String, String> row(String... kv) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	/** 每张单据: 分组值 → 表体pk_item:条码数量 */
	private static TreeMap<String, String> bills(JSONObject json, String key) throws Exception {
		TreeMap<String, String> result = new TreeMap<String, String>();
		JSONArray billinfos = json.getJSONArray("billinfos");
		for (int i = 0; i < billinfos.length(); i++) {
			JSONObject bill = billinfos.getJSONObject(i);
			JSONArray items = bill.getJSONArray("items");
			List<String> parts = new ArrayList<String>();
			for (int j = 0; j < items.length(); j++) {
				JSONObject item = items.getJSONObject(j);
				JSONArray bb = item.getJSONArray("bbitems");
				String nums = "";
				for (int k = 0; k < bb.length(); k++) {
					// The barcode quantities of one item are joined with + in upload order, so
					// A:2.0+1.0 means two barcode lines went to item A.
					nums += (k > 0 ? "+" : "") + bb.getJSONObject(k).getString("nnum");
				}
				parts.add(item.getString("pk_item") + ":" + nums);
			}
			// optString gives an empty string when the head lacks the key, so with a key no head
			// has, every bill lands under ""; two bills with the same value would overwrite each
			// other in the map.
			result.put(bill.getJSONObject("head").optString(key), parts.toString());
		}
		return result;
	}

	@Test
	public void keyIndexGroupsGetOnlyTheirOwnItems() throws Exception {
		HashMap<String, String> head = row("pk_head", "H1", "commitbilltype", "4Csave", "isChecked", "true");
		List<HashMap<String, String>> body = Arrays.asList(
				row("pk_item", "I1", "vbatchcode", "B1"), row("pk_item", "I2", "vbatchcode", "B2"),
				row("pk_item", "I3", "vbatchcode", "B1"), row("pk_item", "I4", "vbatchcode", "B2"));
		List<HashMap<String, String>> mx = new ArrayList<HashMap<String, String>>(Arrays.asList(
				row("pk_item", "I1", "nnum", "1"), row("pk_item", "I2", "nnum", "2"), row("pk_item", "I3", "nnum", "3")));
		// vbatchcode is the grouping field, so B1 and B2 each become a bill; isChecked is in the
		// set passed last, and the last assertion expects it absent or empty in the uploaded head.
		JSONObject json = JsonInfo.uploadRwdd(ctx, head, body, mx, new String[]{"vbatchcode"},
				new HashSet<String>(Arrays.asList("isChecked")));
		// 表体行只进入自己那一组的单据; 没有条码的行(I4)不上传
		TreeMap<String, String> expected = new TreeMap<String, String>();
		expected.put("B1", "[I1:1, I3:3]");
		expected.put("B2", "[I2:2]");
		assertEquals(expected, bills(json, "vbatchcode"));
		assertEquals("", json.getJSONArray("billinfos").getJSONObject(0).getJSONObject("head").optString("isChecked"));
	}

	@Test
	public void mergedSalesOutLinesAreSplitAndUnsplitLinesKeepTheirBarcodes() throws Exception {
		SharedPreferenceUtil.SaveData("tenantId", "bj3py1go");
		HashMap<String, String> head = row("pk_head", "H1", "commitbilltype", "4331_4Csave");
		// P 合并了 A(3) 和 B(5); C 未拆分
		List<HashMap<String, String>> body = Arrays.asList(
				row("pk_item", "P", "vdef11", "A:3,B:5", "nshouldnum", "8"),
				row("pk_item", "C", "vdef11", "C:4", "nshouldnum", "4"));
		List<HashMap<String, String>> mx = new ArrayList<HashMap<String, String>>(Arrays.asList(
				row("pk_item", "P", "nnum", "2"), row("pk_item", "P", "nnum", "4"), row("pk_item", "C", "nnum", "4")));
		JSONObject json = JsonInfo.uploadRwdd(ctx, head, body, mx, null, new HashSet<String>());
		TreeMap<String, String> expected = new TreeMap<String, String>();
		// Trace: A needs 3, so P's first barcode (2) goes wholly to A, and the second (4) gives 1
		// to A and the remaining 3 to B; C is not split and keeps its barcode text 4 rather than
		// 4.0.
		expected.put("", "[A:2.0+1.0, B:3.0, C:4]");
		assertEquals(expected, bills(json, "none"));
		// 条码多于应收: 余量归最后一行 B
		mx = new ArrayList<HashMap<String, String>>(Arrays.asList(row("pk_item", "P", "nnum", "2"),
				row("pk_item", "P", "nnum", "4"), row("pk_item", "P", "nnum", "2"), row("pk_item", "P", "nnum", "1")));
		// The barcodes total 9 against 8 expected: A takes 2 and 1, B takes 3 from the second
		// barcode, and the surplus 2 and 1 are appended to B; C has no barcode this time and so no
		// item.
		expected.put("", "[A:2.0+1.0, B:3.0+2.0+1.0]");
		assertEquals(expected, bills(JsonInfo.uploadRwdd(ctx, head, body, mx, null, new HashSet<String>()), "none"));
		// 合并表体行时, 没有 pk_item 的行也参与合并
		HashMap<String, String> merged = new GroupByFieldsWithSumUtil().groupBySpecifiedFieldsWithSumAndOrigin(Arrays.asList(
				row("cmaterialvid", "M", "pk_item", null, "nshouldnum", "3"), row("cmaterialvid", "M", "pk_item", "A", "nshouldnum", "5")),
				Arrays.asList("cmaterialvid")).get(0);
		// 3 plus 5 comes back formatted as 8.00, and origin_count counts both source rows,
		// including the one whose pk_item is null.
		assertEquals("8.00/2", merged.get("nshouldnum") + "/" + merged.get("origin_count"));
	}
}
