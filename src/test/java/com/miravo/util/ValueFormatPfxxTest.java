package com.miravo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueFormatPfxxTest {

	@Test
	public void valuesAndQuantitiesFollowCallerContracts() {
		assertTrue(ValueFormat.isNull(" null "));
		assertTrue(ValueFormat.isNull(""));
		assertFalse(ValueFormat.isNull("0"));
		assertEquals("0", ValueFormat.objToNumberStr(null));
		assertEquals("2.5", ValueFormat.objToNumberStr("2.500"));
		assertEquals("1200", ValueFormat.objToNumberStr(1200.0));
		assertEquals(0, ValueFormat.objToDouble("abc"), 0);
		assertEquals(0.3, ValueFormat.add(0.1, 0.2), 0);
		assertEquals("3.1416", ValueFormat.formatNum(3.14159, 4, 0));
		assertEquals("2.00", ValueFormat.formatNum(2d, 8, 2));
		// 换算率 主/辅: 24 个主单位 = 2 箱
		assertEquals("2", ValueFormat.numToCastNum(null, "24", "12/1"));
		assertEquals("0.5", ValueFormat.numToCastNum(null, "6", "12"));
		// 位数与舍位方式 (BigDecimal 舍入模式: 0 进位, 1 舍位)
		assertEquals("1.34", ValueFormat.numToCastNum(null, "4", "3", 2, 0));
		assertEquals("1.33", ValueFormat.numToCastNum(null, "4", "3", 2, 1));
		assertTrue(ValueFormat.lmlSfIdata("413"));
		assertFalse(ValueFormat.lmlSfIdata("112"));
	}

	@Test
	public void settingsSurviveRestartAndWlmIsReadBackAsBoolean() {
		Context ctx = RuntimeEnvironment.getApplication();
		Pfxx.setPk_stordoc("s1");
		Pfxx.setIsPrivateCloud(true);
		Pfxx.setDbizDate("2026-12-15");
		Pfxx.setIsWlm("wlm");
		assertTrue(SharedPreferenceUtil.getBooleanData("isWlm"));
		// 重启: 静态字段清空后由保存的配置恢复
		Pfxx.dbizDate = "";
		SharedPreferenceUtil.init(ctx, "1154");
		Pfxx.initPfxx(ctx, false);
		assertEquals("s1", Pfxx.getPk_stordoc());
		assertTrue(Pfxx.getIsPrivateCloud());
		assertEquals("2026-12-15", Pfxx.dbizDate);
		assertEquals("", Pfxx.getVersion());
		Pfxx.setIsWlm("nm");
		assertFalse(SharedPreferenceUtil.getBooleanData("isWlm"));
	}
}
