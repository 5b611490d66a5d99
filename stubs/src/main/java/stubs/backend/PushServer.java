/*
 * Stand-in for the backend's two websockets (not the real service): the DEX socket at /v3/ws and
 * the wallet ("hebao") socket at /v2/ws, both opened with ?wsApiKey= from GET /v3/ws/key. Clients
 * send {"op":"sub"|"unsub","apiKey":..,"unsubscribeAll":..,"topics":[..]}; each request is
 * answered with its result, and every change of BackendState is pushed as
 * {"topic":{..},"ts":..,"data":..} to the connections subscribed to it.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer {

    static final int CODE_BAD_API_KEY = 104103;

    /** What one connection subscribed to. */
    static class Session {
        final String socket;
        volatile String apiKey = "";
        final List<Map<String, Object>> topics = new CopyOnWriteArrayList<>();

        Session(String socket) {
            this.socket = socket;
        }
    }

    final BackendState state;
    final CountDownLatch started = new CountDownLatch(1);

    public PushServer(InetSocketAddress address, BackendState state) {
        super(address);
        this.state = state;
        setReuseAddr(true);
        state.listeners.add(this::push);
    }

    void startAndWait() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        URI uri = URI.create(handshake.getResourceDescriptor());
        String key = StubBackend.parseQuery(uri.getRawQuery()).get("wsApiKey");
        String socket = uri.getPath().startsWith("/v3/ws") ? "dex" : uri.getPath().startsWith("/v2/ws") ? "wallet" : null;
        if (socket == null || key == null || !state.wsKeys.contains(key)) {
            conn.close(1008, socket == null ? "unknown socket" : "invalid wsApiKey");
            return;
        }
        conn.setAttachment(new Session(socket));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        if (session == null || "pong".equals(message)) {
            return;
        }
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        String op = request.has("op") ? request.get("op").getAsString() : "";
        String apiKey = request.has("apiKey") && !request.get("apiKey").isJsonNull() ? request.get("apiKey").getAsString() : "";
        List<Map<String, Object>> topics = new ArrayList<>();
        if (request.has("topics") && request.get("topics").isJsonArray()) {
            for (JsonElement t : request.getAsJsonArray("topics")) {
                topics.add(StubBackend.GSON.fromJson(t, Map.class));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("op", op);
        List<Map<String, Object>> echo = new ArrayList<>();
        for (Map<String, Object> t : topics) { // an empty field names nothing and is left out: the DEX app reads each echoed topic back from its key=value text
            Map<String, Object> e = new LinkedHashMap<>(t);
            e.values().removeIf(""::equals);
            echo.add(e);
        }
        reply.put("topics", echo);
        Map<String, Object> result = new LinkedHashMap<>();
        if (needsAccount(session, topics) && state.accountByApiKey(apiKey) == null) {
            result.put("status", "failed");
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", CODE_BAD_API_KEY);
            error.put("message", "invalid apiKey");
            result.put("error", error);
        } else {
            if (!apiKey.isEmpty()) {
                session.apiKey = apiKey;
            }
            if (request.has("unsubscribeAll") && request.get("unsubscribeAll").getAsBoolean()) {
                session.topics.clear();
            }
            if ("sub".equalsIgnoreCase(op)) {
                session.topics.addAll(topics);
            } else if ("unsub".equalsIgnoreCase(op)) {
                session.topics.removeAll(topics);
            }
            result.put("status", "OK");
        }
        reply.put("result", result);
        conn.send(StubBackend.GSON.toJson(reply));
    }

    /** Account and order topics of the DEX socket need the apiKey of a DEX account. */
    boolean needsAccount(Session session, List<Map<String, Object>> topics) {
        if (!"dex".equals(session.socket)) return false;
        for (Map<String, Object> t : topics) {
            Object name = t.get("topic");
            if ("account".equals(name) || "order".equals(name)) return true;
        }
        return false;
    }

    /** Whether an open connection would get a push of the topic: one that is closing is still listed but gets none (push). */
    boolean hasSubscriber(String socket, Map<String, Object> topic) {
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (conn.isOpen() && session != null && session.socket.equals(socket) && subscribed(session, topic)) return true;
        }
        return false;
    }

    void push(String socket, Map<String, Object> topic, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("topic", topic);
        message.put("ts", System.currentTimeMillis());
        message.put("data", data);
        String text = StubBackend.GSON.toJson(message);
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && session.socket.equals(socket) && subscribed(session, topic)) {
                try {
                    conn.send(text);
                } catch (org.java_websocket.exceptions.WebsocketNotConnectedException closing) {
                    // a client that is closing its socket gets no more pushes; the change stands for the others
                }
            }
        }
    }

    /**
     * A subscription matches a pushed topic of its name: account topics by the session's account,
     * hebao by the session's wallet api key, tokenprice by address (a comma list) and currency,
     * others by each field both carry.
     */
    boolean subscribed(Session session, Map<String, Object> pushed) {
        for (Map<String, Object> sub : session.topics) {
            if (!String.valueOf(sub.get("topic")).equalsIgnoreCase(String.valueOf(pushed.get("topic")))) continue;
            if ("account".equals(pushed.get("topic"))) {
                BackendState.AccountInfo account = state.accountByApiKey(session.apiKey);
                if (account != null && pushed.get("accountId").equals(account.accountId)) return true;
                continue;
            }
            if ("hebao".equals(pushed.get("topic"))) {
                if (session.apiKey.equals(pushed.get("apiKey"))) return true;
                continue;
            }
            if ("tokenprice".equals(pushed.get("topic"))) {
                String addresses = String.valueOf(sub.get("tokenAddress")).toLowerCase();
                if (addresses.contains(String.valueOf(pushed.get("tokenAddress")).toLowerCase())
                        && String.valueOf(sub.get("currency")).equalsIgnoreCase(String.valueOf(pushed.get("currency")))) return true;
                continue;
            }
            boolean all = true;
            for (Map.Entry<String, Object> e : pushed.entrySet()) {
                Object mine = sub.get(e.getKey());
                if (mine != null && !String.valueOf(mine).equalsIgnoreCase(String.valueOf(e.getValue()))) all = false;
            }
            if (all) return true;
        }
        return false;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
