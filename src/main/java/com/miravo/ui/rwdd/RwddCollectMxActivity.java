/*
 * Lists the barcode details already collected for one item row, lets the user pick one to hand
 * back for editing, or remove several. onCreate reads the row key and table names from the intent,
 * builds the views, then loads the list. initListView reruns after a scan, a filter change or a
 * delete. Row clicks flip a position in the adapter's check list. The confirm and remove actions
 * read the checked positions back as a set and index into list, so list and adapter must hold the
 * same rows.
 */
package com.miravo.ui.rwdd;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.rwdd.ASZY.RwddCollectHmAdapter;
import com.miravo.ui.base.ScanActivity;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.RwddMxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 条码明细: 一个表体行已采集的条码明细。选中一条确定后返回 mxid/vbarcode 供采集界面修改，
 * 移除则删除所选明细并重算表体行的已采集数量。
 */
public class RwddCollectMxActivity extends ScanActivity implements
		AdapterView.OnItemSelectedListener {

	public Button btn_fanhui, btn_queding, btn_yichu;
	public Spinner sp_mxgltj;
	public EditText et_search;

	public List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	public ListView mListView1;
	public RwddCollectHmAdapter myAdapter;

	protected String pk_head = "", pk_item = "", fixWhere = "";
	protected String tableName_h, tableName_b;
	protected Integer crkflag = 1;
	protected boolean isHomeMade;
	// 过滤方式(mxsearchtype)对应的字段
	private static final String[] SEARCH_FIELDS = new String[]{"vbarcode", "vbatchcode", "serialcode"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		pk_head = bundle.getString("pk_head");
		pk_item = bundle.getString("pk_item");
		// fixwhere is spliced into the SQL right after the pk_item condition, so when present it
		// must begin with a connective such as and.
		fixWhere = ValueFormat.strToStr(bundle.getString("fixwhere"));
		tableName_h = bundle.getString("tableName_h");
		tableName_b = bundle.getString("tableName_b");
		// Bundle.getInt returns 0 when the extra is absent, overriding the field default of 1; the
		// value is only passed on to deleteMx.
		crkflag = bundle.getInt("crkflag");
		isHomeMade = bundle.getBoolean("isHomeMade");

		((TextView) findViewById(R.id.tv_title)).setText(ValueFormat.strToStr(getIntent().getStringExtra("title")) + getResources().getString(R.string.title_detail_mx));
		findViewById(R.id.tv_titleBack).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_titleBack).setVisibility(View.GONE);

		initView();
		initListView();
	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_rwdd_collect_mx;
	}

	private void initView() {
		btn_queding = (Button) findViewById(R.id.btn_queding);
		btn_queding.setOnClickListener(this);
		btn_yichu = (Button) findViewById(R.id.btn_yichu);
		btn_yichu.setOnClickListener(this);
		btn_fanhui = (Button) findViewById(R.id.btn_fanhui);
		btn_fanhui.setOnClickListener(this);
		// 条码
		et_search = (EditText) findViewById(R.id.et_search);
		setEt_barcode(et_search);

		sp_mxgltj = (Spinner) findViewById(R.id.mxgltj);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.mxsearchtype, R.layout.simple_spinner_item_select);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_mxgltj.setAdapter(adapter);
		sp_mxgltj.setSelection(0);
		sp_mxgltj.setOnItemSelectedListener(this);
		sp_mxgltj.setPopupBackgroundResource(R.drawable.shape_dialog);
		sp_mxgltj.setDropDownVerticalOffset((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				5, getResources().getDisplayMetrics()));

		mListView1 = (ListView) findViewById(R.id.listview);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The check list is keyed by row position, and initListView resets every position
				// to unchecked, so selections do not survive a reload.
				boolean isSelect = myAdapter.getCheckList().get(position);
				myAdapter.getCheckList().put(position, !isSelect);// 取反
				myAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 查询本行明细，查询框有值时按过滤方式模糊匹配
	 */
	protected void initListView() {
		// pk_item is bound as a parameter, while fixWhere and the chosen field name go into the
		// SQL text itself.
		String sql = "select * from " + RwddMxUtil.mxTableName + " where pk_item = ? " + fixWhere;
		List<String> args = new ArrayList<String>();
		args.add(pk_item);
		String search = et_search.getText().toString().trim();
		if (search.length() > 0) {
			// For example, spinner position 1 and search text A12 add "and vbatchcode like ?" with
			// argument %A12%, a substring match.
			sql += " and " + SEARCH_FIELDS[sp_mxgltj.getSelectedItemPosition()] + " like ?";
			args.add("%" + search + "%");
		}
		sql += " order by id";
		list = DBCrud.select(this, sql, args.toArray(new String[0]));
		// The adapter is created once and later given the new list, so the ListView keeps the same
		// adapter across reloads.
		if (myAdapter == null) {
			myAdapter = new RwddCollectHmAdapter(this, list);
			mListView1.setAdapter(myAdapter);
		} else {
			myAdapter.setDbList(list);
		}
		// 初始化，默认全没选中
		myAdapter.initCheckList();
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 确定: 只能选一条，返回其 mxid 和条码
	 */
	public void onBoQueDing() {
		// Exactly one checked position is accepted; none or several show a toast and return
		// nothing.
		Set<Integer> selectset = myAdapter.getCheckSet();
		if (selectset == null || selectset.size() == 0) {
			Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyxgdsj), Toast.LENGTH_SHORT).show();
			return;
		} else if (selectset.size() > 1) {
			Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyhyxgdsj), Toast.LENGTH_SHORT).show();
			return;
		}
		// The set holds a single position here, so this runs once and finishes with mxid and
		// vbarcode as the RESULT_OK data.
		for (Integer integer : selectset) {
			Intent intent = new Intent();
			intent.putExtra("mxid", list.get(integer).get("id"));
			intent.putExtra("vbarcode", list.get(integer).get("vbarcode"));
			intent.putExtra("result", "OK");
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 移除: 确认后删除所选明细，并在同一事务中重算本行数量和状态
	 */
	public void onBoYiChu() {
		Set<Integer> keys = myAdapter.getCheckSet();
		if (keys == null || keys.size() == 0) {
			Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyscdsj), Toast.LENGTH_SHORT).show();
			return;
		}
		int retun = showMessage("" + getResources().getString(R.string.msg_tips),
				"" + getResources().getString(R.string.msg_is_del), 0);
		// Only a return of -1 from showMessage leads to the delete; any other result leaves the
		// details untouched.
		if (retun == -1) {
			deleteDetail(keys);
		}
	}

	// 删除所选明细并重算本行数量和状态，然后刷新列表
	public void deleteDetail(Set<Integer> keys) {
		// The selected rows are copied out first, because the reload in finally replaces list.
		List<HashMap<String, String>> mxln = new ArrayList<HashMap<String, String>>();
		for (Integer key : keys) {
			mxln.add(list.get(key));
		}
		try {
			// The detail delete and the recount of the row's quantity and state sit in one
			// transaction that is marked successful only when both calls return. An exception
			// skips that mark and shows the error.
			DBCrud.beginTransaction(this);
			RwddMxUtil.deleteMx(this, mxln, crkflag);
			RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, pk_item, fixWhere, isHomeMade, false, null);
			DBCrud.successTransaction(this);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_del_shibai) + e.getMessage(), Toast.LENGTH_SHORT).show();
		} finally {
			// The transaction end and the reload run even after a failure, so the list shows the
			// database as it now stands with all checks cleared.
			DBCrud.endTransaction(this);
			initListView();
		}
	}

	@Override
	public void onBoClick(View v) {
		if (v == btn_fanhui) {
			finish();
		} else if (v == btn_queding) {
			onBoQueDing();
		} else if (v == btn_yichu) {
			onBoYiChu();
		} else {
			super.onBoClick(v);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes without setting a result, the same as the return button.
		finish();
	}

	@Override
	public void afterScan(String barcode) {
		// A scan reruns the query with whatever text the search field then holds.
		initListView();
	}

	@Override
	public void afterRack(String rackCode, String rackName) {
	}

	@Override
	public void afterMaterial(HashMap<String, String> material, List<String> attrKeys, String barcode) {
	}

	// 修改过滤方式
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Skips a selection callback that arrives before the first load has created the adapter;
		// afterwards each change of filter field reloads the list.
		if (myAdapter != null) {
			initListView();
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
