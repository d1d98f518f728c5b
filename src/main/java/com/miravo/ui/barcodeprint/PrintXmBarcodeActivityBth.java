/*
 * Reuses the label printing screen for a box code. The summary shows the box code, material,
 * quantity and piece count, and every label's barcode is set to vbarcode.
 */
package com.miravo.ui.barcodeprint;

import com.miravo.qilibcScmBIP.R;
import com.miravo.util.ValueFormat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 箱码打印(蓝牙)：datavo 为箱码 vbarcode 的汇总(物料、总数量、箱数、明细 items)，二维码内容为箱码
 */
public class PrintXmBarcodeActivityBth extends PrintBarcodeActivityBth {

	@Override
	public int getTitleId() {
		return R.string.txt_xmdy;
	}

	@Override
	public String getLabelInfo() {
		return "箱码：" + ValueFormat.isNullDefault(datavo.get("vbarcode"), "") + "\n物料编码："
				+ ValueFormat.isNullDefault(datavo.get("cinvcode"), "") + "\n物料名称："
				+ ValueFormat.isNullDefault(datavo.get("cinvname"), "") + "\n数量："
				+ ValueFormat.isNullDefault(datavo.get("nnum"), "") + "\n件数："
				+ ValueFormat.isNullDefault(datavo.get("nassistnum"), "");
	}

	@Override
	public ArrayList<HashMap<String, String>> getLabels() {
		ArrayList<HashMap<String, String>> labels = super.getLabels();
		for (HashMap<String, String> label : labels) {
			// This replaces the parent's fallback even when datavo has its own barcode, and a
			// missing vbarcode leaves barcode null. The labels are copies, so datavo is unchanged.
			label.put("barcode", datavo.get("vbarcode"));
		}
		return labels;
	}
}
