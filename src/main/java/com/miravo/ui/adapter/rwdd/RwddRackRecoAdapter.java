/*
 * Adapter for stock recommendation rows held as maps. Each row shows a row number, either the
 * barcode or the material, and the location, batch, quantity and in-date, followed by an optional
 * line of joined attributes. Check state per position is filled with false only in the
 * constructor, and there is no list setter. New data therefore needs a new adapter so that
 * checkList matches the rows. Row style is set by ICBaseTtsAdapter.setListDataStyle from the
 * checked state.
 */
package com.miravo.ui.adapter.rwdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 库存推荐列表: 货位、条码或物料、批次、数量、入库日期。行勾选状态按行号记在 checkList 中。
 */
public class RwddRackRecoAdapter extends ICBaseTtsAdapter {

    private LayoutInflater mInflater;
    Context context;

    List<HashMap<String, String>> dbList;
    /**
     * Position to checked flag. The caller changes it through getCheckList.
     */
    Map<Integer, Boolean> checkList = new HashMap<Integer, Boolean>();

    public RwddRackRecoAdapter(Context context, List<HashMap<String, String>> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dbList = dataList;
        // 默认全不选
        if (dbList != null) {
            for (int i = 0; i < dbList.size(); i++) {
                checkList.put(i, false);
            }
        }
    }

    public Map<Integer, Boolean> getCheckList() {
        return checkList;
    }

    // 已勾选的行号
    public Set<Integer> getCheckSet() {
        Set<Integer> checkSet = new HashSet<Integer>();
        // Collects the positions whose value is true. The order of the set is not defined, so
        // callers that need row order must sort it.
        for (Integer key : checkList.keySet()) {
            if (checkList.get(key)) {
                checkSet.add(key);
            }
        }
        return checkSet;
    }

    public int getCount() {
        return dbList == null ? 0 : dbList.size();
    }

    public Object getItem(int arg0) {
        // getItem returns null and getItemId returns 0; callers look rows up in their own list by
        // position.
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    class ViewHolder {
        TextView tv_rowno;
        TextView tv_cinvcode;
        TextView tv_hname;
        TextView tv_vbatchcode;
        TextView tv_nquantity;
        TextView tv_dindate;
        TextView tv_bodyinfo;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_rwdd_rackreco, null);
            holder = new ViewHolder();
            holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
            holder.tv_cinvcode = (TextView) convertView.findViewById(R.id.tv_cinvcode);
            holder.tv_hname = (TextView) convertView.findViewById(R.id.tv_hname);
            holder.tv_vbatchcode = (TextView) convertView.findViewById(R.id.tv_vbatchcode);
            holder.tv_nquantity = (TextView) convertView.findViewById(R.id.tv_nquantity);
            holder.tv_dindate = (TextView) convertView.findViewById(R.id.tv_dindate);
            holder.tv_bodyinfo = (TextView) convertView.findViewById(R.id.tv_bodyinfo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> map = dbList.get(position);
        holder.tv_rowno.setText(String.valueOf(position + 1));
        // 出库按条码推荐时显示条码，否则显示物料
        if (!ValueFormat.isNull(map.get("vbarcode"))) {
            holder.tv_cinvcode.setText(context.getResources().getString(R.string.mx_vbarcode) + "：" + map.get("vbarcode"));
        } else {
            holder.tv_cinvcode.setText(ValueFormat.strToStr(map.get("vinvcode")) + "  " + ValueFormat.strToStr(map.get("vinvname")));
        }
        holder.tv_hname.setText(context.getResources().getString(R.string.mx_rack) + "：" + ValueFormat.strToStr(map.get("hname")));
        holder.tv_vbatchcode.setText(context.getResources().getString(R.string.mx_vbatchcode) + "：" + ValueFormat.strToStr(map.get("vbatchcode")));
        // Quantity is formatted by ValueFormat.objToNumberStr; the date is shown as stored.
        holder.tv_nquantity.setText(context.getResources().getString(R.string.mx_quantity) + "：" + ValueFormat.objToNumberStr(map.get("nquantity")));
        holder.tv_dindate.setText(context.getResources().getString(R.string.mx_dindate) + "：" + ValueFormat.strToStr(map.get("dindate")));
        // 规格、型号、条码信息、库存状态、效期
        String bodyStr = "";
        // The array order is the display order. Empty values are skipped and the rest are joined
        // by two spaces: vinvspec "10kg", an empty materialtype and cstatename "OK" give "10kg
        // OK".
        String[] fields = new String[]{"vinvspec", "materialtype", "barinfo", "cstatename", "dexpirationdate"};
        for (String field : fields) {
            if (!ValueFormat.isNull(map.get(field))) {
                bodyStr += (bodyStr.length() > 0 ? "  " : "") + map.get(field);
            }
        }
        holder.tv_bodyinfo.setText(bodyStr);
        // The attribute line is hidden when none of the five fields has a value.
        holder.tv_bodyinfo.setVisibility(bodyStr.length() > 0 ? View.VISIBLE : View.GONE);

        // 按勾选状态设置行样式
        setListDataStyle(convertView, checkList.get(position), map);
        return convertView;
    }
}
