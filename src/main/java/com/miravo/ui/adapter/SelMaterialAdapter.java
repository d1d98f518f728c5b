/*
 * Adapter over two parallel arrays: each row shows the title from items and, when present, the
 * text at the same index in details. The row count comes from items alone, so a non-null details
 * array must be at least as long as items.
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

/**
 * <p>选择物料对话框适配: 每行一个标题, 有明细时显示在标题下</p>
 */
public class SelMaterialAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    String[] items;
    String[] details;

    public SelMaterialAdapter(Context context, String[] items, String[] details) {
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
        this.details = details;
    }

    @Override
    public int getCount() {
        // items must not be null; the row count is its length.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled without a holder, so both text views are looked up again on each
        // call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_sel_material_item, null);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
        tv_title.setText(items[position]);
        // A null details array or an empty entry hides the detail line for that row.
        String detail = details == null ? null : details[position];
        if (!ValueFormat.isNull(detail)) {
            // 去掉末尾的换行
            tv_detail.setText(detail.replaceAll("\\n+$", ""));
            tv_detail.setVisibility(View.VISIBLE);
        } else {
            tv_detail.setVisibility(View.GONE);
        }
        return convertView;
    }
}
