/*
 * Runs the wallet side of a WalletConnect v1 session through one RelayClient and a single State
 * object. startConnect, or init with a stored approved session, sets that State and calls open,
 * which connects to the bridge and subscribes to the handshake topic and the wallet's clientId.
 * Each incoming payload goes through receive, which decrypts it with state.key and either reports
 * an answer or hands a call to the WalletConnectCallBack. The wc_sessionRequest call fills peerId
 * and handshakeId, which approveSession and rejectSession need before they can answer. Outgoing
 * messages are built by request and respond, published encrypted with the same key, and state
 * changes are followed by save.
 */
package quanolio.defi.walletsdk.walletconnect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The wallet side of WalletConnect v1 over its bridge: the "wc:{topic}@1?bridge=..&key=.." URI,
 * the dapp's wc_sessionRequest (approve with the account, or reject), the dapp's calls
 * (eth_sendTransaction, and personal_sign / eth_sign / eth_signTypedData as custom calls) and
 * their answers. The session is written to the store file given to init and restored from it.
 */
public class WalletConnectV1Manager {

    private static WalletConnectV1Manager instance;

    /** The session as kept in the store file. */
    static class State {
        /**
         * Topic from the URI; open subscribes to it so the dapp's wc_sessionRequest arrives.
         */
        String handshakeTopic;
        /**
         * Key from the URI; decryptV1 and encryptV1 use it for every message in both directions.
         */
        String key;
        String bridge;
        /**
         * Random UUID made by startConnect; open subscribes to it, and approveSession sends it as
         * the wallet's peerId so the dapp addresses later calls to it.
         */
        String clientId;
        /**
         * The dapp's id from wc_sessionRequest; every answer and request from the wallet is
         * published to this topic.
         */
        String peerId;
        Session.PeerMeta peerMeta;
        /**
         * Id of the wc_sessionRequest, kept so approveSession or rejectSession answer that exact
         * call, also after a restart.
         */
        long handshakeId;
        /**
         * Stays 1 when the dapp's wc_sessionRequest gives no chainId or a null one.
         */
        long chainId = 1;
        /**
         * Only a stored session with this set is resumed by init.
         */
        boolean approved;
    }

    private final Gson gson = new Gson();
    private final RelayClient relay;
    private WalletConnectCallBack callBack;
    private File store;
    private State state;

    public static synchronized WalletConnectV1Manager getInstance() {
        if (instance == null) instance = new WalletConnectV1Manager();
        return instance;
    }

    WalletConnectV1Manager() {
        // Only onMessage acts; socket open, close and error are ignored, so a dropped bridge never
        // reaches the callback.
        relay = new RelayClient(new RelayClient.Listener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onMessage(String topic, String payload) {
                receive(payload);
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /** Sets the callback and the session store file, and resumes the stored session if any. */
    public synchronized void init(File storeFile, WalletConnectCallBack callBack) {
        this.callBack = callBack;
        this.store = storeFile;
        try {
            // A missing file reads as empty text, and blank text means no stored session.
            String saved = storeFile.exists() ? new String(Files.readAllBytes(storeFile.toPath()), StandardCharsets.UTF_8) : "";
            State restored = saved.trim().isEmpty() ? null : gson.fromJson(saved, State.class);
            // A stored session the wallet never approved is not resumed, and state keeps its
            // current value.
            if (restored != null && restored.approved) {
                state = restored;
                open();
            }
        } catch (Exception e) {
            // A read or parse failure hands the file's parent directory and name to
            // WCFileUtil.createNewFile.
            WCFileUtil.createNewFile(storeFile.getParent(), storeFile.getName());
        }
    }

    public void setCallBack(WalletConnectCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts a session from a v1 URI: subscribes to the handshake topic and the wallet's own topic. */
    public synchronized void startConnect(Context context, String uri) {
        Map<String, String> parts = WalletConnectUtil.parseUri(uri);
        // Version 1, key and bridge are required; the topic is not checked here.
        if (!"1".equals(parts.get("version")) || parts.get("key") == null || parts.get("bridge") == null) {
            throw new IllegalArgumentException("not a WalletConnect v1 uri");
        }
        State s = new State();
        s.handshakeTopic = parts.get("topic");
        s.key = parts.get("key");
        s.bridge = parts.get("bridge");
        s.clientId = UUID.randomUUID().toString();
        state = s;
        // Saved before open so the pending session is on disk, though init resumes it only once
        // approved.
        save();
        open();
    }

    private void open() {
        relay.connect(state.bridge.replaceFirst("^http", "ws"));
        relay.subscribe(state.handshakeTopic);
        relay.subscribe(state.clientId);
    }

    /** Ends the session: an approved one is closed with wc_sessionUpdate(approved false). */
    public synchronized void stopConnect() {
        // Only an approved session with a known peer gets the closing update; it is sent before
        // state is cleared because request reads state.key.
        if (state != null && state.approved && state.peerId != null) {
            JsonObject update = new JsonObject();
            update.addProperty("approved", false);
            update.add("chainId", null);
            update.add("accounts", null);
            JsonArray params = new JsonArray();
            params.add(update);
            request(state.peerId, "wc_sessionUpdate", params);
        }
        relay.close();
        state = null;
        save();
    }

    public synchronized Session.PeerMeta getSessionPeerMeta() {
        return state != null ? state.peerMeta : null;
    }

    public synchronized void setPeerMeta(Session.PeerMeta meta) {
        if (state != null) {
            state.peerMeta = meta;
            save();
        }
    }

    public synchronized boolean isConnected() {
        return state != null && state.approved;
    }

    /** Approves the dapp's session request with the wallet's address on the requested chain. */
    public synchronized void approveSession(String address) {
        // Before a wc_sessionRequest has arrived there is no peer or handshake id to answer, so
        // nothing happens.
        if (state == null || state.peerId == null) return;
        JsonObject result = new JsonObject();
        result.addProperty("approved", true);
        result.addProperty("chainId", state.chainId);
        result.addProperty("networkId", 0);
        JsonArray accounts = new JsonArray();
        accounts.add(address);
        result.add("accounts", accounts);
        // The wallet's clientId is the topic open subscribed to, so the dapp's later calls reach
        // receive.
        result.addProperty("peerId", state.clientId);
        respond(state.peerId, state.handshakeId, result, null);
        state.approved = true;
        save();
        // The callback is read once so both events go to the same receiver.
        WalletConnectCallBack cb = callBack;
        if (cb != null) {
            cb.onApproved();
            cb.onConnected();
        }
    }

    public synchronized void rejectSession() {
        if (state != null && state.peerId != null) {
            // The rejection carries error code -32000; without a peer the session is only dropped
            // locally.
            respond(state.peerId, state.handshakeId, null, error(-32000, "Session Rejected"));
        }
        relay.close();
        state = null;
        save();
    }

    public synchronized void approveRequest(long id, String result) {
        // The result goes out as a JSON string, such as a signature or a transaction hash.
        if (state != null && state.peerId != null) respond(state.peerId, id, new com.google.gson.JsonPrimitive(result), null);
    }

    public synchronized void rejectRequest(long id, long code, String message) {
        if (state != null && state.peerId != null) respond(state.peerId, id, null, error(code, message));
    }

    /**
     * Called from the relay listener; only decryption runs under the lock, so callbacks run
     * without holding it, and payloads that fail to decrypt or parse are dropped without notice.
     */
    private void receive(String payload) {
        WalletConnectCallBack cb = callBack;
        JsonObject msg;
        synchronized (this) {
            if (state == null) return;
            try {
                msg = JsonParser.parseString(WalletConnectUtil.decryptV1(state.key, payload)).getAsJsonObject();
            } catch (Exception e) {
                return;
            }
        }
        long id = msg.get("id").getAsLong();
        // A message without a method answers the wallet's own request: result is passed as JSON
        // text and error as its message text.
        if (!msg.has("method")) {
            if (cb != null) {
                String error = msg.has("error") ? msg.getAsJsonObject("error").get("message").getAsString() : null;
                cb.onResponse(new Session.MethodCall.Response(id, msg.has("result") ? msg.get("result").toString() : null, error));
            }
            return;
        }
        String method = msg.get("method").getAsString();
        JsonArray params = msg.has("params") && msg.get("params").isJsonArray() ? msg.getAsJsonArray("params") : new JsonArray();
        // With no callback, incoming calls are dropped before any handling, including the state
        // update of wc_sessionRequest.
        if (cb == null) return;
        switch (method) {
            case "wc_sessionRequest": {
                JsonObject p = params.get(0).getAsJsonObject();
                Session.PeerMeta meta = p.has("peerMeta") && p.get("peerMeta").isJsonObject()
                        ? gson.fromJson(p.get("peerMeta"), Session.PeerMeta.class) : null;
                String peerId = p.get("peerId").getAsString();
                synchronized (this) {
                    // State may have been cleared, for example by stopConnect, while the message
                    // was parsed outside the lock.
                    if (state == null) return;
                    state.handshakeId = id;
                    state.peerId = peerId;
                    state.peerMeta = meta;
                    // A missing or null chainId keeps the earlier value, 1 by default.
                    if (p.has("chainId") && !p.get("chainId").isJsonNull()) state.chainId = p.get("chainId").getAsLong();
                    save();
                }
                cb.onSessionRequest(new Session.MethodCall.SessionRequest(id, new Session.PeerData(peerId, meta)));
                break;
            }
            case "wc_sessionUpdate": {
                JsonObject p = params.get(0).getAsJsonObject();
                boolean approved = p.get("approved").getAsBoolean();
                List<String> accounts = new ArrayList<>();
                if (p.has("accounts") && p.get("accounts").isJsonArray()) {
                    for (JsonElement a : p.getAsJsonArray("accounts")) accounts.add(a.getAsString());
                }
                // chainId is null when the dapp sends none.
                Long chainId = p.has("chainId") && !p.get("chainId").isJsonNull() ? p.get("chainId").getAsLong() : null;
                cb.onSessionUpdate(new Session.MethodCall.SessionUpdate(id, approved, chainId, accounts));
                // An update with approved false ends the session locally like stopConnect, but
                // sends nothing back.
                if (!approved) {
                    synchronized (this) {
                        relay.close();
                        state = null;
                        save();
                    }
                    cb.onDisconnected();
                }
                break;
            }
            case "eth_sendTransaction": {
                JsonObject tx = params.get(0).getAsJsonObject();
                // Missing or null fields become empty strings, and gas falls back to gasLimit when
                // gas is absent.
                cb.onSendTransaction(new Session.MethodCall.SendTransaction(id, text(tx, "from"), text(tx, "to"), text(tx, "nonce"),
                        text(tx, "gasPrice"), tx.has("gas") ? text(tx, "gas") : text(tx, "gasLimit"), text(tx, "value"), text(tx, "data")));
                break;
            }
            default: {
                List<Object> list = new ArrayList<>();
                // Primitive params become strings and others their JSON text: personal_sign with
                // ["0xab","0xcd"] gives two strings, while an object param of eth_signTypedData
                // arrives as JSON text.
                for (JsonElement e : params) list.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                cb.onCustom(new Session.MethodCall.Custom(id, method, list));
                break;
            }
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private void request(String topic, String method, JsonArray params) {
        JsonObject msg = new JsonObject();
        // The id is the clock in milliseconds times 1000, so a clock of 5 ms gives 5000.
        msg.addProperty("id", System.currentTimeMillis() * 1000);
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", method);
        msg.add("params", params);
        relay.publish(topic, WalletConnectUtil.encryptV1(state.key, msg.toString()));
    }

    private void respond(String topic, long id, JsonElement result, JsonObject error) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("jsonrpc", "2.0");
        // Only one of error and result is sent, and error wins when both are given.
        if (error != null) {
            msg.add("error", error);
        } else {
            msg.add("result", result);
        }
        relay.publish(topic, WalletConnectUtil.encryptV1(state.key, msg.toString()));
    }

    private static JsonObject error(long code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    /**
     * Before init there is no store and nothing is written; a cleared session writes empty text,
     * which init reads as no session; after a failed write the file goes to
     * WCFileUtil.createNewFile and is written once more, and a second failure is ignored.
     */
    private void save() {
        if (store == null) return;
        byte[] data = (state == null ? "" : gson.toJson(state)).getBytes(StandardCharsets.UTF_8);
        try {
            Files.write(store.toPath(), data);
        } catch (Exception e) {
            WCFileUtil.createNewFile(store.getParent(), store.getName());
            try {
                Files.write(store.toPath(), data);
            } catch (Exception ignored) {
            }
        }
    }
}
