/*
 * Opens a signed websocket connection to the message service, then lets callers send text and
 * close it. connect() appends key, group, timestamp, version and signature to the URL, binds the
 * current MessageProcessor to the LopWSAdapter made in the constructor, and pings once, so
 * setMessageProcessor must be called before connect. When the connection drops, the adapter either
 * installs a recreated socket through setWebsocket or calls setTimestamp and then connect again,
 * reusing the stored proxy.
 */
package com.fennonor.open.api.sdk.internal.msg;

import com.fennonor.open.api.sdk.internal.msg.utils.WebsocketUtils;
import com.neovisionaries.ws.client.ProxySettings;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.fennonor.open.api.sdk.internal.util.StringUtil;

import java.util.Date;

public class LopMsgClient {
    // connect timeout，默认0,表示不会超时
    private int timeout = 0;
    // 发送心跳包的时间间隔,30s
    private final int pingInterval = 30 * 1000;

    private String appKey;
    private String appSecret;
    private String groupName;
    private MessageProcessor messageProcessor;
    /**
     * Generated once in the constructor and read by assembleUri. The sign depends on it, so the
     * reconnect path sets a fresh value before calling connect again.
     */
    private String timestamp;
    private LopWSAdapter lopWSAdapter;
    private WebSocket ws;
    private String proxyHost;
    /**
     * Stays -1 until a proxy is given; it is kept so that connect(url) during reconnection reuses
     * the last proxy.
     */
    private int proxyPort = -1;

    public LopMsgClient(String appKey, String appSecret, String groupName) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.groupName = groupName;
        this.timestamp = WebsocketUtils.genTimestamp(new Date());
        lopWSAdapter = new LopWSAdapter(this);
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public MessageProcessor getMessageProcessor() {
        return messageProcessor;
    }

    public void setMessageProcessor(MessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;
    }

    public void connect(String url) throws Exception {
        connect(url, proxyHost, proxyPort);
    }

    public void connect(String url, String proxyHost, int proxyPort) throws Exception {
        // 记住代理，重连时沿用
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        WebSocketFactory factory = new WebSocketFactory();
        // 设置代理
        ProxySettings settings = factory.getProxySettings();
        if (StringUtil.areNotEmpty(proxyHost)) {
            settings.setHost(proxyHost);
        }
        // The port is always applied, including the -1 default when no proxy was ever given.
        settings.setPort(proxyPort);

        // 消息处理器
        ws = factory.setConnectionTimeout(timeout)
                .createSocket(assembleUri(url))
                .addListener(lopWSAdapter.setMessageProcessor(messageProcessor))
                .addExtension("permessage-deflate")
                .setPingInterval(pingInterval)
                .connect();
        ws.sendPing();
    }

    private String assembleUri(String uri) throws Exception {
        StringBuffer url = new StringBuffer(uri);
        if (uri.contains("?")) {
            url.append("&").append("app_key").append("=").append(appKey);
        } else {
            url.append("?").append("app_key").append("=").append(appKey);
        }
        url.append("&").append("group").append("=").append(this.groupName)
                .append("&").append("timestamp").append("=").append(timestamp)
                .append("&").append("v").append("=").append("2.0")
                .append("&").append("sign").append("=")
                .append(WebsocketUtils.genSign(appKey, groupName, timestamp, appSecret));
        return url.toString().replaceAll(" ", "%20");
    }

    /**
     * Requires a prior connect, since ws is null until then; after a reconnect it writes to the
     * socket the adapter installed.
     */
    public void sendMessage(String text) {
        ws.sendText(text);
    }

    public void close() {
        close("Lop Message client closed");
    }

    /**
     * Marks the adapter stopped before disconnecting so its onDisconnected loop exits instead of
     * reconnecting. The pool is shut down, which still lets already queued messages run.
     */
    public void close(String reason) {
        if (lopWSAdapter != null) {
            lopWSAdapter.close();
        }
        if (lopWSAdapter.getThreadPool() != null) {
            lopWSAdapter.getThreadPool().shutdown();
        }
        ws.disconnect(reason);
    }

    /**
     * Called by the adapter after recreate() so that sendMessage and close act on the live socket.
     */
    public void setWebsocket(WebSocket ws) {
        this.ws = ws;
    }

    public WebSocket getWebsocket() {
        return this.ws;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
