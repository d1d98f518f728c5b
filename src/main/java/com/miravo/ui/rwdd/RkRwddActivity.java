/*
 * Extends the task list for inbound use. A plan spinner adds date or completion-state filters, and
 * two date fields let the user pick a custom range. RwddActivity calls getSpPlan both when it
 * builds the local list query and when it builds the download condition, so the spinner position
 * decides both. Changing the plan or picking a date reloads the local list.
 */
package com.miravo.ui.rwdd;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.qilibcScmBIP.R;
import com.miravo.util.Constans;
import com.miravo.util.DateUtil;
import com.miravo.util.ValueFormat;

import java.util.Calendar;
import java.util.Locale;

/**
 * 入库任务单列表: 增加查询时间(今天/昨天至今/自定义/已完成/未完成)
 */
public class RkRwddActivity extends RwddActivity {
    protected Spinner sp_plan;
    protected TextView starTimeTv, endTimeTv;

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_plan).setVisibility(View.VISIBLE);
        sp_plan = (Spinner) findViewById(R.id.sp_plan);
        sp_plan.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapterPlan = ArrayAdapter.createFromResource(this,
                R.array.yltzdbcheck, R.layout.simple_spinner_item_select);
        adapterPlan.setDropDownViewResource(R.layout.simple_spinner_item_select);
        sp_plan.setAdapter(adapterPlan);
        sp_plan.setOnItemSelectedListener(this);

        // 自定义查询时间
        starTimeTv = (TextView) findViewById(R.id.tv_starttime);
        starTimeTv.setOnClickListener(this);
        endTimeTv = (TextView) findViewById(R.id.tv_endtime);
        endTimeTv.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == sp_plan) {
            // Position 2 is the custom range, the only choice that needs the start and end date
            // fields.
            findViewById(R.id.layout_date).setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        }
        // Calling super reloads the local list for both the plan spinner and the bill-type
        // spinner.
        super.onItemSelected(parent, view, position, id);
    }

    @Override
    public void onBoClick(View v) {
        if (v == starTimeTv || v == endTimeTv) {
            onSelDate((TextView) v);
        } else {
            super.onBoClick(v);
        }
    }

    // 选择日期后重新查询
    private void onSelDate(final TextView tv) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so a picked month index of 2 is written as 03.
                tv.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                reLoadListView();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 查询时间条件: isLocal 为 true 时是本地表头的条件, false 时是下载的日期条件(状态选项不限日期)
     */
    @Override
    public String getSpPlan(boolean isLocal) {
        String res = "";
        int plan = sp_plan.getSelectedItemPosition();
        // Plan 0 covers today only and plan 1 starts at yesterday. Both end at 23:59:59 today,
        // built as a between clause with no column name.
        if (plan == 0 || plan == 1) {// 今天, 昨天至今
            res = " between '" + (plan == 0 ? DateUtil.getLocalDate() : DateUtil.getDate(-1)) + " 00:00:00' and '"
                    + DateUtil.getLocalDate() + " 23:59:59' ";
        } else if (plan == 2) {// 自定义
            // If either custom date is empty, a toast asks for both and no condition is returned,
            // so the list query runs without a date filter.
            if (ValueFormat.isNull(starTimeTv.getText()) || ValueFormat.isNull(endTimeTv.getText())) {
                Toast.makeText(this, "" + getResources().getString(R.string.msg_qsrkssjhjssj), Toast.LENGTH_SHORT).show();
                return "";
            }
            res = " between '" + starTimeTv.getText() + " 00:00:00' and '" + endTimeTv.getText() + " 23:59:59' ";
        } else if (plan == 3 || plan == 4) {// 已完成, 未完成
            // Completion filters exist only for the local query, and the download gets an empty
            // condition. Plan 3 keeps heads whose is_flag equals 已完成, and plan 4 uses the !=
            // comparison.
            return isLocal ? tableName_h + ".is_flag " + (plan == 3 ? "=" : "!=") + " '已完成' " : "";
        }
        // Only the local query gets the column prefix. The download passes the bare between text
        // as the dbilldate value.
        if (isLocal && res.length() > 0) {
            res = tableName_h + ".dbilldate " + res;
        }
        return res;
    }

    @Override
    public boolean isRk() {
        return true;
    }

    @Override
    public int getCrkflag() {
        return Constans.RKFLAG;
    }
}
