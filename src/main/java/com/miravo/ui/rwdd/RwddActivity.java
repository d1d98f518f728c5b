/*
 * Lists the locally stored task bills of the bill type chosen in the spinner; the spinner's
 * entries come from DataMagDBCrud for the beanid extra. onBoQuery wipes that type's local heads
 * and bodies, downloads the heads and then each head's body, and recomputes quantities.
 * reLoadListView then rereads the local head table. Collection first redownloads the chosen bills'
 * bodies, then opens the collect screen with table names, flags and a fixwhere condition in the
 * extras. Delete and submit work on the single selected row, and subclasses adjust behavior
 * through hooks such as getSpPlan, isRk, getCrkflag and getCollectActivity.
 */
package com.miravo.ui.rwdd;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.api.service.JsonWebService;
import com.miravo.db.DBCrud;
import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.rwdd.RwddAdapter;
import com.miravo.ui.base.BaseActivity;
import com.miravo.util.Constans;
import com.miravo.util.DownLoadData;
import com.miravo.util.JsonUtil;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.RwddMxUtil;
import com.miravo.vo.DataManagerVO;
import com.miravo.vo.ReturnXmlVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务单列表: 按单据类型下载任务单, 列表显示, 采集, 删除, 提交
 */
public class RwddActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public static final int REQUESTCODE_COLLECT = 1;

    // 列表
    protected String tableName_h = "mapp_scm_general_h";// 表名_表头
    protected String tableName_b = "mapp_scm_general_b";// 表名_表体
    protected RwddAdapter myAdapter; // 定义Adapter
    protected ListView mListView; // listview组件
    /**
     * reLoadListView clears and refills this same list object instead of assigning a new one, then
     * notifies the adapter that was built from it.
     */
    protected List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    // 查询类型
    protected List<DataManagerVO> dataMagVOs = new ArrayList<DataManagerVO>();
    protected Spinner sp_djlxs;
    protected EditText et_search;
    protected Button btn_query, btn_collection, btn_submit, btn_deletebillno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView finishes the activity when no bill types are configured, and the first load is
        // then skipped.
        if (!isFinishing()) {
            reLoadListView();
        }
    }

    @Override
    public Integer getContentViewID() {
        return R.layout.activity_rwdd;
    }

    protected void initView() {
        btn_query = (Button) findViewById(R.id.btn_query);
        btn_query.setOnClickListener(this);
        btn_collection = (Button) findViewById(R.id.btn_collection);
        btn_collection.setOnClickListener(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        btn_deletebillno = (Button) findViewById(R.id.btn_deletebillno);
        btn_deletebillno.setOnClickListener(this);

        // 按单据号查找
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means an editor action such as Done or Search. A hardware Enter
                // counts only on key down, so one press reloads once.
                if (event == null || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    reLoadListView();
                    return true;
                }
                return false;
            }
        });

        myAdapter = new RwddAdapter(this, list);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only marks the row as selected. Collect, delete and submit read that
                // position through getSelectedHead.
                myAdapter.setSelPosition(position);
                myAdapter.notifyDataSetChanged();
            }
        });

        //查询类型
        sp_djlxs = (Spinner) findViewById(R.id.djlxs);
        dataMagVOs = DataMagDBCrud.getDataManagerByWhere(getBaseContext(), getIntent().getStringExtra("beanid"));
        // With no configured bill types, the screen shows a message and closes, and initView stops
        // before the spinner is set up.
        if (dataMagVOs.size() == 0) {
            showMessage("" + getResources().getString(R.string.msg_tips),
                    "" + getResources().getString(R.string.msg_mydydczlx_byxhxcz), 3);
            finish();
            return;
        }
        int ii = 0;
        List<String> dataSet = new ArrayList<String>();
        for (int i = 0; i < dataMagVOs.size(); i++) {
            // The last entry flagged as default wins. If none is flagged, index 0 is selected.
            if (dataMagVOs.get(i).isdefault()) {
                ii = i;
            }
            dataSet.add(dataMagVOs.get(i).getMemo());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_select, dataSet);
        adapter.setDropDownViewResource(R.layout.simple_spinner_item_select);
        sp_djlxs.setAdapter(adapter);
        sp_djlxs.setSelection(ii);
        // The listener is attached after setSelection. onItemSelected reloads the list whenever a
        // selection is reported.
        sp_djlxs.setOnItemSelectedListener(this);
    }

    @Override
    public void onBoClick(View v) {
        try {
            if (v == btn_query) {
                onBoQuery();
            } else if (v == btn_collection) {
                onBoCollection();
            } else if (v == btn_submit) {
                onBoSubmit();
            } else if (v == btn_deletebillno) {
                onBoDelete();
            }
        } catch (Exception e) {
            showMessage("" + getResources().getString(R.string.msg_tips), e.getMessage(), 3);
        }
    }

    // 切换单据类型后重新查询本地任务单
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        reLoadListView();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public DataManagerVO getNowMagVO() {
        // Indexes dataMagVOs by spinner position, so the spinner entries must stay in the same
        // order as dataMagVOs.
        return dataMagVOs.get(sp_djlxs.getSelectedItemPosition());
    }

    /**
     * 当前单据类型的条件, 以 " and " 开头; 表头, 表体和条码明细都有这些字段
     */
    protected String getFixWhere() {
        // Every select, delete and status update on these screens appends this clause, which keeps
        // the bill types apart in the shared head, body and detail tables.
        return " and commitbilltype='" + getNowMagVO().getCommitbilltype() + "'";
    }

    /**
     * 日期/状态条件, 基类不按日期查询
     */
    public String getSpPlan(boolean isLocal) {
        return "";
    }

    public Class<?> getCollectActivity() {
        return RwddCollectActivity.class;
    }

    public boolean isShowDlg() {
        return false;
    }

    // 是否自制单据
    public boolean isHomeMade() {
        return false;
    }

    public boolean isRk() {
        return false;
    }

    public int getCrkflag() {
        return Constans.CKFLAG;
    }

    // 按指定字段合并表体明细
    public List<String> getFields() {
        return Arrays.asList("cinvcode", "vbatchcode");
    }

    // 查询本地任务单
    public void reLoadListView() {
        list.clear();
        if (dataMagVOs.size() > 0) {
            // where 1=1 lets every later condition start with and. The clause from getSpPlan(true)
            // is added as it is, while the search text goes in as a bound parameter wrapped in %;
            // for example, 123 matches any bill code containing 123.
            String sql = "select * from " + tableName_h + " where 1=1 " + getFixWhere();
            String plan = getSpPlan(true);
            if (!ValueFormat.isNull(plan)) {
                sql += " and " + plan;
            }
            String[] args = null;
            String search = et_search.getText().toString().trim();
            if (search.length() > 0) {
                sql += " and vbillcode like ?";
                args = new String[]{"%" + search + "%"};
            }
            // Newest bill dates come first, and bills with the same date sort by code.
            sql += " order by dbilldate desc, vbillcode";
            list.addAll(DBCrud.select(this, sql, args));
        }
        // The selection and the checked bills are reset, since positions from the old list would
        // point at different rows.
        myAdapter.setSelPosition(-1);
        myAdapter.getSelectDbList().clear();
        myAdapter.notifyDataSetChanged();
    }

    // 下载任务单: 清除本类型的旧任务单, 下载表头及各单的表体, 再按已采集明细重算数量
    public void onBoQuery() throws Exception {
        JSONObject cond = new JSONObject();
        // getSpPlan(false) gives the bare date clause without a column name. It is sent under
        // dbilldate, and left out when empty.
        String plan = getSpPlan(false);
        if (!ValueFormat.isNull(plan)) {
            cond.put("dbilldate", plan);
        }
        // Local heads and bodies of this bill type are removed before downloading, so bills the
        // server no longer returns drop off the list. deleteBodyZj runs while the body rows it is
        // given still exist.
        DBCrud.execSql(this, "delete from " + tableName_h + " where 1=1 " + getFixWhere());
        RwddMxUtil.deleteBodyZj(this, tableName_b, "1=1 " + getFixWhere(), new Object[0]);
        DBCrud.execSql(this, "delete from " + tableName_b + " where 1=1 " + getFixWhere());
        String errorMsg = DownLoadData.doDataDown(this, getNowMagVO(), cond, true);
        if (ValueFormat.isNull(errorMsg)) {
            // Each downloaded head gets its own body download keyed by pk_head. The first failure
            // stops the loop, but heads and bodies already loaded stay.
            for (HashMap<String, String> head : DBCrud.select(this, "select pk_head from " + tableName_h + " where 1=1 " + getFixWhere())) {
                errorMsg = downloadBody(head.get("pk_head"));
                if (!ValueFormat.isNull(errorMsg)) {
                    break;
                }
            }
        }
        // The status recompute and the list reload run even after a download error, so the screen
        // shows whatever arrived before the exception is thrown.
        RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, "", getFixWhere(), isHomeMade(), true, null);
        reLoadListView();
        if (!ValueFormat.isNull(errorMsg)) {
            throw new Exception(errorMsg);
        }
    }

    // 下载一张任务单的表体: 与表头相同的下载配置, 按pk_head查询, 存入表体表
    private String downloadBody(String pk_head) throws Exception {
        DataManagerVO vo = getNowMagVO();
        DataManagerVO bodyVO = new DataManagerVO();
        bodyVO.setIdata(vo.getIdata());
        bodyVO.setIdatatable(tableName_b);
        bodyVO.setDownloadbilltype(vo.getDownloadbilltype());
        bodyVO.setCommitbilltype(vo.getCommitbilltype());
        JSONObject paramsjson = new JSONObject();
        // The value carries its own = operator and an SQL-quoted key; for example, pk_head ab'c is
        // sent as ='ab''c'.
        paramsjson.put("pk_head", "=" + DatabaseUtils.sqlEscapeString(pk_head));
        return DownLoadData.doDataDown(this, bodyVO, paramsjson, true);
    }

    /**
     * 重新下载一张任务单的表体
     */
    public void requestAPIDetail(String pk_head, String vdef20) throws Exception {
        // Only this bill's body rows and their related data are removed before the redownload; the
        // head row is left untouched.
        RwddMxUtil.deleteBodyZj(this, tableName_b, "pk_head = ? " + getFixWhere(), new Object[]{pk_head});
        DBCrud.execSql(this, "delete from " + tableName_b + " where pk_head = ? " + getFixWhere(), new Object[]{pk_head});
        String errorMsg = downloadBody(pk_head);
        if (!ValueFormat.isNull(errorMsg)) {
            throw new Exception(errorMsg);
        }
        // In this class the after-step does not read vdef20. It recomputes quantities and status
        // for this one head only.
        requestAPIDetailAfter(pk_head, vdef20);
    }

    // 表体下载后按已采集明细重算数量和状态
    public void requestAPIDetailAfter(String pkHead, String vdef20) throws Exception {
        RwddMxUtil.update_IsFlag(this, tableName_h, tableName_b, "",
                " and pk_head = " + DatabaseUtils.sqlEscapeString(pkHead) + getFixWhere(), isHomeMade(), true, null);
    }

    /**
     * 检查任务单是否可以打印, 返回不能打印的原因; 可以打印时返回""
     */
    public String checkPrintOrder(String pk_head) throws Exception {
        JSONObject jsonOb = new JSONObject();
        jsonOb.put("doctype", "checkPrintOrder");
        jsonOb.put("pk_org", Pfxx.getPk_org());
        jsonOb.put("pk_head", pk_head);
        jsonOb.put("tentId", SharedPreferenceUtil.getStringData("tenantId"));
        jsonOb.put("userId", Pfxx.getUserId());
        String pr = new JsonWebService(this, true).doService(jsonOb.toString(), "checkPrintOrder");
        ReturnXmlVO returnXml = JsonUtil.jsonToReturnVo(JsonUtil.parseJsonStr(pr));
        // A return flag of "0" means printing is refused, and its description is returned. Any
        // other flag means the bill is printable.
        if ("0".equals(returnXml.getReturnFlag())) {
            return returnXml.getReturnDesc();
        }
        return "";
    }

    // 当前选中的任务单, 没有时提示
    protected HashMap<String, String> getSelectedHead() {
        Integer selectRowIndex = myAdapter.getSelPosition();
        // -1 means no row is selected. Callers return quietly after the toast.
        if (selectRowIndex == -1) {
            Toast.makeText(this, getResources().getString(R.string.msg_qxzydj), Toast.LENGTH_SHORT).show();
            return null;
        }
        return list.get(selectRowIndex);
    }

    // 采集: 勾选的多张单据一起采集, 否则采集选中的单据
    public void onBoCollection() throws Exception {
        // Checked bills from the adapter take priority. The single tapped row is used only when
        // none are checked.
        List<Map<String, String>> heads = new ArrayList<Map<String, String>>(myAdapter.getSelectDbList());
        if (heads.size() == 0) {
            HashMap<String, String> head = getSelectedHead();
            if (head == null) {
                return;
            }
            heads.add(head);
        }
        String pk_heads = "";
        for (Map<String, String> head : heads) {
            // Every bill's body is redownloaded before collecting, so collection starts from fresh
            // server data. An exception stops the loop, and the collect screen does not open.
            requestAPIDetail(head.get("pk_head"), head.get("vdef20"));
            pk_heads += "," + DatabaseUtils.sqlEscapeString(head.get("pk_head"));
        }
        // Drops the leading comma. heads is never empty here, so the result holds at least one
        // quoted key, for example 'a','b'.
        pk_heads = pk_heads.substring(1);

        Bundle bundle = new Bundle();
        bundle.putAll(getIntent().getExtras());
        // Only the first bill's head goes to the collect screen. The other bills are reached
        // through fixwhere and pk_heads.
        bundle.putSerializable("headMap", new HashMap<String, String>(heads.get(0)));
        bundle.putString("tableName_h", tableName_h);
        bundle.putString("tableName_b", tableName_b);
        bundle.putInt("crkflag", getCrkflag());
        bundle.putBoolean("isrk", isRk());
        bundle.putBoolean("isHomeMade", isHomeMade());
        bundle.putBoolean("isShowDlg", isShowDlg());
        // fixwhere limits every collect-screen query to the chosen bills plus the bill-type
        // clause.
        bundle.putString("fixwhere", " and pk_head in (" + pk_heads + ")" + getFixWhere());
        bundle.putString("pk_heads", pk_heads);
        bundle.putString("idata", String.valueOf(getNowMagVO().getIdata()));
        Intent intent = new Intent(this, getCollectActivity());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUESTCODE_COLLECT);
    }

    // 删除本地任务单(表头, 表体, 条码明细)
    public void onBoDelete() {
        HashMap<String, String> head = getSelectedHead();
        if (head == null) {
            return;
        }
        int retun = showMessage("" + getResources().getString(R.string.msg_tips),
                "" + getResources().getString(R.string.msg_is_del), 0);
        // Deletion goes ahead only when showMessage returns -1.
        if (retun == -1) {
            RwddMxUtil.deleteRwdd(this, tableName_h, tableName_b, head.get("pk_head"), getFixWhere());
            reLoadListView();
        }
    }

    // 提交: 表头, 表体和条码明细组成单据上传, 成功后删除本地任务单
    public void onBoSubmit() throws Exception {
        HashMap<String, String> head = getSelectedHead();
        if (head == null) {
            return;
        }
        String msg = RwddMxUtil.submitRwdd(this, head, tableName_h, tableName_b, getFixWhere(),
                getResources().getString(R.string.msg_mycjsj_bntj));
        // A non-null result is the message explaining why submit did not go through; null means
        // success.
        if (msg != null) {
            showMessage("" + getResources().getString(R.string.msg_tips), msg, 3);
            return;
        }
        reLoadListView();
        Toast.makeText(this, getResources().getString(R.string.msg_tjcg), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reread whatever the result code, because the collect screen may have changed
        // local quantities or submitted bills.
        reLoadListView();
    }
}
