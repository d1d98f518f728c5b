/*
 * Sends a waybill page image to a network label printer after scaling it to the page size given by
 * ipagewidth and ipageheight, in millimetres, at 8 dots per millimetre. Label printing through
 * doPrint always returns false.
 */
package com.miravo.ui.barcodeprint.printset;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 斑马网络打印机(ZPL，203dpi)：运单页面按 ipagewidth x ipageheight(毫米) 缩放后发送到 ipaddress:port
 */
public class Zebra_templet extends IPrintSet {

	@Override
	public boolean doPrint(Activity activity, ArrayList<HashMap<String, String>> list, HashMap<String, String> labelSet,
			HashMap<String, String> extra) throws Exception {
		return false;
	}

	@Override
	public boolean doPrintWaybill(Activity activity, Bitmap waybillBitmap, HashMap<String, String> printMap)
			throws Exception {
		// 203dpi：每毫米 8 点
		int pageW = Integer.parseInt(printMap.get("ipagewidth")) * 8;
		int pageH = Integer.parseInt(printMap.get("ipageheight")) * 8;
		Bitmap bitmap = Bitmap.createScaledBitmap(waybillBitmap, pageW, pageH, true);
		return printWifi(printMap.get("ipaddress"), printMap.get("port"), bitmap);
	}
}
