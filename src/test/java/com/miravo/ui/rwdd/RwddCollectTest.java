/*
 * Drives the barcode collection screens end to end under Robolectric against a stub ERP backend.
 * Each test logs in, downloads task orders from a list screen, and opens the collect activity for
 * the first order. It then scans, saves and submits, checking rows in the local tables
 * mapp_scm_general_h, mapp_scm_general_b and mapp_scm_barcodemx. The helpers reuse the static list
 * helpers of RwddListTest to reach the collect screen, simulate a scan through the barcode field's
 * editor action, and read one body line as "nnum|is_flag".
 */
package com.miravo.ui.rwdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.test.Login;
import com.miravo.ui.MainActivity;
import com.miravo.ui.ckgl.B2CjhActivity;
import com.miravo.ui.ckgl.B2CjhCollectDataActivity;
import com.miravo.ui.ckgl.DbckActivity;
import com.miravo.ui.ckgl.DbckCollectDataActivity;
import com.miravo.ui.scgl.ScwgActivity;
import com.miravo.ui.scgl.ScwgCollectActivity;
import com.miravo.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.erp.ErpBackend;
import stubs.erp.RwddOrders;

/**
 * 条码采集: 从任务单列表打开, 扫描匹配表体行, 保存, 序列号拆分, 提交; B2C拣货的抢占; 调拨出库的租户规则
 */
@RunWith(RobolectricTestRunner.class)
public class RwddCollectTest {
	private ErpBackend backend;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		backend = new ErpBackend(0);
		main = Login.login(backend);
		// Every test here starts after this main-screen button has been clicked, before any menu
		// is opened.
		main.findViewById(R.id.btn_xzjcsj).performClick();
	}

	@After
	public void tearDown() throws Exception {
		// JUnit runs @After even when the test fails, so the stub is always stopped before the
		// next test builds a new one.
		backend.stop();
	}

	/** 菜单 → 列表 → 下载 → 选第一张单据 → 采集 */
	private <T extends RwddCollectActivity> T openCollect(int title, Class<? extends RwddActivity> listCls, Class<T> cls) {
		// The list must be queried before selecting, because row 0 exists only after the download
		// fills the list.
		RwddActivity list = RwddListTest.openMenu(main, title, listCls);
		list.findViewById(R.id.btn_query).performClick();
		RwddListTest.select(list, 0);
		list.findViewById(R.id.btn_collection).performClick();
		// Robolectric records the intent instead of launching it, so the collect screen is built
		// from that intent and receives the extras the list put on it.
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void scan(RwddCollectActivity a, String barcode) {
		EditText et = (EditText) a.findViewById(R.id.et_barcode);
		et.setText(barcode);
		// Setting the text alone does not look anything up; the done action reaches the field's
		// editor action listener, which is where the screen reacts to a barcode.
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private static String line(RwddCollectActivity a, String pk_item) {
		// In SQLite, concatenating NULL yields NULL, so ifnull keeps an untouched line readable as
		// "|未完成" instead of returning null for the whole string.
		return DBCrud.selectOne(a, "select ifnull(nnum,'') || '|' || is_flag from mapp_scm_general_b where pk_item=?", new String[]{pk_item});
	}

	@Test
	public void transferOutScanSaveSerialSplitAndSubmit() throws Exception {
		DbckCollectDataActivity a = openCollect(R.string.fun_33, DbckActivity.class, DbckCollectDataActivity.class);
		// The default user gets no print button; the tenant test below shows the opposite case.
		assertEquals(View.GONE, a.btn_print.getVisibility());

		// 明细列表选行返回: 打开该表体行
		a.findViewById(R.id.btn_list).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		RwddCollectDetailActivity lines = Robolectric.buildActivity(RwddCollectDetailActivity.class, detail).setup().get();
		ListView lv = (ListView) lines.findViewById(R.id.listview);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		lines.findViewById(R.id.btn_queding).performClick();
		// The detail screen's result is handed back by hand, because Robolectric does not deliver
		// results between separately built activities.
		shadowOf(a).receiveResult(detail, Activity.RESULT_OK, shadowOf(lines).getResultIntent());
		assertEquals("B001", a.et_cinvcode.getText().toString());

		// 扫物料码: 匹配未完成的表体行, 数量带出剩余应发数量
		scan(a, "B001");
		assertEquals("B001", a.et_cinvcode.getText().toString());
		// 4 is the full remaining quantity of h9b1, since nothing has been collected yet.
		assertEquals("4", a.et_nnum.getText().toString());
		// 序列号拆分: 每个序列号一行明细, 数量1
		a.et_nnum.setText("1");
		a.et_serialcode.setText("SN0098");
		// Starting serial SN0098 with count 3 yields SN0098, SN0099 and SN0100, each saved as its
		// own detail row of quantity 1. The line total therefore rises by 3, not by the 1 typed
		// into the quantity field.
		a.et_serialnum.setText("3");
		a.findViewById(R.id.btn_save).performClick();
		assertEquals("SN0098,SN0099,SN0100", DBCrud.selectOne(a, "select group_concat(serialcode) from mapp_scm_barcodemx where pk_item='h9b1'"));
		assertEquals("3|进行中", line(a, "h9b1"));

		// 保存: 明细写入, 表体实收增加, 满数即已完成
		scan(a, "B001");
		// The remaining quantity is now 4 - 3 = 1.
		assertEquals("1", a.et_nnum.getText().toString());
		a.findViewById(R.id.btn_save).performClick();
		// 3 + 1 = 4 reaches the should-send quantity, so the line turns 已完成, and with its only
		// line done the head turns 已完成 too.
		assertEquals("4|已完成", line(a, "h9b1"));
		assertEquals("已完成", DBCrud.selectOne(a, "select is_flag from mapp_scm_general_h where pk_head='h9'"));

		// 没有未完成的行可匹配: 提示
		scan(a, "B001");
		assertEquals(a.getString(R.string.msg_wlxxbpp_qcxsmtm), ShadowToast.getTextOfLatestToast());

		// 提交: 单据带全部条码到后台, 界面关闭
		a.findViewById(R.id.btn_submit).performClick();
		assertTrue(a.isFinishing());
		// 4 details: three serial rows plus the one plain row.
		assertEquals(4, backend.part(RwddOrders.class).submittedMx("h9").size());
	}

	@Test
	public void transferOutTenantRulesForPrintAndAutoSave() throws Exception {
		// With auto-save on, the scan itself saves, and the line reaches 4|已完成 without pressing
		// save.
		SharedPreferenceUtil.SaveData("isAutoSave", true);
		DbckCollectDataActivity a = openCollect(R.string.fun_33, DbckActivity.class, DbckCollectDataActivity.class);
		scan(a, "B001");
		assertEquals("4|已完成", line(a, "h9b1"));

		// 租户 qbj4eaka 的用户: 本仓库的调拨单, 显示打印, 不自动保存
		main = Login.login(backend, "wang", "wang12");
		DbckCollectDataActivity b = openCollect(R.string.fun_33, DbckActivity.class, DbckCollectDataActivity.class);
		assertEquals("DB2612002", b.headMap.get("vbillcode"));
		assertEquals(View.VISIBLE, b.btn_print.getVisibility());
		scan(b, "B001");
		assertEquals("|未完成", line(b, "h12b1"));
	}

	@Test
	public void b2cPickingClaimsOrderOnFirstSaveAndRefusesSecondClaim() throws Exception {
		B2CjhCollectDataActivity a = openCollect(R.string.fun_49, B2CjhActivity.class, B2CjhCollectDataActivity.class);
		assertEquals("A001", a.et_cinvcode.getText().toString());
		scan(a, "A001");
		a.findViewById(R.id.btn_save).performClick();
		// The first save claims the order, and billstatus changes to '2'.
		assertEquals("2", DBCrud.selectOne(a, "select billstatus from mapp_scm_general_h where pk_head='h8'"));
		assertEquals("5|已完成", line(a, "h8b1"));

		// 另一台设备: 本地仍为未抢占, 后台拒绝, 不保存
		DBCrud.execSql(a, "update mapp_scm_general_h set billstatus='1'");
		DBCrud.execSql(a, "delete from mapp_scm_barcodemx");
		DBCrud.execSql(a, "update mapp_scm_general_b set nnum=null, is_flag='未完成'");
		// The same intent reopens the same order in a fresh screen that reads the reset rows.
		B2CjhCollectDataActivity b = Robolectric.buildActivity(B2CjhCollectDataActivity.class, a.getIntent()).setup().get();
		scan(b, "A001");
		b.findViewById(R.id.btn_save).performClick();
		// No detail rows means the refused claim also stopped the save.
		assertEquals("0", DBCrud.selectOne(b, "select count(*) from mapp_scm_barcodemx"));
		assertTrue(RwddListTest.message(), RwddListTest.message().contains("抢占"));
	}

	@Test
	public void b2cPickingGivesAUsedUpStockRowToOneLineOnly() throws Exception {
		B2CjhCollectDataActivity a = openCollect(R.string.fun_49, B2CjhActivity.class, B2CjhCollectDataActivity.class);
		// 同一物料两行: 第一行应发 100 用尽 A-01 架上的 100, 第二行取下一条现存量
		DBCrud.execSql(a, "update mapp_scm_general_b set nshouldnum=100 where pk_item='h8b1'");
		// Copying the order keys and bill types from h8b1 makes h8b2 a second line of the same
		// order for the same material, with should-send 5.
		DBCrud.execSql(a, "insert into mapp_scm_general_b (pk_head, pk_item, pk_material, cinvcode, cinvname, nshouldnum, downloadbilltype, commitbilltype)"
				+ " select pk_head, 'h8b2', pk_material, cinvcode, cinvname, 5, downloadbilltype, commitbilltype from mapp_scm_general_b where pk_item='h8b1'");
		// A new screen is built so that the inserted line is loaded.
		B2CjhCollectDataActivity b = Robolectric.buildActivity(B2CjhCollectDataActivity.class, a.getIntent()).setup().get();
		b.findViewById(R.id.btn_dh_right).performClick();
		// After moving to the next line, the suggested stock row must be the second shelf. The
		// first line's should-send of 100 already used up all 100 on the first shelf.
		assertEquals("h8b2|A区02架|B20261130", b.bodyMap.get("pk_item") + "|" + b.mxMap.get("hname") + "|" + b.mxMap.get("vbatchcode"));
	}

	@Test
	public void completionCollectEditsADetailAndReturnsIt() throws Exception {
		// The list is opened by hand rather than through openCollect, because this list starts a
		// line list screen, not a RwddCollectActivity.
		RwddActivity list = RwddListTest.openMenu(main, R.string.fun_scwg, ScwgActivity.class);
		list.findViewById(R.id.btn_query).performClick();
		RwddListTest.select(list, 0);
		list.findViewById(R.id.btn_collection).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		String mxid = String.valueOf(RwddCollectDetailTest.insert("mapp_scm_barcodemx", "pk_head", "h7", "pk_item", "h7b1", "vbarcode", "SN0001[@]SN", "nnum", "1",
				"commitbilltype", "55A2_TO_55A4_TO_46", "downloadbilltype", "55A2_TO_55A4_TO_46query"));

		// 明细界面选一条明细修改: 保存后把明细返回
		intent.setClass(list, ScwgCollectActivity.class).putExtra("mxid", mxid).putExtra("vbarcode", "SN0001[@]SN");
		ScwgCollectActivity a = Robolectric.buildActivity(ScwgCollectActivity.class, intent).setup().get();
		// The quantity field is prefilled from the stored detail.
		assertEquals("1", a.et_nnum.getText().toString());
		a.et_nnum.setText("2");
		a.findViewById(R.id.btn_save).performClick();
		assertEquals(mxid, shadowOf(a).getResultIntent().getStringExtra("mxid"));
		assertEquals("2|已完成", line(a, "h7b1"));
		// Still one detail row, so saving updated the existing detail instead of adding a new one.
		assertEquals("1", DBCrud.selectOne(a, "select count(*) from mapp_scm_barcodemx"));
	}
}
