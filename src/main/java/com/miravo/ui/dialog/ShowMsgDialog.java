/*
 * Shows a non-cancelable alert; for flag 0, showDialog blocks the calling thread by running a
 * nested message loop until a button is pressed. The button listener stores the pressed button and
 * throws a RuntimeException, which ends Looper.loop and is swallowed in showDialog, so the stored
 * value is returned. showDialog must therefore run on a thread that has a Looper.
 */
package com.miravo.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.miravo.qilibcScmBIP.R;

/**
 * 统一信息弹出窗口。flag 0 = 确认(确定/取消), 等待选择后返回 DialogInterface.BUTTON_POSITIVE(-1)
 * 或 BUTTON_NEGATIVE(-2); 其它 flag = 提示, 只有确定按钮, 立即返回。
 */
public class ShowMsgDialog {
	private final AlertDialog dialog;
	private final int flag;
	/**
	 * Stays BUTTON_NEGATIVE when the nested loop is ended by some other RuntimeException.
	 */
	private int result = DialogInterface.BUTTON_NEGATIVE;

	public ShowMsgDialog(Context context, String title, String msg, int flag) {
		this.flag = flag;
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg == null ? "" : msg)
				.setCancelable(false);
		if (flag == 0) {
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					result = which;
					d.dismiss();
					// 结束 showDialog 中的消息循环
					throw new RuntimeException();
				}
			};
			builder.setPositiveButton(R.string.btn_ok, listener);
			builder.setNegativeButton(R.string.btn_cancel, listener);
		} else {
			builder.setPositiveButton(R.string.btn_ok, null);
		}
		dialog = builder.create();
	}

	public int showDialog() {
		dialog.show();
		// Prompt dialogs return 0 at once, and the dialog stays on screen until OK is pressed.
		if (flag != 0) {
			return 0;
		}
		try {
			Looper.loop();
		} catch (RuntimeException e) {
		}
		return result;
	}
}
