/*
 * Configures the Scwg query screen on top of RkRwddActivity: it enlarges the buttons, search box
 * and query labels, fills the bill-type and plan spinners, and turns the chosen plan into a SQL
 * fragment. onCreate only resizes views. initView loads the DataManagerVO records for the intent's
 * "beanid", hides some types unless the stored tenant id matches one of three listed ids, and
 * finishes the screen when no record is found. The filtered list replaces dataMagVOs, so spinner
 * positions and records stay aligned. sp_plan, which getSpPlan reads, is assigned here only on the
 * branch where records exist.
 */
package com.miravo.ui.scgl;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.db.DataMagDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.rwdd.RkRwddActivity;
import com.miravo.util.DateUtil;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.vo.DataManagerVO;

import java.util.ArrayList;
import java.util.List;

public class ScwgActivity extends RkRwddActivity {
    Button btn_collection, btn_submit, btn_delete;

    EditText et_search;
    /**
     * Used as the height of the three buttons and of the query row.
     */
    public static final int SCWG_SEARCH_HEIGHT_DP = 80;
    /**
     * Height of the whole relative_search container, twice the row height so the row fits inside
     * it.
     */
    public static final int SCWG_SEARCH_AREA_HEIGHT_DP = 160;

    /**
     * setTextSize(float) treats this value as scaled pixels (sp), so it also follows the user's
     * font scale.
     */
    private static final float TITLE_TEXT_SIZE = 30;

    /**
     * Names ScwgRwddCollectDetailActivity, which enlarges its own views and adds batch-code
     * filtering, as this screen's collect activity.
     */
    @Override
    public Class<?> getCollectActivity() {
        return ScwgRwddCollectDetailActivity.class;
    }

    RelativeLayout relative_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every lookup below is dereferenced at once, so the layout must contain each of these ids
        // or onCreate throws a NullPointerException.
        btn_collection = (Button) findViewById(R.id.btn_collection);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_delete = (Button) findViewById(R.id.btn_deletebillno);
        // 设置按钮大小
        btn_collection.setTextSize(TITLE_TEXT_SIZE);
        // The height is in pixels, so the dp value is converted first; for example, 80 dp at
        // density 2.0 becomes 160 px.
        btn_collection.setHeight(dp2px(ScwgActivity.this, SCWG_SEARCH_HEIGHT_DP));
        btn_submit.setTextSize(TITLE_TEXT_SIZE);
        btn_submit.setHeight(dp2px(ScwgActivity.this, SCWG_SEARCH_HEIGHT_DP));
        btn_delete.setTextSize(TITLE_TEXT_SIZE);
        btn_delete.setHeight(dp2px(ScwgActivity.this, SCWG_SEARCH_HEIGHT_DP));

        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setTextSize(TITLE_TEXT_SIZE);
        // The phone input class brings up a numeric phone keypad for the search field.
        et_search.setInputType(InputType.TYPE_CLASS_PHONE);

        relative_search = (RelativeLayout) findViewById(R.id.relative_search);
        // The height is changed on the view's existing LayoutParams and then set back;
        // requestLayout applies the new height on the next layout pass.
        ViewGroup.LayoutParams layoutParams = relative_search.getLayoutParams();
        layoutParams.height = dp2px(relative_search.getContext(), SCWG_SEARCH_AREA_HEIGHT_DP);
        relative_search.setLayoutParams(layoutParams);
        relative_search.requestLayout();

        LinearLayout search = (LinearLayout) findViewById(R.id.layout_query);
        ViewGroup.LayoutParams queryParams = search.getLayoutParams();
        queryParams.height = dp2px(ScwgActivity.this, SCWG_SEARCH_HEIGHT_DP);
        search.setLayoutParams(queryParams);
        search.requestLayout();

        // 设置查询条件的字体大小
        TextView type = (TextView) findViewById(R.id.tv_type);
        TextView plan = (TextView) findViewById(R.id.tv_plan);
        type.setTextSize(TITLE_TEXT_SIZE);
        plan.setTextSize(TITLE_TEXT_SIZE);
    }


    @Override
    protected void initView() {
        super.initView();

        String beanid = getIntent().getStringExtra("beanid");

        //查询类型
        dataMagVOs = DataMagDBCrud.getDataManagerByWhere(getBaseContext(), beanid);
        if (dataMagVOs != null && dataMagVOs.size() > 0) {
            // Index of the default type within the shown list; it stays 0 when no shown record is
            // marked default.
            int ii = 0;
            String tenantid = SharedPreferenceUtil.getStringData("tenantId");

            List<String> dataSet = new ArrayList<String>();
            List<DataManagerVO> shownVOs = new ArrayList<DataManagerVO>();
            for (int i = 0; i < dataMagVOs.size(); i++) {
                // getIdata is concatenated into a string for the comparisons. Records with one of
                // the six listed values are skipped unless tenantid equals one of the three listed
                // ids.
                DataManagerVO vo = dataMagVOs.get(i);
                // 这些类型只对指定租户显示
                if ("214".equals("" + vo.getIdata()) || "325".equals("" + vo.getIdata())
                        || "333".equals("" + vo.getIdata())
                        || "233".equals("" + vo.getIdata())
                        || "413".equals("" + vo.getIdata())
                        || "414".equals("" + vo.getIdata())) {
                    // A missing tenant id fails all three comparisons, so these records are
                    // hidden.
                    if (!"z7nomtvi".equals(tenantid) && !"g9exe6pl".equals(tenantid) && !"z221c6lc".equals(tenantid)) {
                        continue;
                    }
                }
                // shownVOs.size() is read before the add, so it is the index this record is about
                // to take. Example: with A hidden and B default, ii becomes 0, not 1. If several
                // records are defaults, the last one wins.
                if (vo.isdefault()) {
                    ii = shownVOs.size();
                }
                shownVOs.add(vo);
                dataSet.add(vo.getMemo());
            }
            // 下拉框位置与显示的类型一一对应
            dataMagVOs = shownVOs;
            // 查询类型
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ScwgActivity.this, R.layout.yltzsimple_spinner_item_select, dataSet);
            adapter.setDropDownViewResource(R.layout.yltzsimple_spinner_item_select);
            sp_djlxs.setAdapter(adapter);

            // 设置默认值
            sp_djlxs.setSelection(ii);
            // The activity itself receives selection events for both spinners.
            sp_djlxs.setOnItemSelectedListener(this);
            sp_djlxs.setPopupBackgroundResource(R.drawable.shape_dialog);
            sp_djlxs.setDropDownVerticalOffset(dp2px(ScwgActivity.this, 5));

            // 查询时间
            sp_plan = (Spinner) findViewById(R.id.sp_plan);
            // Spinner positions 0 to 4 of this array map to the branches in getSpPlan.
            ArrayAdapter<CharSequence> adapterPlan = ArrayAdapter.createFromResource(ScwgActivity.this,
                    R.array.yltzdbcheck, R.layout.yltzsimple_spinner_item_select);
            adapterPlan.setDropDownViewResource(R.layout.yltzsimple_spinner_item_select);
            sp_plan.setAdapter(adapterPlan);
            sp_plan.setOnItemSelectedListener(this);
            sp_plan.setPopupBackgroundResource(R.drawable.shape_dialog);
            sp_plan.setDropDownVerticalOffset(dp2px(ScwgActivity.this, 5));


        } else {
            // With no type to query, the user is shown a tip and the screen closes.
            showMessage("" + getResources().getString(R.string.msg_tips),
                    "" + getResources().getString(R.string.msg_mydydczlx_byxhxcz), 3);
            finish();
        }
    }

    /**
     * 将 DP 值转化成 Px 值
     */
    public static int dp2px(Context context, int dp) {
        // applyDimension returns a float and the cast truncates it; for example, 5 dp at density
        // 1.5 gives 7.5, which becomes 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Builds the date or status condition for the selected plan. isLocal adds the tableName_h prefix.
     * Position 0 gives " between '<today> 00:00:00' and '<today> 23:59:59' ". For positions 3 and
     * 4, isLocal false returns "". Any other position also returns "".
     */
    @Override
    public String getSpPlan(boolean isLocal) {
        // Stays empty for any position above 4 or for no selection.
        String res = "";
        if (sp_plan.getSelectedItemPosition() == 0) {// 今天
            // Covers the whole of today, from 00:00:00 to 23:59:59, against the column dbilldate.
            res = " between '" + DateUtil.getLocalDate() + " 00:00:00'   and '"
                    + DateUtil.getLocalDate() + " 23:59:59' ";
            if (isLocal)
                res = tableName_h + ".dbilldate " + res;
        } else if (sp_plan.getSelectedItemPosition() == 1) {
            // Runs from the date DateUtil.getDate(-1) returns up to the end of today.
            res = " between '" + DateUtil.getDate(-1) + " 00:00:00'   and '"
                    + DateUtil.getLocalDate() + " 23:59:59' ";
            if (isLocal)
                res = tableName_h + ".dbilldate " + res;
        } else if (sp_plan.getSelectedItemPosition() == 2) {// 自定义
            // If either bound is blank, the user sees a toast and no condition is built.
            if (ValueFormat.isNull(starTimeTv.getText())
                    || ValueFormat.isNull(endTimeTv.getText())) {
                Toast.makeText(ScwgActivity.this, "" + getResources().getString(R.string.msg_qsrkssjhjssj), Toast.LENGTH_SHORT).show();
                return "";
            }
            String edTime = DateUtil.getLocalDate();
            // Both fields are non-blank by this point, so edTime always takes the end field's
            // text.
            if (!ValueFormat.isNull(starTimeTv.getText())
                    && !ValueFormat.isNull(endTimeTv.getText())) {
                edTime = "" + endTimeTv.getText();
            }
            res = " between '" + starTimeTv.getText().toString()
                    + " 00:00:00'   and '" + edTime + " 23:59:59' ";
            if (isLocal)
                res = tableName_h + ".dbilldate " + res;
        } else if (sp_plan.getSelectedItemPosition() == 3) {// 已完成
            // Status conditions make sense only for the local query. With tableName_h set to
            // h_tab, the result is "h_tab.is_flag = '已完成' ".
            res = tableName_h + ".is_flag = '已完成' ";
            if (!isLocal)
                res = "";
        } else if (sp_plan.getSelectedItemPosition() == 4) {// 未完成
            res = tableName_h + ".is_flag != '已完成' ";
            if (!isLocal)
                res = "";
        }
        return res;
    }
}
