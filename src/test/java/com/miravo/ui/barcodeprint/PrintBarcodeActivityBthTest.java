package com.miravo.ui.barcodeprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dascom.print.Transmission.Pipe;
import com.miravo.bluetooth.BluetoothDevice_O;
import com.miravo.bluetooth.DeviceListActivity;
import com.miravo.bluetooth.PrintConnectThread;
import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.PdfBoxRenderer;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.Spinner;

import stubs.erp.ErpBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class})
public class PrintBarcodeActivityBthTest {
	static final String MAC = "00:11:22:33:44:55";
	final ByteArrayOutputStream printer = new ByteArrayOutputStream();
	BluetoothDevice device;

	@Before
	public void setUp() throws Exception {
		BluetoothDevice_O.setPrintBtAddress(null);
		BluetoothDevice_O.setPrintStocket(null);
		Pipe.sink = printer;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		device = adapter.getRemoteDevice(MAC);
		shadowOf(device).setName("DP630");
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		// Robolectric hands out one socket per run without its device; give it the device a real one has.
		ReflectionHelpers.setField(device.createRfcommSocketToServiceRecord(
				UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")), "mDevice", device);
		HashMap<String, String> tpl = new HashMap<>();
		tpl.put("ctemplateid", "TPL-STOCK");
		tpl.put("vtemplatecode", "01");
		tpl.put("vtemplatename", "物料标签");
		tpl.put("ipagewidth", "120");
		tpl.put("ipageheight", "110");
		DBCrud.insert(RuntimeEnvironment.getApplication(), "mapp_printtemplete", tpl);
	}

	@After
	public void tearDown() {
		Pipe.sink = java.io.OutputStream.nullOutputStream();
	}

	private Activity open(Class<? extends Activity> cls, HashMap<String, ?> datavo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		intent.putExtra("title", "条码现存量");
		intent.putExtra("datavo", datavo);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The user picks the paired printer in the device list and the screen connects to it. */
	private void choosePrinter(Activity screen) throws Exception {
		screen.findViewById(R.id.btn_selprint).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(DeviceListActivity.class.getName(), chooser.getComponent().getClassName());
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, chooser).setup().get();
		ListView paired = list.findViewById(R.id.paired_devices);
		shadowOf(paired).populateItems();
		shadowOf(paired).performItemClick(0);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		while (PrintConnectThread.isbegin) Thread.sleep(10);
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void stockRowPrintsItsLabelOverBluetooth() throws Exception {
		HashMap<String, String> row = new HashMap<>();
		row.put("cinvcode", "M-1001");
		row.put("cinvname", "不锈钢螺栓");
		row.put("nnum", "12");
		row.put("vbatchcode", "B2401");
		row.put("vbarcode", "M-1001|B2401|0007");
		row.put("isqc", "Y");
		Activity screen = open(PrintBarcodeActivityBth.class, row);
		choosePrinter(screen);
		assertEquals(MAC, BluetoothDevice_O.getPrintBtAddress());
		assertEquals(screen.getString(R.string.msg_lyljcg), ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.btn_print).performClick();
		String zpl = printer.toString("US-ASCII");
		assertTrue(zpl, zpl.startsWith("^XA\n^PW342\n^LL313\n^FO0,0^GFA,"));
		assertTrue(zpl.trim().endsWith("^XZ"));
		assertEquals("M-1001|B2401|0007", ZplSink.barcode(zpl));
		assertEquals(screen.getString(R.string.msg_dywc), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachablePrinterShowsConnectFailure() throws Exception {
		Activity screen = open(PrintBarcodeActivityBth.class, new HashMap<String, String>());
		new PrintConnectThread(screen, "not-a-mac").start();
		while (PrintConnectThread.isbegin) Thread.sleep(10);
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(screen.getString(R.string.msg_lyljsb), ShadowToast.getTextOfLatestToast());
		assertNull(BluetoothDevice_O.getPrintBtAddress());
		screen.findViewById(R.id.btn_print).performClick();
		assertEquals(screen.getString(R.string.msg_qxljlydyj), ShadowToast.getTextOfLatestToast());
		assertEquals(0, printer.size());
	}

	@Test
	public void templateRenderedByTheBackendPrintsItsPagesOverUsb() throws Exception {
		Class.forName("org.sqlite.JDBC"); // this sandbox's copy of the driver registers itself
		ErpBackend backend = new ErpBackend(0);
		try {
			Pfxx.setIsPrivateCloud(true);
			SharedPreferenceUtil.SaveData("gatewayUrl", "http://127.0.0.1:" + backend.getPort());
			HashMap<String, String> tpl = new HashMap<>();
			tpl.put("ctemplateid", "TPL-YLTZ");
			tpl.put("vtemplatecode", "03");
			tpl.put("vtemplatename", "同发展标签");
			tpl.put("ipagewidth", "80");
			tpl.put("ipageheight", "60");
			DBCrud.insert(RuntimeEnvironment.getApplication(), "mapp_printtemplete", tpl);
			UsbDevice usb = ReflectionHelpers.callConstructor(UsbDevice.class,
					ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 0x04B8),
					ClassParameter.from(int.class, 0x0E15), ClassParameter.from(int.class, 7), ClassParameter.from(int.class, 1),
					ClassParameter.from(int.class, 2), ClassParameter.from(String.class, "EPSON"), ClassParameter.from(String.class, "L130"),
					ClassParameter.from(String.class, "1.0"), ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[0]),
					ClassParameter.from(android.hardware.usb.IUsbSerialReader.class, new android.hardware.usb.IUsbSerialReader.Stub() {
						public String getSerial(String pkg) {
							return "L130-1";
						}
					}), ClassParameter.from(boolean.class, false),
					ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
					ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
			shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);

			HashMap<String, String> row = new HashMap<>();
			row.put("cinvcode", "A001");
			row.put("cinvname", "螺丝");
			row.put("vbatchcode", "B20261201");
			row.put("vbarcode", "A001[@]B20261201[@]100");
			Activity screen = open(PrintBarcodeActivityBth.class, row);
			((Spinner) screen.findViewById(R.id.sp_template)).setSelection(1);
			screen.findViewById(R.id.btn_print).performClick();
			List<String> labels = ZplSink.split(printer.toString("US-ASCII"), 1);
			assertEquals(1, labels.size());
			assertTrue(labels.get(0), labels.get(0).startsWith("^XA\n^PW170\n^LL226\n^FO0,0^GFA,"));
			assertEquals("A001[@]B20261201[@]100", ZplSink.barcode(labels.get(0)));
		} finally {
			backend.stop();
		}
	}
}
