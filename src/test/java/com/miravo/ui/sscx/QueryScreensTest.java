/*
 * Drives four query screens end to end under Robolectric against an ErpBackend running in the test
 * process. Each test logs in through Login.login and downloads base data from the main screen. It
 * then opens a screen by clicking the menu button whose label matches a string resource. Input
 * goes in in one of three ways: by setting an EditText and sending Enter, by clicking a search
 * button, or by answering an activity-for-result request as a scanner or picker would. Output is
 * read back from toasts, single TextViews, and ListView rows flattened into pipe-joined strings.
 */
package com.miravo.ui.sscx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.test.Login;
import com.miravo.ui.MainActivity;
import com.miravo.ui.base.ScanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.erp.ErpBackend;

/**
 * 实时查询的四个界面: 首页登录(admin, 当前仓库 wh1)、下载基础数据后从菜单打开, 数据来自后台替身
 */
@RunWith(RobolectricTestRunner.class)

public class QueryScreensTest {
	/**
	 * A new instance is created for every test in loginAndDownload, and tearDown stops it.
	 */
	private ErpBackend backend;
	/**
	 * The logged-in main screen; open() clicks its menu and reads the intent it started.
	 */
	private MainActivity main;

	@Before
	public void loginAndDownload() throws Exception {
		backend = new ErpBackend(0);
		main = Login.login(backend);
		// Base data must download before any screen is opened. Asserting the success dialog's text
		// makes a failed download stop the test here, instead of showing up later as empty query
		// results.
		main.findViewById(R.id.btn_xzjcsj).performClick();
		assertEquals(main.getString(R.string.msg_xzcg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@After
	public void tearDown() throws Exception {
		backend.stop();
	}

	/**
	 * Clicks the menu button whose label equals the given string resource. It then builds and sets
	 * up the activity named by the next intent the main screen started, passing that intent so its
	 * extras reach the screen. If no label matches, getNextStartedActivity returns null and
	 * reading its component throws NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(int title) {
		LinearLayout menu = (LinearLayout) main.findViewById(R.id.ll_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			// Every button with a matching label is clicked; the loop does not stop at the first
			// match.
			if (((Button) menu.getChildAt(i)).getText().toString().equals(main.getString(title))) {
				menu.getChildAt(i).performClick();
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		try {
			// The cast to T is unchecked, so assigning the result to the wrong activity type fails
			// with ClassCastException at the caller's assignment.
			return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The code is set first and then only an ACTION_DOWN Enter event is sent. The screen must
	 * therefore start its query on key down.
	 */
	private static void enter(Activity a, int field, String code) {
		EditText et = (EditText) a.findViewById(field);
		et.setText(code);
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** 列表各行显示的文字(每行各 TextView 以 | 连接) */
	private static List<String> rows(Activity a) {
		ListView lv = (ListView) a.findViewById(R.id.listview);
		ListAdapter adapter = lv.getAdapter();
		List<String> rows = new ArrayList<String>();
		// A null adapter, as on a screen that has not queried yet, yields an empty list instead of
		// failing, so tests can assert zero rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			StringBuilder sb = new StringBuilder();
			// Passing null as convertView asks the adapter for a new row view rather than a
			// recycled one.
			collect(adapter.getView(i, null, lv), sb);
			rows.add(sb.toString());
		}
		return rows;
	}

	/**
	 * Walks the row depth-first. A view that is not VISIBLE is skipped together with all its
	 * children. Every visible TextView, including subclasses such as Button and EditText, appends
	 * its text plus '|'. Labels A, B and C therefore give "A|B|C|", with the trailing bar that the
	 * expected strings include.
	 */
	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				collect(((android.view.ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void barcodeTraceListsHistoryNewestFirstAndToldWhenNone() {
		TMZSActivity tmzs = open(R.string.fun_tmzs);
		enter(tmzs, R.id.et_barcode, "A002-0001");
		List<String> rows = rows(tmzs);
		// Two history rows come back; the packing record, which has the later scan time, must come
		// first.
		assertEquals(2, rows.size());
		assertEquals("1|箱单号：|ZXM2612001|单据类型：|装箱|扫描人：|zhang|时间：|2026-12-11 08:20:00|日期：|2026-12-10|", rows.get(0));
		assertEquals("2|单据号：|CGRK2612009|单据类型：|采购入库|扫描人：|zhang|时间：|2026-12-10 10:00:00|", rows.get(1));
		// The material panel is filled by the same query as the list.
		assertEquals("A002", text(tmzs, R.id.tv_cinvcode));
		assertEquals("螺母", text(tmzs, R.id.tv_cinvname));
		assertEquals("规格：M6\n型号：标准件", text(tmzs, R.id.tv_bodyinfo));
		assertEquals("P01", text(tmzs, R.id.tv_vbatchcode));
		assertEquals(tmzs.getString(R.string.msg_chaxun_success), ShadowToast.getTextOfLatestToast());

		// 追溯二维码: 网址中的明码转为条码
		enter(tmzs, R.id.et_barcode, "http://trace.example/?code=000123");
		assertEquals(1, rows(tmzs).size());
		assertTrue(rows(tmzs).get(0), rows(tmzs).get(0).startsWith("1|单据号：|XSCK2612001|单据类型：|销售出库|"));
		assertEquals("A001", text(tmzs, R.id.tv_cinvcode));
		// 没有下载配置时只查本地: 同一二维码仍按其明码查出
		TMZSActivity local = Robolectric.buildActivity(TMZSActivity.class, new Intent().putExtra("beanid", "无")).setup().get();
		enter(local, R.id.et_barcode, "http://trace.example/?code=000123");
		assertEquals(rows(tmzs), rows(local));

		// 序列号标签: 去掉 [@]SN 后按序列号追溯
		tmzs.afterScan("SN0001[@]SN");
		assertEquals("1|单据号：|WG2611005|单据类型：|产成品入库|扫描人：|admin|时间：|2026-11-20 16:10:00|", rows(tmzs).get(0));
		assertEquals("C001", text(tmzs, R.id.tv_cinvcode));

		enter(tmzs, R.id.et_barcode, "A009-0001");
		// An unknown barcode empties the list, shows the no-data toast and hides the material
		// panel.
		assertEquals(0, rows(tmzs).size());
		assertEquals(tmzs.getString(R.string.msg_ctmwcxdsj), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, tmzs.findViewById(R.id.ll_materialinfo).getVisibility());
	}

	@Test
	public void boxCodeListsItsRowsAndTotalAndRefusesOtherCodes() {
		XMCXActivity xmcx = open(R.string.fun_xmcx);
		enter(xmcx, R.id.xmcx_et, "ZXM2612001");
		assertEquals(2, rows(xmcx).size());
		assertTrue(rows(xmcx).get(0), rows(xmcx).get(0).startsWith("1|A002|螺母|规格：M6\n批次：P01\n货位：A-01\n生产日期：2026-12-10\n条码：A002-0001|数量：|200 (个)|"));
		// 500 is the box's whole quantity across both rows, not just the first row's 200.
		assertEquals("500", text(xmcx, R.id.et_totalnum));
		assertEquals("ZXM2612001", text(xmcx, R.id.et_xmbarcode));

		// A plain item barcode is refused with a toast, and the previous box code and its two rows
		// stay on screen.
		enter(xmcx, R.id.xmcx_et, "A002-0001");
		assertEquals(xmcx.getString(R.string.msg_xmcxznsxm), ShadowToast.getTextOfLatestToast());
		assertEquals("ZXM2612001", text(xmcx, R.id.et_xmbarcode));
		assertEquals(2, rows(xmcx).size());

		// 手输托盘码点查询: 补打的是所查的码; 再查无数据的箱码, 总数清空
		((EditText) xmcx.findViewById(R.id.xmcx_et)).setText("TP001");
		xmcx.findViewById(R.id.refresh).performClick();
		assertEquals("150", text(xmcx, R.id.et_totalnum));
		// Print starts another activity whose datavo extra carries vbarcode. That value must be
		// the typed pallet code, not the box code scanned earlier.
		xmcx.findViewById(R.id.btn_print).performClick();
		assertEquals("TP001", ((HashMap<?, ?>) shadowOf(xmcx).getNextStartedActivity().getSerializableExtra("datavo")).get("vbarcode"));
		((EditText) xmcx.findViewById(R.id.xmcx_et)).setText("ZXM2612999");
		xmcx.findViewById(R.id.refresh).performClick();
		assertEquals("", text(xmcx, R.id.et_totalnum));

		// Entered with Enter instead of the refresh button, the same empty code toasts no data and
		// leaves no rows.
		enter(xmcx, R.id.xmcx_et, "ZXM2612999");
		assertEquals(0, rows(xmcx).size());
		assertEquals(xmcx.getString(R.string.msg_cxmmysj), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stockByMaterialTypedScannedGroupedAndNone() {
		WlxclActivity wlxcl = open(R.string.btn_xclcx);
		((EditText) wlxcl.findViewById(R.id.materielcode)).setText("A002");
		wlxcl.findViewById(R.id.btn_searchdata).performClick();
		assertEquals(1, rows(wlxcl).size());
		// 500 is the sum over batches: 300 of P02 and 200 of P01, as the grouping below shows.
		assertTrue(rows(wlxcl).get(0), rows(wlxcl).get(0).startsWith("1|A002|螺母|规格：M6|数量：|500 (个)|"));

		// 按批次分组: 数量大的在前
		wlxcl.findViewById(R.id.batch).performClick();
		assertEquals(2, rows(wlxcl).size());
		assertTrue(rows(wlxcl).get(0).contains("批次：P02") && rows(wlxcl).get(0).contains("300 (个)"));

		// 扫批次日期码: 只下载该批次
		wlxcl.findViewById(R.id.btn_sm).performClick();
		// The scan button starts an activity for result. The test answers it with RESULT_OK and
		// the scanned text under ScanActivity.SCAN_RESULT.
		shadowOf(wlxcl).receiveResult(shadowOf(wlxcl).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(ScanActivity.SCAN_RESULT, "A002[#]P01[#]2026-12-10[#]200[#]rk11[#][@]PCRQ"));
		assertEquals(1, rows(wlxcl).size());
		assertTrue(rows(wlxcl).get(0).contains("批次：P01") && rows(wlxcl).get(0).contains("200 (个)"));

		// 序列号码: 后台按序列号查出物料
		enter(wlxcl, R.id.materielcode, "SN0001[@]SN");
		// The serial lookup replaces the typed text with the material code it resolved.
		assertEquals("C001", text(wlxcl, R.id.materielcode));
		assertEquals(1, rows(wlxcl).size());

		// 选另一仓库(原料仓)后查询: 没有现存量
		wlxcl.findViewById(R.id.storcode).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(wlxcl).getNextStartedActivityForResult();
		// The warehouse picker also answers through an activity result; pk_id and name are the
		// extras the screen reads back.
		shadowOf(wlxcl).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("pk_id", "wh2").putExtra("name", "原料仓"));
		((EditText) wlxcl.findViewById(R.id.materielcode)).setText("A002");
		wlxcl.findViewById(R.id.btn_searchdata).performClick();
		assertEquals(0, rows(wlxcl).size());
		assertEquals(wlxcl.getString(R.string.msg_chaxun_dqwlmyxcl), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void barcodeStockShowsExpiryFromShelfLife() {
		TMxclActivity tmxcl = open(R.string.fun_tmxcl);
		enter(tmxcl, R.id.et_vbarcode, "A002-0001");
		// 生产日期 2026-12-10, 保质期 30 天: 失效日期 = 2027-01-08
		assertEquals(1, rows(tmxcl).size());
		assertTrue(rows(tmxcl).get(0), rows(tmxcl).get(0).contains("生产日期：2026-12-10\n失效日期：2027-01-08"));
		// An unknown barcode gives no rows and the same no-data toast as the trace screen.
		enter(tmxcl, R.id.et_vbarcode, "A002-9999");
		assertEquals(0, rows(tmxcl).size());
		assertEquals(tmxcl.getString(R.string.msg_ctmwcxdsj), ShadowToast.getTextOfLatestToast());
	}
}
