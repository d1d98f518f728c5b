/*
 * Consumes the client's websocket events. Each text frame is parsed into a LopMessage on the
 * listener thread and handed to a bounded worker pool, where the MessageProcessor runs and a
 * confirmation is sent back unless the status was marked failed. When the connection drops, it
 * keeps reconnecting with growing waits until close() sets stopped. It first recreates the old
 * socket and, after a rejected handshake, has LopMsgClient reconnect with a fresh timestamp. The
 * client is shared for installing the new socket and rebuilding the signed URL.
 */
package com.fennonor.open.api.sdk.internal.msg;

import com.alibaba.fastjson.JSON;
import com.fennonor.open.api.sdk.internal.msg.pojo.LopMessage;
import com.fennonor.open.api.sdk.internal.msg.pojo.LopMsgStatus;
import com.fennonor.open.api.sdk.internal.msg.utils.MessageUtils;
import com.fennonor.open.api.sdk.internal.msg.utils.WebsocketUtils;
import com.neovisionaries.ws.client.OpeningHandshakeException;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息适配器
 */
class LopWSAdapter extends WebSocketAdapter {
    private static final Logger log = LoggerFactory.getLogger(LopWSAdapter.class);
    /**
     * Backoff for failed reconnects is min(MAX_INTERVAL_TIME, times * INTERVAL_TIME) ms: 500,
     * 1000, 1500 and so on, reaching the five-minute cap at the 600th attempt.
     */
    private static final int INTERVAL_TIME = 500;
    private static final int MAX_INTERVAL_TIME = 5 * 60 * 1000;
    private MessageProcessor messageProcessor;
    //关闭时需要设置为true
    private volatile boolean stopped = false;
    //队列容量
    private int queueSize = 2000;
    //工作线程池数量
    private int threadCount = Runtime.getRuntime().availableProcessors() * 10;
    private int fetchPeriod = 15;
    private final ThreadPoolExecutor threadPool;
    private int rowCount = 0;
    // socket断线后，重连次数
    private AtomicLong reconnectTimes = new AtomicLong(1l);
    private LopMsgClient lopMsgClient;

    public LopWSAdapter(LopMsgClient lopMsgClient) {
        // 多线程
        threadPool = new ThreadPoolExecutor(threadCount, threadCount,
                fetchPeriod * 2, TimeUnit.MICROSECONDS,
                new ArrayBlockingQueue(queueSize));
        this.lopMsgClient = lopMsgClient;
    }

    /**
     * Returns this so the client can pass it straight to addListener.
     */
    public LopWSAdapter setMessageProcessor(MessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;
        return this;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public void close() {
        stopped = true;
    }

    @Override
    public void onTextMessage(final WebSocket websocket, final String text) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug("onTextMessage text:{}", text);
        }
        handleMessage(websocket, text);
    }

    /**
     * Runs on the websocket's reading thread. A rejected submit is retried every 50 ms, so a full
     * pool holds back the reading of further frames. Once stopped is set, the loop is skipped and
     * the message is not processed.
     */
    private void handleMessage(final WebSocket websocket, final String text) {
        final LopMessage message = MessageUtils.parse(text);
        boolean interrupted = false;
        while (!stopped) {
            try {
                threadPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        LopMsgStatus status = new LopMsgStatus(message.getMsgId());
                        try {
                            messageProcessor.onMessage(message, status);
                            // 业务消费失败，不做确认
                            if (!status.isFail()) {
                                // The acknowledgement goes on the socket the message arrived on,
                                // not on the client's current one.
                                confirm(websocket, status);
                            }
                        } catch (Exception e) {
                            log.error("consume or confirm msg error, msgId:" + message.getMsgId(), e);
                        }
                    }
                });
                break;
            } catch (RejectedExecutionException e) {
                log.error("all lop message worker threads are busy currently, msgId:" + message.getMsgId(), e);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e1) {
                    // The interrupt status is restored after the loop, so the next sleeps still wait.
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void confirm(WebSocket websocket, LopMsgStatus status) {
        if (log.isDebugEnabled()) {
            log.debug("confirm status:{}", JSON.toJSONString(status));
        }
        String confirmText = MessageUtils.genConfirmMsg(status);
        websocket.sendText(confirmText);
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
        // Reconnects on the library's callback thread until one attempt succeeds or close() sets
        // stopped.
        super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
        // 断开连接后 自动重试
        WebSocket ws = websocket;
        while (!stopped) {
            try {
                // recreate() copies the old socket's settings and URI, including its query with
                // the old timestamp and sign.
                ws = ws.recreate().connect();
                lopMsgClient.setWebsocket(ws);
                reconnectTimes.set(1l);
                if (log.isDebugEnabled()) {
                    log.debug("reconnect success...");
                }
                break;
            } catch (OpeningHandshakeException e) {
                String uri = ws.getURI().toString();
                log.error("onDisconnected OpeningHandshakeException, uri:" + uri, e);
                if (uri != null && uri.contains("?")) {
                    try {
                        reconnectClient(uri.split("\\?")[0]);
                        reconnectTimes.set(1l);
                        if (log.isDebugEnabled()) {
                            log.debug("reconnect success......");
                        }
                        break;
                    } catch (Exception e1) {
                        // getAndAdd returns the count before incrementing, so the first failure
                        // logs 1 and sleeps 500 ms, and the second sleeps 1000 ms.
                        long times = reconnectTimes.getAndAdd(1l);
                        log.error("reconnect error with new timestamp, totalTimes:" + times, e1);
                        Thread.sleep(Math.min(MAX_INTERVAL_TIME, times * INTERVAL_TIME));
                    }
                }
            } catch (Exception e) {
                long times = reconnectTimes.getAndAdd(1l);
                log.error("reconnect error, totalTimes:" + times, e);
                Thread.sleep(Math.min(MAX_INTERVAL_TIME, times * INTERVAL_TIME));
            }
        }
    }

    /**
     * The timestamp must be set before connect, since assembleUri reads it from the client.
     * connect also replaces the client's socket and reuses its stored proxy.
     */
    private WebSocket reconnectClient(String url) throws Exception {
        String timestamp = WebsocketUtils.genTimestamp(new Date());
        lopMsgClient.setTimestamp(timestamp);
        lopMsgClient.connect(url);
        return lopMsgClient.getWebsocket();
    }

    @Override
    public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
        super.onPingFrame(websocket, frame);
        if (log.isDebugEnabled()) {
            log.debug("ping payload:{}", frame.getPayloadText());
        }
    }

    @Override
    public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
        super.onPongFrame(websocket, frame);
        if (log.isDebugEnabled()) {
            log.debug("pong payload:{}", frame.getPayloadText());
        }
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
        super.onError(websocket, cause);
        log.error("onError", cause);
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
        super.onConnected(websocket, headers);
        if (log.isInfoEnabled()) {
            log.info("connect to server success");
        }
    }
}
