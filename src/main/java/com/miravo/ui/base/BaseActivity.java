/*
 * Base for the app's screens. onCreate sets the layout id supplied by the subclass and wires
 * whichever title and back views that layout contains. It then registers the activity with the
 * application. Back-style views go to onBackPressed, the main-back button opens MainActivity, and
 * every other click goes to the subclass's onBoClick. Dialog helpers keep the last ShowMsgDialog
 * in a public field.
 */
package com.miravo.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;
import com.miravo.ui.MainActivity;
import com.miravo.ui.dialog.ShowMsgDialog;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected TextView tv_title;
    protected Button btn_titleBack;
    protected Button btn_mainBack;
    protected TextView tv_titleBack;
    private LinearLayout layout_titleBack;
    protected TextView tv_stordoc; // 仓库

    public ShowMsgDialog showMsgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewID());
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title is overwritten only when the layout has tv_title and the launching intent
        // carries a "title" extra.
        if (tv_title != null && getIntent().getStringExtra("title") != null) {
            tv_title.setText(getIntent().getStringExtra("title"));
        }

        btn_titleBack = (Button) findViewById(R.id.btn_titleBack);
        if (btn_titleBack != null) {
            btn_titleBack.setOnClickListener(this);
        }
        btn_mainBack = (Button) findViewById(R.id.btn_mainBack);
        if (btn_mainBack != null) {
            btn_mainBack.setOnClickListener(this);
        }
        tv_titleBack = (TextView) findViewById(R.id.tv_titleBack);
        if (tv_titleBack != null) {
            tv_titleBack.setOnClickListener(this);
        }
        layout_titleBack = (LinearLayout) findViewById(R.id.layout_titleBack);
        if (layout_titleBack != null) {
            layout_titleBack.setOnClickListener(this);
        }
        // tv_stordoc gets no listener here and stays null in layouts without that view.
        tv_stordoc = (TextView) findViewById(R.id.tv_stordoc);
        ((MappApplication) getApplication()).addActivity(this);
    }
    public abstract Integer getContentViewID();
    public abstract void onBoClick(View v);
    @Override
    public void onClick(View v) {
        // Views are compared by reference. Views missing from the layout are null and never match
        // a real click target.
        if (v == btn_titleBack || v == tv_titleBack || v == layout_titleBack) { // 返回按钮
            onBackPressed();
        } else if (v == btn_mainBack) { // 返回首页
            startActivity(new Intent(BaseActivity.this, MainActivity.class));
            finish();
        } else {
            onBoClick(v);
        }
        // After any branch has run, a clicked Button is made clickable again.
        if(v instanceof Button) {
            v.setClickable(true);
        }
    }

    @Override
    public void onBackPressed() {
        ((MappApplication) getApplication()).removeActivity(this);
        finish();
        // When called off the main thread, this runs Looper.loop on the calling thread and
        // discards any RuntimeException it throws.
        if(Looper.getMainLooper() != Looper.myLooper()) {
            try {
                Looper.getMainLooper();
                Looper.loop();
            } catch (RuntimeException e) {
            }
        }
    }

    // ------------------------统一信息弹出窗口---------------------------//

    public int showMessage(String title, String msg, int flag) {
        // The flag is passed through unchanged, and the dialog's showDialog result is returned to
        // the caller.
        showMsgDialog = new ShowMsgDialog(this, title, msg, flag);
        return showMsgDialog.showDialog();
    }

    public void showMessage(String title, String msg) {
        // This form always uses flag 3 and ignores the dialog's result.
        showMsgDialog = new ShowMsgDialog(this, title, msg, 3);
        showMsgDialog.showDialog();
    }
}
