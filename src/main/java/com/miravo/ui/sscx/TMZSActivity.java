/*
 * Looks up stock rows for a scanned or typed barcode and shows them with material details. A scan
 * enters afterScan, which strips an SN suffix or keeps a URL-style code, then calls refresh.
 * refresh converts a URL code into mingma, empties the local mapp_stock table and downloads
 * matching rows through the data manager chosen by the beanid extra. notifyChange then reads
 * mapp_stock back, fills the lot, batch and material views, and hands the rows to the list
 * adapter. The mingma field carries the converted code from refresh to notifyChange, so for URL
 * codes notifyChange relies on refresh having run first.
 */
package com.miravo.ui.sscx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.sscx.TmzsAdapter;
import com.miravo.ui.base.ScanActivity;
import com.miravo.util.DownLoadData;
import com.miravo.util.MingToAn;
import com.miravo.util.Pfxx;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.ShowBillInfoUtil;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TMZSActivity extends ScanActivity {

	public Button btn_print;
	
	Button btn_refresh;
	/**
	 * Data manager config chosen in onCreate from the beanid extra; it stays null when no row
	 * matches, and then refresh skips the download and only queries the local table.
	 */
	DataManagerVO dataMagVO = null;
	List<HashMap<String, String>> dbList = new ArrayList<HashMap<String, String>>();
	ListView mListView;
	TmzsAdapter myAdapter;
	TextView tv_lsh,tv_vbatchcode,tv_bodyinfo;
	TextView tv_cinvcode,tv_cinvname;
	//批号控制
	LinearLayout ll_lsh,ll_vbatchcode;
	ImageView iv_materialIv;
	LinearLayout ll_materialinfo;
	/**
	 * Converted value of the text after '?' in a URL-style barcode; refresh sets it and
	 * notifyChange uses it as the exact match value instead of the field text.
	 */
	String mingma = "";//明码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = findViewById(R.id.btn_titlescan);
		v.setVisibility(View.GONE);

		initView();

		String beanid = getIntent().getStringExtra("beanid");
		ArrayList<DataManagerVO> vos = DataMagDBCrud.getDataManagerByWhere(
				getBaseContext(), beanid);
		if (vos != null && vos.size() > 0) {
			dataMagVO = vos.get(0);
		}
	}

	@Override
	public void afterScan(String barcodeStr) {
		// A code ending in the five characters [@]SN loses that suffix (ABC123[@]SN becomes
		// ABC123), and the field shows the stripped value. A code starting with http and
		// containing /? is written to the field unchanged so refresh can read it. This method
		// writes no other code to the field.
		if(barcodeStr.length()>5&&"[@]SN".equals(barcodeStr.substring(barcodeStr.length()-5, barcodeStr.length()))){//是SN码
			barcodeStr = barcodeStr.substring(0, barcodeStr.length()-5);
			et_barcode.setText(barcodeStr);
		}else if(barcodeStr.length()>5&&"http".equals(barcodeStr.substring(0,4))&&barcodeStr.contains("/?")){//二维码明码
			et_barcode.setText(barcodeStr);
		}
		refresh();
	}
	@Override
	public Integer getContentViewID() {
		return R.layout.activity_tmzs;
	}

	private void initView() {
		//全屏扫描
		this.setBtn_scanBarcode((Button) this.findViewById(R.id.btn_sm));
		tv_cinvcode=(TextView) this.findViewById(R.id.tv_cinvcode);
		tv_cinvname=(TextView) this.findViewById(R.id.tv_cinvname);
		tv_bodyinfo = (TextView) findViewById(R.id.tv_bodyinfo);

		mListView = (ListView) findViewById(R.id.listview);
		this.setEt_barcode((EditText) this
				.findViewById(R.id.et_barcode));
		btn_refresh = (Button) this.findViewById(R.id.refresh);
		btn_refresh.setOnClickListener(this);
		/**************************批号控制begin******************************/
		ll_lsh = (LinearLayout) findViewById(R.id.ll_lsh);
		tv_lsh = (TextView) findViewById(R.id.tv_lsh);
		ll_vbatchcode = (LinearLayout) findViewById(R.id.ll_vbatchcode);
		tv_vbatchcode = (TextView) findViewById(R.id.tv_vbatchcode);
		iv_materialIv = (ImageView) findViewById(R.id.iv_materialIv);
		ll_materialinfo = (LinearLayout) findViewById(R.id.ll_materialinfo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void refresh(){
		String msg = "";
		if(!ValueFormat.isNull(et_barcode.getText().toString())){
			String barcodestr = et_barcode.getText() + "";
			if(barcodestr.length()>5&&"http".equals(barcodestr.substring(0,4))&&barcodestr.contains("/?")){//二维码明码
				// Keeps everything after the first '?' (a code ending in ?K9 gives K9) and
				// converts it with MingToAn. If the conversion throws, barcodestr keeps the whole
				// URL while mingma keeps the raw text after '?'.
				mingma = barcodestr.substring(barcodestr.indexOf("?")+1, barcodestr.length());
				try {
					barcodestr = MingToAn.ming2an("JT", mingma);
					mingma = barcodestr;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(this.dataMagVO!= null){
				// The table is emptied before each download so the later query only sees rows
				// fetched for this barcode.
				DBCrud.delete(this, "mapp_stock");
				
				JSONObject otherParas = new JSONObject();
				// A value with no leading or trailing % is sent as an exact match (='value'),
				// otherwise as a like pattern; single quotes are doubled so the text stays one SQL
				// literal.
				try {if (!barcodestr.startsWith("%")&&!barcodestr.endsWith("%")) {
					otherParas.put("vbarcode", "='" + barcodestr.replace("'", "''") +"'");
				}else{
					otherParas.put("vbarcode", "like '" + barcodestr.replace("'", "''") +"'");
				}
				} catch (JSONException e) { }
				msg = DownLoadData.doDataDown(this, this.dataMagVO, otherParas, true);
			}
			//刷新adapter
			this.notifyChange();
			// The download's returned message is shown as a tip only when not empty, and only
			// after the list has been refreshed.
			if(!ValueFormat.isNull(msg)){
				this.showMessage(this.getResources().getString(R.string.msg_tips)+"",msg,3);
			}
		}else{
			// An empty field gives a prompt toast and an emptied list, with no query.
			Toast.makeText(TMZSActivity.this, this.getResources().getString(R.string.msg_qsrtmhsm)+ "", Toast.LENGTH_SHORT).show();
			this.cleardata();
		}
	}
	private void notifyChange(){

		if(!ValueFormat.isNull(et_barcode.getText().toString())){
			String barcodestr = et_barcode.getText().toString();
			// URL-style codes match exactly on the converted mingma. Any other text gets % added
			// on the sides that lack it, so 123 becomes %123% and matches as a substring.
			if(barcodestr.length()>5&&"http".equals(barcodestr.substring(0,4))&&barcodestr.contains("/?")){//二维码明码
				barcodestr = mingma;
			}else{
				if(!barcodestr.startsWith("%")){
					barcodestr = "%"+barcodestr;
				}
				if(!barcodestr.endsWith("%")){
					barcodestr = barcodestr+"%";
				}
			}
			// 单引号转义，避免条码内容破坏SQL
			StringBuffer sql = new StringBuffer()
			.append("select distinct vbillno,xmbarcode,outvbillno,infla,vdef3,scanuser,dproducedate,create_time,pk_material,lsh,vbatchcode from mapp_stock where (vbarcode like '"+barcodestr.replace("'", "''")+"')")
			.append(" and pk_stordoc = '"+Pfxx.getPk_stordoc()+"' order by create_time desc");
			// Rows are limited to the current warehouse from Pfxx and ordered newest first, so the
			// first row drives the header fields below.
			dbList =  DBCrud.select(this, sql.toString());
			if(dbList.size()>0){
				HashMap<String, String> stock = dbList.get(0);
				if(!ValueFormat.isNull(stock.get("lsh"))){
					tv_lsh.setText(stock.get("lsh"));
					ll_lsh.setVisibility(View.VISIBLE);
				}else{
					ll_lsh.setVisibility(View.GONE);
				}
				if(!ValueFormat.isNull(stock.get("vbatchcode"))){
					tv_vbatchcode.setText(stock.get("vbatchcode"));
					ll_vbatchcode.setVisibility(View.VISIBLE);
				}else{
					ll_vbatchcode.setVisibility(View.GONE);
				}
				// The material of the newest row fills the code and name labels; when no material
				// row is found, those labels keep their earlier text.
				String querySql= "select code,name,materialspec,materialtype from mapp_bd_material where pk_material = '"+stock.get("pk_material")+"'";
				HashMap<String, String> materialMap = DBCrud.selectOneRow(this, querySql);
				if (materialMap!=null) {
					tv_cinvcode.setText(materialMap.get("code"));
					tv_cinvname.setText(materialMap.get("name"));
					//----------------------获取物料明细-------------------------
					String bodyDetailInfo = ShowBillInfoUtil.getBodyDetailInfo(this, materialMap);
					if(bodyDetailInfo!=null && bodyDetailInfo.length() >0 ){
						tv_bodyinfo.setVisibility(View.VISIBLE);
						// The first character of the detail text is dropped before display; a null
						// or empty text hides the view instead.
						tv_bodyinfo.setText(bodyDetailInfo.substring(1));					
					}else {
						tv_bodyinfo.setVisibility(View.GONE);
						tv_bodyinfo.setText("");
					}
				}
				this.notifyData(dbList);
				Toast.makeText(this, this.getResources().getString(R.string.msg_chaxun_success)+ "", Toast.LENGTH_SHORT).show();
				// The field is cleared only on a hit, so a code that found nothing stays in place
				// for editing.
				et_barcode.setText("");
				ll_materialinfo.setVisibility(View.VISIBLE);
				iv_materialIv.setVisibility(View.VISIBLE);
			}else{
				Toast.makeText(this, this.getResources().getString(R.string.msg_ctmwcxdsj)+ "", Toast.LENGTH_SHORT).show();
				dbList = new ArrayList<HashMap<String, String>>();
				this.notifyData(dbList);
				ll_materialinfo.setVisibility(View.GONE);
				iv_materialIv.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}


	/**
	 * Creates the adapter on first use and afterwards only swaps its list, so the ListView keeps a
	 * single adapter.
	 */
	public void notifyData(List<HashMap<String, String>> dbList){
		if(null == myAdapter){
			myAdapter = new TmzsAdapter(TMZSActivity.this, dbList);
			mListView.setAdapter(myAdapter);
		}else{
			myAdapter.setDbList(dbList);
		}
		this.myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBoClick(View v) {
		if (v == btn_refresh) {
			this.refresh();
		} else {
			super.onBoClick(v);
		}
	}

	/**
	 * Resets to an empty list and pushes it to the adapter, which blanks the visible rows.
	 */
	public void cleardata(){
		dbList = new ArrayList<HashMap<String,String>>();
		this.notifyData(dbList);
	}
	@Override
	public void afterMaterial(HashMap<String, String> material, List<String> attrKeys, String barcode) {
		
	}
	@Override
	public void afterRack(String rackCode, String rackName) {
		
	}

}
