/*
 * Runs the wallet side of WalletConnect v2 over one RelayClient, keeping pairings (topic to
 * symKey) and settled sessions in memory and in WalletConnectSharedPreference through load and
 * save. connect stores a pairing key and subscribes to its topic. receive decrypts each message
 * with the key of its topic, queues proposals, hands requests to the delegate, and itself answers
 * pings and deletes. approveSession derives a session key from a new key pair and the proposer's
 * public key, answers the proposal on the pairing topic and sends wc_sessionSettle on the new
 * session topic; onResponse matches that answer through the settling map. Every outgoing message
 * passes through publish, which encrypts with the topic's stored key, so a topic must be in
 * pairings or sessions before anything is sent on it.
 */
package quanolio.defi.walletsdk.walletconnect.v2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import quanolio.defi.walletsdk.walletconnect.RelayClient;
import quanolio.defi.walletsdk.walletconnect.WalletConnectSharedPreference;
import quanolio.defi.walletsdk.walletconnect.WalletConnectUtil;

/**
 * The wallet side of WalletConnect v2 over a relay: pairing from a "wc:...@2" URI, the dapp's
 * session proposal (approve or reject), the session's requests and their answers, ping and
 * delete. Pairings and sessions are kept in WalletConnectSharedPreference, so a session lives on
 * after a restart. Events go to the delegate on the socket thread.
 */
public class WalletConnectV2Manager {

    /**
     * The relay the manager talks to: the "walletconnect.relay" system property when set (the
     * start command and tests point it at the stand-in relay), else the public relay.
     */
    public static String relayUrl = System.getProperty("walletconnect.relay", "wss://relay.walletconnect.com");
    /** How long a settled session lives, in seconds (7 days). */
    public static final long SESSION_TTL = 7 * 24 * 3600L;
    /**
     * Error codes sent when the user rejects a proposal or request, and when the wallet deletes a
     * session.
     */
    public static final int USER_REJECTED = 5000;
    public static final int USER_DISCONNECTED = 6000;

    private static WalletConnectV2Manager instance;

    /** A settled session: its topic and key, the pairing it came from and the dapp. */
    public static class SessionRecord {
        public String topic;
        public String symKey;
        public String pairTopic;
        public String peerName;
        public String peerUrl;
        public List<String> accounts;
        public long expiry;
    }

    private final Context context;
    private final Gson gson = new Gson();
    /**
     * Request ids start at the clock in milliseconds times 1000 and go up by one per request: with
     * a clock of 5 ms the first id is 5001.
     */
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);
    private final RelayClient relay;
    /**
     * Pairing topic to its symKey; symKeyOf looks here before looking in sessions.
     */
    private final Map<String, String> pairings = new LinkedHashMap<>();
    /**
     * Session topic to its record, in the order sessions were settled or loaded.
     */
    private final Map<String, SessionRecord> sessions = new LinkedHashMap<>();
    /**
     * Waiting proposals keyed by proposer public key in arrival order; approveSession takes the
     * last one, and a second proposal from the same key replaces the first in its place.
     */
    private final Map<String, WalletConnectV2SessionProposal> proposals = new LinkedHashMap<>();
    /**
     * Id of each sent wc_sessionSettle to its session topic, held until the dapp's answer arrives.
     */
    private final Map<Long, String> settling = new LinkedHashMap<>();
    private final Map<Long, String> updating = new LinkedHashMap<>();
    private WalletConnectV2Delegate delegate;
    private String projectId = "";
    private JsonObject metadata = new JsonObject();

    public static synchronized WalletConnectV2Manager getInstance(Context context) {
        // The application context is kept when there is one, so the singleton does not hold on to
        // a shorter-lived context.
        if (instance == null) instance = new WalletConnectV2Manager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public static void setRelayUrl(String url) {
        relayUrl = url;
    }

    WalletConnectV2Manager(Context context) {
        this.context = context;
        // Socket open and close reach the delegate as onConnectionStateChange, and socket errors
        // as onError.
        this.relay = new RelayClient(new RelayClient.Listener() {
            @Override
            public void onOpen() {
                WalletConnectV2Delegate d = delegate;
                if (d != null) d.onConnectionStateChange(true);
            }

            @Override
            public void onMessage(String topic, String payload) {
                receive(topic, payload);
            }

            @Override
            public void onClose() {
                WalletConnectV2Delegate d = delegate;
                if (d != null) d.onConnectionStateChange(false);
            }

            @Override
            public void onError(Exception e) {
                WalletConnectV2Delegate d = delegate;
                if (d != null) d.onError(e);
            }
        });
        // Pairings and sessions from earlier runs are restored before any connect, so initSign can
        // subscribe to them again.
        load();
    }

    /** The wallet's project id and the metadata shown to dapps. */
    public void init(Context app, String projectId, String name, String description, String icon) {
        // A null project id becomes empty, and initSign then adds no query parameter.
        this.projectId = projectId == null ? "" : projectId;
        metadata = new JsonObject();
        metadata.addProperty("name", name);
        metadata.addProperty("description", description);
        metadata.addProperty("url", "");
        JsonArray icons = new JsonArray();
        icons.add(icon);
        metadata.add("icons", icons);
    }

    /** Opens the relay socket and subscribes again to the kept pairings and sessions. */
    public synchronized void initSign() {
        String url = relayUrl;
        if (!projectId.isEmpty()) url += (url.contains("?") ? "&" : "?") + "projectId=" + projectId;
        relay.connect(url);
        for (String topic : pairings.keySet()) relay.subscribe(topic);
        for (String topic : sessions.keySet()) relay.subscribe(topic);
    }

    public void setDelegate(WalletConnectV2Delegate delegate) {
        this.delegate = delegate;
    }

    /** Pairs with a dapp from its "wc:{topic}@2?relay-protocol=irn&symKey={key}" URI. */
    public synchronized void connect(String uri) {
        Map<String, String> parts = WalletConnectUtil.parseUri(uri);
        // Only a version 2 URI with a symKey is accepted; the topic itself is not checked.
        if (!"2".equals(parts.get("version")) || parts.get("symKey") == null) {
            throw new IllegalArgumentException("not a WalletConnect v2 pairing uri");
        }
        // Opens the socket and resubscribes the kept topics before the new pairing is added.
        initSign();
        // The key is stored before subscribing so a proposal arriving on the topic can be
        // decrypted by receive.
        pairings.put(parts.get("topic"), parts.get("symKey"));
        save();
        relay.subscribe(parts.get("topic"));
    }

    public synchronized List<String> getPairs() {
        return new ArrayList<>(pairings.keySet());
    }

    public synchronized List<SessionRecord> getSessions() {
        return new ArrayList<>(sessions.values());
    }

    /**
     * Approves the latest proposal for the address: answers the proposal with the wallet's public
     * key on the pairing, then settles the session (accounts on each proposed chain) on the
     * session topic. The dapp's answer to the settlement reaches onSessionSettleResponse.
     */
    public synchronized void approveSession(String address) {
        if (proposals.isEmpty()) return;
        // Takes the most recently inserted proposal; older ones stay waiting.
        WalletConnectV2SessionProposal proposal = new ArrayList<>(proposals.values()).get(proposals.size() - 1);
        proposals.remove(proposal.proposerPublicKey);
        byte[] keys = WalletConnectUtil.newPrivateKey();
        SessionRecord session = new SessionRecord();
        // The session key is derived from the new private key and the proposer's public key, and
        // the session topic is derived from that key.
        session.symKey = WalletConnectUtil.deriveSymKey(keys, proposal.proposerPublicKey);
        session.topic = WalletConnectUtil.topicOf(session.symKey);
        session.pairTopic = proposal.pairTopic;
        session.peerName = proposal.name;
        session.peerUrl = proposal.url;
        session.accounts = new ArrayList<>();
        // Required chains come first, then optional ones not already present: required eip155:1
        // and optional eip155:1 and eip155:137 with address 0xA give accounts eip155:1:0xA and
        // eip155:137:0xA.
        List<String> chains = new ArrayList<>();
        if (proposal.chains != null) chains.addAll(proposal.chains);
        if (proposal.chainsOptional != null) {
            for (String chain : proposal.chainsOptional) if (!chains.contains(chain)) chains.add(chain);
        }
        for (String chain : chains) session.accounts.add(chain + ":" + address);
        // Expiry is in seconds since the epoch, now plus seven days.
        session.expiry = System.currentTimeMillis() / 1000 + SESSION_TTL;
        // The session is stored and subscribed before anything is sent, because publish needs its
        // key for the settle message and the dapp's answer must reach receive.
        sessions.put(session.topic, session);
        save();
        relay.subscribe(session.topic);

        JsonObject result = new JsonObject();
        result.add("relay", relayProtocol());
        result.addProperty("responderPublicKey", WalletConnectUtil.publicKeyHex(keys));
        // The proposal is answered on the pairing topic with the pairing key, carrying the
        // wallet's public key from which the dapp derives the same session key.
        respond(proposal.pairTopic, proposal.id, result, null);

        // Accounts, methods and events all go under the single eip155 namespace, whatever
        // namespaces the dapp proposed.
        JsonObject namespace = new JsonObject();
        namespace.add("accounts", gson.toJsonTree(session.accounts));
        namespace.add("methods", gson.toJsonTree(proposal.methods != null ? proposal.methods : new ArrayList<>()));
        namespace.add("events", gson.toJsonTree(proposal.events != null ? proposal.events : new ArrayList<>()));
        JsonObject namespaces = new JsonObject();
        namespaces.add("eip155", namespace);
        JsonObject controller = new JsonObject();
        controller.addProperty("publicKey", WalletConnectUtil.publicKeyHex(keys));
        controller.add("metadata", metadata);
        JsonObject settle = new JsonObject();
        settle.add("relay", relayProtocol());
        settle.add("namespaces", namespaces);
        settle.add("controller", controller);
        settle.addProperty("expiry", session.expiry);
        // The settle request's id is remembered so onResponse can tell the delegate and drop the
        // session if the dapp refuses.
        settling.put(request(session.topic, "wc_sessionSettle", settle), session.topic);
    }

    /** Rejects the proposal of this proposer ("User rejected."). */
    public synchronized void rejectSission(String proposerPublicKey) {
        // An unknown proposer key sends nothing.
        WalletConnectV2SessionProposal proposal = proposals.remove(proposerPublicKey);
        if (proposal != null) respond(proposal.pairTopic, proposal.id, null, error(USER_REJECTED, "User rejected."));
    }

    /** Answers a request with its signMsg (a signature or a transaction hash). */
    public synchronized void approveSessionRequest(WalletConnectV2SessionRequest request) {
        // signMsg goes out as a JSON string; publish drops the answer when request.topic is no
        // longer known.
        respond(request.topic, request.id, new com.google.gson.JsonPrimitive(request.signMsg), null);
    }

    public synchronized void rejectRequest(WalletConnectV2SessionRequest request) {
        respond(request.topic, request.id, null, error(USER_REJECTED, "User rejected."));
    }

    public synchronized void sessionPing() {
        // One ping per kept session, including ones that have expired but not yet been removed.
        for (String topic : sessions.keySet()) request(topic, "wc_sessionPing", new JsonObject());
    }

    /**
     * True when a session is kept that has not expired. With force (the socket is up), the kept
     * sessions are subscribed again and pinged; when every kept session had expired, onDiss tells
     * the app that it is no longer connected.
     */
    public synchronized boolean checkLatestActiveSessions(boolean force) {
        // With two kept sessions that have both expired and force set, both are removed, onDiss
        // fires, nothing is pinged and the result is false; without force onDiss never fires.
        boolean had = !sessions.isEmpty();
        long now = System.currentTimeMillis() / 1000;
        sessions.values().removeIf(session -> session.expiry <= now);
        save();
        if (force) {
            if (had && sessions.isEmpty()) {
                WalletConnectV2Delegate d = delegate;
                if (d != null) d.onDiss();
            }
            for (String topic : sessions.keySet()) relay.subscribe(topic);
            sessionPing();
        }
        return !sessions.isEmpty();
    }

    /** Ends every session ("User disconnected.") and forgets it. */
    public synchronized void disConnect() {
        // Iterates a copy because deleteSession removes entries from sessions.
        for (String topic : new ArrayList<>(sessions.keySet())) deleteSession(topic);
        save();
    }

    /** Ends the pairing of this topic, with its sessions and waiting proposals. */
    public synchronized void disConnectSign(String pairTopic) {
        // Null or empty topics are ignored.
        if (pairTopic == null || pairTopic.isEmpty()) return;
        proposals.values().removeIf(proposal -> pairTopic.equals(proposal.pairTopic));
        for (SessionRecord session : new ArrayList<>(sessions.values())) {
            if (pairTopic.equals(session.pairTopic)) deleteSession(session.topic);
        }
        // The pairing is only unsubscribed when it was known.
        if (pairings.remove(pairTopic) != null) relay.unsubscribe(pairTopic);
        save();
    }

    private void deleteSession(String topic) {
        // The delete is sent before the record is removed, because publish needs the session's key
        // to encrypt it.
        request(topic, "wc_sessionDelete", error(USER_DISCONNECTED, "User disconnected."));
        sessions.remove(topic);
        relay.unsubscribe(topic);
    }

    /**
     * Called from the relay listener; key lookup and decryption run under the lock, while the
     * delegate is called without it. Messages on unknown topics are dropped silently, and
     * decryption or parse failures go to onError.
     */
    private void receive(String topic, String payload) {
        WalletConnectV2Delegate d = delegate;
        JsonObject msg;
        synchronized (this) {
            String key = symKeyOf(topic);
            if (key == null) return;
            try {
                msg = JsonParser.parseString(WalletConnectUtil.decrypt(key, payload)).getAsJsonObject();
            } catch (Exception e) {
                if (d != null) d.onError(e);
                return;
            }
        }
        long id = msg.get("id").getAsLong();
        // A message without a method is a response to one of the wallet's own requests.
        if (!msg.has("method")) {
            onResponse(d, id, msg);
            return;
        }
        // Params that are missing or not an object are read as an empty object.
        JsonObject params = msg.has("params") && msg.get("params").isJsonObject() ? msg.getAsJsonObject("params") : new JsonObject();
        switch (msg.get("method").getAsString()) {
            case "wc_sessionPropose": {
                WalletConnectV2SessionProposal proposal = toProposal(topic, id, params);
                synchronized (this) {
                    proposals.put(proposal.proposerPublicKey, proposal);
                }
                if (d != null) d.onSessionProposal(proposal);
                break;
            }
            case "wc_sessionRequest": {
                WalletConnectV2SessionRequest request = new WalletConnectV2SessionRequest();
                JsonObject call = params.getAsJsonObject("request");
                request.topic = topic;
                request.id = id;
                request.method = call.get("method").getAsString();
                // Request params are passed as JSON text, "[]" when absent, and chainId is "" when
                // absent.
                request.params = call.has("params") ? call.get("params").toString() : "[]";
                request.chainId = params.has("chainId") ? params.get("chainId").getAsString() : "";
                if (d != null) d.onSessionRequest(request);
                break;
            }
            case "wc_sessionDelete": {
                synchronized (this) {
                    // The dapp's delete is answered before the session is removed, since publish
                    // needs the session key.
                    respond(topic, id, new com.google.gson.JsonPrimitive(true), null);
                    sessions.remove(topic);
                    relay.unsubscribe(topic);
                    save();
                }
                if (d != null) d.onSessionDelete();
                break;
            }
            // These are acknowledged with true and not reported to the delegate.
            case "wc_sessionPing":
            case "wc_pairingPing":
            case "wc_sessionEvent":
            case "wc_sessionExtend":
                respond(topic, id, new com.google.gson.JsonPrimitive(true), null);
                break;
            default:
                // Any other method is answered with error 10001.
                respond(topic, id, null, error(10001, "Unsupported method"));
                break;
        }
    }

    private void onResponse(WalletConnectV2Delegate d, long id, JsonObject msg) {
        // Success needs a result, no error, and a result that is not boolean false:
        // {"result":true} or {"result":{}} succeed, while {"result":false} or any error fails.
        boolean ok = msg.has("result") && !msg.has("error")
                && !(msg.get("result").isJsonPrimitive() && msg.get("result").getAsJsonPrimitive().isBoolean() && !msg.get("result").getAsBoolean());
        String settled;
        String updated;
        synchronized (this) {
            settled = settling.remove(id);
            updated = updating.remove(id);
            // A refused or failed settlement drops the session, so it is not kept or resumed.
            if (settled != null && !ok) {
                sessions.remove(settled);
                relay.unsubscribe(settled);
                save();
            }
        }
        // Delegate events run outside the lock, after the maps are updated.
        if (d == null) return;
        if (settled != null) d.onSessionSettleResponse(ok);
        if (updated != null) d.onSessionUpdateResponse();
    }

    /**
     * Builds a proposal from wc_sessionPropose; a missing proposer or publicKey throws, while
     * missing metadata fields become empty strings or lists.
     */
    private WalletConnectV2SessionProposal toProposal(String pairTopic, long id, JsonObject params) {
        WalletConnectV2SessionProposal proposal = new WalletConnectV2SessionProposal();
        proposal.id = id;
        proposal.pairTopic = pairTopic;
        JsonObject proposer = params.getAsJsonObject("proposer");
        proposal.proposerPublicKey = proposer.get("publicKey").getAsString();
        JsonObject meta = proposer.has("metadata") ? proposer.getAsJsonObject("metadata") : new JsonObject();
        proposal.name = string(meta, "name");
        proposal.description = string(meta, "description");
        proposal.url = string(meta, "url");
        proposal.icons = list(meta.get("icons"));
        proposal.chains = new ArrayList<>();
        proposal.chainsOptional = new ArrayList<>();
        proposal.methods = new ArrayList<>();
        proposal.events = new ArrayList<>();
        namespaces(params.get("requiredNamespaces"), proposal.chains, proposal);
        namespaces(params.get("optionalNamespaces"), proposal.chainsOptional, proposal);
        proposal.verifyStatus = 0;
        return proposal;
    }

    private void namespaces(JsonElement element, List<String> chains, WalletConnectV2SessionProposal proposal) {
        if (element == null || !element.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            JsonObject ns = entry.getValue().getAsJsonObject();
            // Chains come from the namespace's chains array; a key such as eip155:1 without that
            // array is itself the chain, while a plain eip155 key without it adds no chain.
            if (ns.has("chains")) {
                chains.addAll(list(ns.get("chains")));
            } else if (entry.getKey().contains(":")) {
                chains.add(entry.getKey());
            }
            // Methods and events of required and optional namespaces are merged into one list
            // each, without duplicates.
            for (String method : list(ns.get("methods"))) if (!proposal.methods.contains(method)) proposal.methods.add(method);
            for (String event : list(ns.get("events"))) if (!proposal.events.contains(event)) proposal.events.add(event);
        }
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static List<String> list(JsonElement element) {
        List<String> out = new ArrayList<>();
        // Anything that is not an array yields an empty list.
        if (element != null && element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) out.add(e.getAsString());
        }
        return out;
    }

    private String symKeyOf(String topic) {
        // Pairing keys win when a topic is in both maps.
        if (pairings.containsKey(topic)) return pairings.get(topic);
        SessionRecord session = sessions.get(topic);
        return session != null ? session.symKey : null;
    }

    private long request(String topic, String method, JsonObject params) {
        // Returns the id so callers such as approveSession can match the answer.
        long id = ids.incrementAndGet();
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("jsonrpc", "2.0");
        msg.addProperty("method", method);
        msg.add("params", params);
        publish(topic, msg);
        return id;
    }

    private synchronized void respond(String topic, long id, JsonElement result, JsonObject error) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", id);
        msg.addProperty("jsonrpc", "2.0");
        if (error != null) {
            msg.add("error", error);
        } else {
            msg.add("result", result);
        }
        publish(topic, msg);
    }

    private void publish(String topic, JsonObject msg) {
        String key = symKeyOf(topic);
        // With no key for the topic, the message is silently not sent.
        if (key != null) relay.publish(topic, WalletConnectUtil.encrypt(key, msg.toString()));
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static JsonObject relayProtocol() {
        JsonObject relay = new JsonObject();
        relay.addProperty("protocol", "irn");
        return relay;
    }

    private void load() {
        String savedPairings = WalletConnectSharedPreference.getString(context, WalletConnectSharedPreference.KEY_V2_PAIRINGS);
        String savedSessions = WalletConnectSharedPreference.getString(context, WalletConnectSharedPreference.KEY_V2_SESSIONS);
        // Empty stored text means nothing was saved; sessions are re-keyed by their topic.
        if (!savedPairings.isEmpty()) {
            Map<String, String> p = gson.fromJson(savedPairings, new TypeToken<LinkedHashMap<String, String>>() { }.getType());
            pairings.putAll(p);
        }
        if (!savedSessions.isEmpty()) {
            List<SessionRecord> s = gson.fromJson(savedSessions, new TypeToken<List<SessionRecord>>() { }.getType());
            for (SessionRecord session : s) sessions.put(session.topic, session);
        }
    }

    private void save() {
        WalletConnectSharedPreference.putString(context, WalletConnectSharedPreference.KEY_V2_PAIRINGS, gson.toJson(pairings));
        // Sessions are stored as a list and rebuilt into the map by load.
        WalletConnectSharedPreference.putString(context, WalletConnectSharedPreference.KEY_V2_SESSIONS, gson.toJson(new ArrayList<>(sessions.values())));
    }
}
