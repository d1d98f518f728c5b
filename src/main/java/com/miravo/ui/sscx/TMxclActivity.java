/*
 * Shows current stock for a scanned barcode and lets the user send a selected row to label
 * printing. afterScan empties the download table of data manager 112 and downloads rows with an
 * exact vbarcode match. On success notifyChange joins mapp_stock with material and rack names,
 * reformats assist quantities by unit precision in setViewNassisnum, and adds an expiry date in
 * shixiaoDate before handing the rows to the adapter. The dbList field is shared by these steps
 * and by onBoPrint, which reads the adapter's selected position; onDestroy empties mapp_stock.
 */
package com.miravo.ui.sscx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.sscx.WlxclAdapter;
import com.miravo.ui.barcodeprint.PrintBarcodeActivityBth;
import com.miravo.ui.base.ScanActivity;
import com.miravo.util.DownLoadData;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.DataManagerVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class TMxclActivity extends ScanActivity {
	public Button btn_print;
	DataManagerVO dataMagVO = null;//获取配置表中数据
	EditText et_vbarcode;
	List<HashMap<String, String>> dbList = new ArrayList<HashMap<String, String>>();
	ListView mListView1;
	WlxclAdapter myAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = findViewById(R.id.btn_titlescan);
		v.setVisibility(View.GONE);

		initView();
	}

	@Override
	public void afterScan(String barcodeStr) {
		try {   
			// The [@]SN marker is removed only when the stored tenantId equals this constant. It
			// is removed wherever it occurs in the code, not only at the end, and for other
			// tenants the code is sent with the marker.
			if("YOUR_TENANT_ID".equals(SharedPreferenceUtil.getStringData("tenantId"))){
				if(barcodeStr.contains("[@]SN")){//是SN码
					barcodeStr = barcodeStr.replace("[@]SN", "");
				}    
			}

			DataManagerVO dataManager = DataMagDBCrud.getDataManager(this, 112);//种子功能配置表中查询数据根据id及下载数据表idatatable
			// Clearing the download table first keeps rows from an earlier scan out of the result.
			String sql = "delete from "+dataManager.getIdatatable();
			DBCrud.execSql(this, sql);//将表中信息删除

			JSONObject otherParas = new JSONObject();
			otherParas.put("vbarcode", "='"+ barcodeStr.replace("'", "''") +"'");
			String msg = DownLoadData.doDataDown(this, dataManager, otherParas, true);//下载数据信息到表
			// A non-empty download message is turned into an exception so the single catch shows
			// it as a toast; any other exception in these steps ends up there too.
			if (!ValueFormat.isNull(msg)) {
				throw new Exception(msg);
			}else{
				this.notifyChange(true);
			}
		} catch (Exception e) {
			Toast.makeText(TMxclActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();//提示信息
		}


	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_tmxcl;
	}

	private void initView() {
		
		this.setBtn_scanBarcode((Button) this.findViewById(R.id.btn_sm));
		this.setEt_barcode((EditText) this.findViewById(R.id.et_vbarcode));
		et_vbarcode = (EditText) this.findViewById(R.id.et_vbarcode);
	

		mListView1 = (ListView) findViewById(R.id.listview);
		myAdapter = new WlxclAdapter(TMxclActivity.this, dbList);
		mListView1.setAdapter(myAdapter);//ListView绑定适配器
		//条码打印配置项
		if (DataMagDBCrud.isHasBARPRINT(getBaseContext())) {
			btn_print = (Button) this.findViewById(R.id.btn_print);
			btn_print.setOnClickListener(this);
			btn_print.setVisibility(View.VISIBLE);
			mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Tapping the selected row again clears the selection to -1; tapping another
					// row selects that row.
					myAdapter.setSelPosition(position == myAdapter.getSelPosition()?-1:position);
					myAdapter.notifyDataSetChanged();
				}
			});
		}


	}

	public void notifyData(List<HashMap<String, String>> dataList) {
		if(null == myAdapter){//如果myAdapter为空，创建新的ListView适配器
			myAdapter = new WlxclAdapter(TMxclActivity.this, dataList);
			mListView1.setAdapter(myAdapter);
		}else{
			myAdapter.setDbList(dataList);//不为空，添加数据
		}
		// Every new list resets the selection so an old position can't point into different rows.
		myAdapter.setSelPosition(-1);
		this.myAdapter.notifyDataSetChanged();
	}

	public void notifyChange(boolean isScanQuery) {

		StringBuffer sql = new StringBuffer()
				.append("select s.*,m.fMarkPrice,rack.name hname from mapp_stock s "
						+ "left join mapp_bd_material m on m.pk_material = s.pk_material "+
						"left join mapp_bd_rack rack on rack.pk_rack = s.pk_rack ");
		// All rows currently in mapp_stock are read without a filter, with the material's
		// fMarkPrice and the rack name as hname.
		dbList =  DBCrud.select(getApplication(), sql.toString());
		// Both steps edit the row maps in place before they reach the adapter.
		this.setViewNassisnum();//条码主单位转换为转换率的单位

		this.shixiaoDate();
		if(dbList  != null && dbList .size() >0){

			this.notifyData(dbList);//放入适配器
			Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.msg_chaxun_success)+"", Toast.LENGTH_SHORT).show();
		}else{
			this.notifyData(new ArrayList<HashMap<String,String>>());
			Toast.makeText(getApplication(), getApplication().getResources().getString(R.string.msg_ctmwcxdsj)+"", Toast.LENGTH_SHORT).show();
		}


	}
	/**
	 * Reformats each row's nassistnum with the decimal places (bitnumber) of its castunitname unit
	 * from mapp_bd_measdoc, using one query for all distinct unit names.
	 */
	private void setViewNassisnum() {

		//获取条码中的其他单位个数
		if(dbList != null && dbList.size() >0){
			StringBuffer sb = new StringBuffer();
			Set<String> sets = new HashSet<String>();
			String sql ;
			for (HashMap<String, String> scanMap : dbList) {
				if(!ValueFormat.isNull(scanMap.get("castunitname"))){	//辅计量主需要取主单位
					sets.add(scanMap.get("castunitname"));
				}
			}
			if(sets.size()>0 ){
				Iterator<String> it = sets.iterator();

				while(it.hasNext()){
					// Each distinct unit name is appended with a leading comma, so box and kg give
					// ,'box','kg', and substring(1) below drops the first comma for the IN list.
					sb.append(",'" + it.next()+"'");
				}
			}
			if(sb.length()>0){//确认大于0
				//查询单位信息转换率信息
				sql = ("select * from mapp_bd_measdoc where name in (" +sb.substring(1)+ ")");

				List<HashMap<String, String>> measdocs = DBCrud.select(this, sql);
				if(measdocs != null && measdocs.size() >0){
					//计算单位数量转换
					for (int i = 0; i < dbList.size(); i++) {
						HashMap<String, String> dbMap = dbList.get(i);
						//-------------- 按照辅计量数量的精度，展示辅计量数量---------------
						String nassistnumObj = dbMap.get("nassistnum");	//原生数量
						// Rows without nassistnum are skipped, and the first measdoc row whose
						// name matches the row's unit decides the precision.
						if(ValueFormat.isNull(nassistnumObj))	continue;
						for(int j = 0 ; j < measdocs.size() ; j++){
							HashMap<String, String> measdocSet = measdocs.get(j);
							String name = measdocSet.get("name");
							if(name.equals(dbMap.get("castunitname"))){
								int bitNum = Integer.parseInt(measdocSet.get("bitnumber"));
								Double assistNum = ValueFormat.objToDouble(nassistnumObj);
								nassistnumObj = ValueFormat.formatNum(assistNum, bitNum, 0);
								// The formatted value replaces the original only when formatNum
								// returns non-empty text.
								if(!ValueFormat.isNull(nassistnumObj)){
									dbMap.put("nassistnum", nassistnumObj);
								}
								break;
							}
						}
						
						//--------------  结束   -------------------------
					}
				}
			}

		}
	}
	@Override
	public void onBoClick(View v) {
		if (v == btn_print) {
			this.onBoPrint();
		} else {
			super.onBoClick(v);
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the local stock table when the screen is destroyed so its rows don't carry over
		// to a later visit.
		DBCrud.execSql(this, "delete from mapp_stock");
		super.onDestroy();
	}


	/**
	 * Sends the selected row, marked isqc=Y, to PrintBarcodeActivityBth together with every extra
	 * this activity was started with. With no selection (-1) it only shows a toast.
	 */
	public void onBoPrint(){
		if(myAdapter != null){
			Integer selPosition = myAdapter.getSelPosition();
			if(selPosition == -1){
				Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.msg_qxzydydsj) + "", Toast.LENGTH_SHORT).show();
				return;
			}

			Intent sysintent = new Intent();
			sysintent.setClass(TMxclActivity.this, PrintBarcodeActivityBth.class);
			Bundle bundleOld = this.getIntent().getExtras();
			Bundle bundle = new Bundle();
			bundle.putAll(bundleOld);
			if (!dbList .isEmpty()) {
				// The isqc flag is written into the shared row map, so it stays on that row in
				// dbList after printing starts.
				dbList.get(selPosition).put("isqc","Y");
				bundle.putSerializable("datavo", dbList.get(selPosition));
				sysintent.putExtras(bundle);
				this.startActivity(sysintent);
			}
		}
		
	}
	/**
	 * Adds dexpirationdate to each row whose material has quality-period management
	 * (qualitymanflag Y or true) and a produce date, period number and unit. Each row's material
	 * is read with its own query.
	 */
	public void shixiaoDate() {

		try {

			if(dbList != null && dbList.size() > 0){
				for(HashMap<String, String> scanMap : dbList){
					String pk_material = scanMap.get("pk_material");	//物料ID
					String produceDate = scanMap.get("dproducedate");	//生产日期

					String querySql = "select qualitymanflag,expireDateNO,expireDateUnit,isExpiryDateCalculationMethod from mapp_bd_material where pk_material = '"+pk_material+"'";
					List<HashMap<String, String>> materials = DBCrud.select(getBaseContext(), querySql);

					HashMap<String, String> material;
					String qualitymanflag = null ;	//是否质保期管理
					String expireDateUnit = null ;	//质保期单位
					String expireDateNo = null ;	//质保期
					String isExpiryDateCalculationMethod = null ;	//保期计算方法
					if(materials != null && materials.size() > 0){
						material = materials.get(0);
						qualitymanflag = material.get("qualitymanflag");
						expireDateUnit = material.get("expireDateUnit");
						expireDateNo = material.get("expireDateNo");
						isExpiryDateCalculationMethod = material.get("isExpiryDateCalculationMethod");
					}

					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					String expirationdate = null; // 失效日期
					SharedPreferenceUtil.getBooleanData("btsexproducCheck");
					if(qualitymanflag != null && ("Y".equals(qualitymanflag) || "true".equals(qualitymanflag))){
						if(!ValueFormat.isNull(produceDate) && !ValueFormat.isNull(expireDateNo) && !ValueFormat.isNull(expireDateUnit)){//保质期数量单位不为空

							Calendar cal = Calendar.getInstance();
							cal.setTime(dateFormat.parse(produceDate));

							// With method 1 the period is added, then one month is taken back and
							// the day set to that month's last day. A mid-January produce date
							// plus 2 months gives mid-March, goes back to mid-February, then
							// becomes the last day of February. The day unit follows the same
							// steps after adding the days.
							if("1".equals(isExpiryDateCalculationMethod)) {
								// 有效期 = 当月最后一天
								if ("1".equals(expireDateUnit)) {//保质期单位：年
									cal.add(Calendar.YEAR, Integer.valueOf(expireDateNo));
									// 当月的最后一天
									cal.add(Calendar.MONTH, -1);
									cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
									expirationdate = dateFormat.format(cal.getTime());
								} else if ("2".equals(expireDateUnit)) {//月
									cal.add(Calendar.MONTH, Integer.valueOf(expireDateNo));
									// 当月的最后一天
									cal.add(Calendar.MONTH, -1);
									cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
									expirationdate = dateFormat.format(cal.getTime());
								} else if("6".equals(expireDateUnit)) {//日
									cal.add(Calendar.DAY_OF_MONTH, Integer.valueOf(expireDateNo));
									// 当月的最后一天
									cal.add(Calendar.MONTH, -1);
									cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
									expirationdate = dateFormat.format(cal.getTime());
								}
							}else {    //其他采用这个方式
								// 有效期 = 生产日期 + 保质期 - 1天
								if ("1".equals(expireDateUnit)) {//保质期单位：年
									// Other methods give produce date plus period minus one day:
									// 12 months from the 10th gives the 9th one year on. The day
									// unit adds N-1 days directly, so 30 days from the 1st gives
									// the 30th.
									cal.add(Calendar.YEAR, Integer.valueOf(expireDateNo));
									cal.add(Calendar.DAY_OF_MONTH, -1);
									expirationdate = dateFormat.format(cal.getTime());
								} else if ("2".equals(expireDateUnit)) {//月
									cal.add(Calendar.MONTH, Integer.valueOf(expireDateNo));
									cal.add(Calendar.DAY_OF_MONTH, -1);
									expirationdate = dateFormat.format(cal.getTime());
								} else if("6".equals(expireDateUnit)) {//日
									cal.add(Calendar.DAY_OF_MONTH, Integer.valueOf(expireDateNo) - 1 );
									expirationdate = dateFormat.format(cal.getTime());
								}
							}

							// For a unit other than 1, 2 or 6, expirationdate stays null and parse
							// throws; that exception, like a non-numeric period, reaches the empty
							// catch and stops the loop, so later rows get no expiry date.
							Date expireDate = dateFormat.parse(expirationdate);
							if (!ValueFormat.isNull("")
									&& "2".equals(isExpiryDateCalculationMethod)) {
								scanMap.put("dexpirationdate", dateFormat.format(expireDate));
							}else{
								scanMap.put("dexpirationdate", dateFormat.format(expireDate));
							}
						}
					}
				}
			}

		} catch (Exception e) {}

	}

	@Override
	public void afterMaterial(HashMap<String, String> material,	List<String> attrKeys, String barcode) {
		
	}

	@Override
	public void afterRack(String rackCode, String rackName) {
		
	}


}
