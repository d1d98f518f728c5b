/*
 * Carries an integer code, an arbitrary payload and a success flag that defaults to false.
 */
package com.miravo.util;

/**
 * @Description: 事件消息通知
 */

public class MessageEvent {//定义发送消息的格式

	public int what;

	public Object mMessage;

	public boolean isSuccess = false;

	public MessageEvent() {

	}
	public MessageEvent(int what, Object msg) {
		this.what = what;
		this.mMessage = msg;
	}

}
