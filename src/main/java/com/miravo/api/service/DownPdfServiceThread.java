/*
 * Posts a JSON body to a fixed URL on a background thread and stores the text reply in the
 * inherited result field for the caller to read afterwards. Authentication values, the user
 * identity and a small operation descriptor go in HTTP headers rather than in the body. Any
 * failure leaves result null and puts an IOException carrying a readable message in exception. A
 * handler, when one was given, gets one empty message after either outcome, so the receiver must
 * check result to tell success from failure.
 */
package com.miravo.api.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.miravo.application.MappApplication;
import com.miravo.qilibcScmBIP.R;
import com.miravo.util.DeviceIdUtil;
import com.miravo.util.MD5Util;
import com.miravo.util.Pfxx;
import com.miravo.util.ValueFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class DownPdfServiceThread extends JsonServiceThread {
	public DownPdfServiceThread(String mUrl, String mRequestJson, Handler handler, Context context) {
		super(mUrl,mRequestJson,handler,context);
	}
	public DownPdfServiceThread(String mUrl, String mRequestJson,Context context){
		 super(mUrl,mRequestJson,context);
	 }
	@Override
	public void run() {
		// Registration is paired with unRegist in finally, so it is undone on every exit path,
		// including the early return from the catch block.
		regist(this);
		result = null;
		HttpURLConnection url_con = null;
		try {
			URL url = new URL(serverUrl);
			url_con = (HttpURLConnection) url.openConnection();
			if (url_con != null) {
				url_con.setConnectTimeout(63000000);
				url_con.setRequestMethod("POST");
				url_con.setDoInput(true);
				url_con.setDoOutput(true);
				long ts = System.currentTimeMillis();
				url_con.setRequestProperty("Content-Type","application/json; charset=UTF-8");
				url_con.setRequestProperty("signature", serveraddress);
				// The token is an MD5 of the address, this timestamp and a fixed suffix; the same
				// ts value is sent in its own header below.
				url_con.setRequestProperty("token",MD5Util.calc(serveraddress + ts + "TOKEN_SALT_PLACEHOLDER"));
				url_con.setRequestProperty("ts", ts + "");
				url_con.setRequestProperty("ds", Pfxx.getDataSource());
				// An empty user id is sent as "1" rather than as an empty header.
				if(ValueFormat.isNull(userId)){
					userId="1";
				}
				url_con.setRequestProperty("userId", userId);
				url_con.setRequestProperty("tenantId",tenantId);
				url_con.setRequestProperty("yxyId",yxyId);
				url_con.setRequestProperty("userName",userName);
				url_con.setRequestProperty("mobileId",DeviceIdUtil.getUniquePsuedoID(context));
				JSONObject json = new JSONObject();
				json.put("operation", "downpdf");
				json.put("dataSource", Pfxx.getDataSource());
				json.put("isencry", "N");
				// The operation descriptor travels as a header named paramStr, not in the body,
				// which carries requestJson unchanged.
				url_con.setRequestProperty("paramStr", json.toString());

				byte[] data = requestJson.getBytes();
				url_con.setRequestProperty("Content-Length", String.valueOf(data.length));

				//request
				OutputStream output = url_con.getOutputStream();
				output.write(data);
				output.close();

				// response
				int code = url_con.getResponseCode();
				// A 500 reply becomes an exception whose message is a localized prefix followed by
				// the server's error body.
				if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) { //server error
					throw new Exception(MappApplication.getContext().getResources().getString(R.string.msg_fwdycqckfwd)+"！\n"+ changeInputStream(url_con.getErrorStream(), "UTF-8"));
				} else if (code == HttpURLConnection.HTTP_OK) { //success
					result = changeInputStream(url_con.getInputStream(), "UTF-8");
					url_con.getInputStream().close();
					// An empty 200 body counts as a failure; new Exception() has no message, so
					// the catch falls back to the generic localized text.
					if (result == null || "".equals(result)) {
						result = null;
						throw new Exception();
					}
				} else {
					throw new Exception();
				}
			}else {
				throw new Exception();
			}
		} catch (Exception e) {
			String msg = MappApplication.getContext().getResources().getString(R.string.msg_fwqljsb);
			// A non-empty exception message, such as the server error text, replaces the default.
			if(!ValueFormat.isNull(e.getMessage())){
				msg = e.getMessage();
			}
			exception  = new IOException(msg);
			unRegist(this);
			if (handler != null) {
				Message message = handler.obtainMessage();
				handler.sendMessage(message);
			}
			return;
		} finally {
			if (url_con != null) {
				url_con.disconnect();
			}
			unRegist(this);
		}
		if (handler != null) {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

	/**
	 * Reads the whole stream into memory in chunks of up to 1024 * 10000 bytes and decodes it with
	 * the given charset; a null stream yields "".
	 */
	private static String changeInputStream(InputStream inputStream, String encode) throws IOException {
		// encode = "UTF-8"
		String result = "";
		int len = 0;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024 * 10000];
		try {
			if (inputStream != null) {
				while ((len = inputStream.read(data)) != -1) {
					outputStream.write(data, 0, len);
				}
				result = new String(outputStream.toByteArray(), encode);
			}
		} catch (IOException e) {
			throw e;
		}
		return result;
	}
}
