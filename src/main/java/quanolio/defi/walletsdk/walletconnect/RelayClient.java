package quanolio.defi.walletsdk.walletconnect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket to a WalletConnect relay: subscribe to a topic, publish an (already encrypted)
 * payload on a topic, and receive what others publish on the subscribed topics. Messages sent
 * before the socket is open wait and go out once it opens; the subscriptions are sent again after
 * a reconnect.
 */
public class RelayClient {

    public interface Listener {
        void onOpen();

        void onMessage(String topic, String payload);

        void onClose();

        void onError(Exception e);
    }

    private final Listener listener;
    private final Set<String> topics = ConcurrentHashMap.newKeySet();
    private final List<String> waiting = new ArrayList<>();
    private WebSocketClient socket;
    private String url;

    public RelayClient(Listener listener) {
        this.listener = listener;
    }

    public synchronized void connect(String relayUrl) {
        if (socket != null && relayUrl.equals(url) && (socket.isOpen() || !socket.isClosed())) return;
        if (socket != null) socket.close();
        socket = null;
        url = relayUrl;
        socket = new WebSocketClient(URI.create(relayUrl)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // a socket that a later connect replaced closes, and never sends the new socket's frames
                if (!flush(this)) {
                    close();
                    return;
                }
                listener.onOpen();
            }

            @Override
            public void onMessage(String message) {
                if (!isCurrent(this)) return;
                JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
                if ("pub".equals(msg.get("type").getAsString())) {
                    listener.onMessage(msg.get("topic").getAsString(), msg.get("payload").getAsString());
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (isCurrent(this)) listener.onClose();
            }

            @Override
            public void onError(Exception ex) {
                if (isCurrent(this)) listener.onError(ex);
            }
        };
        socket.connect();
    }

    public synchronized boolean isOpen() {
        return socket != null && socket.isOpen();
    }

    public void subscribe(String topic) {
        topics.add(topic);
        send(frame("sub", topic, null));
    }

    public void unsubscribe(String topic) {
        topics.remove(topic);
        send(frame("unsub", topic, null));
    }

    public void publish(String topic, String payload) {
        send(frame("pub", topic, payload));
    }

    public synchronized void close() {
        if (socket != null) socket.close();
        socket = null;
        waiting.clear();
    }

    private synchronized void send(String frame) {
        // frames still waiting for the socket's open go first, so a publish never overtakes its subscribe
        if (isOpen() && waiting.isEmpty()) {
            socket.send(frame);
        } else {
            waiting.add(frame);
        }
    }

    private synchronized boolean isCurrent(WebSocketClient client) {
        return client == socket;
    }

    private synchronized boolean flush(WebSocketClient opened) {
        if (!isCurrent(opened)) return false;
        List<String> out = new ArrayList<>();
        for (String topic : topics) out.add(frame("sub", topic, null));
        for (String frame : waiting) {
            if (!out.contains(frame)) out.add(frame);
        }
        waiting.clear();
        for (String frame : out) socket.send(frame);
        return true;
    }

    private static String frame(String type, String topic, String payload) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        msg.addProperty("topic", topic);
        if (payload != null) msg.addProperty("payload", payload);
        return msg.toString();
    }
}
