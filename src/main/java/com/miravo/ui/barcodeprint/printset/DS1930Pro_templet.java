/*
 * Prints delivery notes on network printers: each map in the list is drawn onto a white bitmap and
 * sent with printWifi to the ipaddress and port taken from that same map. doPrint runs all sends
 * on one worker thread, blocks the caller until it finishes, then rethrows any exception it
 * caught. The page is 1600 pixels wide and grows by one line height per product row.
 * doPrintWaybill always returns false.
 */
package com.miravo.ui.barcodeprint.printset;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 得实1930Pro网络打印机：送货单，按行中的 ipaddress、port 连接打印机，单据画成图片后以 ZPL 发送
 */
public class DS1930Pro_templet extends IPrintSet {

	int pageW = 1600;// 纸张宽度
	int lineH = 50;// 行高

	@Override
	public boolean doPrint(Activity activity, final ArrayList<HashMap<String, String>> list,
			HashMap<String, String> labelSet, HashMap<String, String> extra) throws Exception {
		// 网络操作不能在主线程执行：在工作线程中连接打印机并发送，等待其结束
		final boolean[] res = { true };
		final Exception[] error = { null };
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (HashMap<String, String> map : list) {
						// printWifi is called before the AND, so every row is still sent after a
						// failed one, and the overall result is false if any send fails. An
						// exception stops the remaining rows.
						res[0] = printWifi(map.get("ipaddress"), map.get("port"), drawBill(map)) && res[0];
					}
				} catch (Exception e) {
					error[0] = e;
				}
			}
		});
		thread.start();
		thread.join();
		if (error[0] != null) {
			throw error[0];
		}
		return res[0];
	}

	/** 画送货单 */
	private Bitmap drawBill(HashMap<String, String> map) throws Exception {
		// A missing products value is treated as an empty array, giving a note with only the
		// header and footer.
		JSONArray products = new JSONArray(map.get("products") == null ? "[]" : map.get("products"));
		// The height allows twelve line slots plus one per product: three products give 50 * 15 =
		// 750 pixels.
		int pageH = lineH * (12 + products.length());
		Bitmap bitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(56);
		canvas.drawText("送货单", pageW / 2 - 84, 70, paint);
		paint.setTextSize(36);
		// 单号条码
		canvas.drawBitmap(createCode(map.get("vbillcode"), 90), pageW - 440, 10, null);
		int y = 150;
		drawText(canvas, paint, 20, y, "单据号：" + str(map.get("vbillcode")));
		drawText(canvas, paint, 820, y, "日期：" + str(map.get("dbilldate")));
		y += lineH;
		drawText(canvas, paint, 20, y, "收货单位：" + str(map.get("receiveCompany")));
		drawText(canvas, paint, 820, y, "配送方式：" + str(map.get("shippingChoiceId_name")));
		y += lineH;
		drawText(canvas, paint, 20, y, "收货人：" + str(map.get("receiver")));
		drawText(canvas, paint, 820, y, "电话：" + str(map.get("receiveMobile")));
		y += lineH;
		drawText(canvas, paint, 20, y, "收货地址：" + str(map.get("receiveAddress")));
		y += lineH;

		// 明细表
		int[] cols = { 20, 500, 780, 1000, 1180, 1300 };
		String[] titles = { "物料名称", "规格", "型号", "数量", "单位", "备注" };
		String[] keys = { "cinvname", "materialspec", "materialtype", "nshouldnum", "measdoc", "remark" };
		// Drawn 38 pixels above the title baseline, so the rule sits above the column titles.
		canvas.drawLine(10, y - 38, pageW - 10, y - 38, paint);
		for (int i = 0; i < cols.length; i++) {
			drawText(canvas, paint, cols[i], y, titles[i]);
		}
		// Each product row moves down one line height, and a missing key prints as an empty cell.
		for (int r = 0; r < products.length(); r++) {
			JSONObject row = products.getJSONObject(r);
			y += lineH;
			for (int i = 0; i < cols.length; i++) {
				drawText(canvas, paint, cols[i], y, row.optString(keys[i], ""));
			}
		}
		canvas.drawLine(10, y + 14, pageW - 10, y + 14, paint);
		y += lineH * 2;
		drawText(canvas, paint, 20, y, "备注：" + str(map.get("vnote")));
		y += lineH;
		drawText(canvas, paint, 20, y, "发货人：" + str(map.get("fahuoren")));
		drawText(canvas, paint, 560, y, "经手人：" + str(map.get("jingshouren")));
		drawText(canvas, paint, 1100, y, "签收：");
		return bitmap;
	}

	private void drawText(Canvas canvas, Paint paint, int x, int y, String text) {
		canvas.drawText(text, x, y, paint);
	}

	private String str(String value) {
		// Both null and the literal text "null" print as empty.
		return value == null || "null".equals(value) ? "" : value;
	}

	@Override
	public boolean doPrintWaybill(Activity activity, Bitmap page, HashMap<String, String> printMap) throws Exception {
		return false;
	}
}
