/*
 * Exercises the task order list screens against a stub backend: opening from the home menu,
 * downloading, opening an order into collection, deleting, submitting, filtering by type and date,
 * and printing a delivery bill. setUp logs a user into a fresh backend for each test, and the
 * static helpers here are shared with RwddCollectTest. billcodes turns the activity's list data
 * into "code:flag" strings, so whole-list states can be compared as one string. Local state is
 * checked with SQL on mapp_scm_general_h, mapp_scm_general_b and mapp_scm_barcodemx, and what
 * reached the backend is read back from its RwddOrders part.
 */
package com.miravo.ui.rwdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.test.Login;
import com.miravo.ui.MainActivity;
import com.miravo.ui.barcodeprint.SetPrintActivity;
import com.miravo.ui.ckgl.XsjhActivity;
import com.miravo.ui.ckgl.XsjhCollectDataActivity;
import com.miravo.ui.ckgl.XsyhActivity;
import com.miravo.ui.ckgl.XsyhCollectDataActivity;
import com.miravo.ui.ckgl.XsckActivity;
import com.miravo.ui.ckgl.XsckCollectDataActivity;
import com.miravo.ui.scgl.ScwgActivity;
import com.miravo.ui.scgl.ScwgRwddCollectDetailActivity;
import com.miravo.util.Constans;
import com.miravo.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubs.erp.ErpBackend;
import stubs.erp.RwddOrders;

/**
 * 任务单列表: 从首页菜单打开, 下载, 打开(下载表体后进入采集), 删除, 提交 (后台替身在回环地址的空闲端口上)
 */
@RunWith(RobolectricTestRunner.class)
public class RwddListTest {
	private ErpBackend backend;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		backend = new ErpBackend(0);
		main = Login.login(backend);
	}

	@After
	public void tearDown() throws Exception {
		// @After runs after failing tests as well, so each test's backend is stopped before the
		// next setUp creates another.
		backend.stop();
	}

	/** 首页菜单打开列表 */
	static <T extends Activity> T openMenu(MainActivity main, int title, Class<T> cls) {
		LinearLayout menu = (LinearLayout) main.findViewById(R.id.ll_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View v = menu.getChildAt(i);
			// The button is found by its visible text, not by id, so the title resource must match
			// the label exactly. If nothing matches, no intent is recorded and the next line fails
			// with an exception.
			if (v instanceof Button && main.getString(title).equals(((Button) v).getText().toString())) {
				v.performClick();
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// The recorded intent is checked for the expected list class and then used to build that
		// activity. setup() runs its create, start and resume steps.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 列表中的单据号 */
	static List<String> billcodes(RwddActivity list) {
		List<String> codes = new ArrayList<String>();
		// Reads the activity's backing list, not the views. The strings follow list order, and an
		// empty list renders as "[]".
		for (HashMap<String, String> head : list.list) {
			codes.add(head.get("vbillcode") + ":" + head.get("is_flag"));
		}
		return codes;
	}

	static void select(RwddActivity list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// The row's child view is passed, with the position used as both position and id, as a tap
		// would do.
		lv.performItemClick(lv.getChildAt(position), position, position);
	}

	static String message() {
		// Reads the latest alert dialog, which is where backend refusals are shown. It throws if
		// no dialog was ever shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** 选中一张任务单, 删除并确认 */
	static void delete(RwddActivity list, int position) {
		select(list, position);
		// The click on the dialog's positive button is queued on the main looper before delete is
		// pressed. It runs only after the delete click has opened the confirmation dialog; called
		// directly, it would find no dialog or an older one.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
		});
		list.findViewById(R.id.btn_deletebillno).performClick();
	}

	static String count(Activity a, String sql) {
		// Returns the single value of any query as a string, which lets several counts be joined
		// into one comparison.
		return DBCrud.selectOne(a, sql);
	}

	@Test
	public void inspectionListDownloadsOpensWithPickedBarcodesAndDeletes() throws Exception {
		XsyhActivity list = openMenu(main, R.string.fun_xsyh, XsyhActivity.class);
		// Nothing is local until the query downloads the orders.
		assertEquals("[]", billcodes(list).toString());
		list.findViewById(R.id.btn_query).performClick();
		assertEquals("[YH2612001:未完成]", billcodes(list).toString());

		// 打开: 下载拣货单已拣条码(152), 改为验货类型后回写表体
		select(list, 0);
		list.findViewById(R.id.btn_collection).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(XsyhCollectDataActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("h2", ((HashMap<?, ?>) intent.getSerializableExtra("headMap")).get("pk_head"));
		assertEquals(Constans.CKFLAG, intent.getIntExtra("crkflag", 0));
		assertEquals("403", intent.getStringExtra("idata"));
		// fixwhere limits the collect screen to head h2 and the inspection bill types, the same
		// values the SQL filters use.
		assertEquals(" and pk_head in ('h2') and commitbilltype='30_Yhsave' and downloadbilltype='30_Yhquery'", intent.getStringExtra("fixwhere"));
		// Opening already downloaded the picked barcodes: line h2b1 holds 20 and is 进行中 before any
		// scan.
		assertEquals("20|进行中", count(list, "select nnum || '|' || is_flag from mapp_scm_general_b where pk_item='h2b1'"));
		// Returning from the collect screen reloads the list, so the head status now shows 进行中.
		shadowOf(list).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertEquals("[YH2612001:进行中]", billcodes(list).toString());

		// 删除: 确认后删除表头, 表体和条码明细
		delete(list, 0);
		assertEquals("[]", billcodes(list).toString());
		// Three counts joined by "|". All must be 0, so deleting a head also removes its lines and
		// barcode details.
		assertEquals("0|0|0", count(list, "select (select count(*) from mapp_scm_general_h) || '|' || (select count(*) from mapp_scm_general_b)"
				+ " || '|' || (select count(*) from mapp_scm_barcodemx)"));
	}

	@Test
	public void pickingListSubmitsCollectedOrderOnceAndShowsRefusal() throws Exception {
		XsjhActivity list = openMenu(main, R.string.fun_xsjh, XsjhActivity.class);
		list.findViewById(R.id.btn_query).performClick();
		select(list, 0);
		list.findViewById(R.id.btn_collection).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(XsjhCollectDataActivity.class.getName(), intent.getComponent().getClassName());
		shadowOf(list).receiveResult(intent, Activity.RESULT_CANCELED, null);
		// Opening this picking order alone marks it 已完成.
		assertEquals("[JH2612001:已完成]", billcodes(list).toString());

		// 超出应发数量: 后台拒绝, 任务单保留
		RwddCollectDetailTest.insert("mapp_scm_barcodemx", "pk_head", "h3", "pk_item", "h3b1", "vbarcode", "A001[#]B20261201[#]100[@]WLM", "nnum", "5",
				"commitbilltype", "30_Thsave", "downloadbilltype", "30_JhThquery");
		select(list, 0);
		list.findViewById(R.id.btn_submit).performClick();
		assertTrue(message(), message().contains("超出应发数量"));
		assertEquals("[JH2612001:已完成]", billcodes(list).toString());

		// 去掉多拣的条码后提交: 一张单据带表体和条码, 任务单离开列表且不再下发
		DBCrud.execSql(list, "delete from mapp_scm_barcodemx where nnum=5");
		select(list, 0);
		list.findViewById(R.id.btn_submit).performClick();
		assertEquals("[]", billcodes(list).toString());
		// One detail with quantity 30 reaches the backend for h3.
		assertEquals("[{pk_item=h3b1, vbarcode=A001[#]B20261205[#]50[@]WLM, serialcode=, nnum=30}]",
				backend.part(RwddOrders.class).submittedMx("h3").toString());
		// Querying again leaves the list empty, so the submitted order is no longer handed out.
		list.findViewById(R.id.btn_query).performClick();
		assertEquals("[]", billcodes(list).toString());
	}

	@Test
	public void salesOutTypeSwitchMergesLinesForTenantAndSplitsThemOnSubmit() throws Exception {
		// The tenant is stored before the list opens, so the merge rule applies when an order is
		// opened.
		SharedPreferenceUtil.SaveData("tenantId", "bj3py1go");
		XsckActivity list = openMenu(main, R.string.fun_32, XsckActivity.class);
		list.findViewById(R.id.btn_query).performClick();
		assertEquals("[XSCK2612002:未完成, XSCK2612001:未完成]", billcodes(list).toString());

		// 切换单据类型: 列表只显示该类型的任务单
		Spinner types = (Spinner) list.findViewById(R.id.djlxs);
		types.setSelection(1);
		// The selection's listener runs only once the main looper is idled. Switching types clears
		// the list until the next query.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[]", billcodes(list).toString());
		list.findViewById(R.id.btn_query).performClick();
		assertEquals("[FH2612001:未完成]", billcodes(list).toString());

		// 该租户的 4331_4Csave: 打开时同物料同批次的表体合并, vdef11 记下原行
		select(list, 0);
		list.findViewById(R.id.btn_collection).performClick();
		assertEquals(XsckCollectDataActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		List<HashMap<String, String>> lines = DBCrud.select(list, "select id, pk_item, nshouldnum, vdef11 from mapp_scm_general_b where pk_head='h6'");
		assertEquals(1, lines.size());
		// Lines h6b1 (20) and h6b2 (30) merge into one line with should-send 20 + 30 = 50. vdef11
		// records each original line and its quantity as "h6b1:20,h6b2:30".
		assertEquals("h6b1,h6b2|50|h6b1:20,h6b2:30", lines.get(0).get("pk_item") + "|" + lines.get(0).get("nshouldnum") + "|" + lines.get(0).get("vdef11"));

		// 提交时按 vdef11 拆回原行, 数量按应发分配
		RwddCollectDetailTest.insert("mapp_scm_barcodemx", "itemid", lines.get(0).get("id"), "pk_head", "h6", "pk_item", "h6b1,h6b2",
				"vbarcode", "A001[#]B20261201[#]100[@]WLM", "nnum", "50", "commitbilltype", "4331_4Csave");
		select(list, 0);
		list.findViewById(R.id.btn_submit).performClick();
		assertEquals("[]", billcodes(list).toString());
		// On submit, the 50 is split back by the recorded should-send quantities: 20 to h6b1 and
		// 30 to h6b2.
		assertEquals("[{pk_item=h6b1, vbarcode=A001[#]B20261201[#]100[@]WLM, serialcode=, nnum=20}, {pk_item=h6b2, vbarcode=A001[#]B20261201[#]100[@]WLM, serialcode=, nnum=30}]",
				backend.part(RwddOrders.class).submittedMx("h6").toString());
	}

	@Test
	public void completionListFiltersByDatePlanAndOpensTheLineList() throws Exception {
		ScwgActivity list = openMenu(main, R.string.fun_scwg, ScwgActivity.class);
		// 部件类型(214)只对指定租户显示
		assertEquals(1, ((Spinner) list.findViewById(R.id.djlxs)).getCount());
		list.findViewById(R.id.btn_query).performClick();
		assertEquals("[WG2612002:未完成]", billcodes(list).toString());
		// 查询时间: 已完成 / 未完成 按表头状态, 自定义须有起止日期
		Spinner plan = (Spinner) list.findViewById(R.id.sp_plan);
		int[] positions = {3, 4, 2};
		String[] shown = {"[]", "[WG2612002:未完成]", "[WG2612002:未完成]"};
		// Each plan position must leave the list as given in shown. After the loop, the latest
		// toast must be the prompt for start and end times.
		for (int i = 0; i < positions.length; i++) {
			plan.setSelection(positions[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(shown[i], billcodes(list).toString());
		}
		assertEquals(list.getString(R.string.msg_qsrkssjhjssj), ShadowToast.getTextOfLatestToast());
		((TextView) list.findViewById(R.id.tv_starttime)).setText("2026-01-01");
		((TextView) list.findViewById(R.id.tv_endtime)).setText("2026-01-02");
		// The range is applied by calling reLoadListView after the time fields change. A range
		// ending before the order excludes it, and a far end date brings it back.
		list.reLoadListView();
		assertEquals("[]", billcodes(list).toString());
		((TextView) list.findViewById(R.id.tv_endtime)).setText("2099-12-31");
		list.reLoadListView();
		assertEquals("[WG2612002:未完成]", billcodes(list).toString());

		select(list, 0);
		list.findViewById(R.id.btn_collection).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ScwgRwddCollectDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Constans.RKFLAG, intent.getIntExtra("crkflag", 0));
		// Completion orders open the line list in receiving mode, with RKFLAG and isrk set.
		assertTrue(intent.getBooleanExtra("isrk", false));
		ScwgRwddCollectDetailActivity lines = Robolectric.buildActivity(ScwgRwddCollectDetailActivity.class, intent).setup().get();
		assertEquals(1, ((ListView) lines.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void salesOutDeliveryBillIsPrintedOnce() throws Exception {
		// 租户 dpiroo0u 的用户: 只有本仓库的任务单
		XsckActivity list = openMenu(Login.login(backend, "li", "li1234"), R.string.fun_32, XsckActivity.class);
		list.findViewById(R.id.btn_query).performClick();
		assertEquals("[XSCK2612003:未完成]", billcodes(list).toString());
		// With nothing selected, print only shows a toast.
		list.findViewById(R.id.btn_printbill).performClick();
		assertEquals(list.getString(R.string.msg_qxzydydsj), ShadowToast.getTextOfLatestToast());

		// 可打印: 下载表体后打开送货单打印, 表头 vdef20 记为已用
		select(list, 0);
		list.findViewById(R.id.btn_printbill).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(SetPrintActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isbill", false));
		// The head passed to printing already has vdef20 set to "1". Its body was downloaded
		// first, which gives 2 lines.
		assertEquals("1", ((HashMap<?, ?>) intent.getSerializableExtra("headMap")).get("vdef20"));
		assertEquals("2", count(list, "select count(*) from mapp_scm_general_b where pk_head='h11'"));
		SetPrintActivity print = Robolectric.buildActivity(SetPrintActivity.class, intent).setup().get();
		// Reports the print to the backend directly, so the next attempt is seen as a repeat.
		print.postPrintOrder((HashMap<String, String>) intent.getSerializableExtra("headMap"));

		// 已打印过的送货单: 后台拒绝, 显示原因
		list.findViewById(R.id.btn_printbill).performClick();
		assertTrue(message(), message().contains("送货单已打印"));
		// The refusal shows a dialog and starts no print screen.
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}
}
