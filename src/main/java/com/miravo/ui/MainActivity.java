/*
 * Builds the home screen as a column of buttons, each opening a screen with a Bundle that always
 * holds "title" and usually a beanid naming a data-manager configuration. The same screen holds
 * the server settings and the test, login, base-data download and logout buttons, which are told
 * apart by view id in onBoClick. Login writes session values into Pfxx, SharedPreferenceUtil and
 * Params and replaces the local mapp_datamanager and mapp_datamanagerfield tables. It then
 * rebuilds the data-view menu from those tables. Downloading base data requires the isLogin flag
 * that only a successful login sets.
 */
package com.miravo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miravo.api.service.JsonWebService;
import com.miravo.application.MappApplication;
import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.SetPrintActivity;
import com.miravo.ui.base.BaseActivity;
import com.miravo.ui.ckgl.B2CjhActivity;
import com.miravo.ui.ckgl.DbckActivity;
import com.miravo.ui.ckgl.XsckActivity;
import com.miravo.ui.ckgl.XsjhActivity;
import com.miravo.ui.ckgl.XsyhActivity;
import com.miravo.ui.scgl.ScwgActivity;
import com.miravo.ui.sscx.TMZSActivity;
import com.miravo.ui.sscx.TMxclActivity;
import com.miravo.ui.sscx.WlxclActivity;
import com.miravo.ui.sscx.XMCXActivity;
import com.miravo.util.DownLoadData;
import com.miravo.util.JsonUtil;
import com.miravo.util.Params;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.DataManagerVO;
import com.miravo.vo.ReturnXmlVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页: 功能菜单。每个菜单项带着 title 等参数打开对应界面。
 */
public class MainActivity extends BaseActivity {
	/**
	 * Container for every menu button. The order of the addMenu calls is the order on screen.
	 */
	private LinearLayout ll_menu;
	private CheckBox cb_privatecloud;
	private EditText et_gatewayurl;
	private EditText et_user;
	private EditText et_password;

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(R.string.title_main);
		btn_titleBack.setVisibility(View.GONE);
		ll_menu = findViewById(R.id.ll_menu);
		// 打印机设置
		addMenu(getString(R.string.txt_pzdyj), SetPrintActivity.class, null);
		// 服务器设置, 登录, 下载基础数据, 注销
		cb_privatecloud = findViewById(R.id.cb_privatecloud);
		et_gatewayurl = findViewById(R.id.et_gatewayurl);
		et_user = findViewById(R.id.et_user);
		et_password = findViewById(R.id.et_password);
		// Server and user fields are filled from stored values; the password field is always left
		// empty.
		cb_privatecloud.setChecked(Pfxx.getIsPrivateCloud());
		et_gatewayurl.setText(SharedPreferenceUtil.getStringData("gatewayUrl"));
		et_user.setText(Pfxx.getLoginUserName());
		findViewById(R.id.btn_testconn).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_xzjcsj).setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
		// 任务单列表: 标题, 界面, 功能(数据管理配置的beanid)
		Object[][] rwddMenus = {{getString(R.string.fun_32), XsckActivity.class, "XSCK"},
				{getString(R.string.fun_xsyh), XsyhActivity.class, "XSYH"},
				{getString(R.string.fun_xsjh), XsjhActivity.class, "XSJH"},
				{getString(R.string.fun_49), B2CjhActivity.class, "B2CJH"},
				{getString(R.string.fun_33), DbckActivity.class, "DBCK"},
				{getString(R.string.fun_scwg), ScwgActivity.class, "SCWG"}};
		// Each entry is {title, activity class, beanid}. The casts below depend on that exact
		// order.
		for (Object[] menu : rwddMenus) {
			// A new Bundle per entry is required, because addMenu keeps the bundle and writes the
			// title into it.
			Bundle bundle = new Bundle();
			bundle.putString("beanid", (String) menu[2]);
			addMenu((String) menu[0], (Class<?>) menu[1], bundle);
		}
		// 实时查询: 条码追溯、箱码查询(beanid 为数据管理配置), 现存量查询、条码现存量
		Bundle tmzs = new Bundle();
		tmzs.putString("beanid", "TMZS");
		addMenu(getString(R.string.fun_tmzs), TMZSActivity.class, tmzs);
		Bundle xmcx = new Bundle();
		xmcx.putString("beanid", "XMCX");
		addMenu(getString(R.string.fun_xmcx), XMCXActivity.class, xmcx);
		addMenu(getString(R.string.btn_xclcx), WlxclActivity.class, null);
		addMenu(getString(R.string.fun_tmxcl), TMxclActivity.class, null);
		// 数据查看: 每个有本地表的数据管理配置一项
		initDataMenu();
	}

	/**
	 * 菜单项: 按钮文字即 title 参数。
	 */
	protected Button addMenu(String title, final Class<?> cls, final Bundle extras) {
		Button btn = new Button(this);
		btn.setText(title);
		// The click listener captures this bundle and reuses it on every click. The title is
		// written into the caller's own bundle, so one bundle must not be shared by two menus.
		final Bundle bundle = extras == null ? new Bundle() : extras;
		bundle.putString("title", title);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, cls);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		ll_menu.addView(btn);
		return btn;
	}

	/**
	 * 数据查看菜单: 有本地表和显示字段的数据管理配置, 下载数据后可再调用刷新
	 */
	private List<Button> dataMenus = new ArrayList<Button>();

	public void initDataMenu() {
		// Old data buttons are removed first. New ones are appended at the end, so the data menus
		// always come after the fixed ones.
		for (Button btn : dataMenus) {
			ll_menu.removeView(btn);
		}
		dataMenus.clear();
		// Selects configurations that have a non-empty idatatable and at least one field with a
		// positive icolwidth. ifnull makes a null table name count as empty.
		List<HashMap<String, String>> rows = DBCrud.select(this, "select idata, idatatable, memo from mapp_datamanager where ifnull(idatatable,'') <> ''"
				+ " and idata in (select idata from mapp_datamanagerfield where icolwidth > 0) order by idata");
		for (HashMap<String, String> row : rows) {
			Bundle bundle = new Bundle();
			// DetailListActivity receives idata and the local table name. The memo becomes both
			// the button text and the title.
			bundle.putInt("idata", Integer.parseInt(row.get("idata")));
			bundle.putString("tableName", row.get("idatatable"));
			dataMenus.add(addMenu(row.get("memo"), DetailListActivity.class, bundle));
		}
	}

	@Override
	public void onBoClick(View v) {
		// Any exception from the settings, network or database steps is caught here, and its
		// message is shown as the tip text.
		try {
			if (v.getId() == R.id.btn_testconn) {
				saveServerSet();
				// Settings are saved first, so the connection test uses the address just typed
				// rather than the last saved one.
				new JsonWebService(this, true).toConnect(Pfxx.getServerName());
				showMessage(getString(R.string.msg_tips), getString(R.string.msg_ljcg));
			} else if (v.getId() == R.id.btn_login) {
				login();
			} else if (v.getId() == R.id.btn_xzjcsj) {
				downloadBaseData();
			} else if (v.getId() == R.id.btn_logout) {
				new JsonWebService(this, true).toLogout();
				// Logout clears these session keys by writing empty strings and clears the Pfxx
				// password. Server settings are kept, and so is the Pfxx login user name.
				for (String key : new String[]{"isLogin", "tenantId", "userId", "userName", "yxyId"}) {
					SharedPreferenceUtil.SaveData(key, "");
				}
				Pfxx.setLoginPassword("");
				showMessage(getString(R.string.msg_tips), getString(R.string.msg_zxcg));
			}
		} catch (Exception e) {
			showMessage(getString(R.string.msg_tips), e.getMessage());
		}
	}

	/**
	 * 保存服务器设置: 私有云时请求发往 gatewayUrl
	 */
	private void saveServerSet() {
		// The trimmed address is stored in three places: the Pfxx server name, the gatewayUrl
		// preference, and "serveraddress" in the "example" preferences. commit() writes it before
		// returning.
		String url = et_gatewayurl.getText().toString().trim();
		Pfxx.setIsPrivateCloud(cb_privatecloud.isChecked());
		Pfxx.setServerName(url);
		SharedPreferenceUtil.SaveData("gatewayUrl", url);
		getSharedPreferences("example", MODE_PRIVATE).edit().putString("serveraddress", url).commit();
	}

	/**
	 * 登录: 保存会话信息与数据管理配置
	 */
	private void login() throws Exception {
		// The user name is trimmed but the password is sent exactly as typed.
		saveServerSet();
		String user = et_user.getText().toString().trim();
		String password = et_password.getText().toString();
		// The tenantId saved by the previous login is sent; it is empty on the first login.
		String answer = new JsonWebService(this, true).login(user, password, SharedPreferenceUtil.getStringData("tenantId"), SharedPreferenceUtil.getStringData("gatewayUrl"));
		JsonObject json = JsonUtil.parseJsonStr(answer);
		ReturnXmlVO rvo = JsonUtil.jsonToReturnVo(json);
		// Any returnFlag other than "1" shows the server's description and returns without storing
		// anything.
		if (!"1".equals(rvo.getReturnFlag())) {
			showMessage(getString(R.string.msg_tips), rvo.getReturnDesc());
			return;
		}
		// str turns missing or JSON-null keys into "", so an absent field overwrites its old
		// stored value with an empty string.
		JsonObject data = json.getAsJsonObject("returnData");
		SharedPreferenceUtil.SaveData("tenantId", str(data, "tenantId"));
		SharedPreferenceUtil.SaveData("userName", str(data, "user_name"));
		SharedPreferenceUtil.SaveData("yxyId", str(data, "yxyId"));
		Pfxx.setUserId(str(data, "user_id"));
		Pfxx.setLoginUserName(user);
		Pfxx.setLoginUser(user);
		Pfxx.setLoginPassword(password);
		Pfxx.setPk_org(str(data, "pk_org"));
		Pfxx.setOrgcode(str(data, "orgcode"));
		Pfxx.setPk_group(str(data, "pk_group"));
		Pfxx.setGroupcode(str(data, "groupcode"));
		Pfxx.setPk_stordoc(str(data, "pk_stordoc"));
		Pfxx.setStordoc_name(str(data, "stordoc_name"));
		Params.setParamValue("pk_stordoc", str(data, "pk_stordoc"));
		Pfxx.setVersion(str(data, "version"));
		Pfxx.setDbizDate(str(data, "dbizdate"));
		// 数据管理配置
		DBCrud.beginTransaction(this);
		try {
			DBCrud.delete(this, "mapp_datamanager");
			DBCrud.delete(this, "mapp_datamanagerfield");
			// The JSON arrays "datamanager" and "datamanagerfield" go to mapp_datamanager and
			// mapp_datamanagerfield. Each object's keys become column names, and every value is
			// stored as text through getAsString.
			for (String table : new String[]{"datamanager", "datamanagerfield"}) {
				for (JsonElement row : data.getAsJsonArray(table)) {
					HashMap<String, String> map = new HashMap<String, String>();
					for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
						map.put(e.getKey(), e.getValue().getAsString());
					}
					DBCrud.insert(this, "mapp_" + table, map);
				}
			}
			DBCrud.successTransaction(this);
		} finally {
			DBCrud.endTransaction(this);
		}
		// isLogin is set only after the tables are rebuilt. downloadBaseData checks this flag.
		SharedPreferenceUtil.SaveData("isLogin", "Y");
		initDataMenu();
		showMessage(getString(R.string.msg_tips), getString(R.string.msg_dlcg));
	}

	/**
	 * 下载基础数据(数据管理配置中 beanid 为 JCDA 的数据集)到本地表
	 */
	private void downloadBaseData() {
		// Without a completed login, only a tip is shown and nothing is deleted.
		if (!"Y".equals(SharedPreferenceUtil.getStringData("isLogin"))) {
			showMessage(getString(R.string.msg_tips), getString(R.string.msg_qxdl));
			return;
		}
		StringBuilder err = new StringBuilder();
		// For every JCDA configuration, its local table is emptied and then downloaded again. An
		// error message is collected and the loop goes on with the next configuration.
		for (DataManagerVO vo : DataMagDBCrud.getDataManagerByWhere(this, "JCDA")) {
			DBCrud.delete(this, vo.getIdatatable());
			String msg = DownLoadData.doDataDown(this, vo, new JSONObject(), true);
			if (!ValueFormat.isNull(msg)) {
				err.append(vo.getMemo()).append("：").append(msg).append("\n");
			}
		}
		// A single message: the success text when no errors were collected, otherwise one
		// "memo：message" line per failed configuration.
		showMessage(getString(R.string.msg_tips), err.length() == 0 ? getString(R.string.msg_xzcg) : err.toString());
	}

	/**
	 * Example: {"a":null} gives "" for "a", as does a missing key; {"a":5} gives "5".
	 */
	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/**
	 * Back is handed to the application's finishActivity instead of the default handling.
	 */
	@Override
	public void onBackPressed() {
		((MappApplication) getApplication()).finishActivity();
	}
}
