/*
 * Base for printer templates: doPrint prints label or bill rows, and doPrintWaybill prints one
 * page image. Shared helpers draw QR and Code128 codes as black-on-white bitmaps through ZXing,
 * and printWifi sends a bitmap as one ZPL label over a Wi-Fi pipe. Subclasses are created by
 * reflection from their class name, so each needs a no-argument constructor.
 */
package com.miravo.ui.barcodeprint.printset;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dascom.print.PrintCommands.ZPL;
import com.dascom.print.Transmission.WifiPipe;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 打印模板基类：模板类按名称 "<名称>_templet" 反射加载，须有无参构造
 */
public abstract class IPrintSet {

	/** 打印标签/单据 */
	public abstract boolean doPrint(Activity activity, ArrayList<HashMap<String, String>> list,
			HashMap<String, String> labelSet, HashMap<String, String> extra) throws Exception;

	/** 打印一页运单图片 */
	public abstract boolean doPrintWaybill(Activity activity, Bitmap page, HashMap<String, String> printMap)
			throws Exception;

	/** 二维码，size x size */
	public Bitmap createQRCode(String content, int size) {
		return encode(content, BarcodeFormat.QR_CODE, size, size);
	}

	/** 一维码(Code128)，高 height，宽 360 */
	public Bitmap createCode(String content, int height) {
		return encode(content, BarcodeFormat.CODE_128, 360, height);
	}

	/** 一维码(Code128)，width x height */
	public Bitmap createbarCode(String content, int width, int height) {
		return encode(content, BarcodeFormat.CODE_128, width, height);
	}

	/** 图片以 ZPL 发送到网络打印机 ipaddress:port */
	protected boolean printWifi(String ipaddress, String port, Bitmap bitmap) throws Exception {
		// Integer.parseInt throws for a null or non-numeric port before any connection is made.
		// Once the pipe exists, it is closed in finally even if a command throws.
		WifiPipe pipe = new WifiPipe(ipaddress, Integer.parseInt(port));
		try {
			ZPL smartPrint = new ZPL(pipe);
			// Each command runs before the AND, so the whole label is always sent; the result is
			// false if any single step reports failure.
			boolean res = smartPrint.setLabelStart();
			res = smartPrint.setLabelWidth(bitmap.getWidth()) && res;
			res = smartPrint.setLabelLength(bitmap.getHeight()) && res;
			res = smartPrint.printBitmap(0, 0, bitmap) && res;
			return smartPrint.setLabelEnd() && res;
		} finally {
			pipe.close();
		}
	}

	private Bitmap encode(String content, BarcodeFormat format, int width, int height) {
		BitMatrix matrix = null;
		// Null or empty content skips encoding and yields a blank white image of the requested
		// size.
		if (content != null && !"".equals(content)) {
			try {
				Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
				hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
				hints.put(EncodeHintType.MARGIN, 1);
				matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
				// The encoded matrix may differ from the requested size, so the bitmap uses the
				// matrix's own width and height.
				width = matrix.getWidth();
				height = matrix.getHeight();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 无内容或生成失败时为空白图
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix != null && matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
