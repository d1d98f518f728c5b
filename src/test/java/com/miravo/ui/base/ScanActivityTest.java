/*
 * Checks that every input path of the base scanning screen ends in `afterScan`: the soft
 * keyboard's done action, a hardware Enter key, and the result of the external scanner started
 * from either scan button. A minimal subclass records each callback together with the barcode
 * field's text at that moment. The test also checks that the home button returns to the main
 * screen.
 */
package com.miravo.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.MainActivity;
import com.miravo.util.IResultConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

	/** 最小扫描界面: 记下 afterScan 收到的条码及此时条码框的内容 */
	public static class Probe extends ScanActivity {
		/**
		 * Each entry is "barcode|field text" as seen inside the callback, which shows whether the
		 * field was filled before the call.
		 */
		final List<String> scans = new ArrayList<String>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The base class works only with the views the subclass registers, so both have to be
			// set after `super.onCreate` has inflated the layout.
			setBtn_scanBarcode((Button) findViewById(R.id.btn_sm));
			setEt_barcode((EditText) findViewById(R.id.et_vbarcode));
		}

		@Override
		public Integer getContentViewID() {
			return R.layout.activity_tmxcl;
		}

		@Override
		public void afterScan(String barcode) {
			// Reading the field here also shows whether a scanner result was put into the field
			// before the callback ran.
			scans.add(barcode + "|" + getEt_barcode().getText());
		}

		@Override
		public void afterRack(String rackCode, String rackName) {
		}

		@Override
		public void afterMaterial(HashMap<String, String> material, List<String> attrKeys, String barcode) {
		}
	}

	@Test
	public void imeActionEnterKeyAndScannerResultReachAfterScan() {
		Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
		EditText et = (EditText) probe.findViewById(R.id.et_vbarcode);

		et.setText(" B001 ");
		// The done action passes the text as typed, so the leading and trailing spaces reach
		// `afterScan` unchanged.
		et.onEditorAction(EditorInfo.IME_ACTION_DONE);
		et.setText("B002");
		// Enter is sent as a down/up pair, and the single recorded entry shows that only one of
		// the two events scans.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// The keyboard paths together gave exactly two scans and both were seen in the field.
		assertEquals(Arrays.asList("B001| B001 ", "B002|B002"), probe.scans);

		// 扫描按钮和标题栏扫描按钮都调外部扫码程序; 取消不触发 afterScan
		int[] buttons = {R.id.btn_sm, R.id.btn_titlescan};
		for (int i = 0; i < buttons.length; i++) {
			probe.findViewById(buttons[i]).performClick();
			// Each button has to start the external scanner for a result with the scan-barcode
			// request code, and nothing else.
			ShadowActivity.IntentForResult asked = shadowOf(probe).getNextStartedActivityForResult();
			assertEquals(ScanActivity.SCAN_ACTION, asked.intent.getAction());
			assertEquals(IResultConstant.I_SCANBARCODE, asked.requestCode);
			// The cancelled result comes first; it must add nothing to `scans`.
			shadowOf(probe).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
			// The returned code is written into the field before `afterScan` runs, so both halves
			// of the entry are equal.
			shadowOf(probe).receiveResult(asked.intent, Activity.RESULT_OK,
					new Intent().putExtra(ScanActivity.SCAN_RESULT, "ZXM00" + i));
		}
		// Four scans in all: the two keyboard paths and one from each button, none from the
		// cancellations.
		assertEquals(Arrays.asList("B001| B001 ", "B002|B002", "ZXM000|ZXM000", "ZXM001|ZXM001"), probe.scans);

		// 返回首页: 打开首页并关闭本界面, 点击处理随即返回
		probe.findViewById(R.id.btn_mainBack).performClick();
		// The home button starts the main screen and finishes this one.
		assertEquals(MainActivity.class.getName(), shadowOf(probe).getNextStartedActivity().getComponent().getClassName());
		assertTrue(probe.isFinishing());
	}
}
