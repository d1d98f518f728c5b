/*
 * Checks how AnalysisBarCode turns scanned text into a field map, using rules stored in the local
 * database. Setup inserts two rules keyed by the marker after [@]: PCRQ with five ordered fields
 * and SN with one. It also inserts materials A002 and A0021 and clears the statically remembered
 * last barcode. That remembered barcode decides whether plain codes under "nm" can be split into
 * material and serial.
 */
package com.miravo.util.ic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.miravo.db.DBCrud;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalysisBarCodeTest {
	private Context ctx;

	/**
	 * Takes alternating column and value arguments; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void insert(String table, String... kv) {
		HashMap<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			row.put(kv[i], kv[i + 1]);
		}
		DBCrud.insert(ctx, table, row);
	}

	@Before
	public void rules() {
		ctx = RuntimeEnvironment.getApplication();
		insert("mapp_barconfig", "pk_config", "bc3", "configcode", "PCRQ");
		insert("mapp_barconfig", "pk_config", "bc2", "configcode", "SN");
		String[] pcrq = {"cinvcode", "vbatchcode", "dproducedate", "nnum", "pk_rack"};
		for (int i = 0; i < pcrq.length; i++) {
			// 顺序由 iorder 决定, 与插入顺序无关
			insert("mapp_barconfig_b", "pk_config", "bc3", "iorder", String.valueOf(pcrq.length - i), "cfieldcode", pcrq[pcrq.length - 1 - i]);
		}
		insert("mapp_barconfig_b", "pk_config", "bc2", "iorder", "1", "cfieldcode", "serialcode");
		insert("mapp_bd_material", "pk_material", "mat2", "code", "A002");
		insert("mapp_bd_material", "pk_material", "mat22", "code", "A0021");
		// The last barcode is static and outlives a test, so every test starts from null.
		AnalysisBarCode.setLastBarcode(null);
	}

	@Test
	public void fieldsFollowTheRuleNamedAfterTheMarker() {
		// DP630 打印的批次日期码: 空段(数量)不进结果, 末尾的空段忽略
		HashMap<String, String> map = AnalysisBarCode.getBarCodeMap(ctx, "A002[#]P02[#]2026-12-12[#][#]rk12[#][@]PCRQ", "nm");
		// Copied into a TreeMap so the expected string does not depend on HashMap ordering.
		assertEquals("{cinvcode=A002, dproducedate=2026-12-12, pk_rack=rk12, vbatchcode=P02}", new java.util.TreeMap<String, String>(map).toString());
		assertEquals("{serialcode=SN0001}", AnalysisBarCode.getBarCodeMap(ctx, "SN0001[@]SN", "wlm").toString());
		// 未知规则、普通条码按内码: 不能解析; 按物料码: 本地物料编码即 cinvcode
		assertTrue(AnalysisBarCode.getBarCodeMap(ctx, "X[#]Y[@]NONE", "wlm").isEmpty());
		assertTrue(AnalysisBarCode.getBarCodeMap(ctx, "A002", "nm").isEmpty());
		// Under "wlm" the code is looked up in mapp_bd_material. A009 is not there, so it gives an
		// empty map.
		assertEquals("{cinvcode=A002}", AnalysisBarCode.getBarCodeMap(ctx, "A002", "wlm").toString());
		assertTrue(AnalysisBarCode.getBarCodeMap(ctx, "A009", "wlm").isEmpty());
	}

	@Test
	public void serialBarcodeSplitsOnTheLongestMaterialCodeUntilReset() throws Exception {
		// Before analyLlsSerialBarcode has seen this code, it cannot be parsed under "nm".
		assertTrue(AnalysisBarCode.getBarCodeMap(ctx, "A00217788", "nm").isEmpty());
		AnalysisBarCode.analyLlsSerialBarcode("A00217788");
		// Both A002 and A0021 are prefixes; the longer wins, so A00217788 splits into A0021 and
		// serial 7788.
		assertEquals("{cinvcode=A0021, serialcode=7788}", new java.util.TreeMap<String, String>(AnalysisBarCode.getBarCodeMap(ctx, "A00217788", "nm")).toString());
		// Clearing the last barcode makes the same code unparseable again.
		AnalysisBarCode.setLastBarcode(null);
		assertTrue(AnalysisBarCode.getBarCodeMap(ctx, "A00217788", "nm").isEmpty());
		try {
			// A code that is exactly a material code leaves no serial, so the call throws with the
			// code in its message.
			AnalysisBarCode.analyLlsSerialBarcode("A002");
			fail("a material code alone has no serial number");
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("A002"));
		}
	}
}
