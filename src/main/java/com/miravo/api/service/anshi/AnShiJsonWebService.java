/*
 * Gives callers a blocking call that sends a JSON request and returns the reply text, built on
 * AnShiJsonServiceThread. getWebService refuses to start when Pfxx reports the app offline, starts
 * the request thread, waits for it with join() and then until no request thread is registered, and
 * turns any failure into an IOException carrying the thread's stored message. With isLoading set
 * and an Activity context, a progress dialog is shown while the calling thread runs a nested
 * Looper.loop() until the request thread's message arrives.
 */
package com.miravo.api.service.anshi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.miravo.api.JsonInfo;
import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.JsonUtil;
import com.miravo.util.Pfxx;

import java.io.IOException;

public class AnShiJsonWebService {
	boolean isLoading = false;
	Context context = null;
	ProgressDialog pd = null;
	ProgressDialog pd1 = null;
	
	public AnShiJsonWebService(Context context){
		this.context = context;
		// Configuration is loaded only when no server name is set yet, so repeated construction
		// does not reload it.
		if (Pfxx.getServerName() == null||"".equals(Pfxx.getServerName())) {
			// 加载配置信息
			Pfxx.initPfxx(context,true);
		}
		this.isLoading = false;
	}
	
	public AnShiJsonWebService(Context context,boolean isLoading){
		this(context);
		this.isLoading = isLoading;
	}
	
	/**
	 * Sends the fixed test request from JsonInfo and rethrows any IOException as a new one
	 * carrying only the same message.
	 */
	public String toConnect(String serverUrl) throws Exception{
		String requestJson = JsonInfo.getTestConnJson();
		try{
			return getWebService(serverUrl, requestJson);
		}catch(IOException ex){
			throw new IOException(ex.getMessage());
		}
	}
	
	private  String getWebService(String serverUrl,String requestJson) throws IOException {
		if(Pfxx.is_lx()){
			throw new IOException(
					""
							+ MappApplication.getContext().getResources()
									.getString(R.string.msg_wlydk_bnfwfwq));
		}
		if (!Pfxx.isNetworkConnected(context)) {
			throw new IOException(
					""
							+ MappApplication.getContext().getResources()
									.getString(R.string.msg_wlydk_bnfwfwq));
		}
		
		AnShiJsonServiceThread st = null;
		try{
			requestJson = JsonUtil.parseJsonStr(requestJson).toString();
			if (!isLoading) {
				st = new AnShiJsonServiceThread(serverUrl, requestJson,this.context);
				st.start();
			}else{
				if(this.context instanceof Activity){
					// The no-argument Handler is bound to the looper of the calling thread, so
					// handleMessage runs inside the Looper.loop() below, and its RuntimeException
					// unwinds out of loop() into the empty catch.
					Handler handler  = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							pd.dismiss();
							// 结束下方的 Looper.loop()
							throw new RuntimeException();
						}
					};
					st = new AnShiJsonServiceThread(serverUrl, requestJson, handler,this.context);
					pd = ProgressDialog.show(this.context, ""+MappApplication.getContext().getResources().getString(R.string.msg_tips),
							""+MappApplication.getContext().getResources().getString(R.string.msg_wlqqz));
					st.start();
					try{
						Looper.getMainLooper();
						Looper.loop();
					}catch(RuntimeException ex){
	
					}
				}else{
					st = new AnShiJsonServiceThread(serverUrl, requestJson,this.context);
					st.start();
				}
			}
			//同步
			st.join();//必须执行完毕
			// hasThreadRunning() is static, so this spins until every registered request thread in
			// the process has finished, not only st.
			while (true) {
				if(!st.hasThreadRunning()){
					break;
				}
			}
			if(st.getResult() == null){
				throw new IOException(st.getException().getMessage());
			}
			return st.getResult();
		}catch(Exception ex){
			// Once the thread exists, its stored exception message replaces ex's message; this
			// also covers the IOException thrown just above.
			if (st!=null)
			{
				throw new IOException(st.getException().getMessage());
			}else{
				throw new IOException(ex.getMessage());
			}
		}
	}
	
	public String doService(String serverUrl,String requestJson) throws Exception{
		return getWebService(serverUrl,requestJson);
	}
}
