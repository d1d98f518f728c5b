/*
 * Handles uncaught exceptions by logging the throwable with the thread name, then calling
 * MappApplication.finishActivity.
 */
package com.miravo.application;

import android.util.Log;

/**
 * 全局未捕获异常处理: 记录异常后关闭所有界面并结束进程。
 */
public class UnCeHandler implements Thread.UncaughtExceptionHandler {
	private final MappApplication application;

	public UnCeHandler(MappApplication application) {
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logged before finishActivity so the stack trace is recorded even if shutdown stops the
		// process.
		Log.e("UnCeHandler", "uncaught exception in " + thread.getName(), ex);
		application.finishActivity();
	}
}
