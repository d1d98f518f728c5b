/*
 * Drives the label printing screens end to end. Each test logs in against a local ErpBackend,
 * downloads base data including print templates, opens a query screen from the menu, picks a row
 * or code, chooses a template and presses print. Printer output goes to Pipe.sink, which setUp
 * points at the printer buffer, so each test reads back the ZPL text and checks its page size and
 * barcode through ZplSink. The Bluetooth printer is a bonded DP630 shadow device, chosen through
 * DeviceListActivity or set directly in BluetoothDevice_O; the USB test registers a device with
 * UsbManager instead.
 */
package com.miravo.ui.barcodeprint;

import static com.miravo.test.Login.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.dascom.print.Transmission.Pipe;
import com.miravo.bluetooth.BluetoothDevice_O;
import com.miravo.bluetooth.DeviceListActivity;
import com.miravo.bluetooth.PrintConnectThread;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.MainActivity;
import com.miravo.util.PdfBoxRenderer;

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
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.erp.ErpBackend;

/** Labels from the stock and box-code screens: Bluetooth printer through DP630_templet, or USB with the backend's PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class})
public class PrintBarcodeActivityBthTest {
	// Address of the bonded shadow printer; the address stored after connecting is compared to it.
	static final String MAC = "00:11:22:33:44:55";
	// Collects every byte written to Pipe.sink during one test.
	final ByteArrayOutputStream printer = new ByteArrayOutputStream();
	ErpBackend backend;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// BluetoothDevice_O keeps the chosen address and socket through static setters, so both
		// are cleared to make each test start with no printer chosen.
		BluetoothDevice_O.setPrintBtAddress(null);
		BluetoothDevice_O.setPrintStocket(null);
		Pipe.sink = printer;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice device = adapter.getRemoteDevice(MAC);
		shadowOf(device).setName("DP630");
		// Bonding DP630 makes it appear among the paired devices that the device list shows.
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		// Robolectric hands out one socket per run without its device; give it the device a real one has.
		ReflectionHelpers.setField(device.createRfcommSocketToServiceRecord(
				UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")), "mDevice", device);
		backend = new ErpBackend(0);
		main = login(backend);
		main.findViewById(R.id.btn_xzjcsj).performClick(); // base data, print templates among them
	}


	@After
	public void tearDown() throws Exception {
		// Later writes go to a null stream instead of this test's buffer.
		Pipe.sink = OutputStream.nullOutputStream();
		backend.stop();
	}

	/** Opens a query screen from the menu, queries a code, selects its first row and presses print. */
	private Activity printFrom(int title, int field, String code, boolean selectRow) {
		LinearLayout menu = main.findViewById(R.id.ll_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (main.getString(title).equals(((Button) menu.getChildAt(i)).getText().toString())) {
				menu.getChildAt(i).performClick();
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		Activity screen;
		try {
			// The started class is resolved by name from the intent, so one helper opens any menu
			// screen.
			screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		EditText et = screen.findViewById(field);
		et.setText(code);
		// Enter in the field runs the query.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		if (selectRow) {
			ListView lv = screen.findViewById(R.id.listview);
			// Idling lets the query results reach the list before its first child is clicked.
			shadowOf(Looper.getMainLooper()).idle();
			lv.performItemClick(lv.getChildAt(0), 0, 0);
		}
		screen.findViewById(R.id.btn_print).performClick();
		Intent print = shadowOf(screen).getNextStartedActivity();
		// The print button's target is built as PrintBarcodeActivityBth when it names that class,
		// and as PrintXmBarcodeActivityBth otherwise.
		Class<? extends Activity> cls = PrintBarcodeActivityBth.class.getName().equals(print.getComponent().getClassName())
				? PrintBarcodeActivityBth.class : PrintXmBarcodeActivityBth.class;
		return Robolectric.buildActivity(cls, print).setup().get();
	}

	/** The user picks the paired printer in the device list and the screen connects to it. */
	private void choosePrinter(Activity screen) throws Exception {
		screen.findViewById(R.id.btn_selprint).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(DeviceListActivity.class.getName(), chooser.getComponent().getClassName());
		DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, chooser).setup().get();
		ListView paired = list.findViewById(R.id.paired_devices);
		// populateItems lays out the list's rows so that position 0, the bonded DP630, can be
		// clicked.
		shadowOf(paired).populateItems();
		shadowOf(paired).performItemClick(0);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// The chooser's result intent is handed back to the screen as its activity result, and
		// awaitConnect then waits for the connection it starts.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		awaitConnect();
	}

	private static void awaitConnect() throws InterruptedException {
		while (PrintConnectThread.isbegin) Thread.sleep(10);
		Thread.sleep(50);
		// After the short sleep, idling runs what the thread posted to the main looper, such as
		// the result toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void template(Activity screen, String ctemplateid) {
		// templates holds the spinner's entries in order, so a match's index is also its spinner
		// position.
		List<java.util.HashMap<String, String>> templates = ((PrintBarcodeActivityBth) screen).templates;
		for (int i = 0; i < templates.size(); i++) {
			if (ctemplateid.equals(templates.get(i).get("ctemplateid"))) {
				((Spinner) screen.findViewById(R.id.sp_template)).setSelection(i);
				return;
			}
		}
		// A missing template fails with the list that was loaded.
		throw new AssertionError("no template " + ctemplateid + " in " + templates);
	}

	@Test
	public void stockRowPrintsItsLabelOverBluetooth() throws Exception {
		Activity screen = printFrom(R.string.fun_tmxcl, R.id.et_vbarcode, "A002-0001", true);
		choosePrinter(screen);
		assertEquals(MAC, BluetoothDevice_O.getPrintBtAddress());
		assertEquals(screen.getString(R.string.msg_lyljcg), ShadowToast.getTextOfLatestToast());

		template(screen, "1001ZZ10000000007CNU");
		screen.findViewById(R.id.btn_print).performClick();
		// ZPL is ASCII text, so the buffer is read back as one string.
		String zpl = printer.toString("US-ASCII");
		// DP630_templet: 120 x 100 mm at 2.85 dots per mm
		assertTrue(zpl, zpl.startsWith("^XA\n^PW342\n^LL285\n^FO0,0^GFA,"));
		assertTrue(zpl.endsWith("^XZ\n"));
		// The barcode read from the printed label must be the code that was queried.
		assertEquals("A002-0001", ZplSink.barcode(zpl));
		assertEquals(screen.getString(R.string.msg_dywc), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void serialLabelKeepsItsQrCodeClearOfTheBarcode() throws Exception {
		Activity screen = printFrom(R.string.fun_tmxcl, R.id.et_vbarcode, "A002-0001", true);
		// Setting the address directly skips the device list; printing still writes to the same
		// sink.
		BluetoothDevice_O.setPrintBtAddress(MAC);
		template(screen, "1001ZZ10000000007CNG");
		screen.findViewById(R.id.btn_print).performClick();
		// the QR code, not the Code 128 (A002#P01#) drawn over it
		assertEquals("A002-0001", ZplSink.barcode(printer.toString("US-ASCII")));
	}

	@Test
	public void longCodeWrapsTopToBottom() throws Exception {
		Activity screen = printFrom(R.string.fun_tmxcl, R.id.et_vbarcode, "A002-0001", true);
		BluetoothDevice_O.setPrintBtAddress(MAC);
		((PrintBarcodeActivityBth) screen).datavo.put("cinvcode", "100200300400500600700800900100020003000400");
		template(screen, "1001ZZ10000000007CNU");
		screen.findViewById(R.id.btn_print).performClick();
		// the code takes three lines, its first (full) one at the top: ink in row 10 right of x 200; the short rest is last
		Matcher gfa = Pattern.compile("\\^GFA,\\d+,\\d+,(\\d+),([0-9A-F]*)").matcher(printer.toString("US-ASCII"));
		assertTrue(gfa.find());
		// Each byte takes two hex digits, so row is the hex length of one dot row.
		int row = Integer.parseInt(gfa.group(1)) * 2;
		// The slice starts 50 hex digits (25 bytes, or 200 dots) into dot row 10 and runs to the
		// row's end; any digit 1-9 or A-F there is inked.
		assertTrue(gfa.group(2).substring(10 * row + 50, 11 * row).matches(".*[1-9A-F].*"));
	}

	@Test
	public void boxCodeScreenPrintsTheBoxLabel() throws Exception {
		// The box-code screen prints the queried code directly, so no row is selected.
		Activity screen = printFrom(R.string.fun_xmcx, R.id.xmcx_et, "ZXM2612001", false);
		assertTrue(screen instanceof PrintXmBarcodeActivityBth);
		BluetoothDevice_O.setPrintBtAddress(MAC);
		template(screen, "1001ZZ10000000007CNU");
		screen.findViewById(R.id.btn_print).performClick();
		assertEquals("ZXM2612001", ZplSink.barcode(printer.toString("US-ASCII")));
	}

	@Test
	public void unreachablePrinterShowsConnectFailure() throws Exception {
		Activity screen = printFrom(R.string.fun_tmxcl, R.id.et_vbarcode, "A002-0001", true);
		// Connecting straight to an invalid address, without the device list, must fail and leave
		// no address stored.
		new PrintConnectThread(screen, "not-a-mac").start();
		awaitConnect();
		assertEquals(screen.getString(R.string.msg_lyljsb), ShadowToast.getTextOfLatestToast());
		assertNull(BluetoothDevice_O.getPrintBtAddress());
		screen.findViewById(R.id.btn_print).performClick();
		assertEquals(screen.getString(R.string.msg_qxljlydyj), ShadowToast.getTextOfLatestToast());
		// No bytes reached the sink.
		assertEquals(0, printer.size());
	}

	@Test
	public void templateRenderedByTheBackendPrintsItsPagesOverUsb() throws Exception {
		// UsbDevice is built by reflection with a device name, ids, class, strings, no
		// configurations and a serial reader.
		UsbDevice usb = ReflectionHelpers.callConstructor(UsbDevice.class,
				ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 0x04B8),
				ClassParameter.from(int.class, 0x0E15), ClassParameter.from(int.class, 7), ClassParameter.from(int.class, 1),
				ClassParameter.from(int.class, 2), ClassParameter.from(String.class, "EPSON"), ClassParameter.from(String.class, "L130"),
				ClassParameter.from(String.class, "1.0"), ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[0]),
				ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Stub() {
					public String getSerial(String pkg) {
						return "L130-1";
					}
				}), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
				ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
		// The device is added with permission granted, so the screen can print over USB without a
		// permission prompt.
		shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usb, true);

		Activity screen = printFrom(R.string.fun_tmxcl, R.id.et_vbarcode, "A002-0001", true);
		// TPL-YLTZ is rendered by the backend as a PDF, and the PdfBoxRenderer shadows turn its
		// page into the image that is sent.
		template(screen, "TPL-YLTZ");
		screen.findViewById(R.id.btn_print).performClick();
		List<String> labels = ZplSink.split(printer.toString("US-ASCII"), 1);
		assertEquals(1, labels.size());
		// the backend's 80 x 60 mm page, one point per dot, turned a quarter for the printer
		assertTrue(labels.get(0), labels.get(0).startsWith("^XA\n^PW170\n^LL226\n^FO0,0^GFA,"));
		assertEquals("A002-0001", ZplSink.barcode(labels.get(0)));
	}
}
