/*
 * Lets the user pick one on-hand stock row for a bill line and hands that row, with the line, back
 * to the calling screen as the activity result. onCreate reads the bill tables and head key from
 * the intent extras and, outside plan-route mode (isJhlx not "Y"), loads the collect line into
 * collectData. On the first window focus, searchDataView runs a background download into the local
 * mapp_stock table, then a main-thread Handler binds the queried rows to a single-select list. On
 * confirm, onBoEdit checks the chosen row, in plan-route mode first resolving which open bill line
 * it belongs to, and returns stockMap and bodyMap through setResult.
 */
package com.miravo.ui.rwdd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.SelMaterialAdapter;
import com.miravo.ui.adapter.rwdd.RwddRackRecoAdapter;
import com.miravo.ui.base.BaseActivity;
import com.miravo.util.Constans;
import com.miravo.util.DownLoadData;
import com.miravo.util.Pfxx;
import com.miravo.util.QLLog;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RwddRackRecoActivity extends BaseActivity {
	ListView mListView1;
	/**
	 * Stock rows shown in the list, using the column aliases of the mapp_stock queries such as
	 * vinvcode and nquantity; the worker thread reassigns it before the handler builds the
	 * adapter, and onBoEdit indexes it by checked position.
	 */
	List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	RwddRackRecoAdapter myAdapter;
	String tableName_h;
	String tableName_b;
	boolean isrk;//判断该单据下的物料是否都是需要扫描码的
	String idcollect = "";//汇总表的id
	String pk_material;
	/**
	 * Bill line key; set in onCreate from the collect line, or in plan-route mode by onBoEdit from
	 * the matched line, then written into the returned stock row.
	 */
	String pk_item;
	String pk_head;
	String storcode;
	/**
	 * Bill line row from tableName_b the stock is chosen for; doDataDown builds its download
	 * filter from it and onBoEdit returns it as bodyMap. It is null after the line-choice dialog
	 * is cancelled.
	 */
	HashMap<String, String> collectData;
	Button btn_fanhui;
	Button btn_queding;
	EditText yijian;
	EditText yingchu;
	String 	isJhlx="";//计划路线的标志
	/**
	 * Keeps the load to the first focus gain, so later focus changes, such as after a dialog
	 * closes, do not run the download again.
	 */
	boolean isInit = false;
	ProgressDialog progressDialog = null;
	/**
	 * Created in searchDataView on the main thread; the worker thread only posts to it.
	 */
	Handler mHandler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		Bundle bundle = getIntent().getExtras();
		String headtitle = getIntent().getStringExtra("title");
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(headtitle+getResources().getString(R.string.title_recommendation));


		findViewById(R.id.btn_titlescan).setVisibility(View.GONE);
		findViewById(R.id.tv_titleBack).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_titleBack).setVisibility(View.GONE);
		isrk = bundle.getBoolean("isrk");
		tableName_h = bundle.getString("tableName_h");
		tableName_b = bundle.getString("tableName_b");
		isJhlx=bundle.getString("isJhlx");
		pk_head = bundle.getString("pk_head");

		// Outside plan-route mode the collect line is required. If it is not found, the screen closes
		// after the toast.
		if(!"Y".equals(isJhlx)){
			// Keyed by id, the collect line supplies collectData; the pk_material extra, not the
			// line's own value, is what doDataDown filters the stock query by.
			idcollect = bundle.getString("id");
			pk_material = bundle.getString("pk_material");
			// sqlText quotes the id, so a missing id extra is compared as the text 'null'.
			List<HashMap<String,String>> lines=DBCrud.select(this, "select * from "+tableName_b+" where id = "+sqlText(idcollect));
			if(lines!=null&&lines.size()>0){
				collectData = lines.get(0);
				pk_item=collectData.get("pk_item");
			}else{
				Toast.makeText(RwddRackRecoActivity.this, ""+getResources().getString(R.string.cssjcw_bnjxhwtj), Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
		}else{
			// Plan-route mode has no single collect line here; onBoEdit resolves the line from
			// each chosen stock row.
			title.setText(headtitle+getResources().getString(R.string.title_jhlx));
		}

	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_rwdd_rackreco;
	}
	private void initView() {

		btn_queding = (Button) findViewById(R.id.btn_queding);
		btn_queding.setOnClickListener(this);
		btn_queding.setVisibility(View.VISIBLE);
		btn_fanhui = (Button) findViewById(R.id.btn_fanhui);
		btn_fanhui.setOnClickListener(this);
	}

	/**
	 * finish without setResult leaves the caller with the default RESULT_CANCELED.
	 */
	public void btn_fanhui(){
		this.finish();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!isInit) {
			if (hasFocus) {
				searchDataView();
				isInit = true;
			}
		}
	}

	@Override
	public void onBoClick(View v) {
		// Routes the two buttons registered in initView by view id.
		int i = v.getId();
		if (i == R.id.btn_queding) {
			onBoEdit();


		} else if (i == R.id.btn_fanhui) {
			btn_fanhui();

		}
	}
	public void onBoEdit() {

		// 得到选中行的数据储存到BO类
		 HashMap<String, String> bodyMap = null;

		// No checked row or more than one aborts with a toast, so the loop below handles exactly
		// one row.
		Set<Integer> setList = myAdapter.getCheckSet();
		if (setList==null||setList.size()==0) {
			Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.msg_qxzyxgdsj), Toast.LENGTH_SHORT).show();
			return;
		} else if (setList != null && setList.size() > 1) {
			Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.msg_znxzytyxgdsj), Toast.LENGTH_SHORT).show();
			return;
		} else {

		}
		Iterator<Integer> it = setList.iterator();
		while (it.hasNext()) {
			Integer check = it.next();

			 // check is a list position, so list must still be the list the adapter was built
			 // over.
			 HashMap<String, String> map = list.get(check);
			//计划路线的特殊处理
			if("Y".equals(isJhlx)){
				Bundle extras = getIntent().getExtras();
			 	HashMap<String,Object> headMap= (HashMap<String, Object>) extras.getSerializable("headMap");
				String vinvcode=map.get("vinvcode");//物料编码
				// Open lines are those whose absolute planned quantity exceeds the done quantity,
				// nulls counting as 0: nshouldnum -5 with nnum 3 is open since 5 > 3, while 4 with
				// 4 is not.
				String tclause="select * from "+tableName_b+" where pk_head = "+sqlText(pk_head)+" and cinvcode = "+sqlText(vinvcode)+" " +
						"and (abs(ifnull(nshouldnum,0)) > ifnull(nnum,0)) ";//可入库的条件
				if(headMap!=null&&headMap.size()>0){
					String downloadbilltype=(String) headMap.get("downloadbilltype");//交易类型
					String commitbilltype=(String) headMap.get("commitbilltype");//交易类型
					tclause=tclause+" and downloadbilltype="+sqlText(downloadbilltype)+" and commitbilltype="+sqlText(commitbilltype)+" ";
				}
				//判断批次的匹配
				if(!ValueFormat.isNull(map.get("vbatchcode"))){
					// A stock row with a batch matches lines with that batch or with none (null,
					// empty or the text 'null'); a stock row without a batch adds no batch filter.
					tclause=tclause+" and (vbatchcode is null or vbatchcode='' or vbatchcode='null' or vbatchcode="+sqlText(map.get("vbatchcode"))+")";
				}
				List<HashMap<String, String>> dtitem =DBCrud.select(this, tclause);
				// Aborts when no open line matches, with or without a batch on the stock row.
				if(dtitem==null||dtitem.size()==0){
					Toast.makeText(getApplicationContext(), ""+getResources().getString(R.string.msg_gjdycpwppdbthsj), Toast.LENGTH_SHORT).show();
					return;
				}
				// A single matching line is taken without asking.
				if(dtitem!=null&&dtitem.size()==1){
					pk_item = dtitem.get(0).get("pk_item");
					collectData = dtitem.get(0);
				}else if(dtitem!=null&&dtitem.size()>1){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(""+getResources().getString(R.string.title_xzygbtwl));
					String[] items=new String[dtitem.size()];
					String[] detailcontent=new String[dtitem.size()];
					// Each entry gets a numbered title and a detail text listing every non-empty
					// field from getSelectShow with the label at the same index from
					// getSelectShowName.
					for (int i=0; i<dtitem.size(); i++) {
						HashMap<String, String> materMap=dtitem.get(i);
						items[i]=(i+1)+":"+materMap.get("cinvcode")+"  "+materMap.get("cinvname");
						detailcontent[i]="";
						String[] itemname =getSelectShow();
						String[] itemhead =getSelectShowName();
						for(int j=0;j<itemname.length;j++){
							String pkValue=materMap.get(itemname[j]);
							if(pkValue==null||"".equals(pkValue)){
								continue;
							}
							detailcontent[i]=detailcontent[i]+itemhead[j]+":"+pkValue+"\n";
						}
						//显示剩余数量
						double nshouldnum=ValueFormat.objToDouble(dtitem.get(i).get("nshouldnum"));
						// The remainder is nshouldnum minus nnum as doubles: 10 and 4 append 6.0;
						// a line with nshouldnum 0 shows no remainder.
						if(nshouldnum!=0){
							double nnum=ValueFormat.objToDouble(dtitem.get(i).get("nnum"));
							String chu=""+getResources().getString(R.string.msg_chu);
							detailcontent[i]=detailcontent[i]+getResources().getString(R.string.msg_shengyuying)+chu+getResources().getString(R.string.mx_nnum)+(nshouldnum-nnum)+"\n";
						}
					}
					builder.setAdapter(new SelMaterialAdapter(this, items, detailcontent), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The choice is passed through the fields, not a return value, because
							// the code after the nested loop reads pk_item and collectData.
							pk_item =  dtitem.get(which).get("pk_item");
							collectData = dtitem.get(which);
							// 结束下面的模态消息循环
							throw new RuntimeException();
						}

					});
					builder.setNegativeButton(""+getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 取消: 不选行, 结束下面的模态消息循环
							collectData = null;
							throw new RuntimeException();
						}


					});
					// Not cancelable, so back or outside taps cannot close the dialog; only the
					// listeners end the nested loop by throwing.
					builder.setCancelable(false);
					Dialog dialog=builder.show();
					// 阻塞等待用户选择
					try{
						Looper.getMainLooper();
						// Runs a nested message loop on the main thread so onBoEdit waits here
						// until a row is picked. The item listener sets pk_item and collectData
						// and then throws a RuntimeException to unwind out of this loop; the
						// cancel button clears collectData and throws the same way. The
						// exception is swallowed below, the dialog is dismissed, and the code
						// after it reads the chosen row, or returns after a cancel.
						Looper.loop();
					}catch(RuntimeException e2){

					}
					dialog.dismiss();
					// Null here means the cancel button ended the loop.
					if(collectData==null){
						return;
					}
				}
			}

			//判断该物料是否有序列号
			String tclause="select serialmanaflag from mapp_bd_material where code = "+sqlText(map.get("vinvcode"));
			// A material flagged 'Y' or 'true' for serial management cannot be recommended here,
			// so the method stops with a toast.
			String serialmanaflag=DBCrud.selectOne(this, tclause);
			//序列号管理判断是否能推荐
			if("Y".equals(serialmanaflag)||"true".equals(serialmanaflag)){
				Toast.makeText(this, ""+getResources().getString(R.string.msg_sermateri_msg4), Toast.LENGTH_SHORT).show();
				return;
			}
		 	// The stock row is stamped with the line and head keys and an empty id before it is
		 	// returned as stockMap.
		 	map.put("pk_item", pk_item); 
			map.put("pk_head", pk_head); 
			map.put("id", "");
			// Counts barcode details already recorded for this head, line and material. The material
			// is the chosen line's, also in plan-route mode. Each attribute the stock row has narrows
			// the count, and empty attributes add no filter.
			String sql="select count(1) from mapp_scm_barcodemx where pk_head = "+sqlText(pk_head)+" and pk_item = "+sqlText(pk_item)+" and pk_material = "+sqlText(collectData.get("pk_material"))+" ";
		   //批次
			if(!ValueFormat.isNull(map.get("vbatchcode"))){
				sql+=" and vbatchcode = "+sqlText(map.get("vbatchcode"));
			}			
			//生产日期
			if(!ValueFormat.isNull(map.get("dproducedate"))){
				sql+=" and dproducedate = "+sqlText(map.get("dproducedate"));
			}			
			//货位
			if(!ValueFormat.isNull(map.get("pk_rack"))){
				sql+=" and pk_rack = "+sqlText(map.get("pk_rack"));
			}

			//序列号
			if(!ValueFormat.isNull(map.get("serialcode"))){
				sql+=" and serialcode = "+sqlText(map.get("serialcode"));
			}
			// Integer.parseInt reads the count text; a count above zero means barcode details
			// already exist for this combination, and the user must confirm before continuing.
			int countSel = Integer.parseInt(DBCrud.selectOne(this, sql));

			if (countSel > 0) {
				// showMessage returns the pressed button; only BUTTON_NEGATIVE stops here, any
				// other result goes on to return the row.
				if(showMessage(""+getResources().getString(R.string.msg_tips),
						""+getResources().getString(R.string.msg_ctsjybzcmx_sfjx_rxxgqdmxjmxg), 0)==AlertDialog.BUTTON_NEGATIVE){ return;}
								
								
								try {
									// bodyMap and collectData are the same map object, so later
									// puts on bodyMap also change collectData.
									bodyMap = collectData;// 列表数据储存到明细的BO类
									
									Intent intent = new Intent();
									intent.setClass(this, RwddCollectActivity.class);
									Bundle bundle = new Bundle();
									// Every original extra is copied first so the result carries
									// the caller's parameters, then isstock and isflag are added.
									bundle.putAll(getIntent().getExtras());
									bundle.putBoolean("isstock", true);
									bundle.putString("isflag", "I_SHOWLIN");// 区别拣货和拣货行操作
									// nnum of the returned stock row takes the stock quantity
									// aliased as nquantity.
									map.put("nnum", map.get("nquantity"));
									bundle.putSerializable("stockMap", map);// 存储库存信息
									bundle.putSerializable("bodyMap", bodyMap);// 存储表体信息
									intent.putExtras(bundle);
									// The intent is only a result carrier: its class is set but it
									// is never started; RESULT_OK and the extras go back to the
									// caller on finish.
									setResult(RESULT_OK, intent);
									finish();
								} catch (Exception e) {
									Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
								}
							
			} else {

				try {
							String tenantId=SharedPreferenceUtil.getStringData("tenantId");
	
							// 列表数据储存到明细的BO类
							bodyMap = collectData;
							Intent intent = new Intent();
							intent.setClass(this, RwddCollectActivity.class);
							Bundle bundle = new Bundle();
							bundle.putAll(getIntent().getExtras());//填充原来界面的参数方法
							bundle.putBoolean("isstock", true);
							bundle.putString("isflag", "I_SHOWLIN");// 区别拣货和拣货行操作
							map.put("nnum", map.get("nquantity"));
							bundle.putSerializable("stockMap", map);// 存储库存信息
							// For these two tenant ids the stock columns SL0012, SL0009, SL0010
							// and dexpirationdate are copied into the line; doDataDown selects
							// those columns only for the same tenants.
							if("vjh0cajb".equals(tenantId)||"wxpjwn9h".equals(tenantId)){// 对象公司
								bodyMap.put("vbdefine3", map.get("SL0012"));
								bodyMap.put("vbdefine2", map.get("SL0009"));
								bodyMap.put("vbdefine1", map.get("SL0010"));	
								bodyMap.put("dexpirationdate", map.get("dexpirationdate"));									
							}					
							bundle.putSerializable("bodyMap", bodyMap);// 存储表体信息
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							finish();
						} catch (Exception e) {
							Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
						}
			}



		}

	}
	public void searchDataView() {
		progressDialog  = ProgressDialog.show(RwddRackRecoActivity.this, ""+getResources().getString(R.string.msg_tips), ""+getResources().getString(R.string.msg_shujuhqz));

		// Built on the main thread, so handleMessage runs there and may touch views; message 1
		// means list is filled.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what==1) {
					mListView1 = (ListView) findViewById(R.id.listview); 
					myAdapter = new RwddRackRecoAdapter(RwddRackRecoActivity.this,list);

					mListView1.setAdapter(myAdapter);

					mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
							// The clicked row's old state is read before every entry is cleared,
							// so tapping a checked row leaves none checked and tapping another
							// checks only it. Clearing puts false for keys 0 to size-1, which
							// relies on the map being keyed by position.
							boolean value = myAdapter.getCheckList().get(position);

							Map<Integer, Boolean> mCheckMap=myAdapter.getCheckList();
							if(mCheckMap!=null&&mCheckMap.size()>0){
								for(int i=0;i<mCheckMap.size();i++){
									mCheckMap.put(i, false);
								}
							}

							myAdapter.getCheckList().put(position, !value);

							myAdapter.notifyDataSetChanged();

						}
					});
				}
				super.handleMessage(msg);
			}
		};

		// Download and queries run off the main thread; list is assigned before the message is
		// sent, so the handler binds the new rows.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg = mHandler.obtainMessage();
				msg.what=1;
				if("Y".equals(isJhlx)){
					doDataDownByMaters();
				}else
				doDataDown();
				progressDialog.dismiss();
				msg.sendToTarget();
			}
		}).start();
	}

	//计划路线根据单据物料查询可分拣的数量
	public void doDataDownByMaters() {
		// 显示库存信息

		storcode = Pfxx.getPk_stordoc();//仓库主键



		// Emptying mapp_stock first means the query below sees only rows written after this
		// delete.
		DBCrud.execSql(RwddRackRecoActivity.this, "delete from mapp_stock");

		try {
			Bundle extras = getIntent().getExtras();
			HashMap<String,Object> headMap= (HashMap<String, Object>) extras.getSerializable("headMap");
			// Same open-line rule as in onBoEdit, but over every line of the bill rather than one
			// material.
			String tclause="select * from "+tableName_b+" where pk_head = "+sqlText(pk_head)+" and (abs(ifnull(nshouldnum,0)) > ifnull(nnum,0)) ";//可入库的条件
			if(headMap!=null&&headMap.size()>0){
				String downloadbilltype=(String) headMap.get("downloadbilltype");//交易类型
				String commitbilltype=(String) headMap.get("commitbilltype");//交易类型
				tclause=tclause+" and downloadbilltype="+sqlText(downloadbilltype)+" and commitbilltype="+sqlText(commitbilltype)+" ";
			}
			List<HashMap<String,String>> listitem=DBCrud.select(this, tclause);
			if(listitem!=null&&listitem.size()>0){
				DataManagerVO dataManagerVO = DataMagDBCrud.getDataManager(
						RwddRackRecoActivity.this, 521);//可用库存
				JSONObject dataBuff = new JSONObject();
				String condition ="";
				// Builds ",pk" per line, e.g. ",A,B"; substring(1) drops the leading comma.
				for (HashMap<String, String> hashMap : listitem) {
					condition +=","+hashMap.get("pk_material");
				}
				// One line gives the filter value "='A'", several give the bare list "A,B".
				if(listitem.size()==1){
					dataBuff.put("pk_material", "='"+condition.substring(1)+"'");					
				}else{
					if(!ValueFormat.isNull(condition))
					dataBuff.put("pk_material", condition.substring(1));
				}
				String isOk =		DownLoadData.doDataDown(
						RwddRackRecoActivity.this, dataManagerVO, dataBuff,
						false);
				if (isOk != null && !"".equals(isOk)) {

				}
				// A non-empty orderby value read from mapp_stock is appended verbatim as the ORDER
				// BY clause; otherwise the order is cscode, cinvcode, dindate, barinfo.
				String order="select orderby from mapp_stock";
				String orderby=DBCrud.selectOne(this,order);
				StringBuffer sql = new StringBuffer();
				// The case expression turns a null vbatchcode into ''; columns are aliased to the
				// names onBoEdit reads, such as vinvcode, nquantity, pk_rack and dproducedate.
				sql.append("select DISTINCT dindate,cinvcode as vinvcode,cscode,hname,case ifnull(vbatchcode,'') when '' then '' else vbatchcode end as vbatchcode ,nnum as nquantity,materialspec as vinvspec,cinvname as vinvname,materialspec,materialtype,pk_rack,dproducedate,'Y' isShowCode,barinfo,cstatename ");
				sql.append(" from mapp_stock where nnum>0 "); 
				if(listitem.size()==1){
					sql.append(" and pk_material ="+sqlText(condition.substring(1))+" ");
				}else{
					// The list opens with '' so each material can be added with a leading comma:
					// two lines give in ('','A','B').
					sql.append(" and pk_material in (''");
					for (HashMap<String, String> hashMap : listitem) {
						sql.append("," + sqlText(hashMap.get("pk_material")));
					}
					sql.append(" )");
				}

				if(!ValueFormat.isNull(orderby))
					sql.append(" order by "+orderby);
				else
					sql.append(" order by cscode,cinvcode,dindate,barinfo ");

				QLLog.d(getApplication(),"拣货路线查询sql：",sql.toString());
				list = DBCrud.select(this, sql.toString());
				if(list!=null&&list.size()>0){
					QLLog.d(getApplication(),"拣货路线sql返回：",list.toString());
				}
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void doDataDown() {
		// 显示库存信息

		storcode = Pfxx.getPk_stordoc();//仓库主键



		// Cleared for the same reason as in doDataDownByMaters: only rows written after this point
		// are queried.
		DBCrud.execSql(RwddRackRecoActivity.this, "delete from mapp_stock");

		try {
			String tenantId=SharedPreferenceUtil.getStringData("tenantId");
			JSONObject dataBuff = new JSONObject();
			// With isrk only cinvcode contributes, mapped to the line's pk_material; otherwise
			// every field in Constans.onhandFields is read from collectData. Empty values are
			// skipped, and each kept value becomes an equality text such as "='X'".
			for (String fieldName : Constans.onhandFields) {
				if (!isrk || fieldName.equals("cinvcode")) {// 需要扫描物料编码
					String value = collectData.get(fieldName);
					if (fieldName.equals("cinvcode")) {// 取物料主键
						value = collectData.get("pk_material");
						fieldName="pk_material";
					}
					if (ValueFormat.isNull(value)) {
						continue;
					} 
						dataBuff.put(fieldName, "='"+value+"'");
				}
			}
			String pk_default =collectData.get("pk_default");//根据仓库过滤
			if(!ValueFormat.isNull(pk_default))
				dataBuff.put("pk_default", "='"+pk_default+"'");
		// With isrk this barcode-level query is skipped; on the first load list is still the empty
		// initial list, so the material-level query below runs.
		if(!isrk){
			DataManagerVO dataManagerVO = DataMagDBCrud.getDataManager(
					RwddRackRecoActivity.this, 521);//可用库存

			// With no filter values at all, nothing is downloaded or queried and list keeps its
			// current content.
			if(dataBuff.length()<=0)
				return;
			String isOk =		DownLoadData.doDataDown(
					RwddRackRecoActivity.this, dataManagerVO, dataBuff,
					false);
			if (isOk != null && !"".equals(isOk)) {

			}

			StringBuffer	sb = new StringBuffer();
			sb.append("select DISTINCT dindate,vbarcode,cinvcode as vinvcode,cscode,hname, vbatchcode as vbatchcode ,nnum as nquantity,pk_rack,dproducedate,barinfo,cstatename ");

			if("vjh0cajb".equals(tenantId)||"wxpjwn9h".equals(tenantId)){
				sb.append(" , SL0009,SL0012,SL0010,dexpirationdate ");
			}

			// Keeps in-stock rows whose tmsd is not 'Y' and whose barcode is not yet used in a
			// barcode detail of this head. Since SQL comparisons with null yield null, a null tmsd
			// fails the test, and a null vbarcode passes only when the subquery returns no rows.
			sb.append(" from mapp_stock where nnum>0 and tmsd!='Y' and vbarcode not in (select vbarcode from mapp_scm_barcodemx where vbarcode is not null and pk_head="+sqlText(collectData.get("pk_head"))+")" + 
						" and pk_material = "+sqlText(pk_material));

			// Only this tenant id narrows the stock to the line's supplier, and only when the line
			// has one.
			if("trtofr7u".equals(tenantId)){//按供应商查询
				if(!ValueFormat.isNull(collectData.get("cvendorid"))){
					sb.append(" and cvendorid = "+sqlText(collectData.get("cvendorid")));
				}
			}

			list = DBCrud.select(this, sb.append(" order by dindate").toString());

		}
		// Runs when the barcode-level query found nothing or was skipped: downloads again with the
		// same filter and lists stock by material alone, without the tmsd and used-barcode
		// exclusions.
		if(list==null||list.size()==0){
			//按物料查询
			DataManagerVO dataManagerVO = DataMagDBCrud.getDataManager(
					RwddRackRecoActivity.this, 521);
			String isOk =		DownLoadData.doDataDown(
					RwddRackRecoActivity.this, dataManagerVO, dataBuff,
					false);
			if (isOk != null && !"".equals(isOk)) {

			}
			StringBuffer sql = new StringBuffer();
			sql.append("select DISTINCT dindate,cinvcode as vinvcode,cscode,hname,case ifnull(vbatchcode,'') when '' then '' else vbatchcode end as vbatchcode,barinfo,cstatename ");
			sql.append(",nnum as nquantity,materialspec as vinvspec,cinvname as vinvname,pk_rack,dproducedate ");

			if("vjh0cajb".equals(tenantId)||"wxpjwn9h".equals(tenantId)){
				sql.append(" , SL0009,SL0012,SL0010,dexpirationdate ");
			}

			sql.append(" from mapp_stock   where  nnum>0  and pk_material = "+sqlText(pk_material));
			if("trtofr7u".equals(tenantId)){//按供应商查询
				if(!ValueFormat.isNull(collectData.get("cvendorid"))){
					sql.append(" and cvendorid = "+sqlText(collectData.get("cvendorid")));
				}
			}

			sql.append(" order by dindate");
			QLLog.d(getApplication(),"拣货路线查询sql：",sql.toString());
			list = DBCrud.select(this, sql.toString());
			if(list!=null&&list.size()>0){
				QLLog.d(getApplication(),"拣货路线sql返回：",list.toString());
			}
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * String.valueOf turns null into the text "null", so a null value is compared as 'null';
	 * sqlEscapeString wraps the text in single quotes and doubles inner quotes, e.g. O'K becomes
	 * 'O''K'.
	 */
	private static String sqlText(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Keys read from each candidate line in the choice dialog; they must stay index-aligned with
	 * the labels of getSelectShowName.
	 */
	public String[] getSelectShow() {
		String showName[] = new String[] { "hname", "nshouldnum" };

		return showName;
	}
	/**
	 * Labels for getSelectShow's keys, in the same order.
	 */
	public String[] getSelectShowName() {
		String showName[] = new String[] {""+getResources().getString(R.string.mx_rack), ""+getResources().getString(R.string.mx_quantity) };

		return showName;
	}
}
