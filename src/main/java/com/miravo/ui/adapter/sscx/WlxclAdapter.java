/*
 * Binds a list of string maps, one per stock-on-hand row, to list rows. getView reuses row views
 * through a tagged ViewHolder and fills code, name, a multi-line detail text and quantities from
 * fixed map keys. It then hands the row to setListDataStyle with whether it is the selected
 * position. The list is held by reference: setDbList only swaps the field and does not refresh the
 * list, so the caller must notify the adapter. selPosition starts at -1, so no row is highlighted
 * until setSelPosition is called.
 */
package com.miravo.ui.adapter.sscx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.base.ICBaseTtsAdapter;
import com.miravo.util.ValueFormat;
import com.miravo.util.ic.ShowBillInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>现存量查询适配</p>
 */
public class WlxclAdapter extends ICBaseTtsAdapter {
    LayoutInflater mInflater;
    Context context;

    List<HashMap<String, String>> dbList;
    /**
     * getView compares this with an int by unboxing, so it must not be set to null; -1 matches no
     * row.
     */
    Integer selPosition = -1;

    public WlxclAdapter(Context context, List<HashMap<String, String>> dbList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
    }

    public List<HashMap<String, String>> getDbList() {
        return dbList;
    }

    public void setDbList(List<HashMap<String, String>> dbList) {
        this.dbList = dbList;
    }

    @Override
    public int getCount() {
        return dbList.size();
    }

    @Override
    public Object getItem(int position) {
        return dbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv_rowno;
        TextView tv_cinvcode;//代码
        TextView tv_cinvname;//名称
        TextView tv_bodyinfo;
        TextView tv_nnum;//数量
        LinearLayout ll_nassistnum;
        TextView tv_nassistnum;//辅数量
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The views are looked up once per inflated row and cached in the tag, so a recycled
        // convertView always carries a ViewHolder set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_wlxcl_item, null);
            holder.tv_rowno = (TextView) convertView.findViewById(R.id.tv_rowno);
            holder.tv_cinvcode = (TextView) convertView.findViewById(R.id.tv_cinvcode);
            holder.tv_cinvname = (TextView) convertView.findViewById(R.id.tv_cinvname);
            holder.tv_bodyinfo = (TextView) convertView.findViewById(R.id.tv_bodyinfo);
            holder.tv_nnum = (TextView) convertView.findViewById(R.id.tv_nnum);
            holder.ll_nassistnum = (LinearLayout) convertView.findViewById(R.id.ll_nassistnum);
            holder.tv_nassistnum = (TextView) convertView.findViewById(R.id.tv_nassistnum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> item = dbList.get(position);
        // Row numbers are one-based: position 0 shows "1".
        holder.tv_rowno.setText(String.valueOf(position + 1));
        holder.tv_cinvcode.setText(ValueFormat.strToStr(item.get("cinvcode")));
        holder.tv_cinvname.setText(ValueFormat.strToStr(item.get("cinvname")));
        //属性: 批次、货位、自由项、供应商、日期…, 再加条码、寄存供应商、单价
        StringBuffer body = new StringBuffer(ShowBillInfoUtil.getBodyDetailInfo(context, item));
        if (!ValueFormat.isNull(item.get("vbarcode"))) {
            body.append("\n").append(context.getResources().getString(R.string.info_vbarcode)).append(item.get("vbarcode"));
        }
        if (!ValueFormat.isNull(item.get("cvmivendername"))) {
            body.append("\n寄存供应商：").append(item.get("cvmivendername"));
        }
        if (!ValueFormat.isNull(item.get("fMarkPrice"))) {
            body.append("\n单价：").append(ValueFormat.objToNumberStr(item.get("fMarkPrice")));
        }
        // An empty detail text hides the view and clears it, so a recycled row keeps no stale
        // text.
        if (body.length() > 0) {
            holder.tv_bodyinfo.setVisibility(View.VISIBLE);
            holder.tv_bodyinfo.setText(body.substring(1));
        } else {
            holder.tv_bodyinfo.setVisibility(View.GONE);
            holder.tv_bodyinfo.setText("");
        }
        // The quantity is formatted as a number followed by the unit in parentheses, for example
        // "12 (kg)".
        holder.tv_nnum.setText(ValueFormat.objToNumberStr(item.get("nnum")) + " (" + ValueFormat.strToStr(item.get("measdoc")) + ")");
        // 无辅计量单位('~'或空)时不显示辅数量
        String castunitname = item.get("castunitname");
        if (ValueFormat.isNull(castunitname) || "~".equals(castunitname)) {
            holder.ll_nassistnum.setVisibility(View.GONE);
        } else {
            holder.ll_nassistnum.setVisibility(View.VISIBLE);
            holder.tv_nassistnum.setText(ValueFormat.strToStr(item.get("nassistnum")) + " (" + castunitname + ")");
        }
        // position == selPosition yields a primitive boolean, so the base class overload is used,
        // not the Boolean one in ICBaseTtsAdapter.
        setListDataStyle(convertView, position == selPosition, item);
        return convertView;
    }

    public Integer getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(Integer selPosition) {
        this.selPosition = selPosition;
    }
}
