/*
 * Lists the body lines of one collection document from a local table and lets the user pick a line
 * to edit, remove its scanned detail, view detail, adjust its rack, print, open its parts list, or
 * fill it in one step. onCreate reads the head map, table names, filter and mode flags from the
 * intent extras. initView then wires and shows buttons, and initListView loads rows through
 * getListSql. Four tab buttons (进行中, 超出, 已完成, 全部) each add their own SQL condition to fixWhere.
 * The active tab is marked by a leading star in its label, which initListViewAfter reads back to
 * reload the same tab. Results from child screens are either passed up to the caller with
 * setResult and finish, or trigger a reload.
 */
package com.miravo.ui.rwdd;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.db.PubDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.rwdd.RwddCollectDetailAdapter;
import com.miravo.ui.barcodeprint.PrintBarcodeActivityBth;
import com.miravo.ui.base.BaseActivity;
import com.miravo.ui.scgl.ScwgCollectActivity;
import com.miravo.util.Constans;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.RwddMxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 采集明细列表
 */

public class RwddCollectDetailActivity extends BaseActivity {
    // 表头
    public HashMap<String, String> headMap = new HashMap<String, String>();
    /**
     * SQL condition appended after "where 1=1" in every body and detail query, so it must be empty
     * or start with "and". It is replaced in onCreate by the "fixwhere" extra.
     */
    public String fixWhere = "";
    /**
     * Replaced in onCreate by bundle.getInt, which yields 0 when the extra is absent. It is handed
     * to the adapter and to RwddMxUtil.deleteMx.
     */
    public Integer crkflag = Constans.RKFLAG;
    /**
     * Only forwarded to ScwgCollectActivity by onBoEdit.
     */
    public boolean isrk = true;
    /**
     * Toggle used by selectall: each call sets every row to this value and then inverts it, so
     * successive calls alternate between selecting all rows and clearing them.
     */
    boolean flag = true;

    // 列表
    protected String tableName_h;// 表名_表头
    /**
     * Body table name; every list, count and flag query and every child screen uses it together
     * with fixWhere.
     */
    protected String tableName_b;// 表名_表体
    /**
     * Replaced by a new instance on each tab switch in notifyDataResource, but reused with
     * setDbList in initListView.
     */
    protected RwddCollectDetailAdapter myAdapter; // 定义Adapter
    protected ListView mListView1; // listview组件
    /**
     * Rows currently shown. The integer keys of the adapter's check set are positions into this
     * list, so it must be replaced together with the adapter's data.
     */
    protected List<HashMap<String, String>> list;
    /**
     * When true, tabs, totals and the confirm button are hidden, the list is not narrowed to
     * in-progress rows, and onBoEdit looks up the line's single detail row instead of checking
     * completion.
     */
    public boolean isHomeMade;
    protected Button btn_bjqd;
    protected Button btn_queding,btn_mx;
    /**
     * Tab bar and totals bar; their visibility depends on isHomeMade, except for 4RJ/4R bills,
     * where vdef1 decides.
     */
    LinearLayout btnlayout,hjlayout;
    /**
     * Totals written by setbtunum: et_allhj holds the expected sum from the body table, and
     * et_yjhj holds the collected sum from mapp_scm_barcodemx.
     */
    EditText et_allhj,et_yjhj;
    // 数量页签按钮
    Button btn_jinxingzhong, btn_chaochu, btn_yiwancheng, btn_quanbu;
    Button btn_yichu,btn_yjfh;
    public Button btn_print;
    public Button btn_rackreco;
    /**
     * pk_head is taken from the head map in onCreate; child screens get the pk_head of the chosen
     * row instead.
     */
    String pk_head = "", pk_heads = "";
    /**
     * Read for the current store through PubDBCrud.getCsflag; it decides whether the rack-adjust
     * button is shown.
     */
    public boolean csflag;


    /**
     * Single-line mode hides the detail button and lets onBoEdit return lines whose collected
     * quantity already reaches the expected one.
     */
    public boolean isSingle;
    /**
     * Print mode: list taps select at most one row, and the action buttons give way to the print
     * button.
     */
    public boolean isPrint;
    /**
     * Passed to ValueFormat.lmlSfIdata for the parts-list button; the value "413" also puts ispy
     * first in the sort order.
     */
    public String idata = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All values read below must be in place before initView and initListView run, since both
        // depend on headMap, the table names, isHomeMade and isPrint.
        Bundle bundle = getIntent().getExtras();

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title") + getResources().getString(R.string.btn_list));

        // Title bar: hide the scan button and show the text back link instead of the icon back
        // button.
        findViewById(R.id.btn_titlescan).setVisibility(View.GONE);
        findViewById(R.id.tv_titleBack).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_titleBack).setVisibility(View.GONE);

        // Two tenant IDs get the main-back button shown.
        String tenantId = SharedPreferenceUtil.getStringData("tenantId");
        if ("egsuzu39".equals(tenantId) || "buly7upu".equals(tenantId)) {
            findViewById(R.id.btn_mainBack).setVisibility(View.VISIBLE);
        }

        // One tenant ID has the screen locked to portrait.
        if ("bj3py1go".equals(tenantId)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//纵向
        }

        // The extras must carry "headMap", because pk_head is read from it on the next line.
        headMap = (HashMap<String, String>) bundle.getSerializable("headMap");
        pk_head = headMap.get("pk_head");
        tableName_h = bundle.getString("tableName_h");
        tableName_b = bundle.getString("tableName_b");
        // getInt and getBoolean return 0 and false for absent keys, so a missing extra silently
        // changes crkflag and turns every mode flag off.
        crkflag = bundle.getInt("crkflag");
        isrk = bundle.getBoolean("isrk");
        isHomeMade = bundle.getBoolean("isHomeMade");
        isSingle = bundle.getBoolean("isSingle");
        fixWhere = bundle.getString("fixwhere");
        isPrint = bundle.getBoolean("isprint");
        pk_heads = bundle.getString("pk_heads");
        idata = bundle.getString("idata");
        // Looked up per current store; it controls btn_rackreco in initView.
        csflag = PubDBCrud.getCsflag(this, Pfxx.getPk_stordoc());

        // initView must run first, because initListView writes to the tab buttons and to
        // mListView1 created there.
        initView();
        initListView();
    }

    @Override
    public Integer getContentViewID() {
        return R.layout.activity_rwdd_collect_detail;
    }

    public void initView() {
        // 按钮创建获取
        btn_queding = (Button) findViewById(R.id.btn_queding);
        btn_queding.setOnClickListener(this);
        // The remove button may be absent from the layout, hence the null check before attaching
        // the listener.
        btn_yichu = (Button) findViewById(R.id.btn_yichu);
        if (btn_yichu != null) {
            btn_yichu.setOnClickListener(this);
        }
        btn_mx = (Button) findViewById(R.id.btn_mx);
        if (btn_mx != null) {
            // The detail button is hidden in single-line mode, but its listener is still attached.
            if (isSingle) {
                btn_mx.setVisibility(View.GONE);
            }
            btn_mx.setOnClickListener(this);
        }
        // The rack-adjust action is bound to the view with id btn_jianpici; its visibility follows
        // csflag.
        btn_rackreco = (Button) findViewById(R.id.btn_jianpici);
        if (btn_rackreco != null) {
            btn_rackreco.setOnClickListener(this);
            if(csflag){
                btn_rackreco.setVisibility(View.VISIBLE);
            }else {
                btn_rackreco.setVisibility(View.GONE);
            }
        }
        btnlayout = (LinearLayout)findViewById(R.id.btnlayout);
        btn_jinxingzhong = (Button) findViewById(R.id.btn_jinxingzhong);
        btn_jinxingzhong.setOnClickListener(this);
        // The in-progress tab starts starred because initListView first loads with that tab's
        // filter.
        btn_jinxingzhong.setText("★" + getResources().getString(R.string.btn_detail_jxz));

        btn_chaochu = (Button) findViewById(R.id.btn_chaochu);
        btn_chaochu.setOnClickListener(this);

        btn_yiwancheng = (Button) findViewById(R.id.btn_yiwancheng);
        btn_yiwancheng.setOnClickListener(this);

        btn_quanbu = (Button) findViewById(R.id.btn_quanbu);
        btn_quanbu.setOnClickListener(this);

        btn_yjfh = (Button) findViewById(R.id.btn_yjfh);
        btn_yjfh.setOnClickListener(this);
        // The one-step allocation button is shown for one tenant only; otherwise it keeps the
        // layout's visibility.
        if("mfzrvn9k".equals(SharedPreferenceUtil.getStringData("tenantId"))){
            btn_yjfh.setVisibility(View.VISIBLE);
        }

        hjlayout = (LinearLayout)findViewById(R.id.hjlayout);
        et_allhj = (EditText)findViewById(R.id.et_allhj);
        et_yjhj = (EditText)findViewById(R.id.et_yjhj);
        // Homemade documents show neither the tab bar nor the totals; the 4RJ/4R block at the end
        // of this method can override this.
        if(isHomeMade){
            btnlayout.setVisibility(View.GONE);
            hjlayout.setVisibility(View.GONE);
        }else{
            btnlayout.setVisibility(View.VISIBLE);
            hjlayout.setVisibility(View.VISIBLE);
        }


        String tenantId = SharedPreferenceUtil.getStringData("tenantId");
        // The parts-list button is looked up and shown only for three tenants, and only when
        // lmlSfIdata accepts idata. Otherwise btn_bjqd stays null and the btn_bjqd branch in
        // onBoClick never matches.
        if (("z7nomtvi".equals(tenantId)||
                "g9exe6pl".equals(tenantId)||
                "z221c6lc".equals(tenantId))
                &&ValueFormat.lmlSfIdata(idata)){
            btn_bjqd = (Button) findViewById(R.id.btn_bjqd);
            if (btn_bjqd != null) {
                btn_bjqd.setOnClickListener(this);
            }
            btn_bjqd.setVisibility(View.VISIBLE);
        }

        btn_print = (Button) findViewById(R.id.btn_print);
        if (btn_print != null) {
            btn_print.setOnClickListener(this);
        }
        // Print mode swaps the collection actions for the print button.
        if (isPrint) {
            btn_queding.setVisibility(View.GONE);
            btn_yichu.setVisibility(View.GONE);
            btn_mx.setVisibility(View.GONE);
            btn_rackreco.setVisibility(View.GONE);
            btn_print.setVisibility(View.VISIBLE);
        }

        // For bill type 23_45save, two tenants get the print button even outside print mode.
        if ("23_45save".equals(headMap.get("commitbilltype"))) {
            if ("vjh0cajb".equals(tenantId) || "wxpjwn9h".equals(tenantId)) {
                btn_print.setVisibility(View.VISIBLE);
            }
        }
        // The confirm (edit) button is shown only for non-homemade documents.
        if (!isHomeMade) {
            btn_queding.setVisibility(View.VISIBLE);
        } else {
            btn_queding.setVisibility(View.GONE);
        }

        // listview事件处理
        mListView1 = (ListView) findViewById(R.id.listview);// ListView子类
        // Tapping a row toggles its check mark. In print mode all marks are cleared first, so at
        // most one row stays checked. For example, with row 2 checked, tapping row 5 leaves only
        // row 5 checked.
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old state is read before the clear, so tapping an already checked row in
                // print mode unchecks it.
                boolean checked = myAdapter.getCheckList().get(position);
                if (isPrint) {
                    myAdapter.initCheckList();
                }
                myAdapter.getCheckList().put(position, !checked);// 取反
                myAdapter.notifyDataSetChanged();
            }
        });


        // btn_mainBack is a field not declared in this class; it is hidden here when set.
        if (btn_mainBack != null) {
            btn_mainBack.setVisibility(View.GONE);
        }

        // 4RJ/4R 单据按 vdef1 决定是否显示页签和合计
        if ("4RJsave".equals(headMap.get("commitbilltype")) || "4Rsave".equals(headMap.get("commitbilltype"))) {
            // For 4RJ/4R bills, vdef1 equal to "Y" shows the tabs and totals and any other value
            // hides them. Running last, this wins over the isHomeMade rule above.
            if ("Y".equals(headMap.get("vdef1"))) {
                btnlayout.setVisibility(View.VISIBLE);
                hjlayout.setVisibility(View.VISIBLE);
            } else {
                btnlayout.setVisibility(View.GONE);
                hjlayout.setVisibility(View.GONE);
            }
        }

    }

    // 表体行查询: 关联物料取规格型号，按设置排序；首次加载和页签切换共用
    private String getListSql(String fixWhere) {
        // 公用排序
        int materialOrder = SharedPreferenceUtil.getIntData("materialOrder"); // 第一次排序
        // Sort settings come from shared preferences. The first key uses codes 0–4 for columns,
        // and the second key uses 1–6, with 0 meaning no second key.
        int orderType = SharedPreferenceUtil.getIntData("orderType");
        int materialOrder2 = SharedPreferenceUtil.getIntData("materialOrder2"); // 第二次排序
        int orderType2 = SharedPreferenceUtil.getIntData("orderType2");

        // The left join adds materialspec and materialtype from mapp_bd_material while keeping
        // body rows that have no matching material. The parameter is the full condition (fixWhere
        // plus any tab filter) and shadows the field.
        String sql = "select " + tableName_b + ".*," + "m." + "materialspec materialspec," + "m." + "materialtype materialtype from " + tableName_b + " left join mapp_bd_material m on m.pk_material = " + tableName_b + ".pk_material where 1=1 " + fixWhere;
        sql += " order by ";
        // For idata "413", ispy is the leading sort key; the trailing comma lets the next key
        // follow.
        if("413".equals(idata)){
            sql+= "ispy,";
        }
        // 4N_save bills ignore the user settings and sort by length(groupid) before groupid, so
        // digit IDs sort numerically: "9" (length 1) comes before "10" (length 2).
        if ("4N_save".equals(headMap.get("commitbilltype"))) {
            sql += " length(groupid) asc, groupid asc,fbillrowflag asc ";
        } else {
            // Codes 0–4 pick cinvcode, cinvname, vbatchcode, hname or pk_rack; any other value
            // sorts by is_flag. orderType 0 means ascending, anything else descending.
            if (materialOrder == 0) {
                sql += "cinvcode";
            } else if (materialOrder == 1) {
                sql += "cinvname";
            } else if (materialOrder == 2) {
                sql += "vbatchcode";
            } else if (materialOrder == 3) {
                sql += "hname";
            } else if (materialOrder == 4) {
                sql += "pk_rack";
            } else {
                sql += "is_flag";
            }
            if (orderType == 0) {
                sql += " asc";
            } else {
                sql += " desc";
            }

            // 第二排序
            if ((materialOrder != materialOrder2 - 1) && materialOrder2 != 0) {
                if (materialOrder2 == 1) {
                    sql += " ,cinvcode";
                } else if (materialOrder2 == 2) {
                    sql += " ,cinvname";
                } else if (materialOrder2 == 3) {
                    sql += " ,vbatchcode";
                } else if (materialOrder2 == 4) {
                    sql += " ,hname";
                } else if (materialOrder2 == 5) {
                    sql += " ,pk_rack";
                } else if (materialOrder2 == 6) {
                    sql += " ,is_flag";
                }
                if (orderType2 == 0) {
                    sql += " asc";
                } else {
                    sql += " desc";
                }
            }
        }
        return sql;
    }

    // 查询并展示listview数据
    protected void initListView() {
        // Labels are reset with the star on the in-progress tab before setbtunum appends counts.
        // Without the reset, counts would pile up on each reload.
        btn_jinxingzhong.setText("★" + getResources().getString(R.string.btn_detail_jxz));
        btn_chaochu.setText(getResources().getString(R.string.btn_detail_cc));
        btn_yiwancheng.setText(getResources().getString(R.string.btn_detail_ywc));
        btn_quanbu.setText(getResources().getString(R.string.btn_detail_qb));

        String where = fixWhere;
        // 非自制时只显示进行中的行；4RJ/4R 单据仅在 vdef1 为 Y 时过滤
        if ((!"4RJsave".equals(headMap.get("commitbilltype")) && !"4Rsave".equals(headMap.get("commitbilltype")) || "Y".equals(headMap.get("vdef1"))) && !isHomeMade) {
            where += " and ((ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0) < ifnull(nnum,0) and ifnull(nshouldnum,0)<0 and pk_item not in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 and nnum=0 " + fixWhere + "))) and ifnull(is_flag,'') != '" + "已完成" + "'";
        }
        list = DBCrud.select(this, getListSql(where));// 查询所有

        // One tenant skips the in-memory auxiliary-quantity recalculation.
        if (!"xwadzfy7".equals(SharedPreferenceUtil.getStringData("tenantId"))) {
            setViewNassinnum();  //计算换算和换算之后的数量
        }
        // For 4RJ/4R bills, each row map carries vdef1 as isshownshouldnum; the maps are what the
        // adapter receives.
        if ("4RJsave".equals(headMap.get("commitbilltype")) || "4Rsave".equals(headMap.get("commitbilltype"))) {
            if (list != null && list.size() > 0) {
                for (HashMap<String, String> hashMap : list) {
                    hashMap.put("isshownshouldnum", headMap.get("vdef1"));
                }
            }
        }

        // The adapter is created only on the first load; later loads swap its data.
        if (myAdapter == null) {
            myAdapter = new RwddCollectDetailAdapter(this, list, crkflag);
            mListView1.setAdapter(myAdapter);
        } else {
            myAdapter.setDbList(list);
        }
        // 初始化，默认全没选中
        myAdapter.initCheckList();
        myAdapter.notifyDataSetChanged();

        setbtunum();
    }

    // 设置按钮数量
    private void setbtunum() {
        // 进行中
        String sql = "select " + "count(*) as count from " + tableName_b + " where 1=1 " + fixWhere + " and ((ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0) < ifnull(nnum,0) and ifnull(nshouldnum,0)<0 and pk_item not in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 and nnum=0 " + fixWhere + ")))";
        sql += " and ifnull(is_flag,'') != '" + "已完成" + "'";
        // count(*) always returns one numeric row, so parseInt gets a number here.
        int i = Integer.parseInt(DBCrud.selectOne(this, sql));
        // The count is appended to the label's current text, for example "★Label" becomes "★Label
        // 3". Callers therefore reset the labels before calling this method.
        btn_jinxingzhong.setText(btn_jinxingzhong.getText() + " " + i);
        // 超出
        sql = "select " + "count(*) as count from " + tableName_b + " where 1=1 " + fixWhere + " and ((ifnull(nshouldnum,0)< ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)<0) or (ifnull(nshouldnum,0)<0 and ifnull(nnum,0) >=0)) and pk_item in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 " + fixWhere + ")";
        if ("wqb88qam".equals(SharedPreferenceUtil.getStringData("tenantId")) && headMap.get("commitbilltype").contains("4R")) {
            // For one tenant on bill types containing "4R", rows with no expected quantity but a
            // positive collected one (0 vs 2) also count as over.
            sql = "select " + "count(*) as count from " + tableName_b + " where 1=1 " + fixWhere + " and ((ifnull(nshouldnum,0)< ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)<0) or (ifnull(nnum,0)>0 and ifnull(nshouldnum,0)=0) or (ifnull(nshouldnum,0)<0 and ifnull(nnum,0) >=0)) and pk_item in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 " + fixWhere + ")";
        }
        i = Integer.parseInt(DBCrud.selectOne(this, sql));
        btn_chaochu.setText(btn_chaochu.getText() + " " + i);
        // 已完成
        sql = "select " + "count(*) as count from " + tableName_b + " where 1=1 " + fixWhere + " and (ifnull(is_flag,'') = '" + "已完成" + "' and ifnull(nshouldnum,0) = ifnull(nnum,0))";
        i = Integer.parseInt(DBCrud.selectOne(this, sql));
        btn_yiwancheng.setText(btn_yiwancheng.getText() + " " + i);
        // 全部
        sql = "select " + "count(*) as count from " + tableName_b + " where 1=1 " + fixWhere;
        i = Integer.parseInt(DBCrud.selectOne(this, sql));
        btn_quanbu.setText(btn_quanbu.getText() + " " + i);

        String okcount = "", sccount = "";
        // In SQL, SUM over no rows is NULL, so formatting runs only when ValueFormat.isNull
        // reports a value.
        sql = "select sum(nshouldnum) from " + tableName_b + " where 1=1 " + fixWhere;
        okcount = DBCrud.selectOne(this, sql);
        if (!ValueFormat.isNull(okcount)) {
            okcount = ValueFormat.formatNum(new Double(okcount), Integer.valueOf(8), Integer.valueOf(4));
        }

        et_allhj.setText(okcount);

        // The collected total sums the detail table, not nnum on the body rows.
        sql = "select sum(nnum) from " + "mapp_scm_barcodemx" + " where 1=1 " + fixWhere;
        sccount = DBCrud.selectOne(this, sql);
        if (!ValueFormat.isNull(sccount)) {
            sccount = ValueFormat.formatNum(new Double(sccount), Integer.valueOf(8), Integer.valueOf(4));
        }
        // A null collected total is shown as "0", while the expected total is written unchanged.
        et_yjhj.setText(sccount == null ? "0" : sccount);
    }

    /**
     * Closes without setting a result.
     */
    public void btn_fanhui() {
        finish();
    }


    // 编辑
    public void onBoEdit() {
        // Exactly one checked row is required; zero or several rows each show their own toast.
        Set<Integer> keys = myAdapter.getCheckSet();
        if (keys == null || keys.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyxgdsj), Toast.LENGTH_SHORT).show();
        } else {
            if (keys != null && keys.size() > 1) {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znxzytyxgdsj), Toast.LENGTH_SHORT).show();
            } else {
                for (Integer key : keys) {
                    // Magnitudes are compared so that negative quantities follow the same rule.
                    // Example: expected -5 with collected -5 gives 0, so the line counts as done
                    // and is blocked unless isSingle.
                    double ynum = ValueFormat.objToDouble(list.get(key).get("nshouldnum"));
                    double snum = ValueFormat.objToDouble(list.get(key).get("nnum"));

                    String pk_head = list.get(key).get("pk_head");
                    String itemid = list.get(key).get("id");
                    String mxid = "";
                    if (isHomeMade) {
                        // Homemade lines are matched to detail rows by itemid. More than one row
                        // blocks the edit, exactly one supplies mxid, and none leaves mxid empty.
                        List<HashMap<String, String>> mxln = DBCrud.select(this, "select * from " + RwddMxUtil.mxTableName + " where  itemid='" + itemid + "' " + fixWhere);
                        if (mxln != null && mxln.size() > 1) {
                            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znczdhmx_qdmxjmjxxg), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (mxln != null && mxln.size() == 1) {
                            mxid = mxln.get(0).get("id");
                        }
                    } else {
                        // 非单行模式下已完成的行不允许修改
                        if (Math.abs(ynum) - Math.abs(snum) <= 0 && !isSingle) {
                            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_xzdxywc_qdmxjmjxxg), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Bill type 55A2_TO_55A4_TO_46 edits in ScwgCollectActivity with colltype "3".
                    // The original extras are copied first, so the puts after putAll override
                    // them.
                    if ("55A2_TO_55A4_TO_46".equals(headMap.get("commitbilltype"))) {
                        Intent intent = new Intent();
                        intent.setClass(RwddCollectDetailActivity.this, ScwgCollectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putAll(getIntent().getExtras());
                        bundle.putSerializable("headMap", headMap);
                        bundle.putInt("crkflag", crkflag);
                        bundle.putBoolean("isrk", isrk);
                        bundle.putString("colltype", "3");
                        bundle.putString("pkHead", pk_head);
                        bundle.putString("itemid", itemid);
                        bundle.putString("tableName_h", tableName_h);
                        bundle.putString("tableName_b", tableName_b);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    } else {
                        // Other bill types return the line's itemid and the matched mxid to the
                        // caller and close this screen.
                        Intent intent = new Intent();
                        intent.putExtra("itemid", itemid);
                        intent.putExtra("mxid", mxid);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * True when islinecontrol holds any value other than "N". "Y" gives true, while an empty value
     * or "N" gives false.
     */
    private boolean isLineControl(String pk_material) {
        String sql = "select " + "islinecontrol from mapp_bd_material where pk_material='" + pk_material + "'";
        String islinecontrol = DBCrud.selectOne(this, sql);
        if (!ValueFormat.isNull(islinecontrol) && !"N".equals(islinecontrol)) {
            return true;
        }
        return false;
    }


    // 移除
    public void onBoYiChu() throws Exception {
        // Removal needs at least one checked row. The confirmation dialog proceeds only when
        // showMessage returns -1.
        Set<Integer> keys = myAdapter.getCheckSet();
        if (keys == null || keys.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyscdsj), Toast.LENGTH_SHORT).show();
        } else {
            // 确认删除
            int retun = showMessage("" + getResources().getString(R.string.msg_tips),
                    "" + getResources().getString(R.string.msg_is_del), 0);
            if (retun == -1) {
                try {
                    // The detail deletes, the flag update and the picking-line deletes run in one
                    // transaction. successTransaction is skipped when a step throws, and
                    // endTransaction always runs in finally.
                    DBCrud.beginTransaction(this);
                    deleteDetail(keys);
                    // For 55A2_4Dsave bills, checked body rows marked istableoutpicking "Y" are
                    // deleted from the body table as well. This uses positions in list, so it must
                    // run before the reload in finally.
                    if (!ValueFormat.isNull(headMap.get("commitbilltype")) && "55A2_4Dsave".equals(headMap.get("commitbilltype"))) {
                        for (Integer key : keys) {
                            String pk_item = list.get(key).get("pk_item");
                            if ("Y".equals(list.get(key).get("istableoutpicking"))) {
                                DBCrud.execSql(this, "delete from " + tableName_b + " where pk_item ='" + pk_item + "'");
                            }
                        }
                    }
                    DBCrud.successTransaction(this);
                    // These two preferences are cleared only after a successful removal.
                    SharedPreferenceUtil.SaveData("nmflag", "");
                    SharedPreferenceUtil.SaveData("nm-cinvcode", "");
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_del_shibai) + e.getMessage(), Toast.LENGTH_SHORT).show();
                } finally {
                    DBCrud.endTransaction(this);
                    // The reload runs even after a failure. Homemade documents reload the base
                    // list, and others reload the tab that was active.
                    if (isHomeMade) {
                        initListView();
                    } else {
                        initListViewAfter();
                    }
                }
            }
        }
    }


    // 删除后按当前选中的页签刷新列表
    private void initListViewAfter() {
        // Finds the starred tab and maps it to the same k codes used by onBoClick: -1 in progress,
        // 1 over, 0 completed, 2 all. With no star it falls back to in progress.
        int k = -1;
        View v = btn_jinxingzhong;
        if (ValueFormat.strToStr(btn_chaochu.getText()).contains("★")) {
            k = 1;
            v = btn_chaochu;
        } else if (ValueFormat.strToStr(btn_yiwancheng.getText()).contains("★")) {
            k = 0;
            v = btn_yiwancheng;
        } else if (ValueFormat.strToStr(btn_quanbu.getText()).contains("★")) {
            k = 2;
            v = btn_quanbu;
        } else {
            btn_jinxingzhong.setText("★" + getResources().getString(R.string.btn_detail_jxz));
        }
        notifyDataWithColor(k, v);
    }

    // 删除所选行的明细并更新状态
    public void deleteDetail(Set<Integer> keys) {
        // For each checked row, the detail rows for its pk_item under fixWhere are removed through
        // RwddMxUtil.deleteMx.
        for (Integer key : keys) {
            String pk_item = list.get(key).get("pk_item");
            //先清除明细
            List<HashMap<String, String>> mxln = DBCrud.select(this, "select * from " + RwddMxUtil.mxTableName + " where  pk_item='" + pk_item + "' " + fixWhere);
            RwddMxUtil.deleteMx(this, mxln, crkflag);
        }
        // Flags are updated once after all deletions, with an empty pk_item and true as arguments.
        RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, "", fixWhere, isHomeMade, true, null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // 明细
    public void onBoMx() {
        // Exactly one checked row is required.
        Set<Integer> keys = myAdapter.getCheckSet();
        if (keys == null || keys.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyckmxsjh), Toast.LENGTH_SHORT).show();
        } else {
            if (keys != null && keys.size() > 1) {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znxzytckmxsj), Toast.LENGTH_SHORT).show();
            } else {
                for (Integer key : keys) {
                    String snum = list.get(key).get("nnum");
                    String pk_item = list.get(key).get("pk_item");
                    String pk_head = list.get(key).get("pk_head");
                    // A line with zero collected quantity has no detail rows to show, so it is
                    // refused with a toast.
                    if (ValueFormat.objToDouble(snum) == 0) {
                        Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_mylssj_wfckmx), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setClass(RwddCollectDetailActivity.this, RwddCollectMxActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putAll(getIntent().getExtras());
                    bundle.putString("pk_head", pk_head);
                    bundle.putString("pk_item", pk_item);
                    bundle.putString("fixwhere", fixWhere);
                    intent.putExtras(bundle);
                    // Uses REQUESTCODE_DETAIL, so a non-empty mxid returned from the detail screen
                    // is passed straight up by onActivityResult.
                    startActivityForResult(intent, RwddCollectActivity.REQUESTCODE_DETAIL);
                }
            }
        }
    }

    // 配件清单
    public void onBoBjqd() {
        Set<Integer> keys = myAdapter.getCheckSet();

        // More than one checked row is refused. With none checked the loop does nothing, so
        // nothing opens.
        if (keys != null && keys.size() > 1) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znxzytckmxsj), Toast.LENGTH_SHORT).show();
        } else {
            for (Integer key : keys) {
                String pk_item = list.get(key).get("pk_item");
                String pk_head = list.get(key).get("pk_head");

                Intent intent = new Intent();
                intent.setClass(RwddCollectDetailActivity.this, RwddCollectBomMxActivity.class);
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putString("pk_head", pk_head);
                bundle.putString("pk_item", pk_item);
                bundle.putString("btnid", "bjqdbtn");
                // The child gets a filter narrowed to this pk_item only, in place of fixWhere.
                bundle.putString("fixwhere", " and pk_item = '" + pk_item + "'");
                intent.putExtras(bundle);

                startActivityForResult(intent, RwddCollectActivity.REQUESTCODE_DETAIL);
            }
        }
    }

    @Override
    public void onBoClick(View v) {
        try {
            // Dispatch matches some buttons by view id and others by field identity. Any
            // exception, including one from onBoYiChu, is only printed.
            if (v.getId() == R.id.btn_yichu) {
                onBoYiChu();
            } else if (v.getId() == R.id.btn_queding) {
                onBoEdit();
            } else if (v.getId() == R.id.btn_fanhui) {
                btn_fanhui();
            } else if (v.getId() == R.id.btn_mx) {
                onBoMx();
            } else if (v == btn_rackreco) {
                onBoRackReco();
            } else if (v == btn_print) {
                onBoPrint();
            } else if (v == btn_jinxingzhong) {
                // Tab codes: -1 in progress, 1 over, 0 completed, 2 all (no extra filter).
                notifyDataWithColor(-1, v);
            } else if (v == btn_chaochu) {
                notifyDataWithColor(1, v);
            } else if (v == btn_yiwancheng) {
                notifyDataWithColor(0, v);
            } else if (v == btn_quanbu) {
                notifyDataWithColor(2, v);
            } else if (v == btn_bjqd) {
                onBoBjqd();
            }  else if (v==btn_yjfh) {
                onBoYjfh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键分货
     */
    private void onBoYjfh() {
        // Walks the rows of the current tab, so only visible lines are filled.
        for (HashMap<String, String> line : myAdapter.getDbList()) {
            String sql = "select serialmanaflag from mapp_bd_material where pk_material = '" + line.get("pk_material") + "'";
            String serialmanaflag = DBCrud.selectOne(this, sql);
            // Skips serial-managed materials and any row whose nnum ValueFormat.isNull does not
            // treat as empty, so already collected lines are left alone.
            if((!ValueFormat.isNull(serialmanaflag)&&"Y".equals(serialmanaflag))||
                    !ValueFormat.isNull(line.get("nnum")))
                continue;
            // The cloned body row becomes a detail row with an empty id, nnum and nassistnum set
            // to the expected quantities, and itemid set to the body row id. Example: nshouldnum
            // 12 inserts a detail row with nnum 12.
            HashMap<String, String> mx = (HashMap<String, String>) line.clone();
            mx.put("id","");
            mx.put("nnum", line.get("nshouldnum"));
            mx.put("nassistnum", line.get("nshouldassistnum"));
            mx.put("itemid", line.get("id"));
            if (DBCrud.insert(this, RwddMxUtil.mxTableName, mx) > 0) {
                String pk_item = line.get("pk_item");
                // The flag is updated only for the pk_item whose insert reported at least one row.
                RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, pk_item, fixWhere, isHomeMade, false, null);
            }
        }
        // Reloads the starred tab so the filled lines move out of the in-progress tab.
        initListViewAfter();
    }

    //明细返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with a non-empty mxid from the detail screen, or any result from the rack
        // screen, is passed up to the caller and this screen closes.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (requestCode == RwddCollectActivity.REQUESTCODE_DETAIL) {
                String mxid = bundle.getString("mxid");
                if (!ValueFormat.isNull(mxid)) {
                    Intent intent = new Intent();
                    intent.putExtra("mxid", mxid);
                    intent.putExtra("vbarcode", bundle.getString("vbarcode"));
                    intent.putExtra("result", "OK");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
            } else if (requestCode == RwddCollectActivity.REQUESTCODE_STOCK) {
                Intent intent = new Intent();
                intent.putExtra("isstock", true);
                intent.putExtra("stockMap", (HashMap<String, String>) bundle.getSerializable("stockMap"));
                intent.putExtra("bodyMap", (HashMap<String, String>) bundle.getSerializable("bodyMap"));
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }
        }
        // Cancelled results, other request codes and detail results without mxid reload the list,
        // which resets it to the in-progress tab.
        super.onActivityResult(requestCode, resultCode, data);
        initListView();
    }

    // 跳转货位调整
    public void onBoRackReco() {
        // Exactly one checked row is required. The rack screen gets the row id, pk_material and
        // pk_head, and its result is forwarded as isstock with stockMap and bodyMap.
        Set<Integer> keys = myAdapter.getCheckSet();
        if (keys == null || keys.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyhwtjdsj), Toast.LENGTH_SHORT).show();
        } else {
            if (keys != null && keys.size() > 1) {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znxzytyhwtjdsj), Toast.LENGTH_SHORT).show();
            } else {
                for (Integer key : keys) {
                    String id = list.get(key).get("id");
                    String pk_material = list.get(key).get("pk_material");
                    Intent intent = new Intent();
                    intent.setClass(RwddCollectDetailActivity.this, RwddRackRecoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putAll(getIntent().getExtras());
                    bundle.putString("pk_head", list.get(key).get("pk_head"));
                    bundle.putString("tableName_h", tableName_h);
                    bundle.putString("tableName_b", tableName_b);
                    bundle.putString("id", id);
                    bundle.putString("pk_material", pk_material);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RwddCollectActivity.REQUESTCODE_STOCK);
                }
            }
        }
    }

    // 跳转条码打印
    public void onBoPrint() {
        // Exactly one checked row is required; the whole row map is passed as "datavo".
        Set<Integer> keys = myAdapter.getCheckSet();
        if (keys == null || keys.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyhwtjdsj), Toast.LENGTH_SHORT).show();
        } else {
            if (keys != null && keys.size() > 1) {
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znxzytyhwtjdsj), Toast.LENGTH_SHORT).show();
            } else {
                for (Integer key : keys) {

                    Intent intent = new Intent();
                    intent.setClass(RwddCollectDetailActivity.this, PrintBarcodeActivityBth.class);
                    Bundle bundle = new Bundle();
                    bundle.putAll(getIntent().getExtras());
                    bundle.putSerializable("datavo", list.get(key));
                    intent.putExtras(bundle);
                    // startActivity is used without a result, so returning from printing does not
                    // reload the list.
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Restars the labels so that only v carries the star. setbtunum then appends fresh counts, and
     * the list is reloaded with the filter for k.
     */
    private void notifyDataWithColor(int k, View v) {
        // 标记选中的页签
        if (v == btn_jinxingzhong) {
            btn_jinxingzhong.setText("★" + getResources().getString(R.string.btn_detail_jxz));
            btn_chaochu.setText(getResources().getString(R.string.btn_detail_cc));
            btn_yiwancheng.setText(getResources().getString(R.string.btn_detail_ywc));
            btn_quanbu.setText(getResources().getString(R.string.btn_detail_qb));
        } else if (v == btn_chaochu) {
            btn_chaochu.setText("★" + getResources().getString(R.string.btn_detail_cc));
            btn_jinxingzhong.setText(getResources().getString(R.string.btn_detail_jxz));
            btn_yiwancheng.setText(getResources().getString(R.string.btn_detail_ywc));
            btn_quanbu.setText(getResources().getString(R.string.btn_detail_qb));
        } else if (v == btn_yiwancheng) {
            btn_yiwancheng.setText("★" + getResources().getString(R.string.btn_detail_ywc));
            btn_jinxingzhong.setText(getResources().getString(R.string.btn_detail_jxz));
            btn_chaochu.setText(getResources().getString(R.string.btn_detail_cc));
            btn_quanbu.setText(getResources().getString(R.string.btn_detail_qb));
        } else if (v == btn_quanbu) {
            btn_quanbu.setText("★" + getResources().getString(R.string.btn_detail_qb));
            btn_jinxingzhong.setText(getResources().getString(R.string.btn_detail_jxz));
            btn_chaochu.setText(getResources().getString(R.string.btn_detail_cc));
            btn_yiwancheng.setText(getResources().getString(R.string.btn_detail_ywc));
        }
        setbtunum();

        String fixwhere2 = fixWhere;
        if (k == -1) {
            fixwhere2 += " and ((ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0) < ifnull(nnum,0) and ifnull(nshouldnum,0)<0 and pk_item not in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 and nnum=0 " + fixWhere + "))) and ifnull(is_flag,'') != '" + "已完成" + "'";
        } else if (k == 0) {
            // The completed filter matches the completed count query for rows whose is_flag is
            // set.
            fixwhere2 += " and " + "is_flag='已完成' and ifnull(nshouldnum,0) = ifnull(nnum,0) ";
        } else if (k == 1) {
            if ("wqb88qam".equals(SharedPreferenceUtil.getStringData("tenantId")) && headMap.get("commitbilltype").contains("4R")) {
                fixwhere2 += " and ((ifnull(nshouldnum,0)< ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)<0) or (ifnull(nnum,0) > 0 and ifnull(nshouldnum,0)=0) or (ifnull(nshouldnum,0)<0 and ifnull(nnum,0) >=0)) and pk_item in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 " + fixWhere + ")";
            } else {
                fixwhere2 += " and ((ifnull(nshouldnum,0)< ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)<0) or (ifnull(nshouldnum,0)<0 and ifnull(nnum,0) >=0)) and pk_item in (select pk_item from " + "mapp_scm_barcodemx" + " where 1=1 " + fixWhere + ")";
            }
        }
        // Position 0 scrolls the new list back to the top.
        notifyDataResource(0, fixwhere2);
    }

    /**
     * Same row loading as initListView, except that a new adapter is always created; counts are
     * left to the caller.
     */
    private void notifyDataResource(int listid, String fixwhere) {
        list = DBCrud.select(this, getListSql(fixwhere));
        if (!"xwadzfy7".equals(SharedPreferenceUtil.getStringData("tenantId"))) {
            setViewNassinnum();//计算换算和换算之后的数量
        }
        if ("4RJsave".equals(headMap.get("commitbilltype")) || "4Rsave".equals(headMap.get("commitbilltype"))) {
            if (list != null && list.size() > 0) {
                for (HashMap<String, String> hashMap : list) {
                    hashMap.put("isshownshouldnum", headMap.get("vdef1"));
                }
            }
        }
        myAdapter = new RwddCollectDetailAdapter(this, list, crkflag);
        mListView1.setAdapter(myAdapter);
        mListView1.setSelection(listid);
    }

    // 全选
    public void selectall() {
        // Writes the current flag to every position of list, then inverts flag, so the first call
        // selects all rows and the next call clears them.
        Map<Integer, Boolean> checkList = myAdapter.getCheckList();
        for (int num = 0; num < list.size(); num++) {
            checkList.put(num, flag);
        }
        myAdapter.setCKList(checkList);
        flag = !flag;
        myAdapter.notifyDataSetChanged();
    }

    // 计算换算和换算之后的数量
    private void setViewNassinnum() {
        // Runs only for non-homemade documents and changes only the in-memory row maps, not the
        // table.
        if (list != null) {
            if (list.size() > 0) {
                if (!isHomeMade) {
                    for (HashMap<String, String> hashMap : list) {
                        String castunitid = hashMap.get("castunitid");
                        String sql = "select * from " + "mapp_bd_measdoc" + " where pk_measdoc = '" + castunitid + "'";
                        // Loads the measurement unit of castunitid; its bitnumber is stored on the
                        // row as auxiliarydw.
                        HashMap<String, String> measdoc = DBCrud.selectOneRow(getApplicationContext(), sql);
                        if (measdoc.get("bitnumber") != null && measdoc.size() > 0) {
                            hashMap.put("auxiliarydw", measdoc.get("bitnumber"));
                            // The auxiliary quantity is recomputed only for rows with a positive
                            // collected quantity.
                            if (ValueFormat.objToDouble(hashMap.get("nnum")) > 0) {
                                Integer mathmodel = Pfxx.getTruncationTypeByPk(getApplicationContext(), castunitid);
                                String vchangerate = hashMap.get("vchangerate");
                                // When the row has no vchangerate, the material conversion table
                                // supplies measrate for this material and unit.
                                if (ValueFormat.isNull(vchangerate) && !ValueFormat.isNull(castunitid)) {
                                    sql = "select measrate from mapp_bd_materialconvert where pk_material = '" + hashMap.get("pk_material") + "' and pk_measdoc = '" + hashMap.get("castunitid") + "'";
                                    vchangerate = DBCrud.selectOne(this, sql);
                                }
                                String fixedflag = "";//辅数量是否固定换算
                                if (!ValueFormat.isNull(castunitid)) {
                                    // unitExchangeType 0 maps to "Y" (fixed rate) and anything
                                    // else to "N". An empty lookup result is treated as "Y".
                                    sql = "select case when unitExchangeType = 0 then 'Y' else 'N' end as fixedflag from mapp_bd_assisunits where productId = '" + hashMap.get("pk_material") + "' and unit = '" + castunitid + "'";
                                    fixedflag = DBCrud.selectOne(this, sql);
                                }
                                if (fixedflag.equals("")) {
                                    fixedflag = "Y";
                                }
                                String nassistnum = "";
                                if ("Y".equals(fixedflag)) {
                                    // auxiliarydw must parse as an integer. The result replaces
                                    // nassistnum only when it differs numerically, so an equal
                                    // value such as "2.0" against "2" is kept as it was.
                                    nassistnum = ValueFormat.numToCastNum(getApplicationContext(), ValueFormat.strToStr(hashMap.get("nnum")), vchangerate, Integer.valueOf(hashMap.get("auxiliarydw")), mathmodel);
                                    if (ValueFormat.objToDouble(nassistnum) != ValueFormat.objToDouble(hashMap.get("nassistnum"))) {
                                        hashMap.put("nassistnum", nassistnum);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
