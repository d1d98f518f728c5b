/*
 * Sends the app's JSON requests to its backend and returns the reply text synchronously. Each
 * public method builds a request body and hands it to getWebService, which adds app and language
 * fields, picks the URL and the operation name, and runs a JsonServiceThread or
 * DownPdfServiceThread. The calling thread waits for that worker and then reads its result or its
 * exception message. With isLoading set and an Activity context, a progress dialog is shown and a
 * nested message loop runs until the worker's handler ends it.
 */
package com.miravo.api.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.miravo.api.JsonInfo;
import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.Constans;
import com.miravo.util.JsonUtil;
import com.miravo.util.LangugeUtil;
import com.miravo.util.MD5Util;
import com.miravo.util.Pfxx;
import com.miravo.util.SharedPreferenceUtil;
import com.miravo.util.ValueFormat;

import java.io.IOException;

import org.json.JSONArray;

public class JsonWebService {
	/**
	 * When true and the context is an Activity, requests show a progress dialog while they wait.
	 */
	boolean isLoading = false;
	Context context = null;
	/**
	 * pd belongs to getWebService and pd1 to getShenTongWaybill; each is dismissed only by its own
	 * handler.
	 */
	ProgressDialog pd = null;
	ProgressDialog pd1 = null;

	public JsonWebService(Context context){
		this.context = context;
		// Pfxx is initialized lazily here, so that server settings exist before any URL is built
		// from them.
		if(Pfxx.getServerName()==null||"".equals(Pfxx.getServerName())){
			Pfxx.initPfxx(context, true);
		}
		isLoading = false;
	}
	public JsonWebService(Context context,boolean isLoading) {
		this(context);
		this.isLoading = isLoading;
	}

	public String login(String app_user,String app_pass) throws Exception{
		String jsonLogin = JsonInfo.getLoginInfoJson(context,app_user,app_pass);
		String url=Pfxx.getServerName() + ":" + Pfxx.getPortName();
		return getWebService(url, jsonLogin, Constans.LOGIN);
	}
	public String login(String app_user,String app_pass,String tenantId,String gatewayUrl) throws Exception{
	    String jsonLogin = JsonInfo.getLoginInfoJson(context,app_user,app_pass,tenantId,gatewayUrl);
	    String url=Pfxx.getServerName() + ":" + Pfxx.getPortName();
		// Private-cloud logins use the SYYLOGIN operation; every other login uses LOGIN.
		if(Pfxx.getIsPrivateCloud()){
			return getWebService(url, jsonLogin, Constans.SYYLOGIN);
		}else {
		    return getWebService(url, jsonLogin, Constans.LOGIN);
		}
    }

	public String toLogout() throws Exception{
		String jsonLogOut = JsonInfo.getLogoutJson();
		try {
			String url=Pfxx.getServerName() + ":" + Pfxx.getPortName();
			return getWebService(url, jsonLogOut, Constans.LOGOUT);
		} catch (IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	public String toConnect(String url)throws Exception{
		String jsonTestConn = JsonInfo.getTestConnJson();
		try {
			return getWebService(url, jsonTestConn, Constans.TESTSERVER);
		} catch (IOException e) {
			throw new IOException(e.getMessage());
		}
	}

	public String doService(String jsonStr,String operator) throws Exception{
		// Only querybddoc requests get the isLogin flag from shared preferences added to their
		// body.
		if("querybddoc".equals(operator)){
			JsonObject payload = JsonUtil.parseJsonStr(jsonStr);
			payload.addProperty("isLogin", SharedPreferenceUtil.getStringData("isLogin"));
			jsonStr = payload.toString();
		}
		String url=Pfxx.getServerName() + ":" + Pfxx.getPortName();
		return getWebService(url,jsonStr,operator);
	}

	public String scanKey(JSONArray jsonarray) throws Exception{
		String jsonScanKey = JsonInfo.getScankeyInfoXml(context, jsonarray);
		String url=Pfxx.getServerName() + ":" + Pfxx.getPortName();
		return getWebService(url, jsonScanKey, Constans.SCANKEY);
	}

	private String getWebService(String serverUrl, String requestJson, String operation) throws IOException {
		// Both offline checks fail fast with the same localized message, before any thread is
		// started.
		if(Pfxx.is_lx()){
			throw new IOException(""+MappApplication.getContext().getResources().getString(R.string.msg_wlydk_bnfwfwq));
		}
		if(Pfxx.isNetworkConnected(context)==false){
			throw new IOException(""+MappApplication.getContext().getResources().getString(R.string.msg_wlydk_bnfwfwq));
		}
		JsonServiceThread thread = null;
		try {
			 JsonObject request = JsonUtil.parseJsonStr(requestJson);
			 String appName = MappApplication.getContext().getResources().getString(R.string.app_name);
			 // The localized app_name resource selects appFlag: two production names give
			 // "product", names containing the B2C text give "B2C", and anything else gives "SCM".
			 if("云条码生产".equals(appName)||"YB CBC Product".equals(appName)){
				 request.addProperty("appFlag","product");
			 }else if("云条码B2C好帮手".equals(appName)||appName.contains("B2C好帮手")){
				 request.addProperty("appFlag","B2C");
			 }else{
				 request.addProperty("appFlag","SCM");
			 }
			 // Every operation except downpdf, and every operation on a private cloud, gets a
			 // suffix, e.g. "login" is sent as "login" + "MD5" + getMd5json(). Leaving downpdf
			 // unchanged is what lets the downpdf checks further down still match.
			 if(Pfxx.getIsPrivateCloud()||"downpdf".equals(operation)){

			 }else{
				 operation = operation+"MD5"+MD5Util.getMd5json();
			 }
			 request.addProperty("languge",LangugeUtil.getLanguage());
			 requestJson = request.toString();
			// The serverUrl argument is not used; the path is fixed, and downpdf swaps one path
			// segment for another.
			String url = "https://isv.example/bip-app-backend/app/yonsuite/api?operation=" + operation + "&dataSource=" + Pfxx.getDataSource();
			if("downpdf".equals(operation)){
				url = url.replace("/yonsuite","/yonbip");
			}
			// On a private cloud the URL is built from the stored gateway URL, with a fixed
			// default when none is stored, and the dataSource query parameter is dropped.
			if(Pfxx.getIsPrivateCloud()){
				String preurl=SharedPreferenceUtil.getStringData("gatewayUrl");
				if(ValueFormat.isNull(preurl)){
					preurl="http://192.168.3.6";
				}
				preurl = preurl+"/bcscm-app/";
				url = preurl + "app/yonsuite/api?operation=" + operation;
			}
			if (isLoading==false) {
				if("downpdf".equals(operation)){
					thread = new DownPdfServiceThread(url, requestJson,context);
				}else {
					thread = new JsonServiceThread(url, requestJson,context);
				}
                thread.start();
            } else {
                if(context instanceof Activity){
                    // Handler() binds to the calling thread's looper. Its exception is the only
                    // exit from the Looper.loop below and is caught there, once the worker signals
                    // that it is done.
                    Handler handler = new Handler() {
                        public void handleMessage(Message msg) {
                            pd.dismiss();
                            throw new RuntimeException();
                        }
                    };
					if("downpdf".equals(operation)){
						thread = new DownPdfServiceThread(url, requestJson,handler,context);
					}else {
						thread = new JsonServiceThread(url, requestJson, handler, context);
					}
                    pd = ProgressDialog.show(context, ""+MappApplication.getContext().getResources().getString(R.string.msg_tips), ""+MappApplication.getContext().getResources().getString(R.string.msg_wlqqz));
                    thread.start();
                    // The getMainLooper result is ignored; loop() runs the current thread's queue,
                    // which keeps the dialog drawn while the call waits.
                    try{Looper.getMainLooper();Looper.loop();}catch(RuntimeException e) {}
                }else{
					if("downpdf".equals(operation)){
						thread = new DownPdfServiceThread(url, requestJson,context);
					}else {
						thread = new JsonServiceThread(url, requestJson,context);
					}
                    thread.start();
                }
            }
			// After join the method also spins until no registered JsonServiceThread is running,
			// so it waits for other requests as well.
			thread.join();
			while (JsonServiceThread.hasThreadRunning()){
				//跑线程，阻塞主线程
			}
			if (thread.getResult() == null) {
				throw new IOException(thread.getException().getMessage());
			}
			return thread.getResult();
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Posts requestJson unchanged to the caller's URL, with no appFlag, language or operation
	 * rewriting and no choice of download thread.
	 */
	public String getShenTongWaybill(String requestJson, String serverUrl) throws IOException {
		if(Pfxx.is_lx()){
			throw new IOException(""+MappApplication.getContext().getResources().getString(R.string.msg_wlydk_bnfwfwq));
		}
		if(Pfxx.isNetworkConnected(context)==false){
			throw new IOException(""+MappApplication.getContext().getResources().getString(R.string.msg_wlydk_bnfwfwq));
		}
		JsonServiceThread thread = null;
		try {
			if (isLoading==false) {
				thread = new JsonServiceThread(serverUrl, requestJson,context);
				thread.start();
			} else {
				if(context instanceof Activity){
                	Handler handler = new Handler() {
						public void handleMessage(Message msg) {
							pd1.dismiss();
							throw new RuntimeException();
						}
					};
					thread = new JsonServiceThread(serverUrl, requestJson, handler, context);
					pd1 = ProgressDialog.show(context, ""+MappApplication.getContext().getResources().getString(R.string.msg_tips), ""+MappApplication.getContext().getResources().getString(R.string.msg_wlqqz));
					thread.start();
					try{Looper.getMainLooper();Looper.loop();}catch(RuntimeException e) {}
                }else{
					thread = new JsonServiceThread(serverUrl, requestJson,context);
					thread.start();
                }
			}
			thread.join();
			while (JsonServiceThread.hasThreadRunning()){
				//跑线程，阻塞主线程
			}
			if (thread.getResult() == null) {
				throw new IOException(thread.getException().getMessage());
			}
			return thread.getResult();
		} catch (Exception e) {
			// The message comes from the worker's recorded exception, not from e.
			throw new IOException(thread.getException().getMessage());
		}
	}
}
