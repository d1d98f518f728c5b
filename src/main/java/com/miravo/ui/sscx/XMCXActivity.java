/*
 * Looks up a box code that starts with ZXM, whether scanned or typed, then downloads its stock
 * rows into the local database, lists them and can pass a summary to a label print screen.
 * onCreate resolves the download definition from the beanid extra. afterScan or the refresh button
 * call refresh, which empties the definition's table, downloads rows filtered by the code and then
 * calls notifyChange. notifyChange reads the mapp_stock rows with positive quantity into the
 * adapter. onBoPrint re-reads and groups the same table to build the print payload, and finish
 * empties mapp_stock when the screen closes.
 */
package com.miravo.ui.sscx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.sscx.XmcxAdapter;
import com.miravo.ui.barcodeprint.PrintXmBarcodeActivityBth;
import com.miravo.ui.base.ScanActivity;
import com.miravo.util.DownLoadData;
import com.miravo.util.Params;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.AnalysisBarCode;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XMCXActivity extends ScanActivity {
	Button btn_refresh;
	public Button btn_print;
	EditText et_totalnum;
	EditText et_xmbarcode;
	LinearLayout ll_totalnum,ll_xmdata;
	TextView tv_xmbarcode,tv_xmdata;
	/**
	 * Download definition for the beanid extra. It stays null when nothing matches, and then
	 * refresh skips the download and only re-reads local rows.
	 */
	DataManagerVO dataMagVO = null;
	ListView mListView1;
	XmcxAdapter myAdapter;
	/**
	 * Rows last read from mapp_stock and shown in the list. Each query or clear replaces the whole
	 * list rather than editing it.
	 */
	List<HashMap<String, String>> dbList = new ArrayList<HashMap<String, String>>();
	/**
	 * Box code from the last scan or query; onBoPrint sends it to the print screen as vbarcode.
	 */
	String xmbarcode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.btn_titlescan).setVisibility(View.GONE);// 不启用标题扫描
		initView();//初始化界面
		String beanid = getIntent().getStringExtra("beanid");// 获取传入参数
		// Only the first match is used; a null or empty result leaves dataMagVO null.
		ArrayList<DataManagerVO> listDataMangerVO = DataMagDBCrud.getDataManagerByWhere(getBaseContext(), beanid);// 根据beanid获取dataManagerVO
		if (listDataMangerVO != null && listDataMangerVO.size() > 0) {
			dataMagVO = listDataMangerVO.get(0);
		}
	}

	// 扫描回调：只接受以ZXM开头的箱码
	@Override
	public void afterScan(String barcode) {
		try {
			AnalysisBarCode.setLastBarcode(null);
			if (barcode.startsWith("ZXM")) {//箱码
				// The code is written into the shared barcode field before refresh, because
				// refresh reads the code from that field, not from this argument. The total is
				// blanked so an old sum never shows beside new rows.
				this.xmbarcode = barcode;
				getEt_barcode().setText(barcode);
				et_xmbarcode.setText(barcode);
				et_totalnum.setText("");
				refresh();//刷新箱码数据
			} else {
				// A non-ZXM code goes to the catch below, which shows the message; the fields and
				// list keep their previous contents.
				throw new Exception(getResources().getString(R.string.msg_xmcxznsxm));
			}
		} catch (Exception ex) {
			Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterRack(String rackCode, String rackName) {
	}

	@Override
	public void afterMaterial(HashMap<String,String> material, List<String>attrKeys, String barcode) {
	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_xmcx;
	}

	private void initView() {
		setBtn_scanBarcode((Button) (this.findViewById(R.id.btn_sm)));
		et_xmbarcode = (EditText) findViewById(R.id.et_xmbarcode);
		mListView1 = (ListView) this.findViewById(R.id.listview);
		setEt_barcode((EditText) this.findViewById(R.id.xmcx_et));
		btn_refresh = (Button) findViewById(R.id.refresh);
		btn_refresh.setOnClickListener(this);
		et_totalnum = (EditText) this.findViewById(R.id.et_totalnum);
		ll_totalnum = (LinearLayout) this.findViewById(R.id.ll_totalnum);

		tv_xmbarcode = (TextView) this.findViewById(R.id.tv_xmbarcode);
		ll_xmdata = (LinearLayout) this.findViewById(R.id.ll_xmdata);
		tv_xmdata = (TextView) this.findViewById(R.id.tv_xmdata);
		// Layout depends on the tenant. Two listed tenant ids relabel the code field and show the
		// total-count row, and a third shows the scan-date row. Every other tenant keeps the
		// default layout.
		String tenantId = SharedPreferenceUtil.getStringData("tenantId");
		if("xwadzfy7".equals(tenantId) || "wxpjwn9h".equals(tenantId)){
			//修改箱码标签并显示总件数
			tv_xmbarcode.setText("箱    码");
			ll_totalnum.setVisibility(View.VISIBLE);
		}
		if("dpiroo0u".equals(tenantId)){
			ll_xmdata.setVisibility(View.VISIBLE);
		}
		btn_print = (Button) this.findViewById(R.id.btn_print);
		btn_print.setOnClickListener(this);
		btn_print.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void refresh() {
		String barcode = getEt_barcode().getText().toString();// 条码
		// An empty field clears the list and stops without any download.
		if (ValueFormat.isNull(barcode)) {
			Toast.makeText(XMCXActivity.this, "" + getResources().getString(R.string.msg_qsrxm), Toast.LENGTH_SHORT).show();
			cleardata();
			return;
		}
		String msg = "";
		if (dataMagVO != null) {
			// Rows of the previous query are removed before downloading, so the table holds only
			// what this code returns.
			DBCrud.delete(XMCXActivity.this, dataMagVO.getIdatatable());// 清空上次条码查询数据
			barcode = ValueFormat.strToStr(getEt_barcode().getText());// 条码
			// The queried code is what gets printed with its rows.
			xmbarcode = barcode;
			JSONObject jobCondition = new JSONObject();
			try {
				// The code is compared as a quoted literal; doubling single quotes keeps a code
				// like AB'C inside the quotes as AB''C.
				jobCondition.put("ztbarcode", "='" + barcode.replace("'", "''") + "'");// 条件1
			} catch (JSONException e) {
			}
			// 按条件下载数据
			msg = DownLoadData.doDataDown(this, dataMagVO, jobCondition, true);
		}
		// This runs even without a definition and shows whatever mapp_stock already holds. A
		// non-empty message from the download is shown afterwards as a tip dialog.
		notifyChange();//刷新界面显示
		if (!ValueFormat.isNull(msg)) {
			this.showMessage("" + this.getResources().getString(R.string.msg_tips), msg,
					3);
		}
	}

	private void notifyChange() {
		String barcode = getEt_barcode().getText().toString();// 条码
		if (ValueFormat.isNull(barcode)) {
			return;
		}
		// Rows are filtered only by nnum>0, not by the code, and are sorted by barcode, item code
		// and batch.
		String sql = new StringBuffer().append("select * from mapp_stock").append(" where  nnum>0")
				.append(" order by vbarcode,cinvcode,vbatchcode").toString();
		dbList = DBCrud.select(XMCXActivity.this, sql);
		if (dbList.size() > 0) {
			notifyData(dbList);
			// The date label comes from the first row's scantime, cut to its first 10 characters;
			// for example, a 19-character value keeps 10.
			String scantime=dbList.get(0).get("scantime");
			if(!ValueFormat.isNull(scantime)){
				scantime=scantime.length()>10?scantime.substring(0,10):scantime;
				tv_xmdata.setText(scantime);
			}

			//总件数
			sql = "select sum(nnum) as totalnnum from mapp_stock where nnum>0 ";
			String totalnnum=DBCrud.selectOne(this,sql);
			et_totalnum.setText(totalnnum);

			Toast.makeText(XMCXActivity.this, "" + getResources().getString(R.string.msg_chaxun_success), Toast.LENGTH_SHORT).show();
		} else {
			// With no rows, the list is emptied and the date and total are blanked.
			cleardata();
			tv_xmdata.setText("");
			et_totalnum.setText("");
			Toast.makeText(XMCXActivity.this, "" + this.getResources().getString(R.string.msg_cxmmysj), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Local stock rows are cleared after the screen finishes. Then Pfxx's pk_stordoc is reset
		// from the stored pk_stordoc parameter, and any failure in that lookup is ignored.
		DBCrud.delete(XMCXActivity.this, "mapp_stock");
		try {
			Pfxx.setPk_stordoc(Params.getParamValue("pk_stordoc"));
		} catch (Exception ex) {
		}
	}

	public void notifyData(List<HashMap<String, String>> dbList) {
		// The adapter is created on first use and later reused with a swapped list. onBoPrint
		// treats a null adapter as "nothing queried yet".
		if (myAdapter == null) {
			myAdapter = new XmcxAdapter(this, dbList);
			mListView1.setAdapter(myAdapter); // 为ListView绑定适配器
		} else {
			myAdapter.setDbList(dbList);
		}
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBoClick(View view) {
		if (view == this.btn_refresh) { //条码查询
			refresh();
		} else if (view == this.btn_print) { //补打
			onBoPrint();
		} else {
			super.onBoClick(view);
		}
	}

	public void onBoPrint() {
		// Returns quietly until a query or clear has created the adapter.
		if(myAdapter==null){
			return;
		}
		//重新查询库存
		String sql= "select m.cinvcode,bm.name cinvname,m.measdoc,cmd.name castunitname,c.measrate," +
			"m.casscustname,bm.materialspec,bm.materialtype,m.vbatchcode,m.lsh,sum(m.nnum) as nnum,m.memo "
		+ "from mapp_stock m" +
			" left join mapp_bd_materialconvert c on c.pk_material = m.pk_material" +
			" left join mapp_bd_material bm on bm.pk_material = m.pk_material" +
			" left join mapp_bd_measdoc cmd on cmd.pk_measdoc = m.castunitid" +
			" where m.nnum>0 " +
			" group by m.cinvcode,m.cinvname,m.measdoc,m.castunitname,c.measrate,m.casscustname," +
			"bm.materialspec,bm.materialtype,m.vbatchcode,m.lsh,m.memo";

		// Rows are grouped by item, units, customer, spec, type, batch, lsh and memo, with nnum
		// summed. They are joined to the material, conversion and unit tables for names and the
		// conversion rate.
		List<HashMap<String, String>> dbList = DBCrud.select(XMCXActivity.this, sql);
		HashMap<String,Object> datavo=new HashMap<String,Object>();
		datavo.put("vbarcode",xmbarcode);
		String cinvcode="",cinvname="",vbatchcode="",casscustname="",measdoc="",castunitname="",materialspec="",materialtype="";
		String memo="";
		double totalnum=0, totalassistnum=0;
		String items="";
		for(HashMap<String, String> dataMap:dbList){
			String rowCinvcode = dataMap.get("cinvcode");
			// Codes are joined with a trailing space, skipping any already listed, e.g. A1, A2,
			// A1 gives "A1 A2 ".
			if (!(" " + cinvcode).contains(" " + rowCinvcode + " ")) {
				cinvcode += rowCinvcode + " ";
			}
			String rowCinvname = dataMap.get("cinvname");
			// Names are joined the same way as codes, except that a name is skipped when it
			// appears anywhere in the text so far.
			if (!cinvname.contains(ValueFormat.strToStr(rowCinvname))) {
				cinvname += rowCinvname + " ";
			}
			// Batch takes the first non-empty value across rows. Unit, spec, type, customer and
			// memo keep the last row's values.
			if(ValueFormat.isNull(vbatchcode) && !ValueFormat.isNull(dataMap.get("vbatchcode"))){
				vbatchcode = dataMap.get("vbatchcode");
			}
			measdoc = dataMap.get("measdoc");
			castunitname = dataMap.get("castunitname");
			materialspec = dataMap.get("materialspec");
			materialtype = dataMap.get("materialtype");
			casscustname = dataMap.get("casscustname");
			memo = dataMap.get("memo");
			String measrate = dataMap.get("measrate");
			String nnum =  ValueFormat.objToNumberStr(dataMap.get("nnum"));//数量
			String assistnum = ValueFormat.numToCastNum(this.getApplicationContext(), nnum, measrate);// 换算后辅数量
			totalnum=ValueFormat.add(totalnum,ValueFormat.objToDouble(dataMap.get("nnum")));
			// Each row's converted quantity is rounded up before it is added. For example, rows of
			// 2.2 and 1.5 give 3 + 2 = 5, not 4.
			totalassistnum=ValueFormat.add(totalassistnum,(int)Math.ceil(ValueFormat.objToDouble(assistnum)));

			// Each row adds one entry of the form code,name,nnum,rounded converted quantity,memo,
			// followed by a semicolon.
			items+=rowCinvcode+","+rowCinvname+","+dataMap.get("nnum")+","+(int)Math.ceil(ValueFormat.objToDouble(assistnum))+","+memo+";";
		}
		datavo.put("cinvcode",cinvcode);
		datavo.put("cinvname",cinvname);
		datavo.put("vbatchcode",vbatchcode);
		datavo.put("casscustname",casscustname);
		datavo.put("measdoc",measdoc);
		datavo.put("castunitname",castunitname);
		datavo.put("materialspec",materialspec);
		datavo.put("materialtype",materialtype);
		datavo.put("nnum", ValueFormat.objToNumberStr(totalnum));
		// The total has already been built from whole numbers, so this ceiling only turns it into
		// integer text.
		datavo.put("nassistnum",""+ (int)Math.ceil(totalassistnum));
		datavo.put("memo",memo);
		datavo.put("items",items);

		Intent intent = new Intent();
		intent.setClass(this, PrintXmBarcodeActivityBth.class);
		Bundle b = new Bundle();
		// The print screen receives this screen's own extras plus the payload and the fixed zxgg
		// value.
		b.putAll(getIntent().getExtras());
		b.putSerializable("datavo",datavo);
		b.putString("zxgg", "syfhh");
		intent.putExtras(b);
		startActivity(intent);
	}

	//清空数据
	public void cleardata(){
		dbList = new ArrayList<HashMap<String, String>>();
		// Shows an empty list. If no adapter exists yet, this also creates one, which lets
		// onBoPrint run afterwards.
		notifyData(dbList);
	}
}
