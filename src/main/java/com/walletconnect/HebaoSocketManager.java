/*
 * Keeps one process-wide WebSocket connection for contract-wallet events and token prices, built
 * on WebSocketManager. connect3 fetches a socket key, builds the URL and connects with listener2,
 * whose open callback runs subscribeContracts and whose message callback feeds handleMessage. A
 * Timer started by startReconnectTimer retries connect3 while an API key is known and the socket
 * is missing or closed, and disconnect tears down both the socket and the timer. The comma-joined
 * tokenAddresses string records the active price subscriptions; the synchronized subscribe methods
 * update it, and subscribeContracts replays it after each open. Incoming messages are parsed with
 * Gson and routed by topic name to activity handling or currency conversion.
 */
package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Currency;
import quanolio.defi.walletsdk.model.response.lightcone.GetWebSocketKeyResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.request.SubScribeRequest;
import quanolio.defi.walletsdk.websocket.request.hebao.ContractTopic;
import quanolio.defi.walletsdk.websocket.request.hebao.HebaoTopic;
import quanolio.defi.walletsdk.websocket.request.hebao.TokenPriceTopic;
import quanolio.defi.walletsdk.websocket.response.HebaoSocketResponse;
import quanolio.defi.walletsdk.websocket.response.ServerResponse;
import quanolio.defi.walletsdk.websocket.response.WebcoketPriceChangeResponse;

import org.java_websocket.handshake.ServerHandshake;

public class HebaoSocketManager extends WebSocketManager {

    /**
     * Set by getInstance on its first call; every later call returns this same object.
     */
    public static HebaoSocketManager instance;
    /**
     * Handed to connect2 by connect3. Close and error callbacks do nothing, so recovery after a
     * drop comes only from the reconnect timer.
     */
    public SocketEventListener listener2;
    /**
     * Loaded from AccountUtils in the constructor and by the timer while empty, and sent with
     * every subscribe or unsubscribe request. disconnect resets it to "".
     */
    public String apiKey;
    /**
     * Comma-joined token addresses that have been subscribed for prices, with no leading or
     * trailing comma. It starts empty and is kept across disconnect so that the next open can
     * replay it.
     */
    public String tokenAddresses = "";

    public HebaoSocketManager(Context context) {
        super(context);
        listener2 = new SocketEventListener() {

            @Override
            public void onClose(int i, String s, boolean b) {

            }

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                // Runs on every open, including reconnects, so contract and price subscriptions
                // are restored each time a new socket comes up.
                subscribeContracts();
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onMessage(String s) {
                handleMessage(s);
            }
        };
        // Can still be empty at this point; the reconnect timer reads it again on each tick until
        // it is set.
        apiKey = AccountUtils.getContractWalletApiKey(context);
    }

    public static HebaoSocketManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HebaoSocketManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers. The application context is stored, so the singleton does
                // not hold on to the caller's own context.
                if (instance == null) {
                    instance = new HebaoSocketManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void connect3() {
        try {
            AddressValidationApi addressValidationApi = new AddressValidationApi();
            BaseResponseV3 response = addressValidationApi.getWebSocketKey();
            // A missing response, a missing result info or an unsuccessful result ends the attempt
            // quietly without connecting; the next timer tick calls connect3 again.
            if (response == null || response.getResultInfo() == null || !response.getResultInfo().isSuccessful()) {
                return;
            }
            GetWebSocketKeyResponse getWebSocketKeyResponse = (GetWebSocketKeyResponse) response.getData();
            // The key is URL-encoded so that characters such as + or / survive as a query
            // parameter. The legacy URL and listener2 go along with it to connect2.
            connect2(QuanolioApiConfig.getWsV2Url() + "?wsApiKey=" + URLEncoder.encode(getWebSocketKeyResponse.wsKey),
                    QuanolioApiConfig.getLegacyWsUrl(), listener2);
        }
        catch(Exception e){

        }
    }

    public String getTokenAddresses() {
        return tokenAddresses;
    }

    public void setTokenAddresses(String tokenAddresses) {
        this.tokenAddresses = tokenAddresses;
    }

    public void startReconnectTimer() {
        // On the Taiko network the method returns before any timer is created, so no automatic
        // connection is made there.
        if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
            return;
        }

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Re-read on each tick while empty, for example after disconnect has cleared it or
                // before the wallet account has a key.
                if (StringUtils2.isEmpty(apiKey)) {
                    apiKey = AccountUtils.getContractWalletApiKey(context);
                }
                if (!StringUtils2.isEmpty(apiKey)) {
                    // A tick connects only when there is no socket or it is not open, so ticks
                    // that fire while connected do nothing.
                    if (webSocket == null || !webSocket.isOpen()) {
                        connect3();
                    }
                }
            }
        };
        // Any earlier timer is cancelled first, so repeated calls keep a single schedule rather
        // than stacking several.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        // The first attempt runs after 5000 ms and then every 10000 ms, on the Timer's own
        // background thread.
        timer.schedule(timerTask, 5000, 10000);
    }

    public void disconnect() {
        // The socket is closed and released whether or not it is open yet.
        if (webSocket != null) {
            // tokenAddresses is left untouched, so after a later reconnect subscribeContracts
            // subscribes the same prices again.
            webSocket.close();
            webSocket = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing the key makes a later timer tick reload it from AccountUtils before it
        // connects.
        apiKey = "";
    }

    private void handleMessage(String message) {
        try {
            // A non-null result marks a reply to one of this client's requests; otherwise the
            // topic decides which handler gets the payload.
            ServerResponse response = new Gson().fromJson(message, ServerResponse.class);
            if (response.result != null) {
                if (response.result.status.compareToIgnoreCase("failed") == 0) {

                } else if (response.result.status.compareToIgnoreCase("OK") == 0) {

                }
            } else if (response.topic != null) {
                if (response.topic.topic.equalsIgnoreCase("hebao")) {
                    // The payload arrives as Gson's generic map, so it is written back to JSON and
                    // parsed again into the concrete response class for its topic.
                    LinkedTreeMap treeMap = (LinkedTreeMap) response.data;
                    String json = new Gson().toJson(treeMap);
                    HebaoSocketResponse hebaoResponse = new Gson().fromJson(
                            json,
                            HebaoSocketResponse.class);
                    ActivityStatusUtils.handleHebaoSocketEvent(context, hebaoResponse);
                } else if (response.topic.topic.equalsIgnoreCase("tokenprice")) {
                    // Price payloads follow the same map-to-JSON-to-class round trip and are
                    // passed to the shared CurrencyConverter.
                    LinkedTreeMap treeMap = (LinkedTreeMap) response.data;
                    String json = new Gson().toJson(treeMap);
                    WebcoketPriceChangeResponse hebaoResponse = new Gson().fromJson(
                            json,
                            WebcoketPriceChangeResponse.class);
                    CurrencyConverter.getInstance(APP.getInstance()).onPriceChanged(hebaoResponse);
                    Log.i("HebaoWebSocket", "");
                }
            }
        } catch (Exception e) {
            // Malformed JSON, a payload that is not a map, or a missing status or topic name lands
            // here; the stack trace is printed and the message is dropped.
            e.printStackTrace();
        }

    }

    /**
     * Synchronized with the token-price methods so that tokenAddresses cannot change while it is
     * being replayed. Only this request sets unsubscribeAll to true.
     */
    public synchronized void subscribeContracts() {
        List topics = new ArrayList<>();

        topics.add(ContractTopic.builder().topic(HebaoTopic.TOPIC_CONTRACT).build());

        SubScribeRequest request = SubScribeRequest.builder()
                .op("sub")
                .apiKey(apiKey)
                .unsubscribeAll(true)
                .topics(topics).build();
        String message = new Gson().toJson(request);
        Log.i("HebaoWebSocket", "sendmessage");
        send(message);

        // Re-subscribe the token prices that were requested before
        String savedTokenAddresses = tokenAddresses;
        // Clearing first is needed because subscribeTokenPrice skips any address already in the
        // string. With "A,B" stored, the replay sends a single request whose address is "A,B", and
        // tokenAddresses ends up as "A,B" again.
        tokenAddresses = "";

        subscribeTokenPrice(savedTokenAddresses);
    }

    public synchronized void subscribeTokenPrice(String tokenAddress) {
        // Null or empty input sends nothing and leaves tokenAddresses as it is.
        if (StringUtils2.isEmpty(tokenAddress)) {
            return;
        }
        // contains is a plain substring test on the joined string, so "B" is skipped when
        // tokenAddresses is "A,B".
        if (tokenAddresses.contains(tokenAddress)) {
            return;
        }
        // Only the first address goes in without a comma: "A" and then "B" give "A,B".
        if (StringUtils2.isEmpty(this.tokenAddresses)) {
            this.tokenAddresses = tokenAddress;
        } else {
            this.tokenAddresses += "," + tokenAddress;
        }

        List topics = new ArrayList<>();
        TokenPriceTopic topic = TokenPriceTopic.builder().topic(HebaoTopic.TOPIC_TOKEN_PRICE)
                .tokenAddress(tokenAddress).build();
        // The currency is read at call time: USD when the app currency is USD, and CNY for any
        // other currency.
        if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.USD) {
            topic.currency = "USD";
        } else {
            topic.currency = "CNY";
        }
        topics.add(topic);

        SubScribeRequest request = SubScribeRequest.builder()
                .op("sub")
                .apiKey(apiKey)
                .unsubscribeAll(false)
                .topics(topics).build();
        String message = new Gson().toJson(request);
        Log.i("HebaoWebSocket", "sendmessage");
        send(message);
    }

    /**
     * The address is removed from tokenAddresses, so it is no longer replayed by subscribeContracts
     * and can be subscribed again. The currency is taken at call time, in the same way as
     * for subscribing.
     */
    public synchronized void unsubscribeTokenPrice(String tokenAddress) {
        if (StringUtils2.isEmpty(tokenAddress)) {
            return;
        }
        List<String> remaining = new ArrayList<>();
        // Rebuilds the list without the given address, using exact matches and dropping empty
        // pieces: removing "B" from "A,B,C" gives "A,C", and an empty string stays empty.
        for (String address : tokenAddresses.split(",")) {
            if (!address.isEmpty() && !address.equals(tokenAddress)) {
                remaining.add(address);
            }
        }
        // Joining an empty list gives "", so removing the last address leaves nothing to replay.
        tokenAddresses = TextUtils.join(",", remaining);
        List topics = new ArrayList<>();
        TokenPriceTopic topic = TokenPriceTopic.builder().topic(HebaoTopic.TOPIC_TOKEN_PRICE)
                .tokenAddress(tokenAddress).build();
        if (CurrencyFormatter.getCurrency(APP.getInstance()) == Currency.USD) {
            topic.currency = "USD";
        } else {
            topic.currency = "CNY";
        }
        topics.add(topic);

        // The unsub request is sent even when the address was never in tokenAddresses.
        SubScribeRequest request = SubScribeRequest.builder()
                .op("unsub")
                .apiKey(apiKey)
                .unsubscribeAll(false)
                .topics(topics).build();
        String message = new Gson().toJson(request);
        Log.i("HebaoWebSocket", "sendmessage");
        send(message);
    }

    /**
     * Sample hebao-topic payloads with the metaTx, dailyQuota and token_transfer action types, in
     * the shape that handleMessage passes to ActivityStatusUtils.
     */
    public String sampleMetaTxMessage = "{\"topic\":{\"topic\":\"hebao\",\"apiKey\":\"API_KEY_PLACEHOLDER_1\"},\"ts\":1588227458793,\"data\":{\"actionType\":\"metaTx\",\"data\":{\"value\":{\"id\":0,\"from\":\"0x2abf038a2d8eae35d5f68be5ddf5773782d260ac\",\"to\":\"0xadc06a3cccf1a59948bee187ac21c5ce7b90ee7c\",\"owner\":\"0x2abf038a2d8eae35d5f68be5ddf5773782d260ac\",\"txHash\":\"\",\"blockHeight\":0,\"token\":\"0x0000000000000000000000000000000000000000\",\"value\":\"0\",\"status\":{},\"gasPrice\":\"\",\"gasLimit\":\"\",\"gasUsed\":\"\",\"hebaoTxType\":{},\"isGasCost\":true,\"metaTx\":{\"data\":\"804fd8d90000000000000000000000002abf038a2d8eae35d5f68be5ddf5773782d260ac00000000000000000000000000000000000000000000000000000000000000000000000000000000000000006b1029c9ae8aa5eea9e045e8ba3c93d380d5bdda000000000000000000000000000000000000000000000000002386f26fc1000000000000000000000000000000000000000000000000000000000000000000c0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000023078000000000000000000000000000000000000000000000000000000000000\",\"nonce\":1588227459158,\"gasSetting\":{\"gasToken\":\"0x0000000000000000000000000000000000000000\",\"gasPrice\":0,\"gasLimit\":4000000,\"gasOverhead\":0,\"feeRecipient\":\"0x0000000000000000000000000000000000000000\"},\"signatures\":[\"7345f3d1c15d9be635cfc743dc9fdbe47bb6c302cc563d018c08024e433c41984830241548872e0a73ebd2cac666cf293ccf5ca75971c43284bbaea389107e171b02\"]},\"metaTxNonce\":0,\"metaTransaction\":{\"wallet\":\"0x2abf038a2d8eae35d5f68be5ddf5773782d260ac\",\"module\":\"0xADc06A3cCCf1a59948bEE187aC21c5ce7B90ee7C\",\"value\":0,\"data\":\"804fd8d90000000000000000000000002abf038a2d8eae35d5f68be5ddf5773782d260ac00000000000000000000000000000000000000000000000000000000000000000000000000000000000000006b1029c9ae8aa5eea9e045e8ba3c93d380d5bdda000000000000000000000000000000000000000000000000002386f26fc1000000000000000000000000000000000000000000000000000000000000000000c0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000023078000000000000000000000000000000000000000000000000000000000000\",\"nonce\":1588227459158,\"gasToken\":\"0x0000000000000000000000000000000000000000\",\"gasPrice\":0,\"gasLimit\":4000000,\"gasOverhead\":0,\"feeRecipient\":\"0x0000000000000000000000000000000000000000\"},\"createAt\":1588227457950,\"updateAt\":0,\"businessData\":{\"value\":{\"from\":\"0x2abf038a2d8eae35d5f68be5ddf5773782d260ac\",\"token\":\"0x0000000000000000000000000000000000000000\",\"to\":\"0x6b1029c9ae8aa5eea9e045e8ba3c93d380d5bdda\",\"amount\":\"10000000000000000\"}}}}}}";
    public String sampleQuotaMessage = "{\"topic\":{\"topic\":\"hebao\",\"apiKey\":\"API_KEY_PLACEHOLDER_2\"},\"ts\":1589793907430,\"data\":{\"actionType\":\"dailyQuota\",\"data\":{\"wallet\":\"0x054effabd8ebf533aadf2e39ca7c419ebccb67f0\",\"currentLimit\":\"12000000000000000000\",\"changeToLimit\":\"15000000000000000000\",\"currentStatus\":\"CHANGE_PENDING\",\"spent\":0,\"spentTimestamp\":0,\"validateTime\":1589794506000}}}";
    public String sampleTxMessage = "{\"topic\":{\"topic\":\"hebao\",\"apiKey\":\"API_KEY_PLACEHOLDER_2\"},\"ts\":1589790505350,\"data\":{\"actionType\":\"metaTx\",\"data\":{\"wallet\":\"0x054effabd8ebf533aadf2e39ca7c419ebccb67f0\",\"target\":\"\",\"txHash\":\"0x840729f42da7cce5beaeb7e77ee230b07fba05792e0fd3de32089e443f76f437\",\"blockNumber\":2717189,\"value\":\"0\",\"status\":1,\"gasToken\":\"0x0000000000000000000000000000000000000000\",\"gasPrice\":0,\"gasLimit\":4000000,\"gasOverhead\":0,\"feeRecipient\":\"0x0000000000000000000000000000000000000000\",\"gasUsed\":135909,\"hebaoTxType\":5,\"metaTxNonce\":1589790480566,\"module\":\"0x218f308d09f0b019a1661db97102f75210a17470\",\"data\":\"0x9b27a90e000000000000000000000000054effabd8ebf533aadf2e39ca7c419ebccb67f000000000000000000000000023b260f12cb0841b72ffd5d63d2c9307860ffccf\",\"createAt\":1589790476989,\"updateAt\":1589790505137,\"confirmAt\":1589790486000}}}";
    public String sampleTokenTransferMessage = "{\"topic\":{\"topic\":\"hebao\",\"apiKey\":\"API_KEY_PLACEHOLDER_3\"},\"ts\":1591868030972,\"data\":{\"actionType\":\"token_transfer\",\"data\":{\"id\":0,\"from\":\"0x420ea37b336969bd7c7da8e8b3355db5b2fc4f01\",\"to\":\"0x890b9f3b9df59f5a5fdbefa8543a150fe31a5133\",\"owner\":\"0x420ea37b336969bd7c7da8e8b3355db5b2fc4f01\",\"createAt\":1591868030862,\"updateAt\":1591868030862,\"confirmAt\":0,\"txHash\":\"\",\"blockNumber\":0,\"token\":\"0x6621fc9ca6cb25dd1de695fb1221d12350d7d318\",\"value\":\"1000000000000000000\",\"status\":0,\"gasPrice\":\"\",\"gasLimit\":\"\",\"gasUsed\":\"\"}}}";
}
