/*
 * Drives MainActivity against a local ErpBackend started for each test: connection test, login,
 * base-data download, logout, and the menu's data viewer. Every action is a button click whose
 * outcome is read from the message of the latest AlertDialog. Session state is checked through
 * SharedPreferenceUtil, Pfxx, Params and the local database.
 */
package com.miravo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.Params;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import stubs.erp.ErpBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * 首页: 服务器设置, 测试连接, 登录, 下载基础数据, 注销 (后台替身在回环地址的空闲端口上)
 */
@RunWith(RobolectricTestRunner.class)
public class MainLoginTest {
	private ErpBackend backend;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the backend take a free port; getPort returns the one it bound.
		backend = new ErpBackend(0);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((CheckBox) main.findViewById(R.id.cb_privatecloud)).setChecked(true);
		((EditText) main.findViewById(R.id.et_gatewayurl)).setText("http://127.0.0.1:" + backend.getPort());
	}

	@After
	public void tearDown() throws Exception {
		// Stops the backend after every test.
		backend.stop();
	}

	private String click(int id) {
		main.findViewById(id).performClick();
		// The clicked action must have shown its dialog by the time performClick returns;
		// otherwise getLatestAlertDialog is null and this throws.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private String login(String user, String password) {
		((EditText) main.findViewById(R.id.et_user)).setText(user);
		((EditText) main.findViewById(R.id.et_password)).setText(password);
		return click(R.id.btn_login);
	}

	@Test
	public void connectionTestReachesGatewayAndFailsWhenNothingListens() throws Exception {
		assertEquals(main.getString(R.string.msg_ljcg), click(R.id.btn_testconn));
		int port;
		// Binding port 0 and closing the socket at once yields a port that nothing listens on, so
		// the second connection test must fail.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		((EditText) main.findViewById(R.id.et_gatewayurl)).setText("http://127.0.0.1:" + port);
		assertEquals(main.getString(R.string.msg_fwqljsb), click(R.id.btn_testconn));
	}

	@Test
	public void loginRefusesWrongPasswordStoresSessionAndLogoutClearsIt() throws Exception {
		// A refused login leaves isLogin empty, and a download without a session is refused with
		// msg_qxdl.
		assertEquals("用户名或密码错误", login("admin", "654321"));
		assertEquals("", SharedPreferenceUtil.getStringData("isLogin"));
		assertEquals(main.getString(R.string.msg_qxdl), click(R.id.btn_xzjcsj));

		assertEquals(main.getString(R.string.msg_dlcg), login("admin", "123456"));
		assertEquals("Y", SharedPreferenceUtil.getStringData("isLogin"));
		// These values come from the backend's reply for admin: tenant, user, organisation,
		// current warehouse name, its pk_stordoc parameter, and the data-view row 521 mapped to
		// mapp_stock.
		assertEquals("tn0001", SharedPreferenceUtil.getStringData("tenantId"));
		assertEquals("u001", Pfxx.getUserId());
		assertEquals("org1", Pfxx.getPk_org());
		assertEquals("成品仓", Pfxx.getStordoc_name());
		assertEquals("wh1", Params.getParamValue("pk_stordoc"));
		assertEquals("mapp_stock", DBCrud.selectOne(main, "select idatatable from mapp_datamanager where idata=521"));

		// Logout clears the session keys that login set.
		assertEquals(main.getString(R.string.msg_zxcg), click(R.id.btn_logout));
		assertEquals("", SharedPreferenceUtil.getStringData("isLogin"));
		assertEquals("", SharedPreferenceUtil.getStringData("tenantId"));
	}

	@Test
	public void downloadFillsLocalTablesFromBackend() throws Exception {
		login("zhang", "zhang8");
		assertEquals(main.getString(R.string.msg_xzcg), click(R.id.btn_xzjcsj));
		// zhang's current warehouse is wh2 rather than admin's wh1, and the rack count below
		// depends on that.
		assertEquals("4", DBCrud.selectOne(main, "select count(*) from mapp_bd_material"));
		// 仓库按组织过滤(外组织仓不下载), 不按当前仓库过滤; 货位按当前仓库(wh2, 无货位)过滤
		assertEquals("CK01,CK02,CK03,CK04,CK05", DBCrud.selectOne(main, "select group_concat(code) from mapp_bd_stordoc"));
		assertEquals("0", DBCrud.selectOne(main, "select count(*) from mapp_bd_rack"));
		assertEquals("序列号", DBCrud.selectOne(main, "select configname from mapp_barconfig where pk_config='bc2'"));

		// 首页菜单的数据查看显示下载的行
		assertEquals("编码：A001\n名称：螺丝\n规格：M6*20", firstRow("物料"));
		assertEquals("物料：螺丝\n规则：物料码[#]批次[#]数量", firstRow("条码规则分配"));
	}

	private String firstRow(String viewer) {
		LinearLayout menu = (LinearLayout) main.findViewById(R.id.ll_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			// contentEquals compares the button's CharSequence text directly; the matching button
			// opens the viewer.
			if (viewer.contentEquals(((Button) menu.getChildAt(i)).getText())) {
				menu.getChildAt(i).performClick();
			}
		}
		DetailListActivity list = Robolectric.buildActivity(DetailListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// The first position after the header views is the first data row.
		View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
		return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
	}
}
