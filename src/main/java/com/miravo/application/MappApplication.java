/*
 * Application class that runs process-wide setup and keeps shared state. onCreate stores the
 * application context in a static field that other classes read through getContext(), installs the
 * default uncaught-exception handler, and initializes SharedPreferenceUtil and MultiDex. It also
 * keeps a list of activities so that finishActivity() can finish all of them and then kill the
 * process.
 */
package com.miravo.application;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.iflytek.cloud.SpeechUtility;
import com.miravo.util.SharedPreferenceUtil;

import java.util.LinkedList;
import java.util.List;

public class MappApplication extends MultiDexApplication{
	private static Context mContext;
	private static MappApplication instance;
	private List<Activity> activitys = null;

	public MappApplication() {
		activitys = new LinkedList();
	}

	@Override
	public void onCreate() {
		// 设置你申请的应用appid
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
		super.onCreate();
		// getContext() returns null until this line has run.
		this.mContext = getApplicationContext();
		Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this));
		SharedPreferenceUtil.init(getBaseContext(),"1154");
		MultiDex.install(this);
	}

	public static Context getContext() {
		return mContext;
	}

	public static MappApplication getInstance() {
		if (instance == null)
			instance = new MappApplication();
		return instance;
	}

	public void addActivity(Activity activity) {
		// Duplicates are skipped by contains(), which compares with equals().
		if (activitys != null && activitys.size() > 0) {
			if (!activitys.contains(activity)) {
				activitys.add(activity);
			}
		} else {
			activitys.add(activity);
		}
	}

	/**
	 * Activities are finished in list order; the list is not cleared because the process is killed
	 * right after.
	 */
	public void finishActivity() {
		for (Activity activity : activitys) {
			if (activity != null) {
				activity.finish();
			}
		}
		// 杀死该应用进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void removeActivity(Activity activity) {
		if (activitys != null && activitys.size() > 0) {
			if (activitys.contains(activity)) {
				activitys.remove(activity);
			}
		}
	}
}
