/*
 * Shows the detail rows of one collected bill, lets the user narrow them by batch code, and opens
 * barcode details for a single chosen row. initView makes the search bar visible, wires the
 * keyboard submit and row taps, and writes the current user name into vbdefine4 of the head's
 * rows. afterScan rebuilds the SQL from the head's bill type, isHomeMade, the typed filter and
 * four stored sort preferences, then reloads list and the adapter. onBoMx reads the adapter's
 * check set and passes the chosen row's keys to ScwgRwddCollectMxActivity.
 */
package com.miravo.ui.scgl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.adapter.rwdd.RwddCollectDetailAdapter;
import com.miravo.ui.rwdd.RwddCollectActivity;
import com.miravo.ui.rwdd.RwddCollectDetailActivity;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.util.Set;

public class ScwgRwddCollectDetailActivity extends RwddCollectDetailActivity {

    private static final float TITLE_TEXT_SIZE = 30;
    private static final float BUTTON_TEXT_SIZE = 30;

    /**
     * Applied only to relative_search, so the search area is 160 dp tall.
     */
    public static final int SCWG_SEARCH_HEIGHT_DP = 160;

    EditText et_search;
    RelativeLayout relative_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups are used without null checks, so the detail layout must contain each of
        // these ids.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTextSize(TITLE_TEXT_SIZE);
        //设置按钮大小
        Button btn_quanbu = findViewById(R.id.btn_quanbu);
        Button btn_jinxingzhong = findViewById(R.id.btn_jinxingzhong);
        Button btn_yiwancheng = findViewById(R.id.btn_yiwancheng);
        Button btn_chaochu = findViewById(R.id.btn_chaochu);
        btn_quanbu.setTextSize(BUTTON_TEXT_SIZE);
        btn_jinxingzhong.setTextSize(BUTTON_TEXT_SIZE);
        btn_yiwancheng.setTextSize(BUTTON_TEXT_SIZE);
        btn_chaochu.setTextSize(BUTTON_TEXT_SIZE);
        //设置出入库数量字体大小
        EditText et_allhj = (EditText) findViewById(R.id.et_allhj);
        EditText et_yjhj = (EditText) findViewById(R.id.et_yjhj);
        et_allhj.setTextSize(BUTTON_TEXT_SIZE);
        et_yjhj.setTextSize(BUTTON_TEXT_SIZE);

        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setTextSize(BUTTON_TEXT_SIZE);

        relative_search = (RelativeLayout) findViewById(R.id.relative_search);
        ViewGroup.LayoutParams layoutParams = relative_search.getLayoutParams();
        // Reuses ScwgActivity's dp-to-pixel conversion so sizes match the query screen.
        layoutParams.height = ScwgActivity.dp2px(relative_search.getContext(), SCWG_SEARCH_HEIGHT_DP);
        relative_search.setLayoutParams(layoutParams);
        relative_search.requestLayout();
    }

    @Override
    public void initView() {
        super.initView();

        // Forces the search area to show once the base view setup has run.
        findViewById(R.id.relative_search).setVisibility(View.VISIBLE);
        et_search = (EditText) findViewById(R.id.et_search);
        if (et_search != null) {
            et_search.setOnClickListener(this);

            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The soft keyboard's Done action arrives with no KeyEvent, so it is detected
                    // by actionId alone.
                    boolean handled = false;
                    if (event == null && actionId == EditorInfo.IME_ACTION_DONE) {
                        handled = true;
                    }
                    // A hardware Enter counts only on ACTION_DOWN, so one press runs one search
                    // rather than one for down and one for up.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
                            || handled) {
                        InputMethodManager imms = (InputMethodManager) v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden before the list reloads so it does not cover the
                        // results.
                        if (imms.isActive()) {
                            imms.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // An empty search box lists all rows, because afterScan skips the batch
                        // filter when the text is blank.
                        afterScan(et_search.getText() + "");
                        // Returning true consumes the action; returning false lets the field
                        // handle other keys normally.
                        return true;
                    }
                    return false;
                }
            });
        }
        mListView1 = (ListView) findViewById(R.id.listview);

        // Tapping a row keeps at most one row checked: its old state is read, all checks are
        // cleared, and the inverse is stored. Tapping a checked row unchecks it, and tapping
        // another row moves the check there.
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean checked = myAdapter.getCheckList().get(position);
                myAdapter.initCheckList();
                myAdapter.getCheckList().put(position, !checked);
                myAdapter.notifyDataSetChanged();
            }
        });

        // Runs only when the head map is loaded, and stamps every detail row of that head that
        // matches fixWhere.
        if (headMap != null && headMap.size() > 0) {
            String userName = SharedPreferenceUtil.getStringData("userName");
            DBCrud.execSql(ScwgRwddCollectDetailActivity.this,
                    "update " + tableName_b + " set vbdefine4 = '" + quoteLiteral(userName) + "' where pk_head = '"
                            + quoteLiteral(headMap.get("pk_head")) + "'" + fixWhere);
        }
    }

    /**
     * Doubles single quotes so a value stays one SQL string literal; for example, O'Brien becomes
     * O''Brien. A null value becomes the text "null".
     */
    private static String quoteLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 按批次号过滤并刷新明细列表
     *
     * @param filter
     */
    public void afterScan(String filter) {
        // The secondary sort preferences are 1-based, with 0 meaning no secondary sort. The
        // primary ones are 0-based.
        int defaultSort = SharedPreferenceUtil.getIntData("materialOrder");
        int defaultOrder = SharedPreferenceUtil.getIntData("orderType");
        int defaultSort2 = SharedPreferenceUtil.getIntData("materialOrder2");
        int defaultOrder2 = SharedPreferenceUtil.getIntData("orderType2");

        // A left join keeps rows that have no matching material, leaving their spec and type
        // empty.
        String sql = "select " + tableName_b + ".*,m.materialspec materialspec,m.materialtype materialtype from "
                + tableName_b + " left join mapp_bd_material m on m.pk_material = " + tableName_b
                + ".pk_material where 1=1 " + fixWhere;
        // For these two bill types, when vdef1 is not "Y", no quantity filter is added and every
        // row is listed.
        if (("4RJsave".equals(headMap.get("commitbilltype")) || "4Rsave".equals(headMap.get("commitbilltype")))
                && !"Y".equals(headMap.get("vdef1"))) {

        } else {
            if (!isHomeMade) {
                // ifnull treats a missing quantity as 0. A row stays if a positive nshouldnum is
                // above nnum (10 vs 4 stays, 10 vs 10 goes), or if a negative nshouldnum is below
                // nnum (-5 vs -2) and its pk_item has no zero-quantity barcode row.
                sql += " and ((ifnull(nshouldnum,0)> ifnull(nnum,0) and ifnull(nshouldnum,0)>0) or (ifnull(nshouldnum,0) < ifnull(nnum,0) and ifnull(nshouldnum,0)<0 and pk_item not in ("
                        + "select pk_item from mapp_scm_barcodemx where 1=1 and nnum=0 " + fixWhere + ")"
                        + ")) ";
            }
        }
        if (!ValueFormat.isNull(filter)) {
            // Matches the typed text anywhere in the batch code, with quotes doubled. Both
            // branches end with "order by" so a sort clause must follow.
            sql += " and vbatchcode like '%" + filter.replace("'", "''") + "%' order by ";
        } else {
            sql += " order by ";
        }

        String column = "";
        // Sorting by length first puts shorter group ids first, so "9" comes before "10".
        if ("4N_save".equals(headMap.get("commitbilltype"))) {
            sql += " length(groupid) asc, groupid asc,fbillrowflag asc ";
        } else {
            // Primary column for preference values 0 to 4; any other value sorts by is_flag.
            if (defaultSort == 0) {
                column = "cinvcode";
            } else if (defaultSort == 1) {
                column = "cinvname";
            } else if (defaultSort == 2) {
                column = "vbatchcode";
            } else if (defaultSort == 3) {
                column = "hname";
            } else if (defaultSort == 4) {
                column = "pk_rack";
            } else {
                column = "is_flag";
            }
            if (defaultOrder == 0) {
                sql += column + " asc";
            } else {
                sql += column + " desc";
            }
            // The secondary sort is skipped when it names the primary column. Example: with
            // defaultSort 2 (vbatchcode) and defaultSort2 3, 2 equals 3-1, so nothing is added.
            // With defaultSort2 1, ",cinvcode" is appended.
            if (defaultSort != defaultSort2 - 1 && defaultSort2 != 0) {
                if (defaultSort2 == 1) {
                    sql += " ,cinvcode";
                } else if (defaultSort2 == 2) {
                    sql += " ,cinvname";
                } else if (defaultSort2 == 3) {
                    sql += " ,vbatchcode";
                } else if (defaultSort2 == 4) {
                    sql += " ,hname";
                } else if (defaultSort2 == 5) {
                    sql += " ,pk_rack";
                } else if (defaultSort2 == 6) {
                    sql += " ,is_flag";
                }
                if (defaultOrder2 == 0) {
                    sql += " asc";
                } else {
                    sql += " desc";
                }
            }
        }
        // list is replaced, so the positions in any earlier selection no longer refer to the same
        // rows.
        list = DBCrud.select(ScwgRwddCollectDetailActivity.this, sql);

        // The adapter is created on the first load and only updated with new data afterwards.
        if (myAdapter == null) {

            myAdapter = new RwddCollectDetailAdapter(ScwgRwddCollectDetailActivity.this, list, crkflag);
            mListView1.setAdapter(myAdapter);
        } else {
            myAdapter.setDbList(list);
        }
        // Clears the checks so no stale position stays selected after the reload.
        myAdapter.initCheckList();
        myAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBoMx() {
        // Exactly one checked row is required; none and more than one each give their own message.
        Set<Integer> checkSet = myAdapter.getCheckSet();
        if (checkSet == null || checkSet.size() == 0) {
            Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_qxzyckmxsjh), Toast.LENGTH_SHORT).show();
        } else {
            if(checkSet!=null && checkSet.size()>1){
                Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_znxzytckmxsj), Toast.LENGTH_SHORT).show();
            }else {
                for (Integer pos : checkSet) {
                    String nnum = list.get(pos).get("nnum");
                    String pk_item = list.get(pos).get("pk_item");
                    String pk_head = list.get(pos).get("pk_head");

                    // A row with zero quantity has no scanned barcodes to show, so it is refused.
                    if (ValueFormat.objToDouble(nnum) == 0) {
                        Toast.makeText(getApplicationContext(), "" + getResources().getString(R.string.msg_mylssj_wfckmx),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(ScwgRwddCollectDetailActivity.this, ScwgRwddCollectMxActivity.class);
                    Bundle bun = new Bundle();
                    // The incoming extras are copied so the next screen keeps this screen's
                    // context, and the row keys and fixWhere are added.
                    bun.putAll(getIntent().getExtras());// 保存原数据
                    bun.putString("pk_head", pk_head);
                    bun.putString("pk_item", pk_item);
                    bun.putString("fixwhere", fixWhere);
                    intent.putExtras(bun);
                    // The reply comes back under REQUESTCODE_DETAIL.
                    startActivityForResult(intent, RwddCollectActivity.REQUESTCODE_DETAIL);
                }
            }

        }
    }



}
