/*
 * Adds a Boolean overload so that a null selection state is styled as unselected; calls with a
 * primitive boolean still reach the base overload.
 */
package com.miravo.ui.base;

import android.view.View;

import java.util.Map;

/**
 * 条码列表适配器基类: 选中状态可为空(按未选中处理)。
 */
public abstract class ICBaseTtsAdapter extends BaseTtsAdapter {

	public void setListDataStyle(View convertView, Boolean isSelected, Map<String, String> item) {
		setListDataStyle(convertView, isSelected != null && isSelected.booleanValue(), item);
	}
}
