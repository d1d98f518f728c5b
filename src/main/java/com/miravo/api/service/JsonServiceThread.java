/*
 * Runs one JSON POST on its own thread. run opens a connection to serverUrl and adds headers built
 * from stored preferences, the current time and the device id. It then writes requestJson as UTF-8
 * and keeps the body of a 200 reply in result. Any failure becomes an IOException stored in
 * exception, with result left null. A static list records instances currently inside run, and
 * after run an optional handler receives one empty message whatever the outcome, so the receiver
 * must read getResult and getException to tell success from failure.
 */
package com.miravo.api.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.DeviceIdUtil;
import com.miravo.util.MD5Util;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在自己的线程中向 serverUrl 发送一次 JSON POST。线程结束后调用方读取 getResult 或 getException;
 * 有 handler 时, 成功与失败都发送一条消息。
 */
public class JsonServiceThread extends Thread {
	/**正在运行的线程(所有实例共用)*/
	private static List<Thread> runningThreads = new ArrayList<Thread>();
	/**程序连接服务器地址*/
	String serverUrl = null;
	/**发送数据JSON字符串*/
	String requestJson = null;
	/**连接服务器后接收到的结果*/
	String result = null;
	/**处理过程中产生的异常*/
	IOException exception = null;
	/**处理完成后进行通知的handler*/
	Handler handler = null;
	/**
	 * Used only to derive the mobileId header.
	 */
	Context context = null;

	/**
	 * These field initialisers run when the object is constructed, on the constructing thread, so
	 * the values sent are those stored at construction time, not when run starts.
	 */
	SharedPreferences prefs = MappApplication.getContext().getSharedPreferences("example", Context.MODE_PRIVATE);
	/**
	 * Falls back to the text "default" when nothing was saved; the same value feeds both the
	 * signature header and the token hash.
	 */
	String serveraddress = prefs.getString("serveraddress", "default");

	String tenantId = SharedPreferenceUtil.getStringData("tenantId");
	String userId = SharedPreferenceUtil.getStringData("userId");
	String yxyId = SharedPreferenceUtil.getStringData("yxyId");
	String userName = SharedPreferenceUtil.getStringData("userName");

	/**
	 * Without a handler, the caller learns of completion only by joining or polling the thread.
	 */
	public JsonServiceThread(String serverUrl, String requestJson, Context context) {
		this(serverUrl, requestJson, null, context);
	}

	public JsonServiceThread(String serverUrl, String requestJson, Handler handler, Context context) {
		this.serverUrl = serverUrl;
		this.requestJson = requestJson;
		this.handler = handler;
		this.context = context;
	}

	public String getResult() {
		return result;
	}

	public IOException getException() {
		return exception;
	}

	/**
	 * Adds to the list shared by all instances, locking on the list because several request
	 * threads may register at once.
	 */
	public void regist(Thread thread) {
		synchronized (runningThreads) {
			runningThreads.add(thread);
		}
	}

	public void unRegist(Thread thread) {
		synchronized (runningThreads) {
			runningThreads.remove(thread);
		}
	}

	/**
	 * True while at least one thread is between regist and unRegist in run.
	 */
	public static boolean hasThreadRunning() {
		synchronized (runningThreads) {
			return runningThreads.size() > 0;
		}
	}

	@Override
	public void run() {
		// Registered before any network work and unregistered in finally, so every path out of run
		// removes this thread again.
		regist(this);
		result = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			// 30000 ms bounds only the connect phase; no read timeout is set here.
			conn.setConnectTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// One timestamp value feeds both the token hash and the ts header, so the two always
			// agree.
			long ts = System.currentTimeMillis();
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("signature", serveraddress);
			// The token is MD5Util.calc over the server address, the timestamp and a fixed suffix,
			// joined as text.
			conn.setRequestProperty("token", MD5Util.calc(serveraddress + ts + "TOKEN_SALT_PLACEHOLDER"));
			conn.setRequestProperty("ts", ts + "");
			conn.setRequestProperty("ds", Pfxx.getDataSource());
			// An empty stored userId is replaced by "1", and the field keeps that value for any
			// later use of this object.
			if (ValueFormat.isNull(userId)) {
				userId = "1";
			}
			conn.setRequestProperty("userId", userId);
			conn.setRequestProperty("tenantId", tenantId);
			conn.setRequestProperty("yxyId", yxyId);
			conn.setRequestProperty("userName", userName);
			conn.setRequestProperty("mobileId", DeviceIdUtil.getUniquePsuedoID(context));
			JSONObject param = new JSONObject();
			// operation is copied from serverUrl's query string, so "...?operation=login" gives
			// "login"; when the parameter is missing, getQueryParameter returns null and
			// org.json's put with a null value leaves the key out.
			param.put("operation", Uri.parse(serverUrl).getQueryParameter("operation"));
			param.put("dataSource", Pfxx.getDataSource());
			param.put("isencry", "N");
			conn.setRequestProperty("paramStr", param.toString());

			// Content-Length is the UTF-8 byte count, not the character count: "é" is one char but
			// two bytes. A null requestJson throws here and ends up as the generic failure text.
			byte[] data = requestJson.getBytes("UTF-8");
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();

			// getResponseCode completes the exchange; connection problems surface here or at
			// getOutputStream as IOException.
			int code = conn.getResponseCode();
			// A 500 reply builds its message from a string resource plus the error body. Any other
			// non-200 code throws with no message, so the catch falls back to the generic text.
			if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				throw new Exception(MappApplication.getContext().getResources().getString(R.string.msg_fwdycqckfwd) + "！\n" + changeInputStream(conn.getErrorStream(), "UTF-8"));
			} else if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception();
			}
			result = changeInputStream(conn.getInputStream(), "UTF-8");
			// A 200 reply with an empty body counts as a failure.
			if (result == null || "".equals(result)) {
				result = null;
				throw new Exception();
			}
		} catch (Exception e) {
			String msg = MappApplication.getContext().getResources().getString(R.string.msg_fwqljsb);
			// 连接失败用统一提示, 服务端错误用其说明
			if (!(e instanceof IOException) && !ValueFormat.isNull(e.getMessage())) {
				msg = e.getMessage();
			}
			// Wrapped in IOException so getException has a single type; the original stack trace
			// is not kept.
			exception = new IOException(msg);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			unRegist(this);
		}
		// Sent after finally, so when the handler runs, this thread is already unregistered and
		// result or exception is set.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

	/**
	 * Reads the whole stream in 10240-byte chunks and decodes once at the end, so a multi-byte
	 * UTF-8 character split across chunks still decodes correctly. A null stream gives "", so a
	 * 500 with no error body yields a message ending in "！\n".
	 */
	private static String changeInputStream(InputStream inputStream, String encode) throws IOException {
		if (inputStream == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] data = new byte[10240];
		int len;
		while ((len = inputStream.read(data)) != -1) {
			out.write(data, 0, len);
		}
		inputStream.close();
		return new String(out.toByteArray(), encode);
	}
}
