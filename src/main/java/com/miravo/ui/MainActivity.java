package com.miravo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.miravo.application.MappApplication;
import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.SetPrintActivity;
import com.miravo.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页: 功能菜单。每个菜单项带着 title 等参数打开对应界面。
 */
public class MainActivity extends BaseActivity {
	private LinearLayout ll_menu;

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(R.string.title_main);
		btn_titleBack.setVisibility(View.GONE);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		// 打印机设置
		addMenu(getString(R.string.txt_pzdyj), SetPrintActivity.class, null);
		// 数据查看: 每个有本地表的数据管理配置一项
		initDataMenu();
	}

	/**
	 * 菜单项: 按钮文字即 title 参数。
	 */
	protected Button addMenu(String title, final Class<?> cls, final Bundle extras) {
		Button btn = new Button(this);
		btn.setText(title);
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
		for (Button btn : dataMenus) {
			ll_menu.removeView(btn);
		}
		dataMenus.clear();
		List<HashMap<String, String>> rows = DBCrud.select(this, "select idata, idatatable, memo from mapp_datamanager where ifnull(idatatable,'') <> ''"
				+ " and idata in (select idata from mapp_datamanagerfield where icolwidth > 0) order by idata");
		for (HashMap<String, String> row : rows) {
			Bundle bundle = new Bundle();
			bundle.putInt("idata", Integer.parseInt(row.get("idata")));
			bundle.putString("tableName", row.get("idatatable"));
			dataMenus.add(addMenu(row.get("memo"), DetailListActivity.class, bundle));
		}
	}

	@Override
	public void onBoClick(View v) {
	}

	@Override
	public void onBackPressed() {
		((MappApplication) getApplication()).finishActivity();
	}
}
