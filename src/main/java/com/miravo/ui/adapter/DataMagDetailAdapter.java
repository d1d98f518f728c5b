/*
 * Adapter over a list of row maps. Ordinary rows are shown as one text block with a "memo：value"
 * line per field configuration, each value read from the row by the field's cfieldcode. A row
 * whose only entry is a name listed in listTag is shown as a warehouse heading and cannot be
 * clicked. setListData only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.miravo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miravo.qilibcScmBIP.R;
import com.miravo.util.ValueFormat;

import java.util.HashMap;
import java.util.List;

/**
 * <p>数据管理明细适配: 每行按字段配置显示"名称：值", 仓库标题行单独显示</p>
 */
public class DataMagDetailAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context context;

    List<HashMap<String, String>> dbList;
    /**
     * Field configurations in display order. Each map supplies the label under "memo" and the row
     * key under "cfieldcode".
     */
    List<HashMap<String, String>> field;
    /**
     * Names that mark heading rows. When it is null, no row is treated as a heading.
     */
    List<String> listTag;

    public DataMagDetailAdapter(Context context, List<HashMap<String, String>> dbList, List<HashMap<String, String>> field, List<String> listTag) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.field = field;
        this.listTag = listTag;
    }

    public void setListData(List<HashMap<String, String>> dbList) {
        // Only the reference is replaced; notifyDataSetChanged is left to the caller.
        this.dbList = dbList;
    }

    @Override
    public int getCount() {
        return dbList == null ? 0 : dbList.size();
    }

    @Override
    public Object getItem(int position) {
        return dbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 仓库标题行: 只有name, 且name在标题列表中
    private boolean isTag(HashMap<String, String> item) {
        // Example: {"name":"A"} with listTag ["A"] is a heading. {"name":"A","rowno":"1"} is an
        // ordinary row because it has two entries.
        return item.size() == 1 && listTag != null && listTag.contains(item.get("name"));
    }

    @Override
    public boolean isEnabled(int position) {
        // Heading rows are disabled, so list clicks only reach data rows.
        return !isTag(dbList.get(position));
    }

    class ViewHolder {
        TextView tv_tag;
        TextView tv_content;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_datamag_detail_item, null);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> item = dbList.get(position);
        // One recycled view serves both kinds of row. Both branches set both visibilities, so a
        // reused view never keeps the other kind's state.
        if (isTag(item)) {
            holder.tv_tag.setText(item.get("name"));
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_content.setVisibility(View.GONE);
            return convertView;
        }
        StringBuilder sb = new StringBuilder();
        // A non-empty rowno is written as a prefix, for example "3. ".
        if (!ValueFormat.isNull(item.get("rowno"))) {
            sb.append(item.get("rowno")).append(". ");
        }
        // Example: fields [{memo "Code", cfieldcode "cinvcode"}, {memo "Qty", cfieldcode "nnum"}]
        // with row cinvcode=A01 and nnum=5 give "Code：A01" and "Qty：5" on two lines.
        for (int i = 0; field != null && i < field.size(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            HashMap<String, String> f = field.get(i);
            sb.append(ValueFormat.strToStr(f.get("memo"))).append("：").append(ValueFormat.strToStr(item.get(f.get("cfieldcode"))));
        }
        holder.tv_content.setText(sb.toString());
        holder.tv_tag.setVisibility(View.GONE);
        holder.tv_content.setVisibility(View.VISIBLE);
        return convertView;
    }
}
