/*
 * Logs into MainActivity against an ErpBackend on its loopback port, with private cloud ticked and
 * the given credentials, and returns the activity for further steps.
 */
package com.miravo.test;

import android.widget.CheckBox;
import android.widget.EditText;

import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.MainActivity;

import org.robolectric.Robolectric;

import stubs.erp.ErpBackend;

/** The launcher screen logged in against the backend stand-in (private cloud), as admin unless a seeded user is given. */
public final class Login {
	private Login() {
	}

	public static MainActivity login(ErpBackend backend) {
		// The admin login that the other tests rely on after setup.
		return login(backend, "admin", "123456");
	}

	public static MainActivity login(ErpBackend backend, String user, String password) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((CheckBox) main.findViewById(R.id.cb_privatecloud)).setChecked(true);
		((EditText) main.findViewById(R.id.et_gatewayurl)).setText("http://127.0.0.1:" + backend.getPort());
		((EditText) main.findViewById(R.id.et_user)).setText(user);
		((EditText) main.findViewById(R.id.et_password)).setText(password);
		main.findViewById(R.id.btn_login).performClick();
		return main;
	}
}
