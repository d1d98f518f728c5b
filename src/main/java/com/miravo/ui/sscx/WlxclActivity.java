/*
 * Looks up the on-hand stock of a material in a warehouse and shows it in a list. afterScan
 * resolves a scanned barcode to a material code, using a box download, a serial or SN web lookup,
 * or barcode parsing, and passes it to searchDataView. searchDataView clears the stock table,
 * refills it from the server through DownLoadData with dataMagVO, and then calls notifyChange.
 * notifyChange queries the local rows, grouped according to the check boxes, sorts them and
 * refreshes the adapter through notifyData. dataMagVO is chosen once in onCreate and shared by
 * every download, and its table is emptied again in onDestroy.
 */
package com.miravo.ui.sscx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.SelMaterialAdapter;
import com.miravo.ui.adapter.sscx.WlxclAdapter;
import com.miravo.ui.barcodeprint.PrintBarcodeActivityBth;
import com.miravo.ui.base.ScanActivity;
import com.miravo.ui.pubtreeref.PubTreeActivity;
import com.miravo.util.DownLoadData;
import com.miravo.util.JsonUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.AnalysisBarCode;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class WlxclActivity extends ScanActivity {
	public Button
            btn_back;
    Button btn_searchdata;
	/**
	 * initView binds et_materielcode and et_barcode to the same view (R.id.materielcode), so
	 * writing to either one changes the same field.
	 */
	EditText et_materielcode,et_materielname;
	CheckBox ck_location,ck_batch,ck_vfree,ck_supplier, ck_all,ck_wlm;
	// 检索框
	EditText et_storCode;
	/**
	 * Stays null when no data manager matches; searchDataView then does nothing at all.
	 */
	DataManagerVO dataMagVO = null;
	public Button btn_print;
	
	ListView mListView1;
	WlxclAdapter myAdapter;
	/**
	 * Replaced by every notifyChange; onBoPrint indexes it with the adapter's selected position,
	 * which stays consistent because notifyData hands this same list to the adapter.
	 */
	List<HashMap<String, String>> dbList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.btn_titlescan).setVisibility(View.GONE);
		initView();

		String beanid=getIntent().getStringExtra("beanid");
		String stockBeanid=null;

//		现存量的规则：根据 mapp_bd_stordoc 的 pk_stordoc 找到仓库，
//		判断 csflag 字段，若为是，则用 52 的数据管理，否则用 51 的数据管理

		String isChinaStorage= DBCrud.selectOne(this,"select csflag from mapp_bd_stordoc where pk_stordoc = '"+ sqlText(Pfxx.getPk_stordoc())+"'");
		// Both "true" and "Y" count as set; any other value, including null or no row, selects
		// "51".
		if ("true".equals(isChinaStorage) || "Y".equals(isChinaStorage))
			stockBeanid = "52" ;
		else stockBeanid = "51";	//现存量


		// Only the first matching manager is used; it must be loaded before the cinvcode search
		// below, because that search needs dataMagVO.
		List<DataManagerVO> list = DataMagDBCrud.getDataManagerByWhere(
				getBaseContext(), stockBeanid);
		if (list != null && list.size() > 0)
			dataMagVO = list.get(0);
		// 参数
		Bundle bundle = this.getIntent().getExtras();
		String limit = bundle.getString("cjtz");
		if(!ValueFormat.isNull(limit) ){
			// With "Y" the title gets a suffix, the title back button is swapped for the text back
			// control, and btn_back becomes visible.
			if("Y".equals(limit)){
				tv_title.setText(tv_title.getText()+"-"+getResources().getString(R.string.btn_xclcx));
				btn_titleBack.setVisibility(View.GONE);
				tv_titleBack.setVisibility(View.VISIBLE);
				btn_back.setVisibility(View.VISIBLE);
			}
		}
		String cinvcode = bundle.getString("cinvcode");
		// A material code passed in the intent fills the field and starts a download right away,
		// with no extra filters.
		if (!ValueFormat.isNull(cinvcode) ) {
			et_barcode.setText(cinvcode);
			searchDataView(null, false);
		}
	}
	@Override
	public void afterMaterial(HashMap<String, String> material,List<String> attrKeys,String barcode) {

	}

	@Override
	public void afterRack(String rackCode, String rackName) {

	}
    /**
     * Set again on every scan from ck_wlm and passed to AnalysisBarCode when the barcode is
     * parsed.
     */
    String wlmType = "";
	@Override
	public void afterScan(String barcode) {
		if(ck_wlm!=null && ck_wlm.isChecked()){
			wlmType = "wlm";
			Pfxx.setIsWlm(wlmType);
		}else{
			wlmType = "nm";
			Pfxx.setIsWlm(wlmType);
		}

		String tenantId = SharedPreferenceUtil.getStringData("tenantId");

		AnalysisBarCode.setLastBarcode(null);
		HashMap<String, String> map = new HashMap<String, String>();
		
		DataManagerVO dataManager = null;
		// Codes starting with "ZXM" are resolved by downloading through data manager 112 after its
		// table is emptied; the condition is sent as a "='code' " fragment with quotes doubled.
		if(!ValueFormat.isNull(barcode) && barcode.startsWith("ZXM")){
			try
			{
				dataManager = DataMagDBCrud.getDataManager(getBaseContext(), 112);
				DBCrud.execSql(this, "delete from " + dataManager.getIdatatable()); //清除数据
				JSONObject params = new JSONObject();
				String sql="='"+sqlText(barcode)+"' ";
				params.put("ztbarcode", sql);
				String eMsg = DownLoadData.doDataDown( this,dataManager, params,true);
				if (!ValueFormat.isNull(eMsg))
				{
					Toast.makeText(this, eMsg, Toast.LENGTH_SHORT).show();
					return;
				}

				List<HashMap<String, String>> list = DBCrud.select(
						getBaseContext(), "select * from mapp_stock");
				// No row means nothing was found for this code; a single row is used directly
				// without a dialog.
				if (list == null || list.size() < 1)
				{
					Toast.makeText(this, getResources().getString(R.string.msg_cxmmysj), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				else if (list != null && list.size() >= 1)
				{
					// 只有1条
					if(list.size()==1){
						HashMap<String, String> hashMap = list.get(0);
						String cinvcode = hashMap.get("cinvcode");
						map.put("cinvcode", cinvcode);
						getEt_barcode().setText(cinvcode);
						// 同步编辑查询栏的物料编码
						et_materielcode.setText(cinvcode);
						searchDataView(map, false);
					}else{
						// Keeps the first row for each cinvcode, so rows A, A, B give A, B and
						// open a chooser, while A, A gives A and searches directly.
						List<HashMap<String, String>> distinctList = new ArrayList<HashMap<String,String>>();
						Set<String> set = new HashSet<String>();
						for (int i = 0; i < list.size(); i++)
						{
							String cinvcode = list.get(i).get("cinvcode");
							if(set.size()==0 || !set.contains(cinvcode)){
								set.add(cinvcode);
								distinctList.add(list.get(i));
							}
						}
						if(distinctList.size() > 1){
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setTitle(""+getResources().getString(R.string.title_xzygwl));
							String[] itemName = new String[distinctList.size()];
							final String[] itemCode = new String[distinctList.size()];
							for (int i = 0; i < distinctList.size(); i++)
							{
								String cinvcode = ""+distinctList.get(i).get("cinvcode");
								String cinvname = distinctList.get(i).get("cinvname");
								itemCode[i] = cinvcode;
								itemName[i] = cinvcode+"     "+cinvname;
							}
							// The dialog listener writes the chosen code into this map, which is
							// then passed on to searchDataView after the dialog closes.
							final HashMap<String, String> finalMap = map;
							builder.setAdapter(new SelMaterialAdapter(this, itemName, null),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											//点击后
											finalMap.put("cinvcode", itemCode[which]);
											getEt_barcode().setText(itemCode[which]);
											// Unwinds the nested Looper.loop below, so that
											// afterScan continues with the choice already in
											// finalMap.
											throw new RuntimeException();
										}
									});

							// Not cancelable, so the nested loop ends only through a list click.
							builder.setCancelable(false);
							Dialog dia = builder.show();
							// Looper.loop runs a nested message loop on the main thread, which
							// blocks here while the dialog still gets events; the RuntimeException
							// thrown by the click is swallowed, and the search then runs with the
							// chosen code.
							try {
								Looper.getMainLooper();
								Looper.loop();
							}catch(RuntimeException e){}
							dia.dismiss();
							searchDataView(map, false);
						}
						else
						{
							HashMap<String, String> hashMap = distinctList.get(0);
							String cinvcode = hashMap.get("cinvcode");
							map.put("cinvcode", cinvcode);
							getEt_barcode().setText(cinvcode);
							searchDataView(map, false);
						}
					}
				}
			}catch(Exception e){
				playWarningSoundAndVibrate();
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}else{
			boolean lshFlag = false;
			// For one tenant, barcodes marked "[@]SN" are looked up by their SN value on the
			// server, and the returned pk_material is mapped to the local material code.
			if("dpiroo0u".equals(tenantId) && barcode.contains("[@]SN")){
				//先取SN值，再取云仓库下的pk_material，再用pk_material找本地的code
				JsonWebService jsonWebService;
				try {
					jsonWebService = new JsonWebService(this, true);
					JSONObject jsParam = new JSONObject();
					jsParam.put("doctype", "findMaterialByMingma");
					String snValue = barcode.replace("[@]SN", "");
					jsParam.put("vbarcode", snValue);
					jsParam.put("pk_org", Pfxx.getPk_org());
					jsParam.put("pk_stordoc", Pfxx.getPk_stordoc());
					String flagResult = jsonWebService.doService(jsParam.toString(), "findMaterialByMingma");
					JsonObject json = JsonUtil.parseJsonStr(flagResult);

					// Only a returnFlag of "1" counts as success; toString of a Gson string keeps
					// the JSON quotes, hence the replace.
					if (!"1".equals(json.get("returnFlag").getAsString())) {
						String errMsg = json.get("returnDesc").toString().replace("\"", "");
						Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
						return;
					} else {
						String pk_ma = json.getAsJsonObject("data").get("pk_material").toString();
						pk_ma = pk_ma.replace("\"", "");


						barcode = DBCrud.selectOne(this, "select code from mapp_bd_material where pk_material = '" + pk_ma + "'");


					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
			}else{

				// The parsed fields (cinvcode, serialcode, lsh, batch and free items) are later
				// reused as filters by searchDataView.
				map = AnalysisBarCode.getBarCodeMap(this, barcode, wlmType);

				// A serial without a material code needs a server lookup; unlike the SN path,
				// pk_material comes back in returnDesc, not in data.
				if (map.containsKey("serialcode")&&!map.containsKey("cinvcode")) {

					try {
						JsonWebService jsonWebService = new JsonWebService(this, true);
						JSONObject jsParam = new JSONObject();
						jsParam.put("doctype", "findMaterialBySerial");
						jsParam.put("vbarcode", "");
						jsParam.put("serialcode", map.get("serialcode"));
						jsParam.put("pk_org", Pfxx.getPk_org());
						jsParam.put("pk_stordoc", Pfxx.getPk_stordoc());
						String flagResult = jsonWebService.doService(jsParam.toString(), "findMaterialBySerial");
						JsonObject json = JsonUtil.parseJsonStr(flagResult);

						if (!"1".equals(json.get("returnFlag").getAsString())) {
							String errMsg = json.get("returnDesc").toString().replace("\"", "");
							Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
							return;
						} else {
							String pk_ma = json.get("returnDesc").toString();
							pk_ma = pk_ma.replace("\"", "");


							barcode = DBCrud.selectOne(this, "select code from mapp_bd_material where pk_material = '" + pk_ma + "'");


						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
						return;
					}
				}
				else if (map != null && map.size() > 0) {
					barcode = map.get("cinvcode");
					if (!ValueFormat.isNull(map.get("lsh"))) {
						lshFlag = true;
					}
				}else if("bo2qkx1y".equals(tenantId) || "g9exe6pl".equals(tenantId)){
					try {
						AnalysisBarCode.analyLlsSerialBarcode(barcode);
						map = AnalysisBarCode.getBarCodeMap(this, barcode, wlmType);
						if (map != null && map.size() > 0) {
							barcode = map.get("cinvcode");
							if (!ValueFormat.isNull(map.get("lsh"))) {
								lshFlag = true;
							}
						}
					}catch (Exception e){
						playWarningSoundAndVibrate();
						Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
			// Every branch that did not return ends here, with the resolved code, or the raw
			// barcode if nothing matched, written to the shared field.
			getEt_barcode().setText(barcode);
			searchDataView(map, lshFlag);
		}
		et_barcode.setFocusable(false);
		et_barcode.setFocusableInTouchMode(false);
	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_wlxcl;
	}

	/**
	 * Wires the views and listeners; every click is routed through onBoClick, so a new control
	 * needs a branch there.
	 */
	private void initView() {
		setBtn_scanBarcode((Button) findViewById(R.id.btn_sm));
		setEt_barcode((EditText) findViewById(R.id.materielcode));
		et_materielcode = (EditText)findViewById(R.id.materielcode);
		if(et_materielcode!=null){
			et_materielcode.setOnClickListener(this);
		}

		et_materielname = (EditText)findViewById(R.id.et_materielname);

		btn_searchdata = (Button)findViewById(R.id.btn_searchdata);
		btn_searchdata.setOnClickListener(this);

		btn_back = (Button) findViewById(R.id.btn_back);
		if (btn_back != null)
			btn_back.setOnClickListener(this);
		
		ck_batch = (CheckBox)findViewById(R.id.batch);
		ck_batch.setOnClickListener(this);
		
		ck_location = (CheckBox)findViewById(R.id.location);
		ck_location.setOnClickListener(this);
		
		ck_vfree = (CheckBox)findViewById(R.id.vfree);
		ck_vfree.setOnClickListener(this);

		ck_supplier = (CheckBox)findViewById(R.id.supplier);
		ck_supplier.setOnClickListener(this);

		ck_all = (CheckBox)findViewById(R.id.ck_all);
		ck_all.setOnClickListener(this);
		
		mListView1 = (ListView) findViewById(R.id.listview);
		
		myAdapter = new WlxclAdapter(this, dbList);
		mListView1.setAdapter(myAdapter);
		
		// 设置可以打印后显示
		if (DataMagDBCrud.isHasBARPRINT(getBaseContext())) {
			btn_print = (Button) findViewById(R.id.btn_print);
			btn_print.setOnClickListener(this);
			btn_print.setVisibility(View.VISIBLE);
			// 注册listview的点击事件，选择行
			mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					if (ck_all.isChecked()) {

						// Tapping the selected row again clears the selection: with row 3
						// selected, a tap on 3 gives -1 and a tap on 5 gives 5.
						int selectedPostion=position==myAdapter.getSelPosition()?-1:position;

						myAdapter.setSelPosition(selectedPostion);
						myAdapter.notifyDataSetChanged();
					}else{
						myAdapter.setSelPosition(-1);
						myAdapter.notifyDataSetChanged();
					}
				}
			});
		}

		et_storCode = (EditText) findViewById(R.id.storcode);
		et_storCode.setOnClickListener(this);
		// The tag holds the warehouse pk that searchDataView sends, while the text shows only its
		// name.
		et_storCode.setTag(Pfxx.getPk_stordoc());
		String storCode = RefDBCrud.getNameByID(this, RefDBCrud.REF_STOR, "", Pfxx.getPk_stordoc());
		et_storCode.setText(storCode);

		ck_wlm = (CheckBox)findViewById(R.id.ck_wlm);
		if (SharedPreferenceUtil.getBooleanData("isWlm")==true){
			ck_wlm.setChecked(true);
		}else{
			ck_wlm.setChecked(false);
		}
	}
	/**
	 * Opens the warehouse tree; request code 2 is handled in onActivityResult.
	 */
	public void storcode() {
		Intent intent = new Intent();
		intent.setClass(this, PubTreeActivity.class);
		intent.putExtra("treetype", RefDBCrud.REF_STOR);
		startActivityForResult(intent, 2);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 2 replaces the warehouse tag and name; code 12 puts the chosen material code into
		// the shared field and downloads at once.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {
				// 仓库档案
				String pkbill = data.getStringExtra("pk_id");
				String name = data.getStringExtra("name");
				et_storCode.setTag(pkbill);
				et_storCode.setText(name);
			}else if(requestCode == 12){
				//物料档案
				String pkMaterial = data.getStringExtra("pk_id");
				String code = data.getStringExtra("code");
				String name = data.getStringExtra("name");
				et_materielcode.setText(code);
				HashMap<String,String> map=new HashMap<>();
				map.put("pk_org", Pfxx.getPk_org());
				map.put("pk_stordoc", Pfxx.getPk_stordoc());
				map.put("pk_material", pkMaterial);
				searchDataView(map, false);

			}
		}
		// Called for every request code, so the base class still gets its own results.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void notifyData(List<HashMap<String, String>> data) {
		if (myAdapter == null) {
			myAdapter = new WlxclAdapter(this, data);
			mListView1.setAdapter(myAdapter);
		} else {
			myAdapter.setDbList(data);
		}
		// Resetting the selection on every refresh keeps onBoPrint from using a row index from an
		// earlier list.
		myAdapter.setSelPosition(-1);
		myAdapter.notifyDataSetChanged(); //刷新列表
	}
	public void notifyChange(boolean flag) {
		// Falls back to the code saved by searchDataView when the field is empty or still holds a
		// raw "[@]" barcode.
		String code = "" +( et_barcode).getText();
		if ( ValueFormat.isNull(code))  // 没有查询
			code = SharedPreferenceUtil.getStringData("cinvcode");
		else if (code.contains("[@]"))
			code = SharedPreferenceUtil.getStringData("cinvcode");
		String cinvName = ""+et_materielname.getText();
		StringBuffer sql = new StringBuffer();
		// Show-all lists every row with positive stock ungrouped; otherwise rows are summed per
		// material, and each checked box adds its columns to both the select and the group by.
		if (ck_all.isChecked()) {

			sql.append("select s.*,m.fMarkPrice from mapp_stock s left join mapp_bd_material m on m.pk_material = s.pk_material where s.nnum>0");
			if (!ValueFormat.isNull(code)) {
					sql.append(" and s.cinvcode like '%" + sqlText(code) + "%'");
			}
			if (!ValueFormat.isNull(cinvName)) {
					sql.append(" and s.cinvname like '%" + sqlText(cinvName) + "%'");
			}

				sql.append(" order by s.vbarcode,s.cinvcode,s.vbatchcode");

			} else {
				// For example, batches B1 with 2 and B2 with 3 give one row of 5 when batch is
				// unchecked, but rows of 2 and 3 when it is checked.
				StringBuffer groupby = new StringBuffer();
				groupby.append(" group by s.pk_material,s.cinvcode,s.cinvname ,s.materialtype,s.materialspec,s.measdoc,s.castunitname ");
				// A null assist unit becomes '~' so such rows group together under one value.
				sql.append(" select s.pk_material,s.cinvcode,sum(s.nnum) as nnum,sum(ifnull(s.nassistnum,0)) as nassistnum, s.materialtype,s.materialspec,s.cinvname,s.measdoc,ifnull(s.castunitname,'~') castunitname ");

				// 多列
				if (ck_batch.isChecked()) {
					sql.append(" ,case ifnull(s.vbatchcode,'') when '' then '' else vbatchcode end as vbatchcode ");
					groupby.append(" ,s.vbatchcode ");

					sql.append(" ,s.define1,s.define2,s.define3,s.define4,s.define5,s.define6,s.define7,s.define8,s.define9,s.define10"
								+ ",s.define11,s.define12,s.define13,s.define14,s.define15,s.define16,s.define17,s.define18,s.define19,s.define20");
					groupby.append(",s.define1,s.define2,s.define3,s.define4,s.define5,s.define6,s.define7,s.define8,s.define9,s.define10"
									+ ",s.define11,s.define12,s.define13,s.define14,s.define15,s.define16,s.define17,s.define18,s.define19,s.define20 ");
				}

				if (ck_vfree.isChecked()) {
					sql.append(" ,case ifnull(s.vfree1name,'') when '' then '' else vfree1name end as vfree1name ");
					sql.append(" ,case ifnull(s.vfree2name,'') when '' then '' else vfree2name end as vfree2name ");
					sql.append(" ,case ifnull(s.vfree3name,'') when '' then '' else vfree3name end as vfree3name ");
					sql.append(" ,case ifnull(s.vfree4name,'') when '' then '' else vfree4name end as vfree4name ");
					sql.append(" ,case ifnull(s.vfree5name,'') when '' then '' else vfree5name end as vfree5name ");
					sql.append(" ,case ifnull(s.vfree6name,'') when '' then '' else vfree6name end as vfree6name ");
					sql.append(" ,case ifnull(s.vfree7name,'') when '' then '' else vfree7name end as vfree7name ");
					sql.append(" ,case ifnull(s.vfree8name,'') when '' then '' else vfree8name end as vfree8name ");
					sql.append(" ,case ifnull(s.vfree9name,'') when '' then '' else vfree9name end as vfree9name ");
					sql.append(" ,case ifnull(s.vfree10name,'') when '' then '' else vfree10name end as vfree10name ");

					groupby.append(" ,s.vfree1name,s.vfree2name,s.vfree3name,s.vfree4name,s.vfree5name,s.vfree6name,s.vfree7name,s.vfree8name,s.vfree9name,s.vfree10name ");
				}

				if (ck_supplier.isChecked()) {
					sql.append(" ,case ifnull(s.cvendorname,'') when '' then '' else cvendorname end as cvendorname ");
					groupby.append(" ,cvendorname ");

					sql.append(" ,case ifnull(s.cvmivendername,'') when '' then '' else cvmivendername end as cvmivendername ");
					groupby.append(" ,cvmivendername ");
				}

				if (ck_location.isChecked()) {
					sql.append(" ,s.cscode,s.hname ");
					groupby.append(" ,s.cscode,s.hname ");
				}

				sql.append(",m.fMarkPrice from mapp_stock s left join mapp_bd_material m on m.pk_material = s.pk_material where s.nnum>0  ");
				if (!ValueFormat.isNull(code)) {
						// LIKE with both wildcards matches the code anywhere, so "12" also finds
						// "A120".
						sql.append(" and s.cinvcode like '%" + sqlText(code) + "%'");
				}
				if (!ValueFormat.isNull(cinvName)) {
						sql.append(" and s.cinvname like '%" + sqlText(cinvName) + "%'");
				}
				sql.append(groupby);
			}

		dbList = DBCrud.select(this, sql.toString());
		//list集合排序
		Collections.sort(dbList, new Comparator<HashMap<String,String>>() {
			public int compare(HashMap<String,String> obj1, HashMap<String,String> obj2) {

				return new Double(obj2.get("nnum")).compareTo(new Double(obj1.get("nnum")));

			}

		});
		// Must run before notifyData so the adapter shows the formatted assist quantities.
		setViewNassisnum();
		notifyData(dbList);
		if(dbList != null && dbList.size() > 0)
			Toast.makeText(this, getResources().getString(R.string.msg_chaxun_success), Toast.LENGTH_SHORT).show();
		else if(flag){
			Toast.makeText(this, getResources().getString(R.string.msg_chaxun_dqwlmyxcl), Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * 按辅计量单位的小数位数格式化每行的辅数量
	 */
	private void setViewNassisnum() {
		if(dbList != null && dbList.size()>0){
			StringBuffer inpar = new StringBuffer();
			Set<String> castunits =  new HashSet<>();
			for(HashMap<String, String> rowMap : dbList){
				if(!ValueFormat.isNull(rowMap.get("castunitname"))){
					castunits.add(rowMap.get("castunitname"));
				}
			}
			if(castunits.size() > 0){
				Iterator it = castunits.iterator();
				while (it.hasNext()) {
					inpar.append(",'" + sqlText(String.valueOf(it.next())) + "'");
				}
			}
			// The loop adds a comma before each name, and substring(1) drops the first one: {box,
			// kg} gives ",'box','kg'" and then "'box','kg'".
			if(inpar.length() > 0){
				List<HashMap<String, String>> measdocs = DBCrud.select(this, "select * from mapp_bd_measdoc where name in (" + inpar.substring(1) + ")");
				if(measdocs != null && measdocs.size() > 0){
					for(HashMap<String, String> rowMap : dbList){
						String castnum = rowMap.get("nassistnum");
						if(ValueFormat.isNull(castnum)) continue; // 无辅计量，无需处理
						for(HashMap<String, String> map : measdocs){
							if(map.get("name").equals(rowMap.get("castunitname"))){
								String s = ValueFormat.formatNum(ValueFormat.objToDouble(castnum), Integer.parseInt(map.get("bitnumber")), 0);
								if(!ValueFormat.isNull(s)){
									rowMap.put("nassistnum", s);
								}
								break;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Doubles single quotes for SQL string literals, so O'Neil becomes O''Neil; null stays null.
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * Old rows are deleted first so they do not mix with the new download; the code comes from the
	 * field or else from paramMap and is saved under "cinvcode" for notifyChange.
	 */
	public void searchDataView(HashMap<String, String> paramMap, boolean lshFlag){
		if ( dataMagVO != null ) { //刷新现存量


			DBCrud.execSql(this, "delete from "
					+ dataMagVO.getIdatatable());
			String this_inventoryCode =""+ et_barcode.getText();
			if (!ValueFormat.isNull(this_inventoryCode))
				SharedPreferenceUtil.SaveData("cinvcode",this_inventoryCode);
			else {
				if (paramMap != null && !ValueFormat.isNull(paramMap.get("cinvcode"))) {
					SharedPreferenceUtil.SaveData("cinvcode", paramMap.get("cinvcode"));
					this_inventoryCode = paramMap.get("cinvcode");
					et_barcode.setText(this_inventoryCode);
				}
			}
			String cinvName = ""+et_materielname.getText();
			// With neither a code nor a name, the list is cleared and no download happens.
			if (ValueFormat.isNull(this_inventoryCode) && ValueFormat.isNull(cinvName)) {
				Toast.makeText(this, ""+getResources().getString(R.string.msg_qsrchmchsm), Toast.LENGTH_SHORT)
						.show();
				notifyData(new ArrayList<HashMap<String, String>>());
				return;
			}
			JSONObject param = new JSONObject();
			try {
				//参数
				param.put("pk_org",Pfxx.getPk_org());
				// The warehouse sent is the one chosen in the reference, read from the tag.
				param.put("pk_stordoc",et_storCode.getTag());
				param.put("isRackMng", getIntent().getExtras().getString("isRackMng"));

				if (!ValueFormat.isNull(this_inventoryCode) )  {
					param.put("cinvcode", this_inventoryCode);
					if (!param.has("pk_material")) {
						String sql = "select pk_material from mapp_bd_material where code = '" + sqlText(this_inventoryCode) + "'";
						param.put("pk_material", DBCrud.selectOne(this, sql));
					}
				}

				// Values parsed from the barcode become exact-match filters, but only for the
				// dimensions whose check box is ticked; for example, vbatchcode B1 is sent as
				// "='B1'".
				if(paramMap != null){
					// 辅助项搜索条件
					ArrayList<String> col = new ArrayList<String>();
					if(ck_batch.isChecked()){ // 批次
						col.add("vbatchcode");
					}
					if(ck_vfree.isChecked()){ // 自定义
						for(int i = 1; i <= 10; i++)
							col.add("vfree"+i);
					}
					if (ck_supplier.isChecked()) {// 供应商

						col.add("cvendorname");
						col.add("cvmivendername");
					}
					if(col.size() > 0){
						for(String colname : col){
							Object val = paramMap.get(colname);
							if(!ValueFormat.isNull(val)){
								param.put(colname, "='"+sqlText(String.valueOf(val))+"'");
							}
						}
					}
				}
			} catch (Exception e) {
				Toast.makeText(this, ""+getResources().getString(R.string.msg_chaxun_failed), Toast.LENGTH_SHORT).show();
				return;
			}
			// The local list is refreshed even if the download reported an error, and the message
			// is shown after the refresh.
			String eMsg = DownLoadData.doDataDown(this, dataMagVO, param, true);
			notifyChange(true);
			if (!ValueFormat.isNull(eMsg)) {
				showMessage("" + getResources().getString(R.string.msg_tips)/* 提示 */, eMsg, 3);
			}
		}

	}
	@Override
	public void onBoClick(View v) {
		if (v == btn_searchdata) {
			searchDataView(null, false);
		} else if (v == ck_location) {
			notifyChange(false);
		} else if(v == ck_batch){
			notifyChange(false);
		} else if(v == et_storCode){
			storcode();
		} else if(v==ck_vfree){
			notifyChange(false);
		} else if(v == ck_supplier){
			notifyChange(false);
		}else if(v==ck_all){
			notifyChange(false);
		}else if (v == btn_print) {
			onBoPrint();
		}else if(v == btn_back){
			finish();
		}else if (v == et_materielcode) {
			Intent intent = new Intent();
			intent.setClass(this, PubTreeActivity.class);
			intent.putExtra("treetype", RefDBCrud.REF_MATERIAL);
			startActivityForResult(intent, 12);
		}else{
			super.onBoClick(v);
		}

	}

	@Override
	protected void onDestroy() {
		// Empties the downloaded stock table so its rows do not outlive this screen.
		if (dataMagVO != null)
			DBCrud.execSql(WlxclActivity.this, "delete from "
					+ dataMagVO.getIdatatable());
		super.onDestroy();
	}

	/**
	 * 打印
	 */
	public void onBoPrint() {
		if (myAdapter != null) {
			Integer selPosition = myAdapter.getSelPosition();
			if (selPosition==-1) {
				Toast.makeText(getApplicationContext(),
						""+ getResources().getString(R.string.msg_qxzydydsj), Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, PrintBarcodeActivityBth.class);
				Bundle bundle = new Bundle();
				bundle.putAll(this.getIntent().getExtras());
				if(!dbList.isEmpty()) {
					dbList.get(selPosition).put("isqc","Y");
					bundle.putSerializable("datavo", dbList.get(selPosition));
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		}
	}

}
