/*
 * Runs one JSON POST request on its own thread and keeps either the response body or an
 * IOException for the caller to read afterwards. run() adds the thread to a static list shared by
 * every instance, posts requestJson to serverUrl, reads the reply as UTF-8 into result, and
 * removes itself from the list before ending. hasThreadRunning() lets a waiting caller see whether
 * any such request is still registered. When a handler was given, an empty Message is sent to it
 * at the end on success and on failure alike, so getResult() and getException() should be read
 * only after that message or after join().
 */
package com.miravo.api.service.anshi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;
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

public class AnShiJsonServiceThread extends Thread {
	/**
	 * Shared by all instances and guarded by synchronizing on the list itself; each thread is in
	 * it from the start of run() until run() finishes.
	 */
	private static List<Thread> runningThreads = new ArrayList<Thread>();
	/**程序连接服务器基地址*/
	String serverUrl = null;
	/**发送数据JSON字符串*/
	String requestJson = null;
	/**连接服务器后接收到的结果*/
	String result = null;
	/**处理过程中产生的异常*/
	IOException exception = null;
	/**处理完成后进行通知的handler*/
	Handler handler = null;
	Context context = null;
	
	/**
	 * Field initializers run when the object is built, so these preference values are read once
	 * per request object and are not refreshed while run() executes.
	 */
	SharedPreferences prefs=MappApplication.getContext().getSharedPreferences("example",Context.MODE_PRIVATE);
	/**
	 * Sent below as the signature request header; "default" is used when the key is absent.
	 */
	String serveraddress=prefs.getString("serveraddress", "default");
	
	String tenantId=SharedPreferenceUtil.getStringData("tenantId");
	String userId=SharedPreferenceUtil.getStringData("userId");
	String yxyId=SharedPreferenceUtil.getStringData("yxyId");
	String userName=SharedPreferenceUtil.getStringData("userName");
	
	public AnShiJsonServiceThread(String serverUrl,String requestJson,Context context){
		this.serverUrl = serverUrl;
		this.requestJson = requestJson;
		this.context = context;
		this.handler = null;
	}
	
	public AnShiJsonServiceThread(String serverUrl,String requestJson,Handler handler,Context context){
		this.serverUrl = serverUrl;
		this.requestJson = requestJson;
		this.context = context;
		this.handler = handler;
	}
	
	public String getResult(){
		return this.result;
	}
	
	public void regist(Thread thread){
		synchronized (runningThreads) {
			runningThreads.add(thread);
		}
	}
	
	public void unRegist(Thread thread){
		synchronized (runningThreads) {
			runningThreads.remove(thread);
		}
	}
	
	public static boolean hasThreadRunning(){
		synchronized (runningThreads) {
			if(runningThreads.size()>0){
				return true;
			}else{
				return false;
			}
		}
	}
	
	@Override
	public void run() {
		regist(this);
		result = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(this.serverUrl);
			conn = (HttpURLConnection) url.openConnection();
			if (conn == null) {
				throw new Exception();
			}
			// 630000 * 100 gives a connect timeout of 63,000,000 milliseconds.
			conn.setConnectTimeout(630000 * 100);
			conn.setRequestMethod("POST"); 
			conn.setDoInput(true);  
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("signature",serveraddress);
			
			if(ValueFormat.isNull(userId)){
				userId="1";
			}
			
			byte[] data = this.requestJson.getBytes();
			conn.setRequestProperty("Content-Length",
					String.valueOf(data.length));
			OutputStream outStream = conn.getOutputStream();
			outStream.write(data);
			outStream.close();

			int resultCode = conn.getResponseCode();
			// For a 500 reply the error body is appended to a localized message, and that text
			// becomes the stored exception message; any other non-200 code throws without a
			// message, so the catch uses the default text.
			if (resultCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
				throw new Exception(
						MappApplication.getContext().getResources().getString(R.string.msg_fwdycqckfwd)+"！\n" + changeInputStream(conn.getErrorStream(), "UTF-8"));
			} else if (resultCode != HttpURLConnection.HTTP_OK) {
				throw new Exception();
			}
			result = changeInputStream(conn.getInputStream(), "UTF-8");
			conn.getInputStream().close();
			// An empty body counts as a failure, so a run that reaches the end without an
			// exception leaves result non-empty.
			if (result == null || "".equals(result)) {
				this.result = null;
				throw new Exception();
			}
		} catch (Exception e) {
			// Every failure is reported the same way: exceptions without a message, such as the
			// bare ones thrown above, get this default text, and the message is wrapped in an
			// IOException kept for getException().
			String message = MappApplication.getContext().getResources().getString(R.string.msg_fwqljsb);
			if(!ValueFormat.isNull(e.getMessage())){
				message = e.getMessage();
			}
			this.exception = new IOException(message);
			// The finally block still runs after the return below and calls unRegist again;
			// removing an element that is no longer in the list changes nothing.
			unRegist(this);
			if (this.handler != null) {
				Message msg = this.handler.obtainMessage();
				this.handler.sendMessage(msg);
			}
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			unRegist(this);
		}
		if (this.handler == null) {
			return;
		} else {
			Message msg = this.handler.obtainMessage();
			this.handler.sendMessage(msg);
		}
	}
	
	public IOException getException() {
		return exception;
	}
	
	/**
	 * Reads the stream to its end into memory and decodes it with the given charset name. A null
	 * stream yields "", and an IOException is printed and also yields "", because result is only
	 * set after the full read succeeds.
	 */
	private static String changeInputStream(InputStream inputStream, String encode) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[10240000];
		int len = 0;
		String result = "";
		if (inputStream != null) {
			try {
				while ((len = inputStream.read(data)) != -1) {
					outStream.write(data, 0, len);
				}
				result = new String(outStream.toByteArray(), encode);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
