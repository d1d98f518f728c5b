package com.miravo.ui.barcodeprint;

import static org.junit.Assert.assertEquals;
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
import com.miravo.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SetPrintActivityTest {

	static SetPrintActivity openFromMenu() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout menu = main.findViewById(R.id.ll_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View v = menu.getChildAt(i);
			if (v instanceof Button && main.getString(R.string.txt_pzdyj).equals(((Button) v).getText().toString())) {
				v.performClick();
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SetPrintActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SetPrintActivity.class, intent).setup().get();
	}

	static View row(SetPrintActivity screen, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) screen.findViewById(R.id.listview)).getChildAt(i);
	}

	static String printers(SetPrintActivity screen) {
		java.util.List<String> rows = new java.util.ArrayList<>();
		for (HashMap<String, String> r : DBCrud.select(screen, "select printtype, ipaddress, port, brandlang from mapp_printset order by printtype")) {
			rows.add(r.get("printtype") + "|" + r.get("ipaddress") + "|" + r.get("port") + "|" + r.get("brandlang"));
		}
		return rows.toString();
	}

	@Test
	public void printerRowsAreAddedSavedAndRemoved() {
		SetPrintActivity screen = openFromMenu();
		assertEquals(screen.getString(R.string.txt_pzdyj), ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		screen.findViewById(R.id.btn_add).performClick();
		screen.findViewById(R.id.btn_add).performClick();
		View first = row(screen, 0);
		assertEquals("9100", ((EditText) first.findViewById(R.id.et_printdk)).getText().toString());
		((EditText) first.findViewById(R.id.et_printname)).setText("仓库A");
		((EditText) first.findViewById(R.id.et_printip)).setText("10.0.0.5");
		((Spinner) first.findViewById(R.id.sp_brandlang)).setSelection(2);
		// the second row has no address: it is not kept
		((EditText) row(screen, 1).findViewById(R.id.et_printname)).setText("空行");
		screen.findViewById(R.id.btn_return).performClick();
		assertEquals("[仓库A|10.0.0.5|9100|斑马]", printers(screen));

		screen = openFromMenu();
		screen.findViewById(R.id.btn_del).performClick();
		assertEquals(screen.getString(R.string.msg_qxzyscdh), ShadowToast.getTextOfLatestToast());
		row(screen, 0).findViewById(R.id.ll_print).performClick();
		screen.findViewById(R.id.btn_del).performClick();
		screen.findViewById(R.id.btn_return).performClick();
		assertEquals("[]", printers(screen));
	}

	@Test
	public void recycledRowViewWritesBackToTheRowItShows() {
		SetPrintActivity screen = openFromMenu();
		for (int i = 0; i < 3; i++) {
			HashMap<String, String> printer = new HashMap<>();
			printer.put("printtype", "P" + i);
			printer.put("ipaddress", "10.0.0." + i);
			printer.put("port", "9100");
			screen.dataVOs.add(printer);
		}
		// the list recycles the view of row 0 for row 2, as when scrolling
		View view = screen.adapter.getView(0, null, null);
		screen.adapter.getView(1, null, null);
		screen.adapter.getView(2, view, null);
		((EditText) view.findViewById(R.id.et_printip)).setText("10.0.0.22");
		screen.refashData();
		assertEquals("10.0.0.0", screen.dataVOs.get(0).get("ipaddress"));
		assertEquals("10.0.0.22", screen.dataVOs.get(2).get("ipaddress"));
	}
}
