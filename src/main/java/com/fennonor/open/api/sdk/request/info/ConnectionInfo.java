/*
 * Holds the URL, request method, content type and proxy for one connection. Values are set through
 * chained Builder setters and copied into a new instance by instance(), and the instance exposes
 * only getters.
 */
package com.fennonor.open.api.sdk.request.info;

import java.net.Proxy;
import java.net.URL;

public class ConnectionInfo {


	//URL请求
	private URL url;

	//请求方法
	private String method;

	//参数编码
	private String ctype;

	//代理模式
	private Proxy proxy;

	public URL getUrl() {
		return url;
	}

	public String getMethod() {
		return method;
	}

	public String getCtype() {
		return ctype;
	}

	public Proxy getProxy() {
		return proxy;
	}

	/**
	 * Leaves all four fields null.
	 */
	public ConnectionInfo() {
	}

	private ConnectionInfo(Builder builder) {
		this.method = builder.method;
		this.ctype = builder.ctype;
		this.proxy = builder.proxy;
		this.url = builder.url;
	}

	public static class Builder {
		//URL请求
		private URL url;

		//请求方法
		private String method;

		//参数编码
		private String ctype;

		//代理模式
		private Proxy proxy;

		public Builder setUrl(URL url) {
			this.url = url;
			return this;
		}

		public Builder setMethod(String method) {
			this.method = method;
			return this;
		}

		public Builder setCtype(String ctype) {
			this.ctype = ctype;
			return this;
		}

		public Builder setProxy(Proxy proxy) {
			this.proxy = proxy;
			return this;
		}
		/**
		 * Each call makes a new instance from the builder's current values, and any value not set
		 * stays null.
		 */
		public ConnectionInfo instance() {
			return new ConnectionInfo(this);
		}
	}
}
