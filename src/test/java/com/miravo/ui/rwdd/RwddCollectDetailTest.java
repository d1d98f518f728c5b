/*
 * Tests the body-line list of a locally stored task bill and the screens it opens: barcode
 * details, parts list, stock recommendation, drug code box data and production completion
 * collection. Most tests seed bill h1 with three lines and four barcode details, using helpers
 * that write straight to the local database and then recompute each line's collected quantity and
 * status, so the tab counts and totals follow from the seed. Child screens are started by clicks,
 * rebuilt from the captured intents, and their results handed back by hand. Tests that need the
 * server start an ErpBackend and stop it in finally.
 */
package com.miravo.ui.rwdd;

import static com.miravo.test.Login.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.PrintBarcodeActivityBth;
import com.miravo.ui.ckgl.XsyhActivity;
import com.miravo.ui.ckgl.XsyhCollectDataActivity;
import com.miravo.ui.rwdd.ASZY.RwddCollectASHMActivity;
import com.miravo.ui.scgl.ScwgActivity;
import com.miravo.ui.scgl.ScwgCollectActivity;
import com.miravo.ui.scgl.ScwgRwddCollectDetailActivity;
import com.miravo.ui.scgl.ScwgRwddCollectMxActivity;
import com.miravo.util.Constans;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ic.RwddMxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.LinkedHashMap;

import stubs.erp.ErpBackend;

/**
 * 表体行列表、条码明细、配件清单 (本地任务单数据)
 */
@RunWith(RobolectricTestRunner.class)
public class RwddCollectDetailTest {
	/**
	 * The extra filter is appended to queries so they touch only bill h1's sales outbound rows. It
	 * is passed both to the status update and as the screen's fixwhere extra.
	 */
	static final String FIX = " and pk_head in ('h1') and commitbilltype='4Csave'";

	/**
	 * Key/value pairs alternate in `kv`; returns the value of DBCrud.insert.
	 */
	static long insert(String table, String... kv) {
		HashMap<String, String> row = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			row.put(kv[i], kv[i + 1]);
		}
		return DBCrud.insert(RuntimeEnvironment.getApplication(), table, row);
	}

	/**
	 * Each body line also gets its material row, and only code C001 is marked serial-managed,
	 * which later tests depend on.
	 */
	static void line(String pk_item, String pk_material, String code, String should, String spec, String batch) {
		insert("mapp_scm_general_b", "pk_head", "h1", "pk_item", pk_item, "pk_material", pk_material, "cinvcode", code, "cinvname", "物料" + code,
				"nshouldnum", should, "vbatchcode", batch, "commitbilltype", "4Csave");
		insert("mapp_bd_material", "pk_material", pk_material, "code", code, "materialspec", spec, "serialmanaflag", "C001".equals(code) ? "Y" : "N");
	}

	/**
	 * Links the detail to its line's local id, then recomputes that line's collected quantity and
	 * status; without the update the line keeps its old totals.
	 */
	static void mx(String pk_item, String vbarcode, String nnum, String batch) {
		insert("mapp_scm_barcodemx", "itemid", DBCrud.selectOne(RuntimeEnvironment.getApplication(), "select id from mapp_scm_general_b where pk_item=?", new String[]{pk_item}),
				"pk_head", "h1", "pk_item", pk_item, "vbarcode", vbarcode, "nnum", nnum, "vbatchcode", batch, "commitbilltype", "4Csave");
		RwddMxUtil.update_IsFlag(RuntimeEnvironment.getApplication(), "mapp_scm_general_h", "mapp_scm_general_b", pk_item, FIX, false, false, null);
	}

	/** 销售出库单 h1: 进行中 A001(10/4, 两个条码), 超出 A003(2/3), 已完成 A002(5/5) */
	static RwddCollectDetailActivity openLines() {
		// Worked totals for the seed: the lines should ship 10 + 5 + 2 = 17 and have 4 + 5 + 3 =
		// 12 collected, which the tab tests expect.
		return openLines(RwddCollectDetailActivity.class, "4Csave", false);
	}

	/**
	 * Inserts the seed rows on every call, so tests that add more lines first simply get them on
	 * the same bill.
	 */
	static <T extends RwddCollectDetailActivity> T openLines(Class<T> cls, String headType, boolean isprint) {
		insert("mapp_scm_general_h", "pk_head", "h1", "vbillcode", "XSCK001", "commitbilltype", "4Csave");
		line("b1", "mat1", "A001", "10", "M6*20", "");
		line("b2", "mat2", "A002", "5", "M8", "B3");
		line("b3", "mat3", "A003", "2", "M10", "B1");
		// Two barcodes on b1 add up to 4 of 10, so b1 stays in progress; b2 reaches 5 of 5 and b3
		// goes over with 3 of 2.
		mx("b1", "A001[#]B2[#]3[@]WLM", "3", "B2");
		mx("b1", "A001[#]B9[#]1[@]WLM", "1", "B9");
		mx("b2", "A002[#]B1[#]5[@]WLM", "5", "B1");
		mx("b3", "A003[#]B3[#]3[@]WLM", "3", "B3");
		HashMap<String, String> head = new HashMap<String, String>();
		head.put("pk_head", "h1");
		head.put("commitbilltype", headType);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		Bundle bundle = new Bundle();
		bundle.putString("title", "销售出库");
		bundle.putSerializable("headMap", head);
		bundle.putString("tableName_h", "mapp_scm_general_h");
		bundle.putString("tableName_b", "mapp_scm_general_b");
		// These extras name the head and body tables, the outbound direction, the filter and the
		// data type the screen loads with.
		bundle.putInt("crkflag", Constans.CKFLAG);
		bundle.putString("fixwhere", FIX);
		bundle.putString("idata", "214");
		// `isprint` switches the list into label printing mode, covered in the print test.
		bundle.putBoolean("isprint", isprint);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Reads a TextView's text, which covers buttons whose labels carry tab counts.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clicking goes through the adapter's own view, like a tap on a row, and updates the adapter's
	 * selection.
	 */
	static void check(Activity a, int position) {
		ListView lv = (ListView) a.findViewById(R.id.listview);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	/** 明细/配件清单按钮: 打开子界面后点击即返回, 不进入嵌套消息循环(排队的消息在点击中不被处理) */
	static <T extends Activity> T open(RwddCollectDetailActivity a, int position, int button, Class<T> cls) {
		// The row is selected before the button, since the buttons act on the selected line.
		check(a, position);
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable endLoop = new Runnable() {
			@Override
			public void run() {
				// Throws if it ever runs, which happens only if the click pumps the main looper.
				throw new RuntimeException();
			}
		};
		handler.post(endLoop);
		a.findViewById(button).performClick();
		// If the runnable is still queued, the click returned without running a nested message
		// loop.
		assertTrue(handler.hasCallbacks(endLoop));
		// Removed so it cannot fire in later steps of the test.
		handler.removeCallbacks(endLoop);
		Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Returns the child screen set up from the intent, which must be the expected class.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String lineNnum(String pk_item) {
		// Gives "collected|status" of a line, for example "3|进行中" after one of b1's two barcodes
		// is removed.
		return DBCrud.selectOne(RuntimeEnvironment.getApplication(), "select nnum || '|' || is_flag from mapp_scm_general_b where pk_item=?", new String[]{pk_item});
	}


	@Test
	public void openedOrderShowsItsLinesAndABarcodeChosenInTheDetailsGoesBackToTheCollectScreen() throws Exception {
		ErpBackend backend = new ErpBackend(0);
		try {
			// 登录, 从菜单打开销售验货, 下载并打开任务单
			XsyhActivity list = RwddListTest.openMenu(login(backend), R.string.fun_xsyh, XsyhActivity.class);
			list.findViewById(R.id.btn_query).performClick();
			check(list, 0);
			list.findViewById(R.id.btn_collection).performClick();
			XsyhCollectDataActivity collect = Robolectric.buildActivity(XsyhCollectDataActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

			// 采集界面的明细列表: 页签数量和合计
			collect.findViewById(R.id.btn_list).performClick();
			// Peeks rather than takes, so the started request stays recorded for the collect
			// screen.
			Intent linesIntent = shadowOf(collect).peekNextStartedActivityForResult().intent;
			RwddCollectDetailActivity lines = Robolectric.buildActivity(RwddCollectDetailActivity.class, linesIntent).setup().get();
			// The downloaded bill has one line in progress, with 50 due and 20 collected.
			assertEquals("★进行中 1|全部 1|50.0000|20.0000", text(lines, R.id.btn_jinxingzhong) + "|" + text(lines, R.id.btn_quanbu) + "|"
					+ text(lines, R.id.et_allhj) + "|" + text(lines, R.id.et_yjhj));

			// 明细: 该行的条码, 确定后交回采集界面修改
			RwddCollectMxActivity mx = open(lines, 0, R.id.btn_mx, RwddCollectMxActivity.class);
			assertEquals(1, mx.list.size());
			check(mx, 0);
			mx.findViewById(R.id.btn_queding).performClick();
			// The details screen's result is handed to the line list by hand, with the request
			// code given explicitly.
			lines.onActivityResult(8, shadowOf(mx).getResultCode(), shadowOf(mx).getResultIntent());
			// The line list's own result then reaches the collect screen through the original
			// intent, as a real return would.
			shadowOf(collect).receiveResult(linesIntent, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());
			// The collect screen now edits the chosen detail, identified by its id and barcode.
			assertEquals(mx.list.get(0).get("id") + "|A001[#]B20261201[#]100[@]WLM", collect.mxMap.get("id") + "|" + collect.mxMap.get("vbarcode"));
		} finally {
			backend.stop();
		}
	}

	@Test
	public void lineListShowsTabsWithCountsAndTotalsAndKeepsItsQueryOnTabSwitch() {
		// The material order setting chosen here sorts by batch, and the tab lists below follow
		// it.
		SharedPreferenceUtil.SaveData("materialOrder", 2); // 按批次排序
		RwddCollectDetailActivity a = openLines();
		assertEquals("销售出库" + a.getString(R.string.btn_list), text(a, R.id.tv_title));
		// Each seeded line falls into one tab, and the star marks the tab shown on open.
		assertEquals("★进行中 1|超出 1|已完成 1|全部 3", text(a, R.id.btn_jinxingzhong) + "|" + text(a, R.id.btn_chaochu) + "|"
				+ text(a, R.id.btn_yiwancheng) + "|" + text(a, R.id.btn_quanbu));
		// Totals cover every line, not just the open tab: 17 due and 12 collected.
		assertEquals("17.0000|12.0000", text(a, R.id.et_allhj) + "|" + text(a, R.id.et_yjhj));
		// The in-progress tab opens with only b1.
		assertEquals(1, a.list.size());

		// 页签切换: 同样关联物料(规格)并按设置排序
		a.findViewById(R.id.btn_quanbu).performClick();
		assertEquals("★全部 3", text(a, R.id.btn_quanbu));
		// Sorting by batch puts A001's empty batch first, then B1 (A003) and B3 (A002); the spec
		// column shows that the material rows were joined.
		assertEquals("A001:M6*20 A003:M10 A002:M8 ", codes(a));
		a.findViewById(R.id.btn_chaochu).performClick();
		assertEquals("A003:M10 ", codes(a));
		// The back button's click handler is declared in the layout, so this also checks that it
		// is wired up.
		a.findViewById(R.id.btn_fanhui).performClick(); // 点击经布局的 onClick
		assertTrue(a.isFinishing());
	}

	@Test
	public void aReusedRowViewKeepsNoGroupNumberOrPickingMarkOfTheRowBefore() {
		RwddCollectDetailActivity a = openLines();
		a.findViewById(R.id.btn_quanbu).performClick();
		// This bill type together with a group id makes a row show its group number.
		a.list.get(0).put("commitbilltype", "4N_save");
		a.list.get(0).put("groupid", "7");
		// This bill type with the picking flag set makes a row show the picking mark.
		a.list.get(1).put("commitbilltype", "55A2_4Dsave");
		a.list.get(1).put("istableoutpicking", "Y");
		ListView lv = (ListView) a.findViewById(R.id.listview);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_groupnumber).getVisibility());
		// Reusing row 0's view for row 1 must hide the group number that row 0 showed.
		row = lv.getAdapter().getView(1, row, lv);
		assertEquals(View.GONE + "|" + View.VISIBLE, row.findViewById(R.id.ll_groupnumber).getVisibility() + "|" + row.findViewById(R.id.ll_isTableOutPicking).getVisibility());
		// Row 2 has neither setting, so the reused view must drop the picking mark as well.
		row = lv.getAdapter().getView(2, row, lv);
		assertEquals(View.GONE, row.findViewById(R.id.ll_isTableOutPicking).getVisibility());
	}

	/**
	 * Concatenates "code:spec " for each row in list order, with a trailing space after each.
	 */
	static String codes(RwddCollectDetailActivity a) {
		String s = "";
		for (HashMap<String, String> row : a.list) {
			s += row.get("cinvcode") + ":" + row.get("materialspec") + " ";
		}
		return s;
	}

	@Test
	public void editReturnsTheLineAndRefusesACompletedOne() {
		RwddCollectDetailActivity a = openLines();
		a.findViewById(R.id.btn_quanbu).performClick();
		// In the all tab, position 1 is the completed A002 line after batch sorting.
		check(a, 1); // A002 已完成
		a.findViewById(R.id.btn_queding).performClick();
		// Confirming a completed line is refused and the screen stays open.
		assertTrue(!a.isFinishing());
		check(a, 1);
		// The selection moves to A001, which is still in progress.
		check(a, 0); // A001 进行中
		a.findViewById(R.id.btn_queding).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The line is returned by its local row id, not by pk_item.
		assertEquals(DBCrud.selectOne(a, "select id from mapp_scm_general_b where pk_item='b1'"), shadowOf(a).getResultIntent().getStringExtra("itemid"));
	}

	@Test
	public void printModeOpensTheLabelScreenAndOneClickAllocationFillsLinesWithoutDetails() {
		// One-click allocation is available only for certain tenants; this setting enables it.
		SharedPreferenceUtil.SaveData("tenantId", "mfzrvn9k");
		// C001 is serial-managed and gets no automatic details, so it stays in progress.
		line("b4", "mat4", "C001", "1", "Y90L-4", "");
		line("b5", "mat5", "A005", "8", "M5", "");
		RwddCollectDetailActivity a = openLines(RwddCollectDetailActivity.class, "4Csave", true);
		// Print mode shows the print button and hides the details button.
		assertEquals(View.VISIBLE + "|" + View.GONE, a.findViewById(R.id.btn_print).getVisibility() + "|" + a.findViewById(R.id.btn_mx).getVisibility());
		check(a, 0);
		a.findViewById(R.id.btn_print).performClick();
		Intent print = shadowOf(a).getNextStartedActivity();
		// The label screen receives the selected line's data map.
		assertEquals(PrintBarcodeActivityBth.class.getName() + "|b1", print.getComponent().getClassName() + "|" + ((HashMap<?, ?>) print.getSerializableExtra("datavo")).get("pk_item"));

		// 一键分货(指定租户): 没有明细的非序列号行按应发数量生成一条明细
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_yjfh).getVisibility());
		a.findViewById(R.id.btn_yjfh).performClick();
		// b5 had no details and gets one for its full 8, so it completes. b1 already had details
		// and keeps 4, in progress.
		assertEquals("8|已完成|4|进行中", lineNnum("b5") + "|" + lineNnum("b1"));
		// The serial-managed line is skipped.
		assertEquals("0", DBCrud.selectOne(a, "select count(*) from mapp_scm_barcodemx where pk_item='b4'"));
		// Now b1 and b4 are in progress.
		assertEquals("★进行中 2", text(a, R.id.btn_jinxingzhong));
	}

	@Test
	public void barcodeDetailsFilterAndRemove() {
		RwddCollectDetailActivity a = openLines();
		RwddCollectMxActivity mx = open(a, 0, R.id.btn_mx, RwddCollectMxActivity.class);
		// Row 0 is b1, with two barcodes.
		assertEquals(2, mx.list.size());

		// 按批次过滤
		mx.sp_mxgltj.setSelection(1);
		((EditText) mx.findViewById(R.id.et_search)).setText("B9");
		mx.afterScan("B9");
		assertEquals("A001[#]B9[#]1[@]WLM", mx.list.get(0).get("vbarcode"));
		assertEquals(1, mx.list.size());

		// 移除: 本行已扫数量随之减少
		check(mx, 0);
		// Deletes the checked details. The line's quantity is recomputed, so b1 falls from 4 to 3
		// and stays in progress.
		mx.deleteDetail(mx.myAdapter.getCheckSet());
		assertEquals("3|进行中", lineNnum("b1"));
		assertEquals(0, mx.list.size());
	}

	@Test
	public void partsListOfAComponentOrderShowsTheDownloadedComponentsOfTheLine() throws Exception {
		ErpBackend backend = new ErpBackend(0);
		try {
			// 租户 z7nomtvi 的用户: 生产完工多出部件类型(214), 其任务单的表体行列表有部件清单
			ScwgActivity list = RwddListTest.openMenu(login(backend, "zhao", "zhao12"), R.string.fun_scwg, ScwgActivity.class);
			Spinner types = (Spinner) list.findViewById(R.id.djlxs);
			assertEquals("完工入库(部件)", types.getItemAtPosition(0));
			types.setSelection(0);
			// Idling lets the spinner's selection listener run before the query reads the chosen
			// type.
			shadowOf(Looper.getMainLooper()).idle();
			list.findViewById(R.id.btn_query).performClick();
			assertEquals("[WG2612003:未完成]", RwddListTest.billcodes(list).toString());
			RwddListTest.select(list, 0);
			list.findViewById(R.id.btn_collection).performClick();
			ScwgRwddCollectDetailActivity a = Robolectric.buildActivity(ScwgRwddCollectDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
			assertEquals(View.VISIBLE, a.findViewById(R.id.btn_bjqd).getVisibility());
			// 下载时随表体行带下的组件: C001 行(第二行)三个, A001 行没有
			RwddCollectBomMxActivity bom = open(a, 1, R.id.btn_bjqd, RwddCollectBomMxActivity.class);
			ListView lv = (ListView) bom.findViewById(R.id.listview);
			assertEquals(3, lv.getAdapter().getCount());
			View row = lv.getAdapter().getView(0, null, lv);
			assertEquals("A001  螺丝|24|(个)|自由特征：镀锌", ((TextView) row.findViewById(R.id.tv_cinvcode)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_shuliang)).getText()
					+ "|" + ((TextView) row.findViewById(R.id.tv_cunitid)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_bodyinfo)).getText());
			row = lv.getAdapter().getView(2, null, lv);
			assertEquals("B001  润滑油|0.3|(千克)", ((TextView) row.findViewById(R.id.tv_cinvcode)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_shuliang)).getText()
					+ "|" + ((TextView) row.findViewById(R.id.tv_cunitid)).getText());
			// The parts list is read-only, so its confirm button is hidden.
			assertEquals(View.GONE, bom.findViewById(R.id.btn_queding).getVisibility());
			check(a, 1);
			bom = open(a, 0, R.id.btn_bjqd, RwddCollectBomMxActivity.class);
			// The line at position 0 has no components and the list is empty.
			assertEquals(0, ((ListView) bom.findViewById(R.id.listview)).getAdapter().getCount());

			// 再次下载不重复, 删除任务单时一并删除
			list.findViewById(R.id.btn_query).performClick();
			// A second query over the same bill does not duplicate the stored components.
			assertEquals("3", RwddListTest.count(list, "select count(*) from mapp_scm_barcodemx_zj"));
			RwddListTest.delete(list, 0);
			assertEquals("[]", RwddListTest.billcodes(list).toString());
			// Deleting the bill also removes its components.
			assertEquals("0", RwddListTest.count(list, "select count(*) from mapp_scm_barcodemx_zj"));
		} finally {
			backend.stop();
		}
	}

	/** 登录后的会话: 私有云, 后台替身地址, 组织 org1, 仓库 wh1(货位管理), 可用库存的数据管理配置 */
	static ErpBackend session() throws Exception {
		// Sets up what the stock recommendation needs from a login: a private-cloud gateway
		// pointing at the stub's port, the org and warehouse, and a data manager row for the
		// on-hand stock table.
		ErpBackend backend = new ErpBackend(0);
		Pfxx.setIsPrivateCloud(true);
		SharedPreferenceUtil.SaveData("gatewayUrl", "http://127.0.0.1:" + backend.getPort());
		Pfxx.setPk_org("org1");
		Pfxx.setPk_stordoc("wh1");
		// The csflag marks the warehouse as managed by rack location.
		insert("mapp_bd_stordoc", "pk_stordoc", "wh1", "csflag", "Y");
		insert("mapp_datamanager", "idata", "521", "idatatable", "mapp_stock", "memo", "可用库存", "downloadbilltype", "STOCKquery");
		return backend;
	}

	/** 库存推荐: 后台下载本行物料的现存量, 列出未锁定且未采集的条码, 选中一条返回采集界面 */
	static RwddRackRecoActivity rackReco(Intent intent) throws Exception {
		// Focus is given after setup, since the screen's loading starts on window focus.
		ActivityController<RwddRackRecoActivity> c = Robolectric.buildActivity(RwddRackRecoActivity.class, intent).setup().windowFocusChanged(true);
		// Loading runs off the main thread, so this polls up to 400 × 25 ms (10 s), idling the
		// looper until the adapter exists. After the limit it returns whatever the screen holds.
		for (int i = 0; i < 400 && c.get().myAdapter == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return c.get();
	}

	@Test
	public void stockRecommendationListsOnHandStockOfTheLineAndReturnsTheChoice() throws Exception {
		ErpBackend backend = session();
		try {
			RwddCollectDetailActivity a = openLines();
			// A detail with only a quantity and no barcode, on another line, must not hide any
			// stock barcode.
			insert("mapp_scm_barcodemx", "pk_head", "h1", "pk_item", "b2", "nnum", "1"); // 只有数量的明细
			check(a, 0);
			a.findViewById(R.id.btn_jianpici).performClick();
			RwddRackRecoActivity reco = rackReco(shadowOf(a).getNextStartedActivityForResult().intent);
			assertEquals("销售出库" + a.getString(R.string.title_recommendation), text(reco, R.id.tv_title));
			// Two barcodes of b1's material are recommended.
			assertEquals(2, reco.list.size());
			assertEquals("A001[#]B20261201[#]100[@]WLM|A-01|100", reco.list.get(0).get("vbarcode") + "|" + reco.list.get(0).get("hname") + "|" + reco.list.get(0).get("nquantity"));
			check(reco, 1);
			reco.findViewById(R.id.btn_queding).performClick();
			// The recommendation result is handed back to the line list by hand with its request
			// code.
			a.onActivityResult(7, shadowOf(reco).getResultCode(), shadowOf(reco).getResultIntent());
			Intent result = shadowOf(a).getResultIntent();
			assertTrue(result.getBooleanExtra("isstock", false));
			// The list returns the chosen stock barcode and its quantity, 50, together with the
			// line it is for.
			assertEquals("A001[#]B20261205[#]50[@]WLM|50", ((HashMap<?, ?>) result.getSerializableExtra("stockMap")).get("vbarcode") + "|"
					+ ((HashMap<?, ?>) result.getSerializableExtra("stockMap")).get("nnum"));
			assertEquals("b1", ((HashMap<?, ?>) result.getSerializableExtra("bodyMap")).get("pk_item"));

			// 序列号管理的物料不推荐
			line("b4", "mat4", "C001", "1", "Y90L-4", "");
			// Opens the recommendation directly for the serial-managed material's line, reusing
			// the list's extras.
			Intent intent = new Intent(a, RwddRackRecoActivity.class).putExtras(a.getIntent().getExtras()).putExtra("pk_head", "h1").putExtra("pk_material", "mat4")
					.putExtra("id", DBCrud.selectOne(a, "select id from mapp_scm_general_b where pk_item='b4'"));
			reco = rackReco(intent);
			check(reco, 0);
			reco.findViewById(R.id.btn_queding).performClick();
			// A serial-managed material cannot be taken from a recommendation: a toast is shown
			// and the screen stays open.
			assertEquals(a.getString(R.string.msg_sermateri_msg4), ShadowToast.getTextOfLatestToast());
			assertTrue(!reco.isFinishing());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void planRouteLineChoiceEndsOnCancelAndReturnsNothing() throws Exception {
		ErpBackend backend = session();
		try {
			RwddCollectDetailActivity a = openLines();
			// A second unfinished A001 line means that a chosen stock barcode fits two lines, so a
			// dialog asks which one.
			line("b5", "mat1", "A001", "3", "M6*20", ""); // A001 的第二个未完成行: 选中库存后选择表体行
			// `isJhlx` turns on the plan-route path, which asks for the line after the stock is
			// chosen.
			Intent intent = new Intent(a, RwddRackRecoActivity.class).putExtras(a.getIntent().getExtras()).putExtra("isJhlx", "Y")
					.putExtra("pk_head", "h1").putExtra("headMap", new HashMap<String, String>());
			RwddRackRecoActivity reco = rackReco(intent);
			check(reco, 0);
			// A posted runnable cancels the line dialog from inside whatever loop shows it. It
			// then queues a throwing runnable that fires only if the cancel did not end that loop.
			final Handler handler = new Handler(Looper.getMainLooper());
			final Runnable endLoop = new Runnable() {
				@Override
				public void run() {
					throw new RuntimeException();
				}
			};
			handler.post(new Runnable() {
				@Override
				public void run() {
					((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
					handler.post(endLoop); // 取消若不结束选择的消息循环, 由它结束
				}
			});
			reco.findViewById(R.id.btn_queding).performClick();
			// The throwing runnable is still queued, so cancelling ended the choice and control
			// came back.
			assertTrue(handler.hasCallbacks(endLoop));
			handler.removeCallbacks(endLoop);
			// Cancelling returns nothing and leaves the screen open.
			assertTrue(!reco.isFinishing());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void drugCodeMetWhileCollectingShowsTheBoxDataOrTheMessageOfAnUnknownCode() throws Exception {
		ErpBackend backend = new ErpBackend(0);
		try {
			// 下载基础数据带来全局参数中的药监码查询地址
			login(backend).findViewById(R.id.btn_xzjcsj).performClick();
			RwddCollectDetailActivity a = openLines();
			RwddCollectActivity collect = Robolectric.buildActivity(RwddCollectActivity.class, new Intent(a, RwddCollectActivity.class).putExtras(a.getIntent().getExtras())).setup().get();
			// 现存量的条码按下载的条码规则(WLM)解析: 匹配表体行, 不是药监码
			collect.afterScan("A001[#]B20261201[#]100[@]WLM");
			assertEquals("b1|B20261201|100", collect.mxMap.get("pk_item") + "|" + collect.mxMap.get("vbatchcode") + "|" + collect.et_nnum.getText());
			assertEquals(null, shadowOf(collect).getNextStartedActivity());
			// A code that is not a rule barcode is treated as a drug code and opens the box data
			// screen with it.
			collect.afterScan("81000000000000000100");
			Intent intent = shadowOf(collect).getNextStartedActivity();
			assertEquals("81000000000000000100", intent.getStringExtra("xmbarcode"));
			// Looking up the scanned code gives its box's data, with the box code and a quantity
			// of 3.
			assertEquals("{vbarcode=81000000000000000100, hmbarcode=81000000000000000101, cinvcode=A001, vbatchcode=B20261201, nnum=3.0, isxmquery=Y}", boxData(intent));
			// Looking up another code gives its record with the parent code and quantity 1.
			assertEquals("{vbarcode=81000000000000000102, xmbarcode=81000000000000000100, cinvcode=A001, vbatchcode=B20261201, nnum=1, isxmquery=N}",
					boxData(intent.putExtra("xmbarcode", "81000000000000000102")));
			// An unknown code gives no data and a toast that joins the lookup message and the
			// cannot-recognize message.
			assertEquals("[]", boxData(intent.putExtra("xmbarcode", "6901234567892")));
			assertEquals("未查到药监码数据，" + a.getString(R.string.msg_bnsbctm), ShadowToast.getTextOfLatestToast());
		} finally {
			backend.stop();
		}
	}

	/**
	 * Builds the box data screen from the intent and reduces its first row to fixed keys, in a
	 * fixed order. Keys the row lacks are skipped, and a screen with no list gives "[]".
	 */
	static String boxData(Intent intent) {
		RwddCollectASHMActivity hm = Robolectric.buildActivity(RwddCollectASHMActivity.class, intent).setup().windowFocusChanged(true).get();
		if (hm.list == null) {
			return "[]";
		}
		HashMap<String, String> row = hm.list.get(0);
		LinkedHashMap<String, String> shown = new LinkedHashMap<String, String>();
		for (String key : new String[]{"vbarcode", "hmbarcode", "xmbarcode", "cinvcode", "vbatchcode", "nnum", "isxmquery"}) {
			if (row.containsKey(key)) {
				shown.put(key, row.get(key));
			}
		}
		return shown.toString();
	}

	@Test
	public void productionCompletionLinesStampTheUserSearchByBatchAndOpenTheCollectScreen() {
		SharedPreferenceUtil.SaveData("userName", "张三");
		// Opening the completion line list stamps the user name into vbdefine4 on every line of
		// the bill.
		ScwgRwddCollectDetailActivity a = openLines(ScwgRwddCollectDetailActivity.class, "55A2_TO_55A4_TO_46", false);
		assertEquals("张三|张三|张三", DBCrud.selectOne(a, "select group_concat(vbdefine4, '|') from mapp_scm_general_b"));
		line("b5", "mat5", "A005", "8", "M5", "B7");
		EditText search = (EditText) a.findViewById(R.id.et_search);
		search.setText("B7");
		// The search is run by the keyboard's done action and matches the batch.
		search.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("1|A005", a.list.size() + "|" + a.list.get(0).get("cinvcode"));
		search.setText("");
		// Clearing the search and pressing done brings back the full list.
		search.onEditorAction(EditorInfo.IME_ACTION_DONE);

		// 单选; 确定打开完工采集界面(colltype 3)
		check(a, 0);
		check(a, 1);
		// The check set holds one position, so selection is single-choice.
		assertEquals("[1]", a.myAdapter.getCheckSet().toString());
		a.findViewById(R.id.btn_queding).performClick();
		Intent collect = shadowOf(a).getNextStartedActivityForResult().intent;
		// Confirm opens the completion collect screen in collection type 3 for the selected line's
		// id.
		assertEquals(ScwgCollectActivity.class.getName() + "|3|" + a.list.get(1).get("id"),
				collect.getComponent().getClassName() + "|" + collect.getStringExtra("colltype") + "|" + collect.getStringExtra("itemid"));

		// 明细: 选一条在完工采集界面修改, 修改后的明细交回列表界面
		a.myAdapter.initCheckList();
		ScwgRwddCollectMxActivity mx = open(a, 0, R.id.btn_mx, ScwgRwddCollectMxActivity.class);
		check(mx, 1);
		mx.findViewById(R.id.btn_queding).performClick();
		collect = shadowOf(mx).getNextStartedActivityForResult().intent;
		// Confirming a detail opens the collect screen with the detail's id and barcode for
		// editing.
		assertEquals(ScwgCollectActivity.class.getName() + "|" + mx.list.get(1).get("id") + "|A001[#]B9[#]1[@]WLM",
				collect.getComponent().getClassName() + "|" + collect.getStringExtra("mxid") + "|" + collect.getStringExtra("vbarcode"));
		// The edited detail comes back to the details screen, which passes it on as its own
		// result.
		shadowOf(mx).receiveResult(collect, Activity.RESULT_OK, new Intent().putExtra("mxid", collect.getStringExtra("mxid")).putExtra("vbarcode", "A001[#]B9[#]1[@]WLM"));
		a.onActivityResult(8, shadowOf(mx).getResultCode(), shadowOf(mx).getResultIntent());
		// The line list returns the edited detail's id to its caller.
		assertEquals(collect.getStringExtra("mxid"), shadowOf(a).getResultIntent().getStringExtra("mxid"));
	}
}
