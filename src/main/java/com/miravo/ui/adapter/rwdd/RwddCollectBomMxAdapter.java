/*
 * Feeds a list view with BOM detail rows, each row a string map, and keeps a checked flag for each
 * row position. The constructor stores the rows and calls initCheckList, which resets every
 * position to unchecked. getCheckSet then collects the positions whose flag is true. getView fills
 * a recycled row view with a 1-based row number, code and name, quantity, unit and a detail text
 * built from extra features, then passes the row's checked flag on for styling. Callers that swap
 * rows with setDbList must rerun initCheckList so the flag keys match the new positions.
 */
package com.miravo.ui.adapter.rwdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.ShowBillInfoUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RwddCollectBomMxAdapter extends ICBaseTtsAdapter {

    private LayoutInflater mInflater;
    Context context;

    List<HashMap<String, String>> dbList;
    /**
     * Starts at -1 and is only stored and returned through getSelPosition and setSelPosition.
     */
    Integer selPosition = -1;
    /**
     * Keys are row positions from 0 to count-1, and each value says whether that row is checked;
     * initCheckList rebuilds it.
     */
    Map<Integer, Boolean> checkList = new HashMap<Integer, Boolean>();

    public RwddCollectBomMxAdapter(Context context, List<HashMap<String, String>> dataList) {

        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dbList = dataList;
        initCheckList();
    }

    /**
     * Sets a false flag for each position of dbList, so three rows give {0=false, 1=false,
     * 2=false}; a null or empty list leaves the map empty.
     */
    public void initCheckList() {

        if (checkList == null) {
            checkList = new HashMap<Integer, Boolean>();
        }
        checkList.clear();

        if (dbList != null && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                checkList.put(i, false);
            }
        }
    }

    public Map<Integer, Boolean> getCheckList() {
        return checkList;
    }

    /**
     * Walks every key and keeps those mapped to true, so {0=false, 1=true, 2=true} yields {1, 2};
     * each call builds a new set.
     */
    public Set<Integer> getCheckSet() {

        Set<Integer> checkSet = new HashSet<Integer>();
        Iterator<Integer> it = checkList.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            boolean flag = checkList.get(key);
            if (flag) {
                checkSet.add(key);
            }
        }
        return checkSet;
    }

    /**
     * Replaces the whole map by reference, so later setCheckList calls write into the caller's
     * map.
     */
    public void setCKList(Map<Integer, Boolean> checkList) {
        this.checkList = checkList;
    }

    public void setCheckList(int position, boolean flag) {
        this.checkList.put(position, flag);
    }

    public List<HashMap<String, String>> getDbList() {
        return dbList;
    }

    /**
     * Leaves checkList as it is; call initCheckList afterwards, or the old flags stay keyed to the
     * previous rows' positions.
     */
    public void setDbList(List<HashMap<String, String>> dataList) {
        this.dbList = dataList;
    }

    public int getCount() {
        return dbList.size();
    }

    /**
     * Returns null for every position, as getItemId returns 0, so row data has to be read through
     * getDbList.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Stored in the inflated view's tag so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {

        TextView tv_rowno;
        TextView tv_cinvcode;
        TextView tv_cinvname;
        TextView tv_ltm;

        LinearLayout layout_jsnnum;
        TextView tv_jsnnum;
        TextView tv_jscunitid;
        TextView tv_fushuliang;
        TextView tv_fshuliangname;

        LinearLayout layout_shnnum;
        TextView tv_shnnum;
        TextView tv_shcunitid;
        TextView tv_castunitid;
        TextView tv_shuliang;
        TextView tv_cunitid;
        TextView tv_shuliangname;
        TextView tv_bodyinfo;
        TextView tv_vbarcode;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_rwdd_detail_bommx, null);
            holder = new ViewHolder();

            // 特定租户显示零售码
            if ("cjlrq53u".equals(SharedPreferenceUtil.getStringData("tenantId"))) {
                // Runs only when a view is inflated, so a recycled view keeps the visibility it
                // was given then.
                convertView.findViewById(R.id.layout_ltm_detail).setVisibility(View.VISIBLE);
            }

            holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
            holder.tv_cinvcode = (TextView) convertView.findViewById(R.id.tv_cinvcode);
            holder.tv_cinvname = (TextView) convertView.findViewById(R.id.tv_cinvname);
            holder.tv_shuliang = (TextView) convertView.findViewById(R.id.tv_shuliang);
            holder.tv_cunitid = (TextView) convertView.findViewById(R.id.tv_cunitid);
            holder.tv_bodyinfo = (TextView) convertView.findViewById(R.id.tv_bodyinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> map = dbList.get(position);

        // Row numbers are 1-based: position 0 shows 1.
        holder.tv_rowno.setText(String.valueOf(position + 1));

        holder.tv_cinvcode.setText(ValueFormat.strToStr(map.get("cinvcode_zj")));

        // Overwrites the code-only text set just above, so the row shows code and name joined by
        // two spaces, e.g. "A01  Bolt".
        holder.tv_cinvcode.setText(ValueFormat.strToStr(map.get("cinvcode_zj")) + "  " + ValueFormat.strToStr(map.get("cinvname_zj")));

        holder.tv_shuliang.setText(ValueFormat.objToNumberStr(map.get("nnum_zj")));

        // 选配特征或者自由特征
        String bodyDetailInfo = ShowBillInfoUtil.getBodyDetailInfo(context, map);
        // Option features are added only when reserveid is also filled; otherwise the component's
        // free features are used, and with neither the base text stays as it is.
        if (!ValueFormat.isNull(map.get("xpfreeall")) && !ValueFormat.isNull(map.get("reserveid"))) {
            bodyDetailInfo += "\n选配特征：" + ValueFormat.strToStr(map.get("xpfreeall"));
        } else if (!ValueFormat.isNull(map.get("bomcomponentfreeall"))) {
            bodyDetailInfo += "\n自由特征：" + ValueFormat.strToStr(map.get("bomcomponentfreeall"));
        }
        if (!ValueFormat.isNull(bodyDetailInfo)) {
            // Drops the first character; with an empty base text that character is the newline
            // added above, so "\n自由特征：X" shows as "自由特征：X".
            holder.tv_bodyinfo.setText(bodyDetailInfo.substring(1));
        } else {
            holder.tv_bodyinfo.setText("");
        }

        // 主单位
        if (!ValueFormat.isNull(map.get("measdoc_zj"))) {
            // A unit such as kg shows as "(kg)"; an empty unit gets no brackets.
            holder.tv_cunitid.setText("(" + ValueFormat.strToStr(map.get("measdoc_zj")) + ")");
        } else {
            holder.tv_cunitid.setText(ValueFormat.strToStr(map.get("measdoc_zj")));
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
