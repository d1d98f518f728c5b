/*
 * Carries the settings for one HTTP POST: the URL string, a header map, an auth flag, connect and
 * read timeouts in milliseconds, a proxy, the raw body bytes and a charset. A caller chains the
 * Builder setters and calls instance() to copy the values into an object that offers only getters.
 */
package com.fennonor.open.api.sdk.request.info;

import java.net.Proxy;
import java.util.Map;

public class HttpPostInfo {

	//请求URL
	private String url;

	//头参数
	private Map<String,String> headParams;

	//是否使用OAuth2.0
	private boolean useJosAuth;

	//连接超时时间(毫秒)
	private int connectTimeout;

	//读超时时间(毫秒)
	private int readTimeout;

	//proxy代理
	private Proxy proxy;

	//请求体
	private byte[] body;

	//编码
	private String charset;

	public String getUrl() {
		return url;
	}

	public Map<String, String> getHeadParams() {
		return headParams;
	}

	public boolean getUseJosAuth() {
		return useJosAuth;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public Proxy getProxy() {
		return proxy;
	}

	public byte[] getBody() {
		return body;
	}

	public String getCharset() {
		return charset;
	}

	/**
	 * Every field keeps its default: null references, false and zero timeouts.
	 */
	public HttpPostInfo() {
	}

	/**
	 * The header map and body array are assigned by reference, so changing them after instance()
	 * also changes what the getters return.
	 */
	private HttpPostInfo(Builder builder) {
		this.connectTimeout = builder.connectTimeout;
		this.readTimeout = builder.readTimeout;
		this.headParams = builder.headParams;
		this.body = builder.body;
		this.proxy = builder.proxy;
		this.url = builder.url;
		this.useJosAuth = builder.useJosAuth;
		this.charset = builder.charset;
	}

	public static class Builder {
		//请求URL
		private String url;

		//头参数
		private Map<String,String> headParams;

		//是否使用OAuth2.0
		private boolean useJosAuth;

		//连接超时时间(毫秒)
		private int connectTimeout;

		//读超时时间(毫秒)
		private  int readTimeout;

		//proxy代理
		private Proxy proxy;

		//请求体
		private byte[] body;

		//编码
		private String charset;

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setHeadParams(Map<String, String> headParams) {
			this.headParams = headParams;
			return this;
		}

		public Builder setBody(byte[] body) {
			this.body = body;
			return this;
		}

		public Builder setUseJosAuth(boolean useJosAuth) {
			this.useJosAuth = useJosAuth;
			return this;
		}

		/**
		 * Stored as given, with no range check, so zero or negative values pass through unchanged.
		 */
		public Builder setConnectTimeout(int connectTimeout) {
			this.connectTimeout = connectTimeout;
			return this;
		}

		public Builder setReadTimeout(int readTimeout) {
			this.readTimeout = readTimeout;
			return this;
		}

		public Builder setCharset(String charset) {
			this.charset = charset;
			return this;
		}

		/**
		 * A null argument is ignored and the earlier proxy is kept, so once a proxy is set it
		 * cannot be cleared through this builder.
		 */
		public Builder setProxy(Proxy proxy) {
			if (proxy != null) {
				this.proxy = proxy;
			}
			return this;
		}

		public HttpPostInfo instance() {
			return new HttpPostInfo(this);
		}
	}
}
