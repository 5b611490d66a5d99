/*
 * Tests of the DEX websocket path and of order push parsing. setUp starts a StubBackend and saves
 * its URLs as the "local" server type, so the config's socket URLs lead to it. tearDown saves the
 * product type back before stopping the backend. The subscription test sends a sub request on open
 * and waits on a blocking queue for the OK ack, then for a balance push. The last test drives
 * DexWebSocketManager's queue timer through a race between an empty tick and a newly queued topic.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;


import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import quanolio.defi.walletsdk.websocket.request.SubScribeRequest;
import quanolio.defi.walletsdk.websocket.request.dex.AccountTopic;
import quanolio.defi.walletsdk.websocket.response.ServerResponse;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The DEX websocket: the app's socket client, pointed at the stand-in through the server type. */
@RunWith(RobolectricTestRunner.class)
public class DexSocketTest {
    StubBackend backend;
    Context context;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        context = RuntimeEnvironment.getApplication();
        // Only after the "local" entry is put can the server type be switched to it;
        // getWebSocketUrl then reads the saved type.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(context, "local");
    }

    @After
    public void tearDown() {
        // The product type is saved back so that later tests do not resolve URLs to this backend
        // once it has stopped.
        QuanolioApiConfig.saveServerType(context, QuanolioApiConfig.SERVER_PRODUCT);
        backend.stop();
    }

    @Test
    public void accountSubscriptionReceivesBalancePush() throws Exception {
        // The opened account supplies the apiKey the sub request carries and the accountId the
        // credit below is booked to.
        BackendState.AccountInfo account = backend.state.openAccount("0x2abf038a2d8eae35d5f68be5ddf5773782d260ac");
        BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        WebSocketManager socket = new WebSocketManager(context);
        AccountTopic topic = new AccountTopic();
        topic.setTopic("account");
        List<Object> topics = new ArrayList<>();
        topics.add(topic);
        String subscribe = new Gson().toJson(SubScribeRequest.builder().op("sub").apiKey(account.apiKey).topics(topics).build());
        // The socket URL carries a fresh wsApiKey in its query string; the subscribe message is
        // sent only from onOpen, once the connection exists.
        socket.connect2(QuanolioApiConfig.getWebSocketUrl(context) + "?wsApiKey=" + backend.state.newWsKey(),
                QuanolioApiConfig.getLegacyWsUrl(), new SocketEventListener() {
                    public void onOpen(ServerHandshake handshake) {
                        socket.send(subscribe);
                    }

                    public void onMessage(String message) {
                        messages.add(message);
                    }

                    public void onClose(int code, String reason, boolean remote) {
                        messages.add("closed " + reason);
                    }

                    public void onError(Exception e) {
                    }
                });

        // The first message is expected to be the ack; poll returns null after 10 seconds, which
        // then fails the parse or the assert.
        ServerResponse ack = new Gson().fromJson(messages.poll(10, TimeUnit.SECONDS), ServerResponse.class);
        assertEquals("OK", ack.result.status);

        // Crediting 5000000000000000000 (5 × 10^18) to token 1 must produce an account topic push
        // whose total is that same string.
        backend.state.creditDex(account.accountId, 1, new BigInteger("5000000000000000000"));
        ServerResponse push = new Gson().fromJson(messages.poll(10, TimeUnit.SECONDS), ServerResponse.class);
        assertNotNull(push.topic);
        assertEquals("account", push.topic.topic);
        // Gson parses the untyped data field into a LinkedTreeMap, so the total is read by its
        // key.
        assertEquals("5000000000000000000", ((LinkedTreeMap) push.data).get("total"));
        socket.close();
    }

    /** A triggered stop-limit order pushed on the order topic reaches the order lists as triggered. */
    @Test
    public void aTriggeredStopLimitOrderPushIsShownAsTriggered() {
        quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailWebsocketResponse order = new Gson().fromJson(
                "{\"market\":\"LRC-ETH\",\"createdAt\":1700000000000,\"validUntil\":1800000000,"
                        + "\"extraOrderType\":\"STOP_LIMIT\",\"isTriggerd\":true}",
                quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailWebsocketResponse.class);
        // The order JSON carries STOP_LIMIT and a triggered flag; after toHttpData the flag must
        // arrive as extraOrderInfo.isTriggered.
        assertEquals(true, order.toHttpData().extraOrderInfo.isTriggered);
    }

    /** An order pushed for a market whose tokens are not known yet still carries its creation time in milliseconds. */
    @Test
    public void anOrderPushOfAnUnknownMarketKeepsItsTimeInMilliseconds() {
        // TokenManager is created first, yet the market ABC-XYZ has tokens it does not know.
        TokenManager.getInstance(context);
        quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailWebsocketResponse order = new Gson().fromJson(
                "{\"market\":\"ABC-XYZ\",\"side\":\"BUY\",\"size\":\"1\",\"createdAt\":1700000000000,\"validUntil\":1800000000}",
                quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailWebsocketResponse.class);
        // createdAt 1700000000000 is already in milliseconds and must reach validity.start
        // unchanged, not scaled.
        assertEquals(1700000000000L, order.toHttpData().convert().validity.start);
    }

    /** A topic queued while the queue timer's empty tick is stopping the timer still goes out: the timer starts again. */
    @Test
    public void aTopicQueuedAsTheQueueTimerStopsIsStillSent() throws Exception {
        DexWebSocketManager manager = new DexWebSocketManager(context);
        AccountTopic topic = new AccountTopic();
        topic.setTopic("account");
        BlockingQueue<Object> sent = new LinkedBlockingQueue<>();
        java.util.concurrent.atomic.AtomicBoolean raced = new java.util.concurrent.atomic.AtomicBoolean();
        // The overriding queue records each topic it hands out, and on the first empty tick makes
        // the race happen from a second thread.
        manager.subscriptionQueue = new SubscriptionQueue() {
            @Override
            public List<QueueItem> nextBatch() {
                List<QueueItem> batch = super.nextBatch();
                for (QueueItem item : batch) {
                    sent.add(item.topic);
                }
                // compareAndSet makes the race happen once, so later empty ticks only pass
                // through.
                if (batch.isEmpty() && raced.compareAndSet(false, true)) {
                    // the app queues a topic and starts the timer while this tick has found nothing to send
                    Thread app = new Thread(() -> {
                        // The other thread queues the topic and starts the timer while this tick,
                        // having found nothing, is still running.
                        manager.subscriptionQueue.addTopic(topic, "sub", false);
                        manager.startQueueTimer();
                    });
                    app.start();
                    try {
                        // The join is bounded to 500 ms, so the tick cannot wait forever on the
                        // other thread.
                        app.join(500);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                return batch;
            }
        };
        manager.startQueueTimer();
        // The topic must come out of a later tick within 5 seconds, which shows the timer started
        // again after the empty tick.
        assertEquals(topic, sent.poll(5, TimeUnit.SECONDS));
        manager.stopQueueTimer();
    }
}
