/*
 * Walks a pick list one page at a time, where each page pairs one body row of the current bill
 * with the stock-on-hand it should be picked from. On start, doDataDownByMaters downloads stock
 * for every body material. It splits that stock against each row's required quantity into pages
 * keyed "0", "1", and so on, and then detailreturn renders a page by merging the stock and body
 * data into mxMap and loading a product image. The arrow buttons, a successful save, a completed
 * scan and a returned detail selection all move the shared page index and re-render through
 * detailreturn. Before a save, checkB2CQz claims the bill on the server and marks it locally with
 * status 2.
 */
package com.miravo.ui.ckgl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.api.JsonInfo;
import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.pubtreeref.PubTreeActivity;
import com.miravo.ui.rwdd.RwddCollectActivity;
import com.miravo.util.Constans;
import com.miravo.util.DownLoadData;
import com.miravo.util.JsonUtil;
import com.miravo.util.MD5Util;
import com.miravo.util.Pfxx;
import com.miravo.util.QLLog;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.RwddMxUtil;
import com.miravo.vo.DataManagerVO;
import com.miravo.vo.ReturnXmlVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collection screen for picking against a B2C pick bill. It reuses the scan, save and submit flow
 * of RwddCollectActivity and adds paging over the split stock lines, a server-side claim before
 * saving, and an image of the current material.
 */
public class B2CjhCollectDataActivity extends RwddCollectActivity {


	 TextView tv_clcx;
	 LinearLayout btn_dh_left;

	 FrameLayout btn_dh_right;
	 /**
	  * Current page number. It is turned into a string with page+"" to read both page maps, so it
	  * must stay between 0 and bodyPageMap.size()-1 whenever a map is read.
	  */
	 int page = 0;
	/**
	 * Body rows of the current bill, filled by doDataDownByMaters and read only during the split.
	 */
	List<HashMap<String, String>> bodyMapLst;
	/**
	 * Both page maps use the same keys, which are consecutive decimal strings starting at "0". Key
	 * k in one map and key k in the other describe the same page.
	 */
	HashMap<String, HashMap<String,String>> bodyPageMap = new HashMap<String, HashMap<String,String>>();//按页存放拆分后每行的表体信息
	HashMap<String, HashMap<String,String>> stockPageMap = new HashMap<String, HashMap<String,String>>();//按页存放拆分后每行的现存量信息
	/**
	 * Looked up lazily from R.id.iv_ma. The image handler writes to it after a download finishes
	 * on the background thread.
	 */
	ImageView imageView ;
	@Override
	public Integer getContentViewID() {
		return R.layout.activity_b2cjh_collect;
	}

	/**
	 * Holds bill codes in the order they are first seen during the split. detailreturn shows each
	 * row's 1-based position in this list in et_xbiao.
	 */
	List<String> vbillcodeSet = new ArrayList<String>();//存放单据号，其序号即系别号

	@Override
	public void initView() {
		super.initView();
		tv_clcx = (TextView) findViewById(R.id.tv_clcx);
		if (tv_clcx != null) {
			tv_clcx.setOnClickListener(this);
		}
		if (DataMagDBCrud.isHasTMZT(getBaseContext())) {
			ck_tuo.setVisibility(View.VISIBLE);
			ck_tuo.setChecked(true);
		}else{
			ck_tuo.setVisibility(View.GONE);
			ck_tuo.setChecked(false);
		}
		layout_ljnum.setVisibility(View.GONE);
		btn_dh_left = (LinearLayout) findViewById(R.id.btn_dh_left);
		if (btn_dh_left != null) {
			btn_dh_left.setOnClickListener(this);
		}
		btn_dh_right = (FrameLayout) findViewById(R.id.btn_dh_right);
		if (btn_dh_right != null) {
			btn_dh_right.setOnClickListener(this);
		}
		//界面按物料信息，进行下载
		doDataDownByMaters();
	}

	@Override
	public boolean isShowDlg(){
		// Returns true only for two fixed tenant ids read from shared preferences, and false for
		// every other tenant, including a missing one.
		String tenantId =SharedPreferenceUtil.getStringData("tenantId");
		if ("dxrqgy6f".equals(tenantId)){
			return true;
		}
		if ("f5fe7ej6".equals(tenantId)){
			return true;
		}
		return false;
	}
	@Override
	public void onBoClick(View v) {
		// Handles the two paging buttons and passes every other click to the parent. Both buttons
		// change page within bounds and then re-render the new page with its own body row id and
		// stock map.
		if (v == tv_clcx) {
			onXclcx();
		} else if(v == btn_dh_left || v == btn_dh_right){
			if(v == btn_dh_left){
				// The left button refuses to move from page 0.
				if(page==0){
					Toast.makeText(B2CjhCollectDataActivity.this, "切换失败，当前已经是第一条数据！", Toast.LENGTH_SHORT).show();
					return;
				}else{
					page--;
				}
			}

			if(v == btn_dh_right){
				// The right button refuses on the last page. For example, with 3 pages, page 2
				// gives 3-1<=2, which is true, so it refuses. An empty map gives -1<=page, so it
				// always refuses.
				if((bodyPageMap.size()-1)<=page){
					Toast.makeText(B2CjhCollectDataActivity.this, "切换失败，当前已经是最后一条数据！", Toast.LENGTH_SHORT).show();
					return;
				}else{
					findViewById(R.id.tv_dh_left).setVisibility(View.VISIBLE);
					page++;
				}
			}

			// The itemid is written into the activity's extras bundle because detailreturn loads
			// the body row by reading itemid from that same bundle.
			Bundle param = getIntent().getExtras();
			param.putString("itemid",bodyPageMap.get(page+"").get("id"));
			detailreturn(param, bodyPageMap.get(page+"").get("id"), stockPageMap.get(page+""));
			Toast.makeText(B2CjhCollectDataActivity.this, "切换成功！", Toast.LENGTH_SHORT).show();
		}
		else {
			super.onBoClick(v);
		}
	}

	@Override
	public void onBoHuowei() {
		if (!csflag) {
			Toast.makeText(this, getResources().getString(R.string.msg_myqyhwgl_bnxzhw) + "", Toast.LENGTH_SHORT).show();
			return;
		} else {
			TextView et_cinvcode = (TextView) findViewById(R.id.et_cinvcode);
			String vinvcode = et_cinvcode.getText().toString();

			DataManagerVO dm = DataMagDBCrud.getDataManager(this, 521);

			//先检查是否取过数了
			if(dm!=null&& !ValueFormat.isNull(vinvcode)){
				//删除历史数据
				DBCrud.execSql(this, "delete from "+dm.getIdatatable());
				//正常下载数据
				JSONObject dethead;
				try {
					dethead = new JSONObject();
					dethead.put("pk_org", Pfxx.getPk_org());
					dethead.put("pk_stordoc", Pfxx.getPk_stordoc());
					dethead.put("cinvcode", vinvcode);

					// Resolves the typed code to pk_material. sqlText doubles any single quote so
					// the code can sit inside the SQL literal.
					String pk_material = DBCrud.selectOne(B2CjhCollectDataActivity.this, "select pk_material from mapp_bd_material where code = '"+sqlText(vinvcode)+"'");
					dethead.put("pk_material", pk_material);

					DownLoadData.doDataDown(B2CjhCollectDataActivity.this, dm, dethead, true);

					StringBuffer where = new StringBuffer();
					where.append("select pk_rack from mapp_stock where  nnum>0  and pk_material = '"+sqlText(pk_material)+"'");

					List<HashMap<String, String>> rsList = DBCrud.select(this, where.toString());
					Intent intent = new Intent();
					if (rsList != null && rsList.size() > 0) {
						// The same SELECT is embedded as a subquery, so the tree filters racks by
						// pk_rack IN (racks with nnum>0).
						intent.putExtra("strwhere", " and pk_rack in (" + where + ")");
					} else {
						where.reverse();
						// When no rack holds stock, the filter 1=2 makes the tree show nothing
						// instead of every rack.
						intent.putExtra("strwhere", " and 1=2 ");
					}
					intent.setClass(this, PubTreeActivity.class);
					intent.putExtra("treetype", RefDBCrud.REF_ONHANDRACK);
					startActivityForResult(intent, REQUESTCODE_RACK);

				} catch (Exception e) {
					Toast.makeText(B2CjhCollectDataActivity.this, getResources().getString(R.string.msg_chaxun_failed) + "", Toast.LENGTH_SHORT).show();
					return;
				}

			}else{
				Intent intent = new Intent();
				intent.setClass(B2CjhCollectDataActivity.this, PubTreeActivity.class);
				intent.putExtra("treetype", RefDBCrud.REF_RACK);
				startActivityForResult(intent, REQUESTCODE_RACK);
			}

			
		}
	};

	@Override
	public String onBoSave(boolean isbctips, boolean isClearMx) throws Exception {
		checkB2CQz();

		String tenantId =SharedPreferenceUtil.getStringData("tenantId");
		String title = getIntent().getStringExtra("title");
		String canvertTile = getResources().getString(R.string.fun_32);
		// For one tenant, and only on the screen whose title is fun_32, the two label flags
		// khbqflag and nmflag must both be "Y" or both not be "Y". If they disagree, a message is
		// shown and the save stops with "".
		if ("bj3py1go".equals(tenantId)&&title.equals(canvertTile)){
			if (!"Y".equals(SharedPreferenceUtil.getStringData("khbqflag"))&&"Y".equals(SharedPreferenceUtil.getStringData("nmflag"))){
				showMessage(""+getResources().getString(R.string.msg_tips), ""+getResources().getString(R.string.msg_ysnbwlmqskhbq),3);
				return "";
			}else if ("Y".equals(SharedPreferenceUtil.getStringData("khbqflag"))&&!"Y".equals(SharedPreferenceUtil.getStringData("nmflag"))){
				showMessage(""+getResources().getString(R.string.msg_tips), ""+getResources().getString(R.string.msg_yskhbqqsnbwlm),3);
				return "";
			}
		}
		String errString = this.beforeSaveCheck();
		if (errString != null) {
			if (ValueFormat.isNull(errString)) {
				if (ValueFormat.isNull(et_serialnum) || ValueFormat.isNull(et_serialnum.getText() + "")) {
					if (updateData(true)) {
						putYsNum();
						//调用保存成功之后待进行的处理事件
						if (isbctips) {
							Toast.makeText(this, getResources().getString(R.string.msg_baocun_success) + "", Toast.LENGTH_SHORT)
									.show();
						}

						String convertTitle =getResources().getString(R.string.fun_49);
						// Only on the fun_49 screen, and only when the head is not both TMZX and
						// isct "Y", are just the four quantity and serial fields cleared. In every
						// other case clearView does a full clear.
						if(!"TMZX".equals(headMap.get("pk_head")) || !"Y".equals(headMap.get("isct"))){
							if(convertTitle.equals(title)){

								et_lsh.setText("");
								et_serialcode.setText("");
								et_nnum.setText("");
								et_nassistnum.setText("");
							}else{
								clearView(isClearMx, false);;
									
							}
						}else{
							clearView(isClearMx, false);
						
						}

						autoSubmit();

						// After a successful save the screen moves to the next page when there is
						// one. For example, page 0 of 3 pages moves to page 1. On the last page it
						// stays.
						if((bodyPageMap.size()-1)>page){
							page++;
							Bundle param = getIntent().getExtras();
							param.putString("itemid",bodyPageMap.get(page+"").get("id"));
							detailreturn(param, bodyPageMap.get(page+"").get("id"), stockPageMap.get(page+""));
							Toast.makeText(B2CjhCollectDataActivity.this, "切换成功！", Toast.LENGTH_SHORT).show();
						}
						return "";
					}
				} else {
					// 序列号拆分
					xlhCaifen();
					return "";
				}
			} else {
				if("b2c".equals(errString)){
					return errString;
				}else{
					if (isbctips)
						Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
				}
			}
		}

		// A null check result, or a failed updateData, ends here as "".
		return errString == null ? "" : errString;
	}

	@Override
	public String onBoLBMXSave(boolean isbctips, boolean isClearMx, boolean isgotosubmit) throws Exception {
		// Runs the claim check before the list-detail save. It always passes isbctips=false and
		// isClearMx=true to the parent, whatever the caller asked for.
		checkB2CQz();
		return super.onBoLBMXSave(false, true, isgotosubmit);
	}

	/**
	 * 检查抢占状态
	 * @throws Exception
	 */
	@Override
	public void checkB2CQz() throws Exception {
		// Claims the bill on the server only when the head was downloaded as B2Cjh_query, its
		// local billstatus is "1", and at least one detail value is loaded. Flag "0" means another
		// user holds the bill: the screen is cleared and the exception blocks the save. Any other
		// flag rewrites the local status to '2', so later saves skip the server call.
		String sql = "select * from " + tableName_h
				+ " where 1=1 and pk_head = '"+headMap.get("pk_head")+"'";
		HashMap<String,String> row = DBCrud.selectOneRow(this, sql);
		String billstatus = row.get("billstatus");

		if("B2Cjh_query".equals(headMap.get("downloadbilltype"))&&"1".equals(billstatus) && mxMap!=null && mxMap.size()>0){
			//提交单据抢占状态给服务器
			Map<String, String> result = this.onSubmitPreemptState();

			String flag = result.get("flag");
			String desc = result.get("desc");
			//抢占检查放在保存之前
			if("0".equals(flag)){
				clearView(true,true);
				throw new Exception("当前单据已被他人抢占，不允许保存！");
			}else{
				//抢单成功后，本地单据状态回写为2
				DBCrud.execSql(this,"update "+tableName_h+" set billstatus='2' where 1=1 and pk_head = '"+headMap.get("pk_head")+"'");
				Toast.makeText(this,desc,Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 提交抢占状态给服务器
	 * @throws Exception
	 */
	public Map<String,String> onSubmitPreemptState() throws Exception {

		JSONObject json = new JSONObject();
		JSONObject headObj = new JSONObject();

		MD5Util.setMd5json("");

		//拣货单单据号
		headObj.put("cpickcode", headMap.get("vbillcode"));
		//拣货单单据日期
		String dbilldate = headMap.get("pickbilldate") != null ? headMap.get("pickbilldate"):headMap.get("dbilldate");
		headObj.put("dbilldate", dbilldate);
		//拣货单抢占状态
		headObj.put("billstate","2");


		json.put("billinfos", headObj);

		String request = JsonInfo.getPfxxBase(json, "PreemptStateSave", "", null);

		JsonWebService ws = new JsonWebService(this, true);
		String returnVal = ws.doService(request, Constans.BCBILLBUSINESSSERVICE);

		com.google.gson.JsonObject rjson = JsonUtil.parseJsonStr(returnVal);

		ReturnXmlVO rxml = JsonUtil.jsonToReturnVo(rjson);
		String desc = "";
		if("0".equals(rxml.getReturnFlag())){
			desc = desc + rxml.getReturnDesc();
		}else{
			desc = desc+ getResources().getString(R.string.msg_qdcg);
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("flag", rxml.getReturnFlag());
		map.put("desc", desc);

		return map;
	}


	/**
	 * 按表体物料下载现存量，并拆分为逐页的表体与现存量信息
	 * 默认加载第一条，刷新界面进行展示
	 */
	public void doDataDownByMaters(){
		Pfxx.getPk_stordoc();
		// Empties all of mapp_stock, so the split below uses only the stock downloaded for this
		// bill's materials.
		DBCrud.execSql(this,
				"delete from mapp_stock");
		try {
			Bundle param = getIntent().getExtras();


			String sqlBody = "select * from "
					+ tableName_b
					+ " where pk_head = '"
					+ headMap.get("pk_head")
					+ "' ";
			// When the head map has entries, body rows are also narrowed to the head's download
			// and commit bill types.
			if(headMap!=null&&headMap.size()>0)
				sqlBody += " and downloadbilltype='"+headMap.get("downloadbilltype")+"' and commitbilltype='"+headMap.get("commitbilltype")+"' ";

			bodyMapLst = DBCrud.select(B2CjhCollectDataActivity.this, sqlBody);
			if(bodyMapLst!=null && bodyMapLst.size()>0){
				//按物料下载现存量数据，用于后续拆分
				DataManagerVO dmStock = DataMagDBCrud.getDataManager(
						B2CjhCollectDataActivity.this, 521);

				JSONObject dethead = new JSONObject();
				String cinvcode = "";
				// Builds a comma-led list of material ids, and substring(1) drops the leading
				// comma. For example, ids A and B give ",A,B" and then "A,B". A single row is sent
				// as the equality condition "='A'" instead.
				for(HashMap<String, String> bodyMap:bodyMapLst){
					cinvcode +=","+bodyMap.get("pk_material");
				}

				if(bodyMapLst.size()==1){
					dethead.put("pk_material", "='"+cinvcode.substring(1)+"'");
				}else{
					if (!ValueFormat.isNull(cinvcode)) {
						dethead.put("pk_material", cinvcode.substring(1));
					}
				}

				// 调用下载服务。
				DownLoadData.doDataDown(this,
						dmStock, dethead, true);

				// The stock rows are ordered by rack code, then material code, then in-date, then
				// barinfo. The pages are numbered in this order, so paging follows the rack
				// sequence.
				StringBuffer sql = new StringBuffer();
				sql.append("select DISTINCT ");
				sql.append("mapp_stock.stockid,dindate,cinvcode as vinvcode,ra1.code cscode,hname" +
						",case ifnull(vbatchcode,'') when '' then '' else vbatchcode end as vbatchcode " +
						",nnum as nquantity,materialspec as vinvspec,cinvname as vinvname,materialspec,materialtype" +
						",mapp_stock.pk_rack" +
						",ra1.name as hname,dproducedate,'Y' isShowCode,barinfo,cstatename ");

				sql.append(" from mapp_stock left join ");
				sql.append("(select pk_rack, name ,code  from mapp_bd_rack) ra1 on ");
				sql.append("mapp_stock.pk_rack = ra1.pk_rack ");
				sql.append("where nnum>0 ");
				if(bodyMapLst.size()==1){
					sql.append(" and pk_material ='"+cinvcode.substring(1)+"' ");
				}else{
					// The leading '' literal lets every material id be appended with a leading
					// comma.
					sql.append(" and pk_material in (''");
					for(HashMap<String, String> bodyMap:bodyMapLst){
						sql.append(",'"+bodyMap.get("pk_material")+"'");
					}
					sql.append(" )");
				}

				sql.append(" order by cscode,cinvcode,dindate,barinfo ");
				QLLog.d(getApplication(), "拣货路线查询sql：", sql.toString());
				List<HashMap<String, String>> mapLst = DBCrud.select(B2CjhCollectDataActivity.this, sql.toString());
				//按现存量进行拆分
				if(mapLst!=null && mapLst.size()>0){
					// Splits stock among body rows. Each stock row, in route order, is offered to
					// every body row with the same material code that has no page yet. If the
					// stock exceeds the row's required quantity, the page gets a copy holding
					// exactly that quantity and the remainder stays available for later rows.
					// Otherwise the page gets the whole stock row and the loop moves to the next
					// stock row. For example, stock 10 with rows needing 4 and 3 gives pages of 4
					// and 3 and leaves 3. Stock 5 for a row needing 8 gives one page of 5.
					int k = 0;
					for(int i=0; i<mapLst.size();i++){
						HashMap<String,String> mapStock = mapLst.get(i);
						for(HashMap<String, String> bodyMap:bodyMapLst){
							if(mapStock.get("vinvcode").equals(bodyMap.get("cinvcode"))){
								boolean isFlag = true;
								//判断是否有过拆分
								for (Iterator<String> iterator = bodyPageMap.keySet()
										.iterator(); iterator.hasNext();)
								{

									String key = iterator.next();
									if(bodyMap.get("pk_item").equals(bodyPageMap.get(key).get("pk_item")))
									{
										isFlag = false;
									}
								}
								if (isFlag) {
									double nquantity= ValueFormat
											.objToDouble(mapStock.get("nquantity"));
									double nshouldnum= ValueFormat
											.objToDouble(bodyMap.get("nshouldnum"));
									double snum = nquantity-nshouldnum;

									//如果现存量大于出库数量，将剩余可拣货数存放进mapStock
									if(snum>0){
										//单据集合
										//新的单据号不等于取得的单据号则生成新标签
										if (!ValueFormat.isNull(bodyMap.get("old_vbillcode"))) {
											if (!vbillcodeSet.contains(bodyMap.get("old_vbillcode"))) {
												vbillcodeSet.add(bodyMap.get("old_vbillcode"));
											}
										} else {
											if (!vbillcodeSet.contains(headMap.get("vbillcode"))) {
												vbillcodeSet.add(headMap.get("vbillcode"));
											}
										}


										// Writes the remainder back into the shared stock row, so
										// the next matching body row in this loop sees the reduced
										// quantity.
										mapStock.put("nquantity", ""+(nquantity-nshouldnum));

										// Cloning gives the page its own copy holding nshouldnum,
										// while the original row keeps the remainder.
										HashMap<String,String> stockMap = (HashMap<String, String>) mapStock.clone();
										stockMap.put("nquantity", ""+nshouldnum);

										stockPageMap.put(k+"",stockMap);//按页存放拆分后每行的现存量信息
										bodyPageMap.put(k+"",bodyMap);//按页存放拆分后每行的表体信息
										k++;
									}else if(snum<=0){
										//单据集合
										//新的单据号不等于取得的单据号则生成新标签
										if (!ValueFormat.isNull(bodyMap.get("old_vbillcode"))) {
											if (!vbillcodeSet.contains(bodyMap.get("old_vbillcode"))) {
												vbillcodeSet.add(bodyMap.get("old_vbillcode"));
											}
										} else {
											if (!vbillcodeSet.contains(headMap.get("vbillcode"))) {
												vbillcodeSet.add(headMap.get("vbillcode"));
											}
										}

										stockPageMap.put(k+"",mapStock);//按页存放拆分后每行的现存量信息
										bodyPageMap.put(k+"",bodyMap);//按页存放拆分后每行的表体信息
										k++;
										break;//该现存量已用完，不再分给后面的表体行
									}
								}
							}
						}
					}
					//加载表体第一条数据
					param.putString("itemid",bodyPageMap.get(page+"").get("id"));
					detailreturn(param, bodyPageMap.get(page+"").get("id"), stockPageMap.get(page+""));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 表格行选中后，进行界面的页面渲染，并将现存量信息与表体数据合并为明细
	 *
	 * @param param
	 * @param id
	 * @param map
	 */
	public void detailreturn(Bundle param, String id,HashMap map) {
		// crkflag and isrk are read from the bundle and clearView runs before the body row is
		// reloaded. The row is selected by the itemid in the bundle, not by the id argument.
		crkflag = param.getInt("crkflag");
		isrk = param.getBoolean("isrk");
		clearView(true, true);

		
		String itemid = param.getString("itemid");

		// 查询
		String sql = "select *,m.materialspec,m.materialtype,(case when b.skuid is not null then b.skuid else m.skuid end) as skuid from "
				+ tableName_b + " b left join mapp_bd_material m on m.pk_material = b.pk_material where b.id=" + itemid;
		// The material join supplies the spec and type. skuid comes from the body row when it is
		// present, otherwise from the material.
		bodyMap = DBCrud.selectOneRow(B2CjhCollectDataActivity.this, sql);
		if (bodyMap == null) {
			bodyMap = new HashMap<String, String>();
		}

		//将现存量内容与表体数据进行匹配
		for (String key: bodyMap.keySet()){
			// Copies every non-empty body field into the page's stock map except id and pk_rack,
			// so the stock line's own id and rack survive. The map is changed in place, so the
			// stockPageMap entry keeps these fields.
			if(!("id".equals(key)||"pk_rack".equals(key))&&!ValueFormat.isNull(bodyMap.get(key))){
				map.put(key,bodyMap.get(key));
			}
		}
		try {
			// A clone of the merged map becomes the detail being collected. The B2Cjh marker is
			// then set on mxMap.
			putMxMap((HashMap<String, String>) map.clone(), null);
			mxMap.put("B2Cjh","Y");

			setValue(false, mxMap.get("vbarcode"));

			et_nnum.setText("");
			et_nassistnum.setText("");


			// Shows the row's 1-based position in vbillcodeSet, matching old_vbillcode when the
			// row has one and the head bill code otherwise. For example, with the set [X, Y] and a
			// row coded Y, the field shows "2". If there is no match, the field is left unchanged.
			if (!ValueFormat.isNull(bodyMap.get("old_vbillcode"))) {
				int index = 1;
				for (String vbillcode : vbillcodeSet) {
					if (vbillcode.equals(bodyMap.get("old_vbillcode"))) {
						EditText et_xbiao = (EditText) findViewById(R.id.et_xbiao);
						et_xbiao.setVisibility(View.VISIBLE);
						et_xbiao.setText(index+"");
						break;
					}
					index++;
				}
			} else {
				int index = 1;
				for (String vbillcode : vbillcodeSet) {
					if (vbillcode.equals(headMap.get("vbillcode"))) {
						EditText et_xbiao = (EditText) findViewById(R.id.et_xbiao);
						et_xbiao.setVisibility(View.VISIBLE);
						et_xbiao.setText(index+"");
						break;
					}
					index++;
				}
			}

			// The left arrow is hidden on the first page and the right arrow on the last page,
			// both judged from page as it is at call time.
			if(page==0){
				findViewById(R.id.tv_dh_left).setVisibility(View.GONE);
			}else{
				findViewById(R.id.tv_dh_left).setVisibility(View.VISIBLE);
			}

			if((bodyPageMap.size()-1)==page){
				findViewById(R.id.tv_dh_right).setVisibility(View.GONE);
			}else{
				findViewById(R.id.tv_dh_right).setVisibility(View.VISIBLE);
			}

			String sql_img = "";
			sql_img = "select i.productId,i.imgName,i.folder,i.ishomepagepic from "+
					"mapp_bd_material_imgs i left join mapp_bd_material m on m.pk_material = i.productId where m.code = "+
					"'"+bodyMap.get("cinvcode")+"'";
			// For one tenant, home-page pictures are excluded and only images whose ishomepagepic
			// is N or null are kept.
			if ("bj3py1go".equals(SharedPreferenceUtil.getStringData("tenantId"))){
				sql_img =sql_img+" and ifnull(i.ishomepagepic,'N') = 'N' ";
			}
			List<HashMap<String, String>> imgsMapLst = DBCrud.select(B2CjhCollectDataActivity.this, sql_img);
			// Local image rows come first. The network lookup through downloadImg runs only when
			// none are stored.
			if(imgsMapLst==null || imgsMapLst.size()==0){
				//联网查询物料图片
				imgsMapLst = downloadImg(bodyMap.get("cinvcode"));
			}
			String[] imgNameArr ;
			String[] imgFolderArr ;
			if(imgsMapLst!=null && imgsMapLst.size()>0){
				imgNameArr = new String[imgsMapLst.size()];
				imgFolderArr = new String[imgsMapLst.size()];
				for(int i=0; i<imgsMapLst.size();i++){
					HashMap<String, String> imgMap = imgsMapLst.get(i);
					imgNameArr[i] = imgMap.get("imgName");
					imgFolderArr[i] = imgMap.get("folder");
				}
			} else {

				// A 1x1 fully transparent bitmap replaces any image left from the previous page
				// before the message is shown.
				Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				new Canvas(bmp).drawColor(0);
				if (imageView == null) {
					imageView = (ImageView) findViewById(R.id.iv_ma);
				}
				imageView.setImageBitmap(bmp);
				//没有查到图片，给予提示！
				Toast.makeText(B2CjhCollectDataActivity.this, getResources().getString(R.string.msg_whqdgwldtp), Toast.LENGTH_SHORT).show();
				return;
			}


			//此处设置图片必须先把该图片从网上下载下来并且放到本地才能获取到
			imageView = (ImageView) findViewById(R.id.iv_ma);
			// The first image's folder value is shown immediately as a URI and is also used below
			// as the download URL.
			imageView.setImageURI(Uri.parse(imgFolderArr[0]));
			final String[] finalImgNameArr = imgNameArr;
			final String[] finalImgFolderArr = imgFolderArr;
			// The download runs off the main thread. The resulting File, or null, is delivered to
			// handler, which updates the view on the handler's thread.
			new Thread(){
				@Override
				public void run() {
					Message msg = handler.obtainMessage();
					msg.obj = downloadFile(finalImgFolderArr[0], finalImgNameArr[0]);;
					msg.sendToTarget();
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void skus_setValue(boolean flag, String skucode, String skuid, String pk_material) throws Exception {
		// tv_barcodeinfo is nulled before the parent fills the SKU values, and iv_last is hidden
		// after the parent returns.
		tv_barcodeinfo = null;

		super.skus_setValue(flag, skucode, skuid, pk_material);
		findViewById(R.id.iv_last).setVisibility(View.GONE);
	}

	//下载完成后，将本地图片显示到界面
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			File picFile = (File)msg.obj;
			if (picFile == null) {
				return;
			}
			FileInputStream picFileIn = null;
			Bitmap bmp  = null;
			try {
				picFileIn = new FileInputStream(picFile);
				bmp = BitmapFactory.decodeStream(picFileIn);
				picFileIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			imageView.setImageBitmap(bmp);
			super.handleMessage(msg);
		}
	} ;

	/**
	 * Fetches the image with a 5-second connect timeout, re-encodes it as JPEG at quality 80, and
	 * writes it as imgName.jpg in a fixed Pictures directory that is created if missing. It
	 * returns null only when the failure happens before the target file is named.
	 */
	private File downloadFile(final String urlpath, final String imgName) {

		File file = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL   url   =   new URL(urlpath);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setDoInput(true);
			is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			//建立图片存放目录

			File picFile = new File("/storage/emulated/0/Pictures");
			if(!picFile.exists()) {
				picFile.mkdirs();
			}
			file = new File("/storage/emulated/0/Pictures", imgName+".jpg");
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			System.out.println("下载完成");
			//获取图片结束
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("下载出错");
		} finally {
			//出错时也关闭网络流和文件流
			try {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * Doubles single quotes so a value can be placed inside a SQL string literal, and passes null
	 * through unchanged. For example, O'Neil becomes O''Neil.
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public void afterMaterial(HashMap<String, String> scanMap, List<String> attrs, String barcode) {
		if (!ValueFormat.isNull(scanMap.get("cinvcode"))) {
			if(!scanMap.get("cinvcode").equals(bodyMap.get("cinvcode"))
					|| (ValueFormat.objToDouble(bodyMap.get("nshouldnum")) <= ValueFormat.objToDouble(bodyMap.get("nnum")))){
				String sql = "select * from "
						+ tableName_b
						+ " where cinvcode = '"+sqlText(scanMap.get("cinvcode"))+"' and ifnull(nshouldnum,0) > ifnull(nnum,0) " + getFixWhere();

				HashMap<String, String> temp_bodyMap = DBCrud.selectOneRow(this, sql);
				for (Iterator<String> iterator = stockPageMap.keySet().iterator(); iterator.hasNext();) {
					String key = iterator.next();
					if(scanMap.get("cinvcode").equals(stockPageMap.get(key).get("vinvcode")))
					{
						Bundle param = getIntent().getExtras();
						param.putString("itemid", temp_bodyMap.get("id"));
						detailreturn(param, temp_bodyMap.get("id"), stockPageMap.get(key+""));
						break;
					}
				}

			}
		}

		// A loaded body row continues to the matching below. Without one, the parent's generic
		// handling takes the scan.
		if (!ValueFormat.isNull(bodyMap) && bodyMap.size() > 0) //若带入了表体行ID
		{ // 按表体调用条码解析参数设置

		}
		else
		{
			super.afterMaterial(scanMap, attrs, barcode);
			return;
		}

		try {
			StringBuffer sql = new StringBuffer();
			StringBuffer detailWhere = new StringBuffer();
			JSONObject dethead = new JSONObject();

			// Each scanned attribute adds a condition that also accepts rows whose value is null,
			// empty or the text 'null', so unset attributes do not block a match. The production
			// date matches by prefix with LIKE. The separate detailWhere string is kept in
			// searchWhere.
			if (attrs != null && attrs.size() > 0) {
				for (String skuattribute : attrs) {
					if (!ValueFormat.isNull(scanMap.get(skuattribute)) ) {
						String skuname=skuattribute;
						if("dproducedate".equals(skuattribute)){
							sql.append(" and ("+skuattribute+" is null or "+skuattribute+"='' or "+skuattribute+"='null' or "+skuattribute+" like '" + sqlText(scanMap.get(skuattribute))
									+ "%')");
						}else{
							if("productskuname".equals(skuattribute)){
								skuname="skuname";
							}else if("productskucode".equals(skuattribute)){
								skuname="skucode";
							}
							sql.append(" and ("+skuname+" is null or "+skuname+"='' or "+skuname+"='null' or "+skuname+"='" + sqlText(scanMap.get(skuattribute))
									+ "')");
						}

						if (skuname.startsWith("vfree")) {
							detailWhere.append(" and lower(" + skuname + ")='"
									+ sqlText(scanMap.get(skuattribute).toLowerCase()) + "'");
						}
						else {
							if("productskuname".equals(skuname)){
								skuname="name";
							}else if("productskucode".equals(skuname)){
								skuname="code";
							}
							detailWhere.append(" and ("+skuname+" is null or "+skuname+"='' or "+skuname+"='null' or "+skuname+"='" + sqlText(scanMap.get(skuattribute)) + "')");
						}
						// The conditions in dethead are collected here for checkBarCodeRCK.
						dethead.put(skuname, "='" + scanMap.get(skuattribute) + "'");
					} else { // 判断值为空
						// A scan without a material code aborts with a warning sound and a
						// message, and nothing is saved.
						if ("cinvcode".equals(skuattribute)) { // 若物料编码为空
							playWarningSoundAndVibrate();
							showMessage(getResources().getString(R.string.msg_tips)+"", getResources().getString(R.string.msg_ctmxxyw_bnhqwlbm)+"",3);
							return;
						}
					}
				}

				searchWhere = detailWhere.toString();
			}

			if (!ValueFormat.isNull(scanMap.get("vbatchcode"))) {
				dethead.put("vbatchcode", "='" + scanMap.get("vbatchcode") + "'");
			}
			if (!ValueFormat.isNull(scanMap.get("serialcode"))) {
				dethead.put("serialcode", "='" + scanMap.get("serialcode") + "'");
			}
			if (!ValueFormat.isNull(scanMap.get("lsh"))) {
				dethead.put("lsh", "='" + scanMap.get("lsh") + "'");
			}

			boolean isinv = false;// 是否查询了存货编码相关

			// checkBarCodeRCK runs only when boolegsuzu39 is empty in the scan, and its false
			// result stops the handling.
			if (ValueFormat.isNull(scanMap.get("boolegsuzu39")))
			{
				if (!checkBarCodeRCK(scanMap, barcode, sql, dethead, isinv))
					return;
			}

			if (!ValueFormat.isNull(scanMap.get("pk_rack"))) {
				sql.append(" and (pk_rack is null or pk_rack='' or pk_rack='null' or pk_rack='" + sqlText(scanMap.get("pk_rack")) + "')");
			}

			if (!ValueFormat.isNull(scanMap.get("pk_default")) && !isHomeMade()) {
				sql.append(" and (pk_default is null or pk_default='' or pk_default='null' or pk_default='" + sqlText(scanMap.get("pk_default")) + "')");
			}

			// For these idata values, on labels that are not home-made, the reserve id and define
			// fields must match exactly, with no allowance for null.
			if ("325".equals(idata)||"333".equals(idata)||"233".equals(idata)||"214".equals(idata)||"413".equals(idata)||"414".equals(idata)) {
				if(!isHomeMade()){//如果不是自制品现品票
					if (!ValueFormat.isNull(scanMap.get("vbdefine20"))) {
						sql.append(" and reserveid='" + sqlText(scanMap.get("vbdefine20")) + "'");
					}
					if (!ValueFormat.isNull(scanMap.get("vbdefine3"))) {
						sql.append(" and vbdefine3='" + sqlText(scanMap.get("vbdefine3")) + "'");
					}
					if (!ValueFormat.isNull(scanMap.get("vbdefine4"))) {
						sql.append(" and vbdefine4='" + sqlText(scanMap.get("vbdefine4")) + "'");
					}
					if (!ValueFormat.isNull(scanMap.get("vbdefine5"))) {
						sql.append(" and vbdefine5='" + sqlText(scanMap.get("vbdefine5")) + "'");
					}
					if (!ValueFormat.isNull(scanMap.get("vbdefine6"))) {
						sql.append(" and vbdefine6='" + sqlText(scanMap.get("vbdefine6")) + "'");
					}
				}
			}

			// 按当前表体行及扫描条件查询
			sql.insert(0, "select * from " + getTableName() + " where pk_item='" + bodyMap.get("pk_item") + "'");
			sql.append(getFixWhere());

			List<HashMap<String, String>> snumList = DBCrud.select(this, sql.toString());
			if (snumList == null || snumList.size() <= 0)
				throw new Exception(getResources().getString(R.string.msg_wlxxbpp_qcxsmtm)+"");
			else
			{

				// 校验扫描信息与指引信息
				for (String skuattribute : attrs) {
					// Every scanned attribute must equal the value in the current detail,
					// otherwise the scan is rejected.
					if (!ValueFormat.isNull(scanMap.get(skuattribute))&&!scanMap.get(skuattribute).equals(mxMap.get(skuattribute))) {
						throw new Exception("指引信息与扫描信息不匹配，请检查！");
					}
				}
				if(et_serialcode!=null && scanMap.containsKey("serialcode")){
					et_serialcode.setText(scanMap.get("serialcode"));
				}
				// The default quantity is the page's split stock quantity, for example "4" for a
				// page split to 4, and the row's required quantity when there is no page. Either
				// scan-minus-one switch replaces it with "1".
				if(stockPageMap!=null && stockPageMap.get(page+"")!=null){
					//记录可拣货数量
					et_nnum.setText(stockPageMap.get(page+"").get("nquantity"));
				}else{
					//无现存量信息时，数量取单据应出数量
					et_nnum.setText(bodyMap.get("nshouldnum"));
				}

				//扫码减一开关打开或者按表体减一开关，则将默认出库数量设置为1
				boolean smjs = SharedPreferenceUtil.getBooleanData("smjsCheck");
				boolean smjsbjy = SharedPreferenceUtil.getBooleanData("smjsbjyCheck");
				if(smjs || smjsbjy){
					et_nnum.setText("1");
				}

			}

			mxMap.put("vbarcode", barcode);
			String pk_item = bodyMap.get("pk_item");
			//查询单据完成情况，如果完成，自动切换下一条
			autoSave();
			String iswc = DBCrud.selectOne(this, "select is_flag from "+tableName_b+" where pk_item = '"+pk_item+"'");
			if("已完成".equals(iswc)
					&& bodyPageMap!=null && (bodyPageMap.size()-1)>page){
				page++;
				Bundle param = getIntent().getExtras();
				param.putString("itemid", bodyPageMap.get(page+"").get("id"));
				detailreturn(param, bodyPageMap.get(page+"").get("id"), stockPageMap.get(page+""));
				Toast.makeText(B2CjhCollectDataActivity.this, "切换成功！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Every failure above, including a non-matching scan, ends with a warning sound and
			// the exception's message.
			playWarningSoundAndVibrate();
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUESTCODE_STOCK:
			case REQUESTCODE_DETAIL:
				Bundle param = data.getExtras();
				if (param.containsKey("isstock") && param.getBoolean("isstock")) { // 若为现存量查询选择结果
					isstock = param.getBoolean("isstock");

					// 重新扫描指引、获得相关聚合指引，设置聚合值
					mxMap =  (HashMap<String, String>) ((HashMap<String, String>) param.getSerializable("stockMap")).clone();
					bodyMap = (HashMap<String, String>) ((HashMap<String, String>) param.getSerializable("bodyMap")).clone();
					SharedPreferenceUtil.SaveData("stock_cinvcode",bodyMap.get("cinvcode"));
					SharedPreferenceUtil.SaveData("isstock","Y");
					try {
						// 重新显示指引信息，并获得其他聚合指引赋值
						setValue(false, mxMap.get("vbarcode"));
					} catch (Exception e) {
						e.printStackTrace();
						SharedPreferenceUtil.SaveData("isstock","");
					}
					SharedPreferenceUtil.SaveData("isstock","");
				} else {
					String pk_item = param.getString("itemid");
					String id = param.getString("mxid");
					if (!ValueFormat.isNull(id)) {
						mxMap = DBCrud.selectOneRow(this,
								"select * from " + RwddMxUtil.mxTableName + " where id=" + id);
						if (mxMap != null && mxMap.size() > 0) {
							// 明细使用聚合
							String pk_item1 = mxMap.get("pk_item");
							String sql = "select * from "
									+ tableName_b
									+ " where pk_item = '"+pk_item1+"' " + getFixWhere();
							bodyMap = DBCrud.selectOneRow(this, sql);
							try {
								setValue(true, mxMap.get("vbarcode"));
								// When the detail row has no material id, the body row's id is
								// used.
								if (ValueFormat.isNull(mxMap.get("pk_material"))) {//明细无物料ID时取表体物料ID
									mxMap.put("pk_material",bodyMap.get("pk_material"));
								}
							} catch (Exception e) {
								Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
							}

						}
						return;
					}
					if (!ValueFormat.isNull(pk_item)) {
						String tenantId =SharedPreferenceUtil.getStringData("tenantId");

						detailreturn(param, tenantId);

						String itemid = param.getString("itemid");
						// Locates the page whose body row id equals the returned itemid. page is
						// set only after that page has been rendered.
						for (Iterator<String> iterator = bodyPageMap.keySet().iterator(); iterator.hasNext();) {
							String key = iterator.next();
							if(itemid.equals(bodyPageMap.get(key).get("id"))){
								detailreturn(param, bodyPageMap.get(key+"").get("id"), stockPageMap.get(key+""));
								page = Integer.valueOf(key);
								break;
							}
						}
						// For one tenant, on commit types containing 45save, the quantity fields
						// are locked when isRk() is true and unlocked otherwise.
						if ("p8umjh9d".equals(tenantId)&&headMap.get("commitbilltype").contains("45save")){
							if (isRk()){
								et_nnum.setEnabled(false);
								et_nassistnum.setEnabled(false);
							}else{
								et_nnum.setEnabled(true);
								et_nassistnum.setEnabled(true);
							}
						}
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}

		}
		else if (resultCode == RESULT_CANCELED) {
			if(ValueFormat.isNull(bodyMap) || bodyMap.size()<=0){
				//按表体物料，下载数据批量拆分计算数量，并赋值到界面
				doDataDownByMaters();
			}
		}
		else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	//提交后返回结果并关闭界面
	@Override
	protected void afterSubmit() {
		// After the parent's post-submit work, it reports RESULT_OK to the caller and closes this
		// screen.
		super.afterSubmit();
		Intent intent = new Intent();
		setResult(RESULT_OK,intent);
		finish();
	}



}
