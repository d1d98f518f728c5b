package com.miravo.test;

import android.widget.CheckBox;
import android.widget.EditText;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.MainActivity;

import org.robolectric.Robolectric;

import stubs.erp.ErpBackend;

/** The launcher screen logged in as admin against the backend stand-in (private cloud). */
public final class Login {
	private Login() {
	}

	public static MainActivity login(ErpBackend backend) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((CheckBox) main.findViewById(R.id.cb_privatecloud)).setChecked(true);
		((EditText) main.findViewById(R.id.et_gatewayurl)).setText("http://127.0.0.1:" + backend.getPort());
		((EditText) main.findViewById(R.id.et_user)).setText("admin");
		((EditText) main.findViewById(R.id.et_password)).setText("123456");
		main.findViewById(R.id.btn_login).performClick();
		return main;
	}
}
