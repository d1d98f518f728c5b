/*
 * Shows a summary of one label record, lets the user pick a print template from the local database
 * and a Bluetooth printer, and prints the record. datavo is filled once in onCreate from the
 * "datavo" intent extra and read by getLabelInfo and getLabels, which subclasses override to
 * change the summary and label content. onBoPrint prefers any USB device the app already has
 * permission for: the labels go as JSON to YltzPdfPrintManager, come back as page bitmaps, and are
 * printed by a lazily created EpsonL130PrintHelper that onDestroy releases. Otherwise a Bluetooth
 * address must be set, and a printset class named by the template's classname is loaded by
 * reflection and asked to print.
 */
package com.miravo.ui.barcodeprint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.bluetooth.BluetoothDevice_O;
import com.miravo.bluetooth.DeviceListActivity;
import com.miravo.bluetooth.PrintConnectThread;
import com.miravo.db.DBCrud;
import com.miravo.db.RefDBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.barcodeprint.printset.EpsonL130PrintHelper;
import com.miravo.ui.barcodeprint.printset.IPrintSet;
import com.miravo.ui.barcodeprint.yltz.YltzPdfPrintManager;
import com.miravo.ui.base.BaseActivity;
import com.miravo.util.ValueFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 条码打印(蓝牙)：选择打印模板、连接蓝牙打印机，按模板的打印类 "<classname>_templet" 打印 datavo 的标签；
 * 接有 USB 打印机时，标签由后台按模板生成 PDF，经 EpsonL130PrintHelper 打印
 */
public class PrintBarcodeActivityBth extends BaseActivity {

	public static final int REQUEST_CONNECT_DEVICE = 1;

	private TextView tv_labelinfo = null;
	private Spinner sp_template = null;
	private TextView tv_printer = null;
	private Button btn_selprint = null;
	private Button btn_print = null;

	HashMap<String, String> datavo = new HashMap<String, String>();
	// 打印模板：ctemplateid、vtemplatename、ipagewidth、ipageheight
	List<HashMap<String, String>> templates = new ArrayList<HashMap<String, String>>();
	EpsonL130PrintHelper usbPrinter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tv_title.setText(getTitleId());
		tv_labelinfo = (TextView) findViewById(R.id.tv_labelinfo);
		sp_template = (Spinner) findViewById(R.id.sp_template);
		tv_printer = (TextView) findViewById(R.id.tv_printer);
		btn_selprint = (Button) findViewById(R.id.btn_selprint);
		btn_selprint.setOnClickListener(this);
		btn_print = (Button) findViewById(R.id.btn_print);
		btn_print.setOnClickListener(this);

		// Keys and values of the serializable HashMap are turned into strings by concatenation,
		// while null values stay null. An extra that is not a HashMap would throw
		// ClassCastException here.
		Serializable vo = getIntent().getSerializableExtra("datavo");
		if (vo != null) {
			for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) vo).entrySet()) {
				datavo.put("" + entry.getKey(), entry.getValue() == null ? null : "" + entry.getValue());
			}
		}
		tv_labelinfo.setText(getLabelInfo());

		// names is built in the same order as templates, so the spinner position indexes templates
		// directly in onBoPrint.
		templates = DBCrud.select(this, RefDBCrud.getPrinttempsql());
		ArrayList<String> names = new ArrayList<String>();
		for (HashMap<String, String> template : templates) {
			names.add(ValueFormat.isNullDefault(template.get("vtemplatename"), template.get("vtemplatecode")));
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_select, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_template.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so the label shows a connection made while
		// DeviceListActivity was in front.
		String address = BluetoothDevice_O.getPrintBtAddress();
		tv_printer.setText(ValueFormat.isNull(address) ? getString(R.string.txt_wlj) : address);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper exists only after a USB print, so otherwise there is nothing to release.
		if (usbPrinter != null) {
			usbPrinter.unregisterReceiver();
			usbPrinter.releaseUsbResources();
		}
	}

	public int getTitleId() {
		return R.string.txt_tmdy;
	}

	/** 标签内容摘要 */
	public String getLabelInfo() {
		return "物料编码：" + ValueFormat.isNullDefault(datavo.get("cinvcode"), "") + "\n物料名称："
				+ ValueFormat.isNullDefault(datavo.get("cinvname"), "") + "\n批次号："
				+ ValueFormat.isNullDefault(datavo.get("vbatchcode"), "") + "\n数量："
				+ ValueFormat.isNullDefault(datavo.get("nnum"), "") + "\n条码："
				+ ValueFormat.isNullDefault(datavo.get("vbarcode"), "");
	}

	/** 标签数据：datavo，二维码内容 barcode 缺省为条码 vbarcode */
	public ArrayList<HashMap<String, String>> getLabels() {
		// The map is a copy, so filling barcode never changes datavo itself. barcode falls back to
		// vbarcode, then to cinvcode: with no barcode and vbarcode "A01", barcode becomes "A01".
		HashMap<String, String> label = new HashMap<String, String>(datavo);
		if (ValueFormat.isNull(label.get("barcode"))) {
			label.put("barcode", ValueFormat.isNullDefault(label.get("vbarcode"), label.get("cinvcode")));
		}
		ArrayList<HashMap<String, String>> labels = new ArrayList<HashMap<String, String>>();
		labels.add(label);
		return labels;
	}

	@Override
	public void onBoClick(View v) {
		if (v == btn_selprint) {
			Intent intent = new Intent(this, DeviceListActivity.class);
			startActivityForResult(intent, REQUEST_CONNECT_DEVICE);
		} else if (v == btn_print) {
			try {
				onBoPrint();
			} catch (Exception e) {
				e.printStackTrace();
				showMessage(getString(R.string.msg_tips), e.getMessage(), 3);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CONNECT_DEVICE && resultCode == RESULT_OK) {
			String address = data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
			tv_printer.setText(address);
			// The connection runs on its own thread; onBoPrint later only checks that a printer
			// address is set.
			new PrintConnectThread(this, address).start();
		}
	}

	public void onBoPrint() throws Exception {
		int pos = sp_template.getSelectedItemPosition();
		// Covers an empty template list, where the spinner has no selection and reports a negative
		// position.
		if (pos < 0 || pos >= templates.size()) {
			Toast.makeText(this, getString(R.string.msg_qxzdymb), Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap<String, String> template = templates.get(pos);
		// USB wins: when any permitted USB device is present, the Bluetooth printer is not used
		// even if it is connected.
		UsbDevice device = getUsbPrinter();
		if (device != null) {
			onBoPrintUsb(device, template);
			return;
		}
		if (ValueFormat.isNull(BluetoothDevice_O.getPrintBtAddress())) {
			Toast.makeText(this, getString(R.string.msg_qxljlydyj), Toast.LENGTH_SHORT).show();
			return;
		}
		// 打印类：打印设置中该模板的 classname，未设置时为蓝牙打印机 DP630
		List<HashMap<String, String>> printsets = DBCrud.select(this,
				"select classname from mapp_printset where printtmpid = ?", new String[] { template.get("ctemplateid") });
		// Only the first matching printset row is used. With no row, the default applies and the
		// class loaded is com.miravo.ui.barcodeprint.printset.DP630_templet.
		String classname = printsets.isEmpty() ? null : printsets.get(0).get("classname");
		String templet = ValueFormat.isNullDefault(classname, "DP630") + "_templet";
		Class<?> templetClass;
		try {
			templetClass = Class.forName("com.miravo.ui.barcodeprint.printset." + templet);
		} catch (ClassNotFoundException e) {
			throw new Exception(templet + getString(R.string.msg_class_wzd));
		}
		IPrintSet printClass = null;
		try {
			// newInstance needs an accessible no-argument constructor. A failure here, or a class
			// that is not an IPrintSet, is reported with the template class name.
			printClass = (IPrintSet) templetClass.newInstance();
		} catch (Exception e) {
			throw new Exception(templet + getString(R.string.msg_class_yc));
		}
		// The success toast appears only when the template reports success; a false result shows
		// nothing.
		if (printClass.doPrint(this, getLabels(), template, null)) {
			Toast.makeText(this, getString(R.string.msg_dywc), Toast.LENGTH_SHORT).show();
		}
	}

	/** 已授权的 USB 打印机，没有时为 null */
	public UsbDevice getUsbPrinter() {
		// Returns the first device in the manager's list that already has permission. The device
		// is not checked for being a printer, and no permission is requested here.
		UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		if (usbManager != null) {
			for (UsbDevice device : usbManager.getDeviceList().values()) {
				if (usbManager.hasPermission(device)) {
					return device;
				}
			}
		}
		return null;
	}

	/** 后台(downpdf)按模板生成标签 PDF，各页经 USB 打印 */
	public void onBoPrintUsb(UsbDevice device, HashMap<String, String> template) throws Exception {
		// Each label map becomes one JSON object, so the record's string fields reach the PDF
		// download unchanged.
		JSONArray billInfos = new JSONArray();
		for (HashMap<String, String> label : getLabels()) {
			billInfos.put(new JSONObject(label));
		}
		ArrayList<Bitmap> pages = YltzPdfPrintManager.downloadBitmaps(this, template.get("ctemplateid"),
				template.get("vtemplatecode"), billInfos);
		// Created once and reused for later prints on this screen; onDestroy unregisters it and
		// frees its USB resources.
		if (usbPrinter == null) {
			usbPrinter = new EpsonL130PrintHelper(this);
		}
		usbPrinter.doPrintBitmaps(this, device, pages);
	}

	@Override
	public Integer getContentViewID() {
		return R.layout.activity_printbarcode_bth;
	}
}
