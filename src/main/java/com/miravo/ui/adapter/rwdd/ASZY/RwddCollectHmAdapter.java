/*
 * Adapter for barcode rows held as maps. Each row shows a 1-based row number, barcode, material
 * code and name, batch, quantity and the extra line from ShowBillInfoUtil. The row style comes
 * from ICBaseTtsAdapter.setListDataStyle, based on the row's checked state. Checked state is kept
 * per position in checkList: the caller flips entries through getCheckList and reads the checked
 * positions through getCheckSet. After setDbList, initCheckList should be called so that every
 * position has an entry.
 */
package com.miravo.ui.adapter.rwdd.ASZY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.ShowBillInfoUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 条码明细 / 盒码数据列表。行勾选状态按行号记在 checkList 中。
 */
public class RwddCollectHmAdapter extends ICBaseTtsAdapter {

    private LayoutInflater mInflater;
    Context context;

    List<HashMap<String, String>> dbList;
    /**
     * -1 means no row is selected. This class only stores and returns the value.
     */
    Integer selPosition = -1;
    Map<Integer, Boolean> checkList = new HashMap<Integer, Boolean>();

    public RwddCollectHmAdapter(Context context, List<HashMap<String, String>> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dbList = dataList;
        initCheckList();
    }

    // 初始化勾选状态，默认全不选
    public void initCheckList() {
        if (checkList == null) {
            checkList = new HashMap<Integer, Boolean>();
        }
        // Existing check marks are discarded, and one false entry is written for each index from 0
        // to size-1. Three rows give {0=false, 1=false, 2=false}.
        checkList.clear();
        if (dbList != null) {
            for (int i = 0; i < dbList.size(); i++) {
                checkList.put(i, false);
            }
        }
    }

    public Map<Integer, Boolean> getCheckList() {
        // The live map is returned, so the caller's changes drive getCheckSet and the row style at
        // the next getView.
        return checkList;
    }

    // 已勾选的行号
    public Set<Integer> getCheckSet() {
        Set<Integer> checkSet = new HashSet<Integer>();
        // Each value is unboxed to a boolean. The entries written by initCheckList are never null.
        for (Integer key : checkList.keySet()) {
            if (checkList.get(key)) {
                checkSet.add(key);
            }
        }
        return checkSet;
    }

    public void setDbList(List<HashMap<String, String>> dataList) {
        // Only the list changes. checkList keeps the old positions until initCheckList is called.
        this.dbList = dataList;
    }

    public int getCount() {
        return dbList == null ? 0 : dbList.size();
    }

    public Object getItem(int arg0) {
        // Rows are not reached through getItem or getItemId, which return null and 0. Callers read
        // them from their own list by position.
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    class ViewHolder {
        TextView tv_rowno;
        TextView tv_vbarcode;
        TextView tv_cinvcode;
        TextView tv_vbatchcode;
        TextView tv_nnum;
        TextView tv_bodyinfo;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_rwdd_collect_hm, null);
            holder = new ViewHolder();
            holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
            holder.tv_vbarcode = (TextView) convertView.findViewById(R.id.tv_vbarcode);
            holder.tv_cinvcode = (TextView) convertView.findViewById(R.id.tv_cinvcode);
            holder.tv_vbatchcode = (TextView) convertView.findViewById(R.id.tv_vbatchcode);
            holder.tv_nnum = (TextView) convertView.findViewById(R.id.tv_nnum);
            holder.tv_bodyinfo = (TextView) convertView.findViewById(R.id.tv_bodyinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> map = dbList.get(position);
        // The displayed number is the position plus one, so position 0 shows "1".
        holder.tv_rowno.setText(String.valueOf(position + 1));
        holder.tv_vbarcode.setText(context.getResources().getString(R.string.mx_vbarcode) + "：" + ValueFormat.strToStr(map.get("vbarcode")));
        holder.tv_cinvcode.setText(ValueFormat.strToStr(map.get("cinvcode")) + "  " + ValueFormat.strToStr(map.get("cinvname")));
        holder.tv_vbatchcode.setText(context.getResources().getString(R.string.mx_vbatchcode) + "：" + ValueFormat.strToStr(map.get("vbatchcode")));
        // The quantity is formatted by ValueFormat.objToNumberStr instead of being shown as raw
        // text.
        holder.tv_nnum.setText(context.getResources().getString(R.string.mx_nnum) + "：" + ValueFormat.objToNumberStr(map.get("nnum")));
        // 物料属性(规格、型号、生产日期等)
        String bodyStr = ShowBillInfoUtil.getBodyDetailInfo(context, map);
        if (!ValueFormat.isNull(bodyStr)) {
            // One leading newline from the material details text is removed, so the line does not
            // start blank.
            holder.tv_bodyinfo.setText(bodyStr.startsWith("\n") ? bodyStr.substring(1) : bodyStr);
        } else {
            holder.tv_bodyinfo.setText("");
        }

        // 按勾选状态设置行样式
        setListDataStyle(convertView, checkList.get(position), map);
        return convertView;
    }

    public Integer getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(Integer selPosition) {
        this.selPosition = selPosition;
    }
}
