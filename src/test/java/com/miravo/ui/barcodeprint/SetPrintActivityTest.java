/*
 * Exercises the printer setup screen from three sides: opening it from the main menu and editing,
 * saving and deleting its printer rows; making sure row views reused by the list write back to the
 * row they currently show; and printing a sales order's delivery bill to a network printer. The
 * bill test uses ZplSink as the printer. The helpers share the screen's local database: `printers`
 * reads back exactly what the return button saved. They also depend on the main looper being idled
 * before list children are read.
 */
package com.miravo.ui.barcodeprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.miravo.db.DBCrud;
import com.miravo.qilibcScmBIP.R;
import com.miravo.test.Login;
import com.miravo.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.miravo.ui.ckgl.XsyhActivity;

import stubs.erp.ErpBackend;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetPrintActivityTest {

	/**
	 * Builds and sets up the main screen, clicks the menu button whose text is the printer setup
	 * title, and builds SetPrintActivity from the intent that click started. Each call therefore
	 * gives a fresh screen that reloads the saved printers from the database.
	 */
	static SetPrintActivity openFromMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout menu = main.findViewById(R.id.ll_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View v = menu.getChildAt(i);
			// The loop does not stop at the first match, so every menu button with this text is
			// clicked; the assertion below checks only the first activity started.
			if (v instanceof Button && main.getString(R.string.txt_pzdyj).equals(((Button) v).getText().toString())) {
				v.performClick();
			}
		}
		// The click only records the start request, so the activity has to be built by hand from
		// the captured intent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SetPrintActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SetPrintActivity.class, intent).setup().get();
	}

	/**
	 * Idling the main looper first lets pending adapter changes lay out the ListView; otherwise
	 * `getChildAt` can return a stale child or null for a row just added.
	 */
	static View row(SetPrintActivity screen, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) screen.findViewById(R.id.listview)).getChildAt(i);
	}

	static String printers(SetPrintActivity screen) {
		java.util.List<String> rows = new java.util.ArrayList<>();
		// Sorting by printtype keeps the string stable when several rows are saved; the brand
		// column holds the stored label, not the spinner position.
		for (HashMap<String, String> r : DBCrud.select(screen, "select printtype, ipaddress, port, brandlang from mapp_printset order by printtype")) {
			rows.add(r.get("printtype") + "|" + r.get("ipaddress") + "|" + r.get("port") + "|" + r.get("brandlang"));
		}
		return rows.toString();
	}

	@Test
	public void printerRowsAreAddedSavedAndRemoved() {
		SetPrintActivity screen = openFromMenu();
		assertEquals(screen.getString(R.string.txt_pzdyj), ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		// Two taps on add append two blank rows, and each starts with the default port checked
		// just below.
		screen.findViewById(R.id.btn_add).performClick();
		screen.findViewById(R.id.btn_add).performClick();
		View first = row(screen, 0);
		// A new row is filled with port 9100 without any typing.
		assertEquals("9100", ((EditText) first.findViewById(R.id.et_printdk)).getText().toString());
		((EditText) first.findViewById(R.id.et_printname)).setText("仓库A");
		((EditText) first.findViewById(R.id.et_printip)).setText("127.0.0.5");
		((Spinner) first.findViewById(R.id.sp_brandlang)).setSelection(2);
		// the second row has no address: it is not kept
		((EditText) row(screen, 1).findViewById(R.id.et_printname)).setText("空行");
		// tapping another row keeps what was typed
		row(screen, 1).findViewById(R.id.ll_print).performClick();
		// Clicking row 1 re-renders the list, so this checks that the typed address was written
		// into row 0's data before the redraw.
		assertEquals("127.0.0.5", ((EditText) row(screen, 0).findViewById(R.id.et_printip)).getText().toString());
		// Return saves the rows to mapp_printset. The asserted result shows that the row without
		// an address was dropped and that spinner position 2 was stored as its label.
		screen.findViewById(R.id.btn_return).performClick();
		assertEquals("[仓库A|127.0.0.5|9100|斑马]", printers(screen));

		screen = openFromMenu();
		// With no row selected, delete only shows a toast and removes nothing.
		screen.findViewById(R.id.btn_del).performClick();
		assertEquals(screen.getString(R.string.msg_qxzyscdh), ShadowToast.getTextOfLatestToast());
		// Selecting the row first makes the next delete remove it; return then saves an empty
		// table.
		row(screen, 0).findViewById(R.id.ll_print).performClick();
		screen.findViewById(R.id.btn_del).performClick();
		screen.findViewById(R.id.btn_return).performClick();
		assertEquals("[]", printers(screen));
	}

	@Test
	public void recycledRowViewWritesBackToTheRowItShows() {
		SetPrintActivity screen = openFromMenu();
		// Appends rows P0..P2 with addresses 127.0.0.0..127.0.0.2 straight into the adapter's
		// data.
		addPrinters(screen, 3);
		// the list recycles the view of row 0 for row 2, as when scrolling
		View view = screen.adapter.getView(0, null, null);
		// Row 1 gets its own view, so only the recycled view is linked to two rows in turn.
		screen.adapter.getView(1, null, null);
		// Passing the view first bound to row 0 as `convertView` rebinds it to row 2, just as
		// scrolling would.
		screen.adapter.getView(2, view, null);
		((EditText) view.findViewById(R.id.et_printip)).setText("127.0.0.22");
		// `refashData` copies what the views hold back into `dataVOs`. The edit must land in row
		// 2, the row the view shows now.
		screen.refashData();
		// Row 0 keeps its original address, so the view's earlier binding was not written to.
		assertEquals("127.0.0.0", screen.dataVOs.get(0).get("ipaddress"));
		assertEquals("127.0.0.22", screen.dataVOs.get(2).get("ipaddress"));
	}

	@Test
	public void deletingARowKeepsTheRowsBelowIt() {
		SetPrintActivity screen = openFromMenu();
		// Twenty rows, P0..P19, so the list has rows that lie outside the laid-out children.
		addPrinters(screen, 20);
		// The rows were added behind the adapter's back, so it has to be told before the list can
		// show them.
		screen.adapter.notifyDataSetChanged();
		// a row view scrolled out of sight, not yet reused, last showed row 18
		screen.adapter.getView(18, null, null);
		// Selects row 0 so that the delete below removes P0 and every later row moves up one
		// place.
		row(screen, 0).findViewById(R.id.ll_print).performClick();
		screen.findViewById(R.id.btn_del).performClick();
		// Lays the list out again after the delete, as it would after a real removal.
		row(screen, 0);
		screen.findViewById(R.id.btn_return).performClick();
		// After the shift, P19 sits at index 18. The detached view still showing P18 must not
		// overwrite it. The saved table is the failure message.
		assertTrue(printers(screen), printers(screen).contains("P19|127.0.0.19|9100"));
	}

	/**
	 * Fills only printtype, ipaddress and port, using `i` in the name and the last address octet,
	 * and leaves notifying the adapter to the caller.
	 */
	static void addPrinters(SetPrintActivity screen, int count) {
		for (int i = 0; i < count; i++) {
			HashMap<String, String> printer = new HashMap<>();
			printer.put("printtype", "P" + i);
			printer.put("ipaddress", "127.0.0." + i);
			printer.put("port", "9100");
			// Writes into the activity's live list, so the rows show up and get saved exactly like
			// rows added through the UI.
			screen.dataVOs.add(printer);
		}
	}

	/**
	 * Takes alternating column and value strings; an odd count would throw on `kv[i + 1]`.
	 */
	static void insert(SetPrintActivity a, String table, String... kv) {
		HashMap<String, String> row = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
		DBCrud.insert(a, table, row);
	}

	@Test
	public void deliveryBillOfSalesOrderPrintsToNetworkPrinterAndIsRecorded() throws Exception {
		// The backend stub serves the login; the finally block stops it even when an assertion
		// fails.
		ErpBackend backend = new ErpBackend(0);
		try (ZplSink printer = new ZplSink()) {
			// 租户 dpiroo0u 的用户
			MainActivity main = Login.login(backend, "li", "li1234");

			// XsckActivity's bill button: the selected order as headMap, its lines downloaded
			HashMap<String, String> head = new HashMap<>();
			// The head map mirrors what the sales delivery screen's bill button passes, with the
			// order's key and bill code that the label and the printed check use.
			head.put("pk_head", "h11");
			head.put("vbillcode", "XSCK2612003");
			head.put("dbilldate", "2026-12-15");
			head.put("supplier", "华中客户");
			head.put("receiver", "李四");
			head.put("vdef20", "1");
			Intent intent = new Intent(main, SetPrintActivity.class);
			intent.putExtra("headMap", head);
			// `isbill` switches the screen into bill printing; the return button is then hidden,
			// as the assertion below checks.
			intent.putExtra("isbill", true);
			SetPrintActivity screen = Robolectric.buildActivity(SetPrintActivity.class, intent).setup().get();
			insert(screen, "mapp_scm_general_b", "pk_head", "h11", "pk_item", "h11b1", "cinvname", "螺丝", "materialspec", "M6*20", "nshouldnum", "40", "measdoc", "个");
			// Printer row 0 points at the sink's loopback port, so only it can accept the print
			// job.
			insert(screen, "mapp_printset", "id", "0", "printtype", "得实1930Pro", "ipaddress", "127.0.0.1", "port", "" + printer.port(), "brandlang", "得实1930Pro");
			// Printer row 1 points at a loopback address with nothing listening on 9100, which
			// gives a guaranteed connection failure.
			insert(screen, "mapp_printset", "id", "1", "printtype", "备用", "ipaddress", "127.0.0.2", "port", "9100", "brandlang", "得实1930Pro");
			// The rows were inserted after the screen loaded, so it has to reload them before they
			// can be selected.
			screen.refresh();
			assertEquals(View.GONE, screen.findViewById(R.id.btn_return).getVisibility());

			// two printers and none chosen
			screen.findViewById(R.id.btn_printbill).performClick();
			// With two printers and none selected, printing asks the user to choose one and does
			// not print.
			assertEquals(screen.getString(R.string.msg_qxzyljddyjh), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

			// the spare printer is unreachable: the failure is shown
			row(screen, 1).findViewById(R.id.ll_print).performClick();
			screen.findViewById(R.id.btn_printbill).performClick();
			// Any dialog other than the choose-a-printer prompt means the job was tried and its
			// failure reported; the screen stays open for another try.
			assertNotEquals(screen.getString(R.string.msg_qxzyljddyjh), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertFalse(screen.isFinishing());

			row(screen, 0).findViewById(R.id.ll_print).performClick();
			screen.findViewById(R.id.btn_printbill).performClick();
			// Blocks until the sink has received one complete label, or fails after about ten
			// seconds.
			String bill = printer.labels(1).get(0);
			assertEquals("XSCK2612003", ZplSink.barcode(bill));
			// A successful bill print closes the screen.
			assertTrue(screen.isFinishing());

			XsyhActivity orders = Robolectric.buildActivity(XsyhActivity.class).setup().get();
			// The sales inspection screen now reports the order as printed, so the print was
			// recorded against the order key.
			assertEquals("任务单 XSCK2612003 的送货单已打印", orders.checkPrintOrder("h11"));
		} finally {
			backend.stop();
		}
	}
}
