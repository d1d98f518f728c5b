/*
 * Shows drug-traceability code data for the barcode passed in the launching Intent under
 * "xmbarcode", fetched from a remote service whose URL is stored in the local mapp_scm_sysinit
 * table. The first gain of window focus runs downHmLst. It queries the service by parent code, and
 * if that yields nothing, by current code. It merges one returned record into a single row, adds
 * the material name from the local database and hands the row to showHmList. Scans and spinner
 * changes instead reload the list from the local mapp_stock table through refresh and reloadView.
 * Tapping a row toggles its check in the adapter, and onBoQueDing returns the single checked row's
 * id and barcode as the activity result.
 */
package com.miravo.ui.rwdd.ASZY;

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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miravo.api.service.anshi.AnShiJsonWebService;
import com.miravo.application.MappApplication;
import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.rwdd.ASZY.RwddCollectHmAdapter;
import com.miravo.ui.base.ScanActivity;
import com.miravo.util.JsonUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.AnalysisBarCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class RwddCollectASHMActivity extends ScanActivity implements
		AdapterView.OnItemSelectedListener {

	public Button btn_fanhui, btn_queding, btn_yichu;
	public Spinner sp_mxgltj;

	/**
	 * Rows the adapter displays. It is replaced as a whole by downHmLst, reloadView and
	 * reLoadListView, and onBoQueDing uses the adapter's checked positions as indexes into it.
	 */
	public List<HashMap<String, String>> list;
	public ListView mListView1;
	public RwddCollectHmAdapter myAdapter;
	public String xmbarcode = "";
	boolean isload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("盒码数据");

		View btn_scan = findViewById(R.id.btn_titlescan);
		btn_scan.setVisibility(View.GONE);
		View tv_titleback = findViewById(R.id.tv_titleBack);
		tv_titleback.setVisibility(View.VISIBLE);
		View btn_titleback = findViewById(R.id.btn_titleBack);
		btn_titleback.setVisibility(View.GONE);
		findViewById(R.id.relative_search).setVisibility(View.GONE);
		// getExtras() must be non-null here, so the activity has to be started with an Intent
		// carrying extras.
		xmbarcode = getIntent().getExtras().getString("xmbarcode");
		mListView1 = (ListView) findViewById(R.id.listview);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The adapter's check map is keyed by row position; notifyDataSetChanged redraws
				// the row with the flipped state.
				boolean isSelect = myAdapter.getCheckList().get(position);// 取得ListView选择列的Check值
				myAdapter.getCheckList().put(position, !isSelect);// 取反Check值
				myAdapter.notifyDataSetChanged();// 更新列表数据

			}
		});

	}

	/**
	 * 界面获取焦点时触发
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The flag is set before the download so it runs only on the first focus gain. A
			// failed download is not retried when focus comes back; its message is shown.
			if (!isload) {
				isload = true;
				try {
					downHmLst(xmbarcode);
				} catch (Exception e) {
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 下载数据
	 *
	 * @throws Exception
	 */
	public void downHmLst(String vbarcode) throws Exception {
		// Local list that shadows the field; the field is only replaced at the end, so a thrown
		// exception leaves the previous rows on screen.
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String sql = "select vfieldcode,sysevaluate from mapp_scm_sysinit where vfieldcode = 'yjmurl'";
		// A missing row or a blank sysevaluate value skips every request and falls through to the
		// exception that asks for the yjmurl setting.
		HashMap<String, String> paramsMap = DBCrud.selectOneRow(this, sql);
		if (paramsMap != null && paramsMap.size() > 0
				&& !ValueFormat.isNull(paramsMap.get("sysevaluate"))) {
			String url = paramsMap.get("sysevaluate");

			JSONObject jsonobject = new JSONObject();
			jsonobject.put("parentCode", vbarcode);
			AnShiJsonWebService service = new AnShiJsonWebService(this, false);
			String js = service.doService(url, jsonobject.toString());
			JsonObject response = JsonUtil.parseJsonStr(js);
			// Collects the merged record; if it is still empty after the first query, the fallback
			// query by curCode runs.
			HashMap params = new HashMap();

			// Compares the JSON text of the code element, so a numeric 200 matches while a quoted
			// "200" string would not.
			if ("200".equals(response.get("code").toString())) {
				JsonElement elecodes = response.get("data");
				if (elecodes != null) {
					JsonArray codelist = elecodes.getAsJsonArray(); // 获取返回的结果
					if (codelist != null && codelist.size() > 0) {
						double nnum = 0;
						HashMap<String, String> diccodefield = null;
						// Only element 0 is converted into fields, but nnum counts every element;
						// three items give fields from index 0 and a count of 3.
						for (int i = 0; i < codelist.size(); i++) {
							if (diccodefield == null) {
								JsonObject code = codelist.get(i).getAsJsonObject();
								diccodefield = new Gson().fromJson(code,
										HashMap.class);
							}

							nnum++;
						}
						if (diccodefield != null) {
							Iterator iter = diccodefield.keySet().iterator();
							while (iter.hasNext()) {
								String key = (String) iter.next();
								Object value = diccodefield.get(key);
								// Response keys are renamed through transFieldXm before being
								// stored, so the row uses local field names.
								params.put(AnalysisBarCode.transFieldXm(key), value);
							}
						}
						params.put("nnum", ValueFormat.strToStr(nnum));
						params.put("isxmquery", "Y");//项目查询。
					}
				}
			} else {
				throw new Exception("查询药监码箱码异常！");
			}
			// Reached when the parent-code query returned a null or empty data array.
			if (params.size() == 0) {
				//项目查询没有数据，走盒码查询逻辑
				jsonobject = new JSONObject();
				jsonobject.put("curCode", vbarcode);
				js = service.doService(url, jsonobject.toString());
				response = JsonUtil.parseJsonStr(js);
				if ("200".equals(response.get("code").toString())) {
					JsonElement elecodes = response.get("data");
					if (elecodes != null) {
						JsonArray codelist = elecodes.getAsJsonArray(); // 获取返回的结果
						if (codelist != null && codelist.size() > 0) {
							// 只取最后一条盒码数据
							HashMap<String, String> diccodefield = null;
							// Every element is converted in turn, so the last one wins; three
							// items give the fields of index 2, with nnum fixed at "1".
							for (int i = 0; i < codelist.size(); i++) {
								JsonObject code = codelist.get(i).getAsJsonObject();
								diccodefield = new Gson().fromJson(code,
										HashMap.class);
							}
							if (diccodefield != null) {
								Iterator iter = diccodefield.keySet().iterator();
								while (iter.hasNext()) {
									String key = (String) iter.next();
									Object value = diccodefield.get(key);
									params.put(AnalysisBarCode.transFieldHm(key), value);
								}
							}
							params.put("nnum", "1");
							params.put("isxmquery", "N");//盒码查询。
						}
					}
				} else {
					throw new Exception("查询药监码盒码异常！");
				}
			}
			// Both queries came back empty, so the error message is completed with a string
			// resource.
			if (params.size() == 0) {
				throw new Exception("未查到药监码数据，"+MappApplication.getContext().getResources()
						.getString(R.string.msg_bnsbctm));
			} else {
				String cinvcode = (String) params.get("cinvcode");
				if (cinvcode != null) {
					// Single quotes are doubled so the code can sit inside the SQL literal; a null
					// cinvcode is concatenated as the text null.
					cinvcode = cinvcode.replace("'", "''");
				}
				params.put("cinvname", DBCrud.selectOne(this, "select name from mapp_bd_material where code = '"+cinvcode+"' "));
			}
			// On success the list always holds exactly one row.
			list.add(params);
			this.list = list;
			showHmList();
		} else {
			throw new Exception("请到发送规则全局参数配置药监码查询地址【yjmurl】！");
		}
	}

	/**
	 * Builds the adapter on first use and afterwards only swaps its data; initCheckList resets the
	 * checks, so earlier selections are cleared.
	 */
	private void showHmList() {
		mListView1 = (ListView) findViewById(R.id.listview);
		if (myAdapter == null) {
			myAdapter = new RwddCollectHmAdapter(this, list);
			mListView1.setAdapter(myAdapter);
		} else {
			myAdapter.setDbList(list);
		}
		myAdapter.initCheckList();
		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载库存列表
	 */
	private void reLoadListView() {
		// Loads every stock row with the material name joined in from mapp_bd_material, using the
		// same adapter handling as showHmList.
		String sql = "select stock.*,m.name cinvname from mapp_stock stock left join mapp_bd_material m on m.code = stock.cinvcode ";

		list = DBCrud.select(this, sql);
		mListView1 = (ListView) findViewById(R.id.listview);
		if (myAdapter == null) {
			myAdapter = new RwddCollectHmAdapter(this, list);
			mListView1.setAdapter(myAdapter);
		} else {
			myAdapter.setDbList(list);
		}
		myAdapter.initCheckList();
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_rwdd_collect_mx;
	}

	private void initView() {
		btn_queding = (Button) findViewById(R.id.btn_queding);
		btn_queding.setVisibility(View.GONE);
		btn_yichu = (Button) findViewById(R.id.btn_yichu);
		btn_yichu.setVisibility(View.GONE);
		btn_fanhui = (Button) findViewById(R.id.btn_fanhui);
		btn_fanhui.setOnClickListener(this);
		xmbarcode = getIntent().getExtras().getString("xmbarcode");
		// 条码
		setEt_barcode((EditText) findViewById(R.id.et_search));

		sp_mxgltj = (Spinner) findViewById(R.id.mxgltj);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.mxsearchtype, R.layout.simple_spinner_item_select);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_mxgltj.setAdapter(adapter);
		sp_mxgltj.setSelection(0);
		sp_mxgltj.setOnItemSelectedListener(this);// 没有这句，不会触发下拉的事件
		sp_mxgltj.setPopupBackgroundResource(R.drawable.shape_dialog);
		// Drops the popup 5 dp below the spinner, converted to pixels for the current screen.
		sp_mxgltj.setDropDownVerticalOffset(dp2px(5));
	}

	/**
	 * Converts dp to pixels using the display density and truncates by casting; at density 2.0, 5
	 * dp becomes 10 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	/**
	 * 返回
	 */
	public void btn_fanhui() {
		finish();
	}

	/**
	 * 确定
	 */
	public void onBoQueDing() {
		// Exactly one checked row is accepted; none and more than one each show their own toast
		// and return.
		Set<Integer> selectset = myAdapter.getCheckSet();
		if (selectset == null || selectset.size() == 0) {
			Toast.makeText(
					getApplicationContext(),
					""
							+ getResources().getString(
							R.string.msg_qxzyxgdsj),
					Toast.LENGTH_SHORT).show();
			return;
		} else if (selectset != null && selectset.size() > 1) {
			Toast.makeText(
					getApplicationContext(),
					""
							+ getResources().getString(
							R.string.msg_qxzyhyxgdsj),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Because the set holds exactly one position at this point, the loop body runs once and
		// finishes with RESULT_OK.
		for (Integer integer : selectset) {
			Intent intent = new Intent();
			intent.putExtra("mxid", list.get(integer).get("id"));
			intent.putExtra("vbarcode", list.get(integer).get("vbarcode"));
			intent.putExtra("result","OK");
			setResult(RESULT_OK,intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Click dispatcher for the bottom buttons, matched by view id.
	 */
	public void onBoClick(View v) {
		if (v.getId() == R.id.btn_fanhui) {
			btn_fanhui();
		} else if (v.getId() == R.id.btn_queding) {
			onBoQueDing();
		}
	}

	@Override
	public void afterRack(String rackCode, String rackName) {

	}

	@Override
	public void afterMaterial(HashMap<String, String> material,
							  List<String> allRacks, String recordBarcode) {

	}

	@Override
	public void afterScan(String recordBarcode) {
		try {
			// 根据条码刷新界面
			refresh(recordBarcode);

			// A position of -1 means no row is marked; any other value scrolls the list to that
			// row.
			int pos = myAdapter.getSelPosition();
			boolean isSelectPosition = pos == -1 ? false : true;
			if (isSelectPosition) {
				mListView1.setSelection(pos);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	// 修改操作方式
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		// Any spinner choice reloads the whole stock table without a filter and keeps the current
		// selected position.
		reloadView(false, null, "");
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * 根据条码刷新界面
	 */
	private void refresh(String barcode) {
		try {
			String condition = null;
			String orderby = "";

			if (barcode != null && !"".equals(barcode)) {
				// Substring match on the barcode with quotes doubled; for example, AB'1 becomes
				// vbarcode like '%AB''1%'.
				condition = "vbarcode like '%" + barcode.replace("'", "''") + "%' ";
				reloadView(true, condition, orderby);
			} else {
				reloadView(true, null, orderby);
			}
		} catch (Exception e) {
			showMessage(
					getResources().getString(
							R.string.msg_tips),
					e.getMessage(), 3);
		}
	}

	/**
	 * 加载界面
	 *
	 * @param isSetSelPosition
	 * @param condition
	 * @param orderby
	 */
	private void reloadView(boolean isSetSelPosition, String condition,
							String orderby) {
		String wherecondition = "";
		// A null or blank condition adds no where clause, so every stock row is loaded.
		if (condition != null && condition.trim().length() > 0) {
			wherecondition = " where " + condition;
		}
		String v_sql = "select * from mapp_stock "+wherecondition;
		list = DBCrud.select(this, v_sql);
		// Header dividers are only switched on when rows were found.
		if (list != null && list.size() > 0) {
			mListView1.setHeaderDividersEnabled(true);
		}

		if (myAdapter == null) {
			myAdapter = new RwddCollectHmAdapter(this, list);
			mListView1.setAdapter(myAdapter);
		} else {
			myAdapter.setDbList(list);
		}
		// Scan-driven reloads clear the marked row, while spinner reloads keep it.
		if (isSetSelPosition) {
			myAdapter.setSelPosition(-1);
		}

		myAdapter.notifyDataSetChanged();
	}


}
