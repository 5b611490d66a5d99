/*
 * Drives SubscriptionQueue without a socket. Topics are queued with an op, read back in batches,
 * then failed or confirmed, and the test checks batch sizes and the tracked topics.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import quanolio.defi.walletsdk.websocket.request.dex.DexTopic;
import quanolio.defi.walletsdk.websocket.request.dex.TickerTopic;
import quanolio.defi.walletsdk.websocket.request.dex.WebsocketBaseTopic;

/** The DEX websocket's subscription queue: batches by op, resends refused batches, tracks confirmations. */
public class SubscriptionQueueTest {

    /**
     * Ticker names get a TickerTopic and every other name a plain WebsocketBaseTopic. market stays
     * null for topics not tied to one market.
     */
    static WebsocketBaseTopic topic(String name, String market) {
        WebsocketBaseTopic t = name.equals(DexTopic.TOPIC_TICKER) ? new TickerTopic() : new WebsocketBaseTopic();
        t.setTopic(name);
        t.market = market;
        return t;
    }

    @Test
    public void batchesRunOfOneOpAndRefusedBatchIsSentAgain() {
        SubscriptionQueue q = new SubscriptionQueue();
        q.addTopics(Arrays.asList(topic(DexTopic.TOPIC_ACCOUNT, null)), "unsub", false);
        q.addTopics(Arrays.asList(topic(DexTopic.TOPIC_TICKER, "LRC-USDT"), topic(DexTopic.TOPIC_TICKER, "ETH-USDT")), "sub", false);

        // The queued unsub and the two subs differ in op, so they come out as separate batches, 1
        // and then 2 in queue order, followed by an empty batch.
        assertEquals(1, q.nextBatch().size());
        List<SubscriptionQueue.QueueItem> subs = q.nextBatch();
        assertEquals(2, subs.size());
        assertEquals(0, q.nextBatch().size());

        // After onRequestFailed, the last batch handed out (the two subs) is expected to come out
        // again.
        q.onRequestFailed();
        assertEquals(2, q.nextBatch().size());
    }

    @Test
    public void confirmationsTrackSubscriptionsAndUnsubscribeAllForgetsThem() {
        SubscriptionQueue q = new SubscriptionQueue();
        q.onConfirmed(Arrays.asList(topic(DexTopic.TOPIC_TICKER, "LRC-USDT"), topic(DexTopic.TOPIC_TICKER, "ETH-USDT"),
                topic(DexTopic.TOPIC_TRADE, null)), "sub");
        // Only two of the three confirmed subs are tickers, so i(TOPIC_TICKER) is expected to list
        // 2.
        assertEquals(2, q.i(DexTopic.TOPIC_TICKER).size());

        q.onConfirmed(Arrays.asList(topic(DexTopic.TOPIC_TICKER, "ETH-USDT")), "unsub");
        assertEquals("LRC-USDT", q.i(DexTopic.TOPIC_TICKER).get(0).market);
        assertEquals(2, q.getApiKey().size());

        // An unsub of the account topic is expected to drop every tracked subscription, the trade
        // topic included, which leaves getApiKey empty.
        q.onConfirmed(Arrays.asList(topic(DexTopic.TOPIC_ACCOUNT, null)), "unsub");
        assertEquals(0, q.getApiKey().size());
    }
}
