/*
 * Stand-in for the WalletConnect relay (not the real service): a small websocket relay on
 * 127.0.0.1. A client sends {"type":"sub","topic":T} to subscribe, {"type":"unsub","topic":T} to
 * leave, and {"type":"pub","topic":T,"payload":P} to publish; the relay delivers
 * {"type":"pub","topic":T,"payload":P} to the topic's other subscribers. A message published while
 * nobody else listens on its topic is kept and delivered to the next subscriber. Payloads are the
 * clients' encrypted envelopes: the relay never reads them.
 */
package stubs.relay;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StubRelay extends WebSocketServer {

    private final Map<String, Set<WebSocket>> subscribers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> pending = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    /** Port 0 picks a free loopback port; {@link #url()} gives the address once started. */
    public StubRelay(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public static StubRelay startOnFreePort() throws InterruptedException {
        StubRelay relay = new StubRelay(0);
        relay.start();
        relay.started.await(10, TimeUnit.SECONDS);
        return relay;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
        String topic = msg.get("topic").getAsString();
        switch (msg.get("type").getAsString()) {
            case "sub": {
                subscribers.computeIfAbsent(topic, t -> ConcurrentHashMap.newKeySet()).add(conn);
                List<String> kept = pending.remove(topic);
                if (kept != null) {
                    for (String payload : kept) deliver(conn, topic, payload);
                }
                break;
            }
            case "unsub": {
                Set<WebSocket> set = subscribers.get(topic);
                if (set != null) set.remove(conn);
                break;
            }
            case "pub": {
                String payload = msg.get("payload").getAsString();
                int sent = 0;
                for (WebSocket other : subscribers.getOrDefault(topic, Set.of())) {
                    if (other != conn && other.isOpen()) {
                        deliver(other, topic, payload);
                        sent++;
                    }
                }
                if (sent == 0) pending.computeIfAbsent(topic, t -> new ArrayList<>()).add(payload);
                break;
            }
            default:
                break;
        }
    }

    private static void deliver(WebSocket conn, String topic, String payload) {
        JsonObject out = new JsonObject();
        out.addProperty("type", "pub");
        out.addProperty("topic", topic);
        out.addProperty("payload", payload);
        conn.send(out.toString());
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Set<WebSocket> set : subscribers.values()) set.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        started.countDown();
    }
}
