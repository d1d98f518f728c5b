/*
 * Shows the rows of one configured data table in a paged, pull-to-refresh list with a keyword
 * search. The launching intent supplies idata and tableName. idata selects the column definitions
 * from mapp_datamanagerfield and the query variant, and tableName is the table read. initView
 * loads the columns and the first page, loadNextPage fetches a page into the shared list and hands
 * it to the adapter, and onAllData replaces the list with search results. Pull gestures post
 * delayed messages to hand, which moves currentPage back or forward before reloading, while idata
 * 2 and 119 ignore currentPage and rebuild their whole result.
 */
package com.miravo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.library.PullToRefreshSwipeMenuListView;
import com.miravo.library.pulltorefresh.interfaces.IXListViewListener;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.DataMagDetailAdapter;
import com.miravo.ui.base.BaseActivity;
import com.miravo.ui.widget.EditTextWithClear;
import com.miravo.util.ValueFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailListActivity extends BaseActivity implements IXListViewListener {
    Button cancel, alldata;
    EditTextWithClear et_query;
    List<HashMap<String, String>> list, field;
    private List<String> listTag = new ArrayList<String>();
    DataMagDetailAdapter myAdapter;
    PullToRefreshSwipeMenuListView mListView1;
    /**
     * Rows per page, also used by onLoadMore as the threshold for whether a further page may
     * exist.
     */
    private int pageSize = 100;
    /**
     * Set to -1 when the extra is absent, which matches no special branch and falls to the generic
     * table query.
     */
    Integer idata = null;
    String tableName = null;
    private int currentPage = 0;
    /**
     * Message 99 reloads the previous page after a pull-down, 98 loads the next page and 97 only
     * ends the load-more indicator.
     */
    private Handler hand = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 99) {
                // Stepping back stops at page 0, so refreshing on the first page just reloads page
                // 0.
                if (currentPage > 0) {
                    currentPage--;
                }
                loadNextPage(currentPage);
                mListView1.stopRefresh();
            }
            if (msg.what == 98) {
                currentPage++;

                loadNextPage(currentPage);
                mListView1.stopLoadMore();
                // Each page replaces the list, so the list scrolls back to its top.
                mListView1.setSelection(0);
            }

            if (msg.what == 97) {
                mListView1.stopLoadMore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        idata = intent.getIntExtra("idata", -1);
        tableName = intent.getStringExtra("tableName");
        initView();

    }

    @Override
    public Integer getContentViewID() {
        return R.layout.activity_datamag_detail;
    }

    private void initView() {

        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        alldata = (Button) findViewById(R.id.alldata);
        alldata.setOnClickListener(this);
        et_query = (EditTextWithClear) findViewById(R.id.et_search);
        // Column rows ordered by iorder, and the first row's cfieldcode is also the sort and
        // search column in the queries below.
        field = DBCrud.select(this, "select idata,cfieldcode,memo from mapp_datamanagerfield  where icolwidth>0 and idata=" + idata + " " + "order by iorder");
        if (field != null && field.size() > 0) {
            for (HashMap<String, String> item : field) {
                if (!ValueFormat.isNull(item.get("idata")) && !ValueFormat.isNull(item.get("cfieldcode"))) {
                    // For idata 5 and cfieldcode code the key is dmf_5_code. getIdentifier returns
                    // 0 when no such string resource exists, which keeps the memo from the
                    // database.
                    String key = "dmf_" + item.get("idata") + "_" + item.get("cfieldcode");
                    int keyId = getResources().getIdentifier(key, "string", getPackageName());
                    String value = "";
                    if (keyId != 0) {
                        value = getResources().getString(keyId);
                    }
                    if (!ValueFormat.isNull(value)) {
                        item.put("memo", value);
                    }
                }
            }
        }
        // 根据数据类型查询列表数据
        if (idata == 2) {// 库位
            initTagData();
        } else if (idata == 119) {// 料号分配
            inittmfp("");
        } else if (idata == 109) {
            // The offset is currentPage * pageSize, so page 2 reads rows 200 to 299. Sorting
            // uses the first configured field, so at least one field row with icolwidth > 0 must
            // exist for this idata.
            list = DBCrud.select(this, "select h.configcode,h.configname,b.* from " + tableName + " b left join mapp_barconfig h on h.pk_config = b.pk_config where h.configcode is not null order by " + field.get(0).get("cfieldcode") + " LIMIT " + pageSize + " Offset " + currentPage * pageSize);
        } else if (idata == 101) {
            list = DBCrud.select(this, DBCrud.getLangRefsql("select * from " + tableName + " ", "pk_stordoc", "name") + " order by " + field.get(0).get("cfieldcode") + " LIMIT " + pageSize + " Offset " + currentPage * pageSize);
        } else {
            list = DBCrud.select(this, "select * from " + tableName + " order by " + field.get(0).get("cfieldcode") + " LIMIT " + pageSize + " Offset " + currentPage * pageSize);
        }
        // Must be assigned before loadNextPage, which calls setAdapter on it.
        mListView1 = (PullToRefreshSwipeMenuListView) this.findViewById(R.id.listview);

        mListView1.setPullRefreshEnable(true);
        mListView1.setPullLoadEnable(true);
        mListView1.setXListViewListener(this);
        // myAdapter is still null here, so this runs the page query for page 0 again and creates
        // the adapter.
        loadNextPage(currentPage);
        et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the Send IME action or an Enter key event, and any other action
                // returns false so the default handling continues.
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                onAllData();
                return true;
            }
        });

    }

    // 主布局控件点击监听
    @Override
    public void onBoClick(View v) {
        if (v.getId() == R.id.cancel) {
            this.onBackPressed();
        }
        if (v.getId() == R.id.alldata) {
            onAllData();
        }
    }

    /**
     * 按查询条件重新加载数据
     */
    public void onAllData() {
        // The reloaded column rows keep their database memo labels, because the resource lookup
        // done in initView is not repeated here.
        field = DBCrud.select(this, "select idata,cfieldcode,memo from mapp_datamanagerfield  where icolwidth>0 and idata=" + idata + " " + "order by iorder");
        if (idata == 2) {// 库位
            initTagData();
        } else {
            // An empty search box leaves list unchanged, so the adapter below is rebuilt with the
            // current rows.
            if (!"".equals(et_query.getText().toString())) {
                String keyword = escapeSql(et_query.getText().toString());
                if (idata == 5) {
                    // Matches either of the first two columns, so at least two field rows must
                    // exist for idata 5.
                    list = DBCrud.select(this, "select * from " + tableName + " where " + field.get(0).get("cfieldcode") + " like '%" + keyword + "%' or " + field.get(1).get("cfieldcode") + " like '%" + keyword + "%'");
                } else if (idata == 119) {// 料号分配
                    // Passes the raw text because inittmfp escapes it itself, and escaping here as
                    // well would double the quotes again.
                    inittmfp(et_query.getText().toString());
                } else {
                    list = DBCrud.select(this, "select * from " + tableName + " where " + field.get(0).get("cfieldcode") + " like '%" + keyword + "%'");
                }

            }
        }

        mListView1 = (PullToRefreshSwipeMenuListView) this.findViewById(R.id.listview);
        // Replaces myAdapter, so later loadNextPage calls feed this adapter. A pull reload then
        // swaps the search results for a page of the whole table, except for idata 2 and 119,
        // which reread the search box.
        myAdapter = new DataMagDetailAdapter(this, list, field, listTag);
        mListView1.setAdapter(myAdapter);
    }

    // 按下返回键触发
    @Override
    public void onBackPressed() {
        this.finish();
    }

    public void backUp() {
        this.finish();
    }

    public void initTagData() {
        // Each store row with matching racks yields a header row holding only its name, followed
        // by its racks numbered from 1. A store with three racks gives {name}, then racks with
        // rowno 1, 2 and 3, and stores without racks add nothing.
        List<HashMap<String, String>> listS = DBCrud.select(this, "select * from mapp_bd_stordoc");
        List<HashMap<String, String>> listR = new ArrayList<HashMap<String, String>>();
        list = new ArrayList<HashMap<String, String>>();
        int listCount = listS.size();
        for (int i = 0; i < listCount; i++) {
            HashMap<String, String> tag = new HashMap<String, String>();
            tag.put("name", listS.get(i).get("name"));
            if (!"".equals(et_query.getText().toString())) {
                String keyword = escapeSql(et_query.getText().toString());
                listR = DBCrud.select(this, "select * from mapp_bd_rack where pk_stordoc = '" + listS.get(i).get("pk_stordoc") + "' and (code like '%" + keyword + "%' or name like '%" + keyword + "%')");
            } else {
                // Without a keyword only the first 10 racks of each store, ordered by code, are
                // listed.
                listR = DBCrud.select(this, "select * from mapp_bd_rack where pk_stordoc = '" + listS.get(i).get("pk_stordoc") + "' order by code LIMIT 10");
            }

            if (listR.size() > 0) {
                list.add(tag);
                for (int m = 0; m < listR.size(); m++) {
                    listR.get(m).put("rowno", "" + (m + 1));
                }
                list.addAll(listR);
                // listTag is only appended to here, so each call adds the names after any already
                // present.
                listTag.add(listS.get(i).get("name"));
            }
        }

    }

    public void inittmfp(String search) {
        String keyword = escapeSql(search);
        // Reads assignments with dr=0, and a keyword matches any of the six class, material or
        // config code and name columns. There is no LIMIT, so the full result is loaded.
        list = DBCrud.select(this, !"".equals(search) ? "select mc.code classcode,mc.name classname,mm.code matercode,mm.name matername,con.configcode,con.configname  from mapp_bardistribute mb  left join mapp_marbasclass mc on  mc.pk_marbasclass=mb.pk_marbasclass left join  mapp_bd_material mm on mm.pk_material=mb.pk_material  left join mapp_barconfig con on con.pk_config=mb.pk_config  where mb.dr=0  and (mc.code like '%" + keyword + "%' or mc.name like '%" + keyword + "%' or  mm.code like '%" + keyword + "%' or mm.name like '%" + keyword + "%' or  configcode like '%" + keyword + "%' or configname like '%" + keyword + "%' )" : "select mc.code classcode,mc.name classname,mm.code matercode,mm.name matername,con.configcode,con.configname  from mapp_bardistribute mb  left join mapp_marbasclass mc on  mc.pk_marbasclass=mb.pk_marbasclass left join  mapp_bd_material mm on mm.pk_material=mb.pk_material  left join mapp_barconfig con on con.pk_config=mb.pk_config  where mb.dr=0 ");
    }

    // 转义查询条件中的单引号，防止拼接 SQL 被注入
    private static String escapeSql(String value) {
        // Doubling the quote turns O'Neil into O''Neil, so the quote stays inside the quoted SQL
        // literal.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onRefresh() {
        // The one second delay keeps the refresh indicator visible before message 99 reloads.
        hand.sendEmptyMessageDelayed(99, 1000);

    }

    @Override
    public void onLoadMore() {

        // A short page marks the end. At 100 rows the next page is requested, while 37 rows shows
        // the no-more-data message and only stops the indicator.
        if (list.size() < pageSize) {
            Toast.makeText(this, this.getResources().getString(R.string.msg_mygdsjl), Toast.LENGTH_SHORT).show();
            hand.sendEmptyMessageDelayed(97, 1000);

        } else {
            hand.sendEmptyMessageDelayed(98, 1000);
        }

    }

    /**
     * The parameter shadows the field of the same name, and the queries use whichever value the
     * caller passes.
     */
    private void loadNextPage(int currentPage) {
        if (idata == 2) {// 库位
            initTagData();
        } else if (idata == 119) {// 料号分配
            inittmfp(et_query.getText().toString());
        } else if (idata == 109) {
            list = DBCrud.select(this, "select h.configcode,h.configname,b.* from " + tableName + " b left join mapp_barconfig h on h.pk_config = b.pk_config where h.configcode is not null order by " + field.get(0).get("cfieldcode") + " LIMIT " + pageSize + " Offset " + currentPage * pageSize);
        } else if (idata == 101) {
            list = DBCrud.select(this, DBCrud.getLangRefsql("select * from " + tableName + " ", "pk_stordoc", "name") + " order by " + field.get(0).get("cfieldcode") + " LIMIT " + pageSize + " Offset " + currentPage * pageSize);
        } else {
            list = DBCrud.select(this, "select * from " + tableName + " order by " + field.get(0).get("cfieldcode") + " LIMIT " + pageSize + " Offset " + currentPage * pageSize);
        }
        // The adapter is created only once, and later calls just swap in the new list.
        if (myAdapter == null) {
            myAdapter = new DataMagDetailAdapter(this, list, field, listTag);
            mListView1.setAdapter(myAdapter);
        }
        myAdapter.setListData(list);
        myAdapter.notifyDataSetChanged();
    }
}
