/*
 * Base for scanning screens: subclasses register their barcode field and scan button through the
 * setters. Every barcode, typed or returned by the external scanner, ends up in afterScan as
 * trimmed text. The title-bar scan button is wired in onCreate only when the layout has one.
 * afterRack and afterMaterial are further callbacks that every subclass must implement, and
 * playWarningSoundAndVibrate gives a tone and a vibration.
 */
package com.miravo.ui.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miravo.qilibcScmBIP.R;
import com.miravo.util.IResultConstant;

import java.util.HashMap;
import java.util.List;

/**
 * 扫描界面基类。条码框回车(或输入法动作)、扫描按钮(btn_sm)和标题栏扫描按钮(btn_titlescan)
 * 得到的条码都交给 afterScan。扫描按钮调用外部扫码程序, 结果从 onActivityResult 返回。
 */
public abstract class ScanActivity extends BaseActivity {
	/** 外部扫码程序的动作及返回条码的参数名 */
	public static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
	public static final String SCAN_RESULT = "SCAN_RESULT";

	protected EditText et_barcode;
	private Button btn_scanBarcode;
	private View btn_titlescan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btn_titlescan = findViewById(R.id.btn_titlescan);
		if (btn_titlescan != null) {
			btn_titlescan.setOnClickListener(this);
		}
	}

	public EditText getEt_barcode() {
		return et_barcode;
	}

	/**
	 * 设置条码框: 回车或输入法动作时把框中条码交给 afterScan
	 */
	public void setEt_barcode(EditText et) {
		// A null field is stored as is and gets no listener.
		this.et_barcode = et;
		if (et == null) {
			return;
		}
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 输入法动作(event 为空)或回车键按下
				if (event == null || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					// The soft keyboard is hidden before the barcode is handled.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					afterScan(v.getText().toString().trim());
					return true;
				}
				// 回车抬起不再重复处理
				return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
			}
		});
	}

	public void setBtn_scanBarcode(Button btn) {
		this.btn_scanBarcode = btn;
		if (btn != null) {
			btn.setOnClickListener(this);
		}
	}

	@Override
	public void onBoClick(View v) {
		// Acts only on the two scan buttons, so a subclass that overrides onBoClick must call this
		// for scanning to keep working.
		if (v != null && (v == btn_scanBarcode || v == btn_titlescan)) {
			// 全屏扫描
			try {
				// When no app handles the scan action, the exception is caught and its message
				// shown instead of crashing.
				startActivityForResult(new Intent(SCAN_ACTION), IResultConstant.I_SCANBARCODE);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled scans, other request codes and results without a barcode are ignored.
		if (requestCode == IResultConstant.I_SCANBARCODE && resultCode == Activity.RESULT_OK
				&& data != null && data.getStringExtra(SCAN_RESULT) != null) {
			String barcode = data.getStringExtra(SCAN_RESULT).trim();
			// The field shows the scanned code as if it had been typed, and then the same trimmed
			// value goes to afterScan.
			if (et_barcode != null) {
				et_barcode.setText(barcode);
			}
			afterScan(barcode);
		}
	}

	/**
	 * 报警: 提示音加震动
	 */
	public void playWarningSoundAndVibrate() {
		// Creating the tone can fail with a RuntimeException; it is caught so the vibration still
		// happens.
		try {
			ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
			tone.startTone(ToneGenerator.TONE_PROP_NACK, 400);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// Vibrates for 400 ms, the same length as the tone.
			vibrator.vibrate(400);
		}
	}

	/** 扫描条码 */
	public abstract void afterScan(String barcode);

	/** 扫描到货位条码 */
	public abstract void afterRack(String rackCode, String rackName);

	/** 扫描到物料条码: 解析出的字段、参与匹配的字段、原条码 */
	public abstract void afterMaterial(HashMap<String, String> material, List<String> attrKeys, String barcode);
}
