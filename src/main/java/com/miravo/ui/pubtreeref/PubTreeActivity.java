/*
 * Shows a pick list of reference rows for the type named by the treetype extra, fetched through
 * RefDBCrud.selectRefData. Tapping a row returns its id, code and name to the caller with
 * RESULT_OK. The search box and the search button both rerun loadData. Each loadData call builds a
 * new list field and a new adapter, so the click handler always indexes the rows currently shown.
 */
package com.miravo.ui.pubtreeref;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.miravo.db.RefDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.BaseActivity;
import com.miravo.ui.widget.EditTextWithClear;
import com.miravo.util.ValueFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 参照选择: 按 treetype (RefDBCrud.REF_*) 列出参照数据, 可按编码或名称查找,
 * 选中后返回 pk_id, code, name
 */
public class PubTreeActivity extends BaseActivity {
    String treetype = null;
    String strwhere = null;
    EditTextWithClear et_search;
    Button btn_search;
    ListView listview;
    List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    @Override
    public Integer getContentViewID() {
        return R.layout.activity_pubtree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        treetype = getIntent().getStringExtra("treetype");
        // The strwhere extra is kept as the default query condition for every loadData call,
        // unless a material keyword replaces it.
        strwhere = ValueFormat.strToStr(getIntent().getStringExtra("strwhere"));
        // Without a title extra, the raw treetype string is shown as the title.
        if (getIntent().getStringExtra("title") == null) {
            tv_title.setText(treetype);
        }
        et_search = (EditTextWithClear) findViewById(R.id.et_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> item = list.get(position);
                Intent intent = new Intent();
                intent.putExtra(RefDBCrud.SELECT_ID, item.get(RefDBCrud.SELECT_ID));
                intent.putExtra(RefDBCrud.SELECT_CODE, item.get(RefDBCrud.SELECT_CODE));
                intent.putExtra(RefDBCrud.SELECT_NAME, item.get(RefDBCrud.SELECT_NAME));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action or an Enter key event triggers a reload.
                // Returning false leaves other editor actions to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                loadData();
                return true;
            }
        });
        loadData();
    }

    @Override
    public void onBoClick(View v) {
        if (v == btn_search) {
            loadData();
        }
    }

    /**
     * 按查找内容重新加载: 物料参照只取前100条, 查找条件随参照sql查询; 其它参照在结果中查找
     */
    private void loadData() {
        String keyword = et_search.getText().toString().trim();
        String refPara = strwhere;
        // For material references the keyword goes into the query condition and replaces strwhere
        // entirely. Doubling single quotes keeps a keyword like O'Neil inside the SQL literal as
        // O''Neil.
        if (RefDBCrud.REF_MATERIAL.equals(treetype) && keyword.length() > 0) {
            String kw = keyword.replace("'", "''");
            refPara = "(code like '%" + kw + "%' or name like '%" + kw + "%')";
        }
        list = new ArrayList<HashMap<String, String>>();
        // Every type is then filtered in memory by substring match on code or name, so material
        // rows are checked a second time. An empty keyword keeps all rows.
        for (HashMap<String, String> item : RefDBCrud.selectRefData(this, treetype, refPara)) {
            if (keyword.length() == 0 || ValueFormat.strToStr(item.get(RefDBCrud.SELECT_CODE)).contains(keyword)
                    || ValueFormat.strToStr(item.get(RefDBCrud.SELECT_NAME)).contains(keyword)) {
                list.add(item);
            }
        }
        // The name goes on the first line of each row and the code on the second.
        listview.setAdapter(new SimpleAdapter(this, list, android.R.layout.simple_list_item_2,
                new String[]{RefDBCrud.SELECT_NAME, RefDBCrud.SELECT_CODE}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
