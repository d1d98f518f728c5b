/*
 * Base adapter that colours a row view with one resource when it is the selected row and with
 * another when it is not. The two-argument form passes a null item, and this base ignores the item
 * either way.
 */
package com.miravo.ui.base;

import android.view.View;
import android.widget.BaseAdapter;

import com.miravo.qilibcScmBIP.R;

import java.util.Map;

/**
 * 列表适配器基类: 选中行与普通行用不同背景色区分。
 */
public abstract class BaseTtsAdapter extends BaseAdapter {

	public void setListDataStyle(View convertView, boolean isSelected) {
		setListDataStyle(convertView, isSelected, null);
	}

	// 判断有没有被点击，如果被点击了则设置其特殊背景色
	public void setListDataStyle(View convertView, boolean isSelected, Map<String, String> item) {
		if (isSelected) {
			convertView.setBackgroundResource(R.color.list_item_select);
		} else {
			convertView.setBackgroundResource(R.color.list_item_normal);
		}
	}
}
