/*
 * Edits a list of printer settings (type, IP address, port, brand) kept in the local table
 * mapp_printset, and in bill mode prints one bill through a chosen printer. refresh loads the rows
 * into dataVOs and SetPrintListAdapter shows them, recording each bound row's ViewHolder in
 * holders by position. refashData copies the typed values back into dataVOs before any click acts,
 * so every action sees current input. The return button rewrites the table from the complete rows.
 * In bill mode, onPrintBill picks a printer, onBoPrint builds the print data from headMap and the
 * bill's lines and hands it to a reflectively loaded IPrintSet, and a success may post the order
 * before the screen closes.
 */
package com.miravo.ui.barcodeprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.printset.IPrintSet;
import com.miravo.ui.base.BaseActivity;
import com.miravo.ui.base.BaseTtsAdapter;
import com.miravo.util.JsonUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.ReturnXmlVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetPrintActivity extends BaseActivity {

	/**
	 * Default labels, replaced in onCreate by localized string resources; DS is also the type that
	 * btn_add pre-fills in bill mode.
	 */
	public static String DS = "得实1930Pro";
	public static String DS630 = "得实630";
	public static String Zebra = "斑马";
	/**
	 * SQL filter shared by loading and deleting, so rows with an empty or null ipaddress are
	 * neither shown nor cleared by this screen.
	 */
	String strWhere = " ifnull(ipaddress,'')!='' ";
	/**
	 * Spinner choices; their order (630, 1930Pro, Zebra label) defines the index matched in
	 * getView.
	 */
	ArrayList<String> brandlangs = new ArrayList<String>();
	private Button btn_return = null;
	private Button btn_add = null;
	private Button btn_del = null;
	private Button btn_printbill = null;
	private Button btn_returnback = null;
	private ListView mListView = null;
	SetPrintListAdapter adapter = null;

	/**
	 * Set from the intent extras; headMap supplies the bill header fields and the pk_head used to
	 * look up the bill's lines.
	 */
	boolean isbill = false;
	HashMap<String, String> headMap = new HashMap<String, String>();
	List<HashMap<String, String>> bodyMaps = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(getResources().getString(R.string.txt_pzdyj));
		findViewById(R.id.btn_titlescan).setVisibility(View.GONE);
		// The labels must be resolved before brandlangs is filled, or the spinner would list the
		// defaults.
		DS630 = getResources().getString(R.string.txt_print_dascom630);
		DS = getResources().getString(R.string.txt_print_dascom1930pro);
		Zebra = getResources().getString(R.string.txt_print_zebra);
		brandlangs.add(DS630);
		brandlangs.add(DS);
		brandlangs.add(Zebra);
		initView();
		// mListView must be found before refresh, which attaches the adapter to it.
		mListView = (ListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
				// Typed text is saved first because notifyDataSetChanged rebinds the rows from
				// dataVOs and would overwrite unsaved edits.
				refashData();
				int sel = getSelPosition();
				// Tapping the selected row clears the selection; e.g. with row 2 selected, tapping
				// 2 gives -1 and tapping 3 gives 3.
				sel = (sel == arg2) ? -1 : arg2;
				setSelPosition(sel);
				adapter.notifyDataSetChanged();
			}
		});
		mListView.setItemsCanFocus(true);
		refresh();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			headMap = (HashMap<String, String>) bundle.getSerializable("headMap");
			isbill = bundle.getBoolean("isbill");
			// Bill mode swaps the save-and-return button for the print and plain-return buttons.
			if (isbill) {
				btn_return.setVisibility(View.GONE);
				btn_printbill.setVisibility(View.VISIBLE);
				btn_returnback.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initView() {
		btn_return = (Button) findViewById(R.id.btn_return);
		btn_return.setOnClickListener(this);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_add.setOnClickListener(this);
		btn_del = (Button) findViewById(R.id.btn_del);
		btn_del.setOnClickListener(this);
		btn_printbill = (Button) findViewById(R.id.btn_printbill);
		btn_printbill.setOnClickListener(this);
		btn_returnback = (Button) findViewById(R.id.btn_returnback);
		btn_returnback.setOnClickListener(this);
	}

	/**
	 * Reads each row's fields through holders by the same position; a row with no bound holder
	 * keeps the values already in its map.
	 */
	public void refashData() {
		HashMap<String, String> tmpdataVO = null;
		ViewHolder holder = null;
		for (int i = 0; i < dataVOs.size(); i++) {
			tmpdataVO = dataVOs.get(i);
			holder = holders.get(i);
			if (holder != null) {
				tmpdataVO.put("printtype", ValueFormat.strToStr(holder.et_printtype.getText()));
				tmpdataVO.put("ipaddress", ValueFormat.strToStr(holder.et_ipaddress.getText()));
				tmpdataVO.put("port", ValueFormat.strToStr(holder.et_port.getText()));
				// The brand is stored as the spinner's label text, not its index.
				tmpdataVO.put("brandlang", ValueFormat.strToStr(holder.sp_brandlang.getSelectedItem().toString()));
			}
			dataVOs.set(i, tmpdataVO);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.onDestroy();
		}
		return false;
	}

	@Override
	public void onBoClick(View v) {
		// Edits are captured before every button action, so saving and printing use what is on
		// screen.
		refashData();
		if (v == btn_return) {
			// The table is cleared of all rows that have an address, then only rows with address,
			// type and port all non-empty are written back; incomplete rows are dropped.
			DBCrud.deleteWhere(this, "mapp_printset", strWhere, null);
			HashMap<String, String> datav = null;
			for (int i = 0; i < dataVOs.size(); i++) {
				datav = dataVOs.get(i);
				if (!ValueFormat.isNull(datav.get("ipaddress")) && !ValueFormat.isNull(datav.get("printtype"))
						&& !ValueFormat.isNull(datav.get("port"))) {
					DBCrud.insert(this, "mapp_printset", datav);
				}
			}
			Intent myIntent = new Intent();
			// RESULT_OK tells the caller the settings may have changed.
			this.setResult(RESULT_OK, myIntent);
			finish();
		} else if (v == btn_add) {
			HashMap<String, String> datav = new HashMap<String, String>();
			//默认为得实1930
			if(isbill){
				datav.put("printtype", DS);
			}
			// Port 9100 is pre-filled for every new row; the type only in bill mode.
			datav.put("port", "9100");
			dataVOs.add(datav);
			adapter.notifyDataSetChanged();
			// Scrolls to the new row, which is last.
			mListView.setSelection(dataVOs.size()-1);
		} else if (v == btn_del) {
			if (selPosition == -1) {
				Toast.makeText(this, this.getResources().getString(R.string.msg_qxzyscdh), Toast.LENGTH_SHORT).show();
			} else {
				// Later rows shift down after removal, so the old index no longer names a row and
				// the selection and the row views' positions are cleared.
				dataVOs.remove(selPosition);
				selPosition = -1;
				holders.clear();
				adapter.notifyDataSetChanged();
			}
		} else if (v == btn_printbill) {
			onPrintBill();
		} else if (v == btn_returnback) {
			Intent myIntent = new Intent();
			this.setResult(RESULT_OK, myIntent);
			finish();
		}
	}

	public void refresh() {
		if (adapter == null) {
			adapter = new SetPrintListAdapter();
			mListView.setAdapter(adapter);
		}
		// Reloading discards any unsaved edits and clears the selection.
		dataVOs = DBCrud.select(this, "select * from mapp_printset where " + strWhere);
		setSelPosition(-1);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Index into dataVOs of the highlighted row; -1 means none.
	 */
	int selPosition = -1;

	public void setSelPosition(int _selPosition) {
		this.selPosition = _selPosition;
	}

	public int getSelPosition() {
		return this.selPosition;
	}

	/**
	 * Wires one bound row: tapping the row toggles selection as the list click does and blocks
	 * focus to its fields, while tapping a field lets the row's children take focus again so it
	 * can be edited.
	 */
	public void initListener(final ViewHolder holder, final int position) {
		holder.ll_print.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Typed text is copied back before rebinding, as in the list's item-click handler.
				refashData();
				int sel = getSelPosition();
				sel = (sel == position) ? -1 : position;
				setSelPosition(sel);
				adapter.notifyDataSetChanged();
				holder.ll_print.setFocusable(true);
				holder.ll_print.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}
		});
		holder.et_printtype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.ll_print.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			}
		});
		// The text watchers only print the field's text; values reach dataVOs through refashData.
		holder.et_printtype.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				System.out.println("========" + holder.et_printtype.getText() + "========");
			}
		});
		holder.et_ipaddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.ll_print.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			}
		});
		holder.et_ipaddress.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				System.out.println("========" + holder.et_ipaddress.getText() + "========");
			}
		});
		holder.et_port.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.ll_print.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			}
		});
		holder.et_port.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				System.out.println("========" + holder.et_port.getText() + "========");
			}
		});
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. O'Neil
		// becomes O''Neil; a null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 打印签
	 * 
	 */
	public void onPrintBill() {
		// With no printer rows the method returns silently.
		if (dataVOs == null || dataVOs.size() <= 0) {
			// 暂无打印机信息，无需弹出提示
			return;
		} else {
			// Several rows need an explicit selection; a single row is chosen automatically as
			// index 0.
			if (dataVOs.size() > 1) {
				if (this.selPosition == -1) {
					Toast.makeText(this, this.getResources().getString(R.string.msg_qxzyljddyjh), Toast.LENGTH_SHORT);
					showMessage("" + this.getResources().getString(R.string.msg_tips), this.getResources()
							.getString(R.string.msg_qxzyljddyjh), 3);
					return;
				}
			} else {
				this.selPosition = 0;
			}

		}
		HashMap<String, String> dataVO = dataVOs.get(selPosition);
		String sql = "select count(1) from mapp_printset where printtype ='" + escapeSql(dataVO.get("printtype")) + "'"
				+ " and ipaddress = '" + escapeSql(dataVO.get("ipaddress")) + "'" + " and port = '"
				+ escapeSql(dataVO.get("port")) + "'";
		// The count comes back as text and is parsed; it tells whether this exact type, address
		// and port is already stored.
		String count = DBCrud.selectOne(this, sql);
		int i = Integer.parseInt(count);
		// When unsaved, every addressed row is deleted and only this printer is stored, with its
		// list position as id; e.g. choosing unsaved row 2 of 3 leaves one stored row with id "2".
		if (i == 0) {// 如果之前未存储，则在此保存默认的设置
			DBCrud.deleteWhere(this, "mapp_printset", strWhere, null);
			dataVO.put("id", "" + selPosition);
			DBCrud.insert(this, "mapp_printset", dataVO);
		}
		// Rebinds so the selection set above is highlighted.
		adapter.notifyDataSetChanged();
		String ipaddress = dataVO.get("ipaddress");
		String port = dataVO.get("port");
		// Without an address or port nothing is printed and no message is shown.
		if (ValueFormat.isNull(ipaddress) || ValueFormat.isNull(port)) {
			return;
		}

		try {
			onBoPrint(ipaddress, port);
		} catch (Exception e) {
			e.printStackTrace();
			this.showMessage(this.getResources().getString(R.string.msg_tips), e.getMessage(), 3);
		}
	}

	/**
	 * 打印操作
	 * 
	 * @param ipaddress
	 * @param port
	 * @throws Exception
	 */
	public void onBoPrint(String ipaddress, String port) throws Exception {
		// The template name is fixed; the class is loaded by reflection from the printset package
		// and must implement IPrintSet and have a public no-argument constructor.
		String templet = "DS1930Pro_templet";
		Class<?> templetClass;
		try {
			templetClass = Class.forName("com.miravo.ui.barcodeprint.printset." + templet);
		} catch (ClassNotFoundException e) {
			throw new Exception(templet + this.getResources().getString(R.string.msg_class_wzd));
		}
		IPrintSet printClass = null;
		try {
			printClass = (IPrintSet) templetClass.newInstance();
		} catch (Exception e) {
			throw new Exception(templet + this.getResources().getString(R.string.msg_class_yc));
		}

		// One map carries both the connection settings and the bill header fields the template
		// prints.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ipaddress", ipaddress);
		map.put("port", port);
		// 打印数据
		map.put("receiver", headMap.get("receiver"));
		map.put("receiveMobile", headMap.get("receiveMobile"));
		map.put("dbilldate", headMap.get("dbilldate"));
		map.put("receiveCompany", headMap.get("supplier"));
		// The logged-in user is used both as handler and as sender.
		map.put("jingshouren", Pfxx.getLoginUserName());
		map.put("receiveAddress", headMap.get("receiveAddress"));
		map.put("vbillcode", headMap.get("vbillcode"));
		map.put("shippingChoiceId_name", headMap.get("shippingChoiceId_name"));
		map.put("fahuoren", Pfxx.getLoginUserName());
		map.put("vnote", headMap.get("vnote"));

		// The bill's lines are read by the header's pk_head.
		String sql = "select cinvname,materialspec,materialtype,nshouldnum,measdoc,remark from mapp_scm_general_b where pk_head = '"
				+ escapeSql(headMap.get("pk_head")) + "'";
		bodyMaps = DBCrud.select(this, sql);
		JSONArray array = new JSONArray();
		HashMap<String, String> materialVO = null;
		// Each line becomes a JSON object and the array is passed as one string under products; an
		// org.json put with a null value leaves that key out.
		for (int i = 0; i < bodyMaps.size(); i++) {
			materialVO = bodyMaps.get(i);
			JSONObject dataObj = new JSONObject();
			dataObj.put("cinvname", materialVO.get("cinvname"));
			dataObj.put("materialspec", materialVO.get("materialspec"));
			dataObj.put("materialtype", materialVO.get("materialtype"));
			dataObj.put("nshouldnum", materialVO.get("nshouldnum"));
			dataObj.put("measdoc", materialVO.get("measdoc"));
			dataObj.put("remark", materialVO.get("remark"));
			array.put(dataObj);
		}
		map.put("products", array.toString());
		list.add(map);
		
		// A false result keeps the screen open without any message.
		boolean res = printClass.doPrint(this, list,null,null);
		if (res) {
			String tenantId = SharedPreferenceUtil.getStringData("tenantId");
			// Posting happens only in bill mode for one specific tenant id; a posting failure
			// shows its description and keeps the screen open, so it does not finish.
			if (isbill&&"dpiroo0u".equals(tenantId)) {
				try {
					postPrintOrder(headMap);
				} catch (Exception e) {
					this.showMessage(this.getResources().getString(R.string.msg_tips), e.getMessage(), 3);
					return;
				}
			}
			this.finish();
		}
	}

	/**
	 * 调用postPrintOrder接口，返回失败时抛出异常
	 * 
	 * @throws Exception
	 */
	public void postPrintOrder(HashMap<String, String> headMaps) throws Exception {
		// Sends the bill's pk_head with the org, tenant and user ids to the postPrintOrder
		// service. The reply is parsed into a ReturnXmlVO; a flag of "0" throws with the returned
		// description, and any other flag returns normally.
		String tenantId = SharedPreferenceUtil.getStringData("tenantId");
		JsonWebService jsonService = new JsonWebService(this, true);

		JSONObject jsonOb = new JSONObject();
		jsonOb.put("doctype", "postPrintOrder");
		jsonOb.put("pk_org", Pfxx.getPk_org());
		jsonOb.put("pk_head", headMaps.get("pk_head"));
		jsonOb.put("tentId", tenantId);
		jsonOb.put("userId", Pfxx.getUserId());

		String pr = jsonService.doService(jsonOb.toString(), "postPrintOrder");
		com.google.gson.JsonObject jsonObject = JsonUtil.parseJsonStr(pr);
		ReturnXmlVO returnXml = JsonUtil.jsonToReturnVo(jsonObject);
		String flag = returnXml.getReturnFlag();
		if ("0".equals(flag)) {
			String desc = returnXml.getReturnDesc();
			throw new Exception(desc);
		}
	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_setprint;
	}

	/**
	 * Shows one editable row per map in dataVOs; getItem and getItemId are not used for lookup
	 * here.
	 */
	public class SetPrintListAdapter extends BaseTtsAdapter {

		LayoutInflater mInflater = LayoutInflater.from(SetPrintActivity.this);

		@Override
		public int getCount() {
			return dataVOs.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final HashMap<String, String> map;
			ViewHolder holder = null;
			// New rows are inflated and their views cached in a ViewHolder kept as the view's tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_setprint_item, null);
				holder = new ViewHolder();
				holder.ll_print = (LinearLayout) convertView.findViewById(R.id.ll_print);
				holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
				holder.et_printtype = (EditText) convertView.findViewById(R.id.et_printname);
				holder.et_ipaddress = (EditText) convertView.findViewById(R.id.et_printip);
				holder.et_port = (EditText) convertView.findViewById(R.id.et_printdk);
				holder.sp_brandlang = (Spinner) convertView.findViewById(R.id.sp_brandlang);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// 复用的行不再显示原来的行
				holders.values().remove(holder);
			}
			// Fields are refilled from the map on every bind; a missing key shows as empty text.
			map = dataVOs.get(position);
			holder.tv_rowno.setText((position + 1) + "、");

			holder.et_printtype.setText(map.get("printtype"));
			holder.et_ipaddress.setText(map.get("ipaddress"));
			holder.et_port.setText(map.get("port"));

			// Focus listeners are replaced on each bind; only the first one does anything, and it
			// only prints.
			holder.et_printtype.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						System.out.print("111111");
					} else {
						System.out.print("22222");
					}
				}
			});
			holder.et_ipaddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
				}
			});
			holder.et_port.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
				}
			});
			// This local adapter hides the activity's list adapter inside getView; each bind
			// builds a fresh one over brandlangs.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(SetPrintActivity.this,
					R.layout.simple_spinner_item_select, brandlangs);
			// 设置下拉列表的风格
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			holder.sp_brandlang.setAdapter(adapter);
			String brandlang = map.get("brandlang");
			// A stored brand that matches no label leaves the spinner's selection unset here.
			if (!ValueFormat.isNull(brandlang)) {
				for (int i = 0; i < brandlangs.size(); i++) {
					if (brandlang.equals(brandlangs.get(i))) {
						holder.sp_brandlang.setSelection(i);
						break;
					}
				}
			}
			initListener(holder, position);
			// The selected row is drawn with the focus style.
			boolean focusBase = (position == selPosition) ? true : false;
			this.setListDataStyle(convertView, focusBase);

			// Registering the holder under its position is what lets refashData read this row's
			// fields.
			holders.put(position, holder);
			return convertView;
		}

	}

	/**
	 * Caches one row's views so reused rows skip findViewById.
	 */
	class ViewHolder {
		LinearLayout ll_print;
		TextView tv_rowno;
		EditText et_printtype;
		EditText et_ipaddress;
		EditText et_port;
		Spinner sp_brandlang;

	}

	/**
	 * One map per printer row, keyed printtype, ipaddress, port, brandlang and, after saving in
	 * onPrintBill, id.
	 */
	List<HashMap<String, String>> dataVOs = new ArrayList<HashMap<String, String>>();
	/**
	 * Maps a list position to the holder currently bound to it; cleared on delete because
	 * positions shift.
	 */
	HashMap<Integer, ViewHolder> holders = new HashMap<Integer, ViewHolder>();
}
