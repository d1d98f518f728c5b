// Stand-in for the logistics open platform's message push websocket (LopMsgClient's server).
package stubs.lop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.apache.commons.codec.digest.DigestUtils;
import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the logistics open platform's message push endpoint (the websocket that
 * LopMsgClient connects to). It checks the signed handshake (app_key, group, timestamp, sign =
 * md5(secret+"app_key"+K+"group"+G+"timestamp"+TS+secret)) and refuses a bad one with an HTTP
 * error before the upgrade; it pushes each message to the open connections of its group as
 * {"msgId","topic","group","timestamp","content"}, records the {"type":"confirm","msgId"} frames,
 * and pushes unconfirmed messages again on every connect of the group and after redeliverMillis.
 *
 * Start: LopMsgServer <port> <appKey> <appSecret>; then each line "group topic json" on stdin is pushed.
 */
public class LopMsgServer extends WebSocketServer {
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    // 各消费组未确认的消息，msgId -> 消息
    private final Map<String, LinkedHashMap<String, JSONObject>> pending = new HashMap<>();
    // 各消费组已确认的msgId，按确认顺序
    private final Map<String, List<String>> confirmed = new HashMap<>();
    private final Map<String, Long> lastSent = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private long redeliverMillis = 30 * 1000;
    private long maxAgeMillis = 10 * 60 * 1000;
    private long seq = 0;

    public LopMsgServer(int port) {
        // Listens on the loopback address only, so only clients on the same machine can connect,
        // unlike the platform's public push endpoint, which remote clients reach over the network.
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public void addApp(String appKey, String appSecret) {
        apps.put(appKey, appSecret);
    }

    public void setRedeliverMillis(long redeliverMillis) {
        this.redeliverMillis = redeliverMillis;
    }

    public void setMaxAgeMillis(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    /** Queues a message for the group, pushes it to the group's open connections, returns its msgId. */
    public synchronized String push(String group, String topic, Object content) {
        String msgId = "m" + (++seq);
        JSONObject msg = new JSONObject(true);
        msg.put("msgId", msgId);
        msg.put("topic", topic);
        msg.put("group", group);
        msg.put("timestamp", System.currentTimeMillis());
        msg.put("content", content);
        pending.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(msgId, msg);
        for (WebSocket conn : connections(group)) {
            send(conn, msg);
        }
        return msgId;
    }

    public synchronized List<String> confirmed(String group) {
        return new ArrayList<>(confirmed.getOrDefault(group, new ArrayList<>()));
    }

    public synchronized List<WebSocket> connections(String group) {
        List<WebSocket> list = new ArrayList<>();
        for (WebSocket conn : getConnections()) {
            if (conn.isOpen() && group.equals(conn.getAttachment())) {
                list.add(conn);
            }
        }
        return list;
    }

    /** Drops the group's connections as a network failure would. */
    public void drop(String group) {
        for (WebSocket conn : connections(group)) {
            conn.closeConnection(CloseFrame.ABNORMAL_CLOSE, "dropped");
        }
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
            ClientHandshake request) throws InvalidDataException {
        Map<String, String> args = query(request.getResourceDescriptor());
        String appKey = args.get("app_key");
        String group = args.get("group");
        String timestamp = args.get("timestamp");
        String secret = appKey == null ? null : apps.get(appKey);
        if (secret == null || group == null || group.isEmpty() || timestamp == null) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "unknown app_key or missing group/timestamp");
        }
        try {
            long age = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp).getTime();
            if (Math.abs(age) > maxAgeMillis) {
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "stale timestamp");
            }
        } catch (java.text.ParseException e) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "bad timestamp");
        }
        String sign = DigestUtils.md5Hex(secret + "app_key" + appKey + "group" + group + "timestamp" + timestamp + secret);
        if (!sign.equalsIgnoreCase(args.get("sign"))) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "bad sign");
        }
        conn.setAttachment(group);
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> args = new HashMap<>();
        int q = resource.indexOf('?');
        if (q < 0) {
            return args;
        }
        for (String pair : resource.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return args;
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        // 新连接上来，先补推该组未确认的消息
        LinkedHashMap<String, JSONObject> msgs = pending.get(conn.getAttachment());
        if (msgs != null) {
            for (JSONObject msg : msgs.values()) {
                send(conn, msg);
            }
        }
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        JSONObject frame;
        try {
            frame = JSON.parseObject(text);
        } catch (RuntimeException e) {
            frame = null;
        }
        // 其它文本（LopMsgClient.sendMessage）照收不处理
        if (frame == null || !"confirm".equals(frame.getString("type"))) {
            return;
        }
        String group = conn.getAttachment();
        String msgId = frame.getString("msgId");
        LinkedHashMap<String, JSONObject> msgs = pending.get(group);
        if (msgs != null && msgs.remove(msgId) != null) {
            confirmed.computeIfAbsent(group, g -> new ArrayList<>()).add(msgId);
            lastSent.remove(msgId);
        }
    }

    private void send(WebSocket conn, JSONObject msg) {
        lastSent.put(msg.getString("msgId"), System.currentTimeMillis());
        conn.send(msg.toJSONString());
    }

    // 超过redeliverMillis仍未确认的消息再推一次
    private synchronized void redeliver() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, LinkedHashMap<String, JSONObject>> e : pending.entrySet()) {
            for (JSONObject msg : e.getValue().values()) {
                Long sent = lastSent.get(msg.getString("msgId"));
                if (sent == null || now - sent >= redeliverMillis) {
                    for (WebSocket conn : connections(e.getKey())) {
                        send(conn, msg);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        long period = Math.max(50, redeliverMillis / 4);
        timer.scheduleWithFixedDelay(this::redeliver, period, period, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() throws InterruptedException {
        timer.shutdownNow();
        super.stop();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    public static void main(String[] args) throws Exception {
        LopMsgServer server = new LopMsgServer(Integer.parseInt(args[0]));
        server.addApp(args[1], args[2]);
        server.start();
        System.out.println("LopMsgServer on ws://127.0.0.1:" + args[0] + "/lop/msg, push with: group topic json");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length == 3) {
                System.out.println(server.push(parts[0], parts[1], JSON.parse(parts[2])));
            }
        }
        server.stop();
    }
}
