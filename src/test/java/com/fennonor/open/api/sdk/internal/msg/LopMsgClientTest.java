/*
 * Tests LopMsgClient against a local LopMsgServer over WebSocket, building a new server and client
 * for every test. The server redelivers unconfirmed messages after one second, and the client's
 * processor records every message and fails the first delivery on the retry topic once. Tests push
 * messages through the server and poll with await until the server reports them confirmed, then
 * check what was received, the reconnect after a dropped connection or a refused handshake, and
 * that close stops both delivery and reconnecting.
 */
package com.fennonor.open.api.sdk.internal.msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.open.api.sdk.internal.msg.pojo.LopMessage;
import com.neovisionaries.ws.client.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.lop.LopMsgServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

public class LopMsgClientTest {
    private static final String GROUP = "g1";
    /**
     * A copy-on-write list lets the test iterate while the processor may still be adding.
     */
    private final List<LopMessage> received = new CopyOnWriteArrayList<>();
    /**
     * compareAndSet on this flag makes only the first retry-topic delivery fail, so the redelivery
     * succeeds.
     */
    private final AtomicBoolean failedOnce = new AtomicBoolean();
    private LopMsgServer server;
    private LopMsgClient client;

    @Before
    public void setUp() throws Exception {
        server = new LopMsgServer(0);
        server.addApp("k1", "s1");
        // A one-second redelivery keeps the retry test well inside await's ten-second limit.
        server.setRedeliverMillis(1000);
        server.start();
        // The client URL is built from the server's port, so setUp waits until a port is reported.
        await(() -> server.getPort() > 0);
        client = new LopMsgClient("k1", "s1", GROUP);
        // 主题为retry的消息第一次处理失败
        client.setMessageProcessor((MessageProcessor<Object>) (message, status) -> {
            received.add(message);
            if ("retry".equals(message.getTopic()) && failedOnce.compareAndSet(false, true)) {
                status.setFail(true);
            }
        });
        client.connect("ws://127.0.0.1:" + server.getPort() + "/lop/msg");
    }

    @After
    public void tearDown() throws Exception {
        client.close();
        server.stop();
    }

    @Test
    public void receivesPushedMessagesAndConfirms() {
        String m1 = server.push(GROUP, "order", JSON.parse("{\"orderId\":\"o1\"}"));
        String m2 = server.push(GROUP, "order", JSON.parse("{\"orderId\":\"o2\"}"));
        // Both confirmations are awaited first; ids() sorts, so the comparison ignores arrival
        // order but assumes the server's ids sort in push order.
        await(() -> server.confirmed(GROUP).size() == 2);
        assertEquals(List.of(m1, m2), ids());
        for (LopMessage message : received) {
            String orderId = ((JSONObject) message.getContent()).getString("orderId");
            assertEquals(message.getMsgId().equals(m1) ? "o1" : "o2", orderId);
        }
        assertTrue(server.confirmed(GROUP).containsAll(List.of(m1, m2)));
    }

    @Test
    public void failedMessageIsNotConfirmedAndArrivesAgain() {
        String m = server.push(GROUP, "retry", "x");
        await(() -> server.confirmed(GROUP).contains(m));
        // The retry message must arrive twice, the failed first delivery being redelivered, yet be
        // confirmed only once.
        assertEquals(List.of(m, m), ids().subList(0, 2));
        assertEquals(List.of(m), server.confirmed(GROUP));
    }

    @Test
    public void reconnectsAfterDrop() {
        WebSocket before = client.getWebsocket();
        server.drop(GROUP);
        String m = server.push(GROUP, "order", "after drop");
        // A reconnect shows as the client holding a different WebSocket object; the URI must stay
        // the same.
        await(() -> server.confirmed(GROUP).contains(m) && client.getWebsocket() != before);
        assertEquals(before.getURI(), client.getWebsocket().getURI());
    }

    @Test
    public void refusedHandshakeReconnectsWithFreshTimestamp() throws Exception {
        WebSocket before = client.getWebsocket();
        // Handshakes older than 1.5 s are then refused; after 2.6 s the URI from setUp is too old,
        // so the reconnect must use a new URI with a fresh timestamp.
        server.setMaxAgeMillis(1500);
        Thread.sleep(2600);
        server.drop(GROUP);
        String m = server.push(GROUP, "order", "fresh");
        await(() -> server.confirmed(GROUP).contains(m) && client.getWebsocket() != before);
        assertNotEquals(before.getURI(), client.getWebsocket().getURI());
    }

    @Test
    public void closeStopsReceivingAndReconnecting() throws Exception {
        client.close();
        await(() -> server.connections(GROUP).isEmpty());
        server.push(GROUP, "order", "late");
        // The 800 ms pause gives a late delivery time to arrive before checking that none did.
        Thread.sleep(800);
        assertTrue(received.isEmpty());
        assertTrue(server.connections(GROUP).isEmpty());
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (LopMessage message : received) {
            ids.add(message.getMsgId());
        }
        // Natural order sorting makes comparisons independent of delivery order.
        ids.sort(null);
        return ids;
    }

    /**
     * Polls every 20 ms and fails with "timed out" after ten seconds; an interrupt becomes an
     * AssertionError, so the test fails instead of hanging.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
