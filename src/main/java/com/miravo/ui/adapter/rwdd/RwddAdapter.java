/*
 * Binds a list of downloadable bill rows, each a string map, into list item views and lets the
 * user tick rows into a shared selection. getView reuses inflated views through a ViewHolder and
 * rebinds that holder's click listener to the current row. It then sets every field's text and
 * visibility from keys such as downloadbilltype and commitbilltype, and from the stored tenantId.
 * Ticking a checkbox goes through DjcheckWatcher, which calls checkHB to keep rows with vdef19
 * equal to Y from being selected together with other rows, and then adds or removes the row map in
 * selectDbList. The getters and setters hand dbList and selectDbList over by reference.
 */
package com.miravo.ui.adapter.rwdd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.BaseTtsAdapter;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RwddAdapter extends BaseTtsAdapter {
	/**
	 * Row index that getView gives the highlighted style; -1 matches no row because positions
	 * start at 0.
	 */
	Integer selPosition = -1;
	/**
	 * Rows the user has ticked. onClick adds the row map taken from dbList for that row and
	 * removes entries by matching pk_head.
	 */
	List<Map<String,String>> selectDbList = new ArrayList<>();
	private int mTouchItemPosition = -1;
	Context context;
	LayoutInflater mInflater;
	/**
	 * Backing rows read by getCount, getView, checkHB and the click handler; each map's string
	 * keys decide what a row shows.
	 */
	List<HashMap<String, String>> dbList;
	/**
	 * Size used by modifyTextSize; setTextSize with a single float treats it as scaled pixels.
	 */
	private static final float LARGE_TEXT_SIZE = 23;
	
	public RwddAdapter(Context context, List<HashMap<String, String>> dbList) {
		// 初始化context和LayoutInflater
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.dbList = dbList;

	}

	/**
	 * @return 返回 dbList
	 */
	public List<HashMap<String,String>> getDbList() {
		return dbList;
	}

	/**
	 * @param dbList 要设置的 dbList
	 */
	public void setDbList(List<HashMap<String,String>> dbList) {
		// Only the reference changes; getCount and getView read the new list on their next call.
		this.dbList = dbList;
	}
	
	@Override
	public int getCount() {
		// dbList must be non-null, since its size is read directly.
		return dbList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		
		// The row map is looked up first so that both the new-view path and the recycled-view path
		// can bind the same map to the click listener.
		ViewHolder holder = null;
		/**当前下载单据*/
		final Map<String, String> item = dbList.get(position);
		// A null convertView means there is no view to recycle: inflate once, cache every child
		// lookup in a ViewHolder and keep it as the view's tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_rwdd_item, null);
			holder = new ViewHolder();
			holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
			holder.tv_vbillcodetext = (TextView) convertView.findViewById(R.id.tv_vbillcodetext);
			holder.tv_billcode = (TextView) convertView.findViewById(R.id.tv_billcode);
			holder.layout_cshipcode = (LinearLayout) convertView.findViewById(R.id.layout_cshipcode);
			holder.tv_cshipname = (TextView) convertView.findViewById(R.id.tv_cshipname);
			holder.tv_cshipcode = (TextView) convertView.findViewById(R.id.tv_cshipcode);
			holder.layout_cExpressCode = (LinearLayout) convertView.findViewById(R.id.layout_cExpressCode);
			holder.tv_cExpressCode = (TextView) convertView.findViewById(R.id.tv_cExpressCode);
			holder.layout_supplier = (LinearLayout) convertView.findViewById(R.id.layout_supplier);
			holder.tv_supplier_title = (TextView) convertView.findViewById(R.id.tv_supplier_title);
			holder.tv_supplier = (TextView) convertView.findViewById(R.id.tv_supplier);
			holder.layout_dept = (LinearLayout) convertView.findViewById(R.id.layout_dept);
			holder.tv_dept_title = (TextView) convertView.findViewById(R.id.tv_dept_title);
			holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
			holder.layout_zrstordoc = (LinearLayout) convertView.findViewById(R.id.layout_zrstordoc);
			holder.tv_zrstordoc = (TextView) convertView.findViewById(R.id.tv_zrstordoc);
			holder.layout_materialinfo = (LinearLayout) convertView.findViewById(R.id.layout_materialinfo);
			holder.tv_materialinfo = (TextView) convertView.findViewById(R.id.tv_materialinfo);
			holder.tv_dbilldate = (TextView) convertView.findViewById(R.id.tv_dbilldate);
			holder.tv_isupflag = (TextView) convertView.findViewById(R.id.tv_isupflag);
			holder.tv_billinfo = (TextView) convertView.findViewById(R.id.tv_billinfo);
			holder.djcheck = (CheckBox) convertView.findViewById(R.id.djcheck);

			// Each holder keeps one listener for its whole life. bindDjcheckWatcher only swaps its
			// row and map, so a recycled checkbox reports clicks for the row it now shows.
			holder.djcheckWatcher = new DjcheckWatcher();
			holder.djcheck.setOnClickListener(holder.djcheckWatcher);
			//设置账单下载项
			holder.bindDjcheckWatcher(position, item);
			convertView.setTag(holder);
		} else {
			// Recycled view: reuse the cached holder, and rebind the listener because this view
			// may have shown a different row before.
			holder = (ViewHolder) convertView.getTag();
			holder.bindDjcheckWatcher(position, item);
		}


		// Only rows of this commit type get the larger text size.
		if ("55A2_TO_55A4_TO_46".equals(item.get("commitbilltype"))){
			modifyTextSize(holder);
		}
		// Tenant id read once per row; it switches the per-tenant display rules below.
		String tenantId = SharedPreferenceUtil.getStringData("tenantId");

		//业务类型编码 被替换为行号
		holder.tv_rowno.setText( String.valueOf(position+1));

		//单据号
		holder.tv_billcode.setText(item.get("vbillcode")==null?"":item.get("vbillcode").toString());

		//装运客户编码
		if ("B2Cfh_query".equals(item.get("downloadbilltype")) || "B2Cth_query".equals(item.get("downloadbilltype")) || "B2C_SHDQuery".equals(item.get("downloadbilltype"))){
			// The ship code row uses cshipcode when it is set, and otherwise falls back to tradeid
			// under a different label.
			holder.layout_cshipcode.setVisibility(View.VISIBLE);
			if (ValueFormat.isNull(item.get("cshipcode"))){
				holder.tv_cshipname.setText(context.getResources().getString(R.string.txt_jybh)+":");
				holder.tv_cshipcode.setText(item.get("tradeid")==null?"":item.get("tradeid").toString());
			}else {
				holder.tv_cshipname.setText(context.getResources().getString(R.string.list_cshipcode));
				holder.tv_cshipcode.setText(item.get("cshipcode")==null?"":item.get("cshipcode").toString());
			}

			// This type keeps the express code row but hides the ship code block that the lines
			// above just filled in.
			if ("B2C_SHDQuery".equals(item.get("downloadbilltype"))){
				holder.layout_cshipcode.setVisibility(View.GONE);
			}
			//快递单号
			holder.layout_cExpressCode.setVisibility(View.VISIBLE);
			holder.tv_cExpressCode.setText(item.get("cExpressCode")==null?"":item.get("cExpressCode").toString());
		}else{
			holder.layout_cshipcode.setVisibility(View.GONE);
			holder.layout_cExpressCode.setVisibility(View.GONE);
			holder.layout_materialinfo.setVisibility(View.GONE);

		}

		//供应商  来源单据号
		if(ValueFormat.isNull(item.get("supplier"))){
			// Every branch sets visibility explicitly because a recycled view may still carry the
			// state of the row it showed before.
			holder.layout_supplier.setVisibility(View.GONE);
		}else{
			// The same supplier value is labelled as supplier for these types and as customer for
			// the next group.
			if("21_45query".equals(item.get("downloadbilltype")) || "21_23query".equals(item.get("downloadbilltype")) || "21_45tquery".equals(item.get("downloadbilltype")) || "23_45query".equals(item.get("downloadbilltype"))){
				holder.layout_supplier.setVisibility(View.VISIBLE);
				holder.tv_supplier_title.setText(context.getResources().getString(R.string.list_supplier));
				holder.tv_supplier.setText(item.get("supplier")==null?"":item.get("supplier").toString());

			}else if("30_4Cquery".equals(item.get("downloadbilltype")) || "4331_4Cquery".equals(item.get("downloadbilltype")) || "4Cquery".equals(item.get("downloadbilltype"))){
				holder.layout_supplier.setVisibility(View.VISIBLE);
				holder.tv_supplier_title.setText(context.getResources().getString(R.string.list_custom));
				holder.tv_supplier.setText(item.get("supplier")==null?"":item.get("supplier").toString());
				// For the customer types, a non-empty cLogisticsBillNo reuses the express code
				// row, which the earlier branch hid for these types.
				if (!ValueFormat.isNull(item.get("cLogisticsBillNo"))){
					holder.layout_cExpressCode.setVisibility(View.VISIBLE);
					holder.tv_cExpressCode.setText(item.get("cLogisticsBillNo")==null?"":item.get("cLogisticsBillNo").toString());
				}
			}else{
				holder.layout_supplier.setVisibility(View.GONE);
			}
		}

		//部门
		if(ValueFormat.isNull(item.get("deptname"))){
			holder.layout_dept.setVisibility(View.GONE);
		}else{
			// Department is shown only for the three listed download types. For 4Cquery the label
			// is the department string plus a colon; the other two use the other department label.
			if(!"55A2_46query".equals(item.get("downloadbilltype")) && !"55A2_4Dquery".equals(item.get("downloadbilltype")) && !"4Cquery".equals(item.get("downloadbilltype"))){
				holder.layout_dept.setVisibility(View.GONE);
			}else{
				holder.layout_dept.setVisibility(View.VISIBLE);
				holder.tv_dept.setText(item.get("deptname")==null?"":item.get("deptname").toString());
				if ("4Cquery".equals(item.get("downloadbilltype"))){
					holder.tv_dept_title.setText(context.getResources().getString(R.string.txt_dept)+":");
				}else {
					holder.tv_dept_title.setText(context.getResources().getString(R.string.txt_scbm));
				}
			}
		}

		//仓库名称
		if("5X_4Yquery".equals(item.get("downloadbilltype"))|| "SF5X_4Yquery".equals(item.get("downloadbilltype"))){
			// The warehouse row shows for these two types unless the tenant matches the listed id,
			// which hides it again.
			holder.layout_zrstordoc.setVisibility(View.VISIBLE);
			holder.tv_zrstordoc.setText(item.get("dr_stordoc")==null?"":item.get("dr_stordoc").toString());

			if ("bo2qkx1y".equals(tenantId)){
				holder.layout_zrstordoc.setVisibility(View.GONE);
			}
		}else{
			holder.layout_zrstordoc.setVisibility(View.GONE);
		}

		//录单时间
		String dbilldate="";
		// Keeps the first 10 characters of dbilldate, so a non-null value must be at least 10
		// characters long; null gives empty text.
		dbilldate = item.get("dbilldate")==null?"":item.get("dbilldate").toString().substring(0,10);
		holder.tv_dbilldate.setText(dbilldate);

		//单据状态
		if("4RJBarsave".equals(item.get("commitbilltype"))){
			// The status label is hidden for this commit type only.
			holder.tv_isupflag.setVisibility(View.GONE);
		}else{
			holder.tv_isupflag.setVisibility(View.VISIBLE);
			String is_flag = "";
			is_flag = item.get("is_flag")==null?"":item.get("is_flag").toString();
			// Concatenating with an empty string turns a missing is_flag into the text null. That
			// matches no case and leaves is_flag empty. The three known status values are replaced
			// by localized strings, and any other value is shown as it is.
			switch (item.get("is_flag")+""){
				case "已完成":
					is_flag=context.getResources().getString(R.string.txt_completed);
					break;
				case "未完成":
					is_flag=context.getResources().getString(R.string.txt_not_finish);
					break;
				case "进行中":
					is_flag=context.getResources().getString(R.string.txt_jinxingzhong);
					break;
			}


			holder.tv_isupflag.setText(is_flag);
		}
		//单据信息
		String cinoutcome="";
		if(ValueFormat.isNull(item.get("billinfo"))){
			// 为空时隐藏单据信息
			holder.tv_billinfo.setVisibility(View.GONE);
		}else{
			// 非空时显示单据信息
			holder.tv_billinfo.setVisibility(View.VISIBLE);
			// billinfo arrives with line breaks written as a backslash followed by n. The replace
			// turns each one into a real newline, and then one trailing newline is cut. So a,
			// backslash, n, b, backslash, n shows as the two lines a and b.
			cinoutcome = item.get("billinfo");
			//输出带有换行符的字符串
			cinoutcome = cinoutcome.replace("\\n", "\n");
			if (cinoutcome.endsWith("\n")){//输出最后没有换行符的字符串
				cinoutcome = cinoutcome.substring(0, cinoutcome.length() - 1);
			}
			holder.tv_billinfo.setText(cinoutcome);
		}

		//备注
		if(!ValueFormat.isNull(item.get("vnote"))){
			// The remark is appended to the bill info, so it forces the text view visible even
			// when an empty billinfo hid it above.
			holder.tv_billinfo.setVisibility(View.VISIBLE);
			String vnote="";
			// When bill info is present, the text already on the view is read back and a newline
			// separates it from the remark. Without bill info, cinoutcome stays empty and the view
			// shows only the remark label and its value.
			if(!ValueFormat.isNull(item.get("billinfo"))){
				cinoutcome = ValueFormat.strToStr(holder.tv_billinfo.getText());
				vnote="\n";
			}
			vnote =cinoutcome+vnote+context.getResources().getString(R.string.txt_beizhu)+"："+item.get("vnote");
			holder.tv_billinfo.setText(  vnote);
		}

		//B2Cjh_save 如果是抢占类型，则显示出是否抢占
		if ("B2Cjh_save".equals(item.get("commitbilltype"))){
			// This commit type overrides any bill info or remark set above: billstatus 1 and 2
			// each get a fixed label, and any other value leaves the earlier text in place.
			holder.tv_billinfo.setVisibility(View.VISIBLE);
			if ("1".equals(item.get("billstatus"))){
				holder.tv_billinfo.setText("未抢占");
			}else if ("2".equals(item.get("billstatus"))){
				holder.tv_billinfo.setText("抢占");
			}
		}

		//订单下载控制复选框，仅指定租户显示
		if("wqb88qam".equals(tenantId) || "nzdvj5f6".equals(tenantId)){

			// The checkbox appears only for the two listed tenants, and for them only on these two
			// download types. Its state is restored from the isChecked string that onClick writes
			// into the row map.
			if("23_45query".equals(item.get("downloadbilltype")) || "4Y_4Equery".equals(item.get("downloadbilltype"))){
				holder.djcheck.setVisibility(View.VISIBLE);
				if("true".equals(item.get("isChecked"))){
					holder.djcheck.setChecked(true);
				}else{
					holder.djcheck.setChecked(false);
				}
			}else{
				holder.djcheck.setVisibility(View.GONE);
			}
		}else{
			holder.djcheck.setVisibility(View.GONE);
		}


		//指定租户的“4Csave”单据，vdef1 为 Y 时单据号显示为红色
		if (("t82zlgqp".equals(tenantId)||"p8umjh9d".equals(tenantId))){
			// For the two listed tenants, any commit type containing 4Csave colours the bill code
			// red when vdef1 is Y and dark grey otherwise; other rows keep the colour the view
			// already has.
			if (item.get("commitbilltype").contains("4Csave")){
				if ("Y".equals(item.get("vdef1"))){
					holder.tv_billcode.setTextColor(Color.RED);
				}else {
					holder.tv_billcode.setTextColor(Color.parseColor("#404040"));
				}
			}
		}

		// 判断有没有被点击，如果被点击了则设置其特殊背景色
		setListDataStyle(convertView, position == selPosition, item);

		return convertView;
	}

	/**
	 * 统一改变布局字体大小
	 * @param holder
	 */
	public void modifyTextSize(ViewHolder holder) {
		// Sets every text view in the holder, titles included, to the same large size; the
		// checkbox is left as it is.
		holder.tv_rowno.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_billcode.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_vbillcodetext.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_cshipname.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_cshipcode.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_cExpressCode.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_supplier_title.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_supplier.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_dept_title.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_dept.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_zrstordoc.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_materialinfo.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_dbilldate.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_isupflag.setTextSize(LARGE_TEXT_SIZE);
		holder.tv_billinfo.setTextSize(LARGE_TEXT_SIZE);
	}
	
	//vdef19 为 Y 的单据与其他单据不能同时选择下载
	private boolean checkHB(CheckBox djcheck,Integer position){
			//当前点击单据
			String  current = dbList.get(position).get("vbillcode");
			// Collects the bill codes of every row whose vdef19 is Y; the set drops duplicate
			// codes.
			Set<String> hasHBList = new HashSet<String>();
			for(Map<String,String> m : dbList){
				if("Y".equals(m.get("vdef19"))){
					hasHBList.add(m.get("vbillcode"));
				}
			}
			// The clicked row is refused when a Y row's code contains its code without being equal
			// to it. For example, a clicked code A1 is refused if a Y row has the code A1-2, while
			// a clicked code equal to a Y code passes this loop.
			for(String s : hasHBList){
				if(s.contains(current)&&!s.equals(current)){
					djcheck.setChecked(false);
					Toast.makeText(context, context.getResources().getString(R.string.msg_hbdjhwhbdjbntsxz), Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		//检查已选单据与当前点击单据的 vdef19 是否冲突
		if(selectDbList!=null&&selectDbList.size()>0){
			// When something is already selected, a Y row can't be added; the message depends on
			// whether the first selected row is itself Y.
			if("Y".equals(dbList.get(position).get("vdef19"))){//点击单 vdef19 为 Y
				djcheck.setChecked(false);
				if("Y".equals(selectDbList.get(0).get("vdef19"))){//已选集合中的元素 vdef19 为 Y
					Toast.makeText(context, context.getResources().getString(R.string.msg_lghbddjbntsxz), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, context.getResources().getString(R.string.msg_hbdjhwhbdjbntsxz), Toast.LENGTH_SHORT).show();
				}
				return false;
			}else{//点击单 vdef19 不为 Y，检查已选集合中是否有 vdef19 为 Y 的单据
				// A non-Y row is refused if any selected row is Y, so through this check a Y row
				// can only be selected alone.
				for(Map<String,String> s : selectDbList){
					if("Y".equals(s.get("vdef19"))){
						djcheck.setChecked(false);
						Toast.makeText(context, context.getResources().getString(R.string.msg_hbdjhwhbdjbntsxz), Toast.LENGTH_SHORT).show();
						return false;
					}
				}
			}
		}
		
		// Reaching this line means the click may add the row; each false path above first unticks
		// the checkbox and shows a toast.
		return true;
	}

	/**
	 * getView styles this index as selected; the caller sets it through setSelPosition, and the
	 * click handler never changes it.
	 */
	public Integer getSelPosition() {
		return selPosition;
	}

	public void setSelPosition(Integer selPosition) {
		this.selPosition = selPosition;
	}

	public List<Map<String, String>> getSelectDbList() {
		return selectDbList;
	}

	/**
	 * Replaces the selection with the caller's list; onClick then adds to and removes from that
	 * list directly.
	 */
	public void setSelectDbList(List<Map<String, String>> selectDbList) {
		this.selectDbList = selectDbList;
	}
	
	// 点击事件
	class DjcheckWatcher implements View.OnClickListener {
		/**
		 * Row map and index of the row this listener's holder currently shows; getView sets them
		 * through updatePosition on every bind.
		 */
		private Map<String, String> item;
		private int mPosition;

		public void updatePosition(int position, Map<String, String> item) {
			this.mPosition = position;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// The checkbox has already toggled when onClick runs, so isChecked reports the new
			// state.
			CheckBox djcheck = (CheckBox) v;
			boolean inList = false;
			// Ticking first runs checkHB; on refusal the box has already been unticked, and the
			// method returns before anything is recorded.
			if (djcheck.isChecked()) {
				if(!checkHB(djcheck, mPosition)){
					return;
				}
				// Position and isChecked are written into the row map so getView can restore the
				// tick when the view is rebound; item is the map getView took from dbList for this
				// row.
				dbList.get(mPosition).put("position",String.valueOf(mPosition));
				dbList.get(mPosition).put("isChecked", String.valueOf(djcheck.isChecked()));
				item.put("position",String.valueOf(mPosition));
				item.put("isChecked", String.valueOf(djcheck.isChecked()));



				// These vdef19 checks repeat those in checkHB, for the case where selectDbList
				// already holds rows.
				if(selectDbList!=null&&selectDbList.size()>0){
					if("Y".equals(dbList.get(mPosition).get("vdef19"))){
						djcheck.setChecked(false);
						Toast.makeText(context, context.getResources().getString(R.string.msg_hbdjhwhbdjbntsxz), Toast.LENGTH_SHORT).show();
						return ;
					}
					for(Map<String,String> m : selectDbList){
						if("Y".equals(m.get("vdef19"))){
							djcheck.setChecked(false);
							Toast.makeText(context, context.getResources().getString(R.string.msg_hbdjhwhbdjbntsxz), Toast.LENGTH_SHORT).show();
							return ;
						}
					}

					//已在已选集合中则不重复添加
					for(Map<String,String> m : selectDbList){
						// pk_head identifies a row across both lists, so a row already present is
						// not added a second time.
						if(m.get("pk_head").equals(dbList.get(mPosition).get("pk_head"))){
							inList =true;
							break;
						}
					}
				}
				// inList stays false when the selection is empty, so the first ticked row is
				// always added.
				if(!inList){
					selectDbList.add(item);
				}
			} else {
				// Unticking sets isChecked to null, which getView reads as unchecked, and removes
				// the first selected map whose pk_head matches. The break right after remove stops
				// the loop from iterating a list that has just changed.
				dbList.get(mPosition).put("position",String.valueOf(mPosition));
				dbList.get(mPosition).put("isChecked", null);
				if(selectDbList!=null && selectDbList.size()>0){
					for(Map<String,String> m : selectDbList){
						if(m.get("pk_head").equals(dbList.get(mPosition).get("pk_head"))){
							selectDbList.remove(m);
							break;
						}
					}
				}
			}
		}
	}

	// 配置资源
	class ViewHolder {
		/**
		 * Child views are looked up once per inflated row and reused for as long as that view is
		 * recycled.
		 */
		TextView tv_rowno;
		TextView tv_vbillcodetext;
		TextView tv_billcode;
		LinearLayout layout_cshipcode;
		TextView tv_cshipname;
		TextView tv_cshipcode;//装运客户/交易编码
		LinearLayout layout_supplier;
		TextView tv_supplier_title;
		TextView tv_supplier;//供应商/客户
		LinearLayout layout_dept;
		TextView tv_dept_title;
		TextView tv_dept;
		LinearLayout layout_zrstordoc;
		TextView tv_zrstordoc;//来源仓库
		LinearLayout layout_materialinfo;
		TextView tv_materialinfo;//物料信息
		LinearLayout layout_cExpressCode;
		TextView tv_cExpressCode;//快递单号、物流单号
		TextView tv_dbilldate;//录单日期
		TextView tv_isupflag;
		DjcheckWatcher djcheckWatcher;
		TextView tv_billinfo;
		CheckBox djcheck;//下载控制复选框
		/**
		 * getView calls this on every bind so the holder's listener targets the row now displayed.
		 */
		public void bindDjcheckWatcher(int position, Map<String, String> item) {
			djcheckWatcher.updatePosition(position,item);
		}
	}

}
