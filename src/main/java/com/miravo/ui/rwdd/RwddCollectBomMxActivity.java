/*
 * Shows the child parts of one item row, read-only. It reuses the barcode-detail screen's setup
 * through super.onCreate, then retitles it, hides the search bar and swaps the list query for one
 * over mapp_scm_barcodemx_zj.
 */
package com.miravo.ui.rwdd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.rwdd.RwddCollectBomMxAdapter;
import com.miravo.util.ValueFormat;

/**
 * 配件清单: 一个表体行的子件(mapp_scm_barcodemx_zj)，只查看。
 */
public class RwddCollectBomMxActivity extends RwddCollectMxActivity {

	public RwddCollectBomMxAdapter bomAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate already calls initListView, so the overridden query below drives the
		// first and only load.
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_title)).setText(ValueFormat.strToStr(getIntent().getStringExtra("title")) + getResources().getString(R.string.title_detail_bjqd));
		// 配件清单按钮进入时只能查看
		if ("bjqdbtn".equals(getIntent().getStringExtra("btnid"))) {
			btn_queding.setVisibility(View.GONE);
			btn_yichu.setVisibility(View.GONE);
		}
		findViewById(R.id.relative_search).setVisibility(View.GONE);
	}

	@Override
	protected void initListView() {
		// fixwhere 限定为所选表体行(pk_item)
		list = DBCrud.select(this, "select * from mapp_scm_barcodemx_zj where 1=1 " + fixWhere + " order by id");
		bomAdapter = new RwddCollectBomMxAdapter(this, list);
		mListView1.setAdapter(bomAdapter);
		// Clearing the listener turns off the row toggling installed by initView, so rows here
		// cannot be checked.
		mListView1.setOnItemClickListener(null);
	}
}
