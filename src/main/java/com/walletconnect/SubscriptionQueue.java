package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.websocket.request.dex.DexTopic;
import quanolio.defi.walletsdk.websocket.request.dex.WebsocketBaseTopic;

/**
 * The DEX websocket's subscription requests: topics wait here with their op ("sub" / "unsub")
 * until the queue timer sends them, the last sent batch is kept until the server answers, and the
 * topics the server confirmed as subscribed are remembered.
 */
public class SubscriptionQueue {

    /** One topic waiting to be sent with its op. */
    public static class QueueItem {
        public WebsocketBaseTopic topic;
        public String op;

        public QueueItem(WebsocketBaseTopic topic, String op) {
            this.topic = topic;
            this.op = op;
        }
    }

    private final List<QueueItem> pending = new ArrayList<>();
    private List<QueueItem> sent = new ArrayList<>();
    private final List<WebsocketBaseTopic> subscribed = new ArrayList<>();

    /** The topics the server confirmed as subscribed; empty before the first confirmation. */
    public synchronized List<WebsocketBaseTopic> getApiKey() {
        return new ArrayList<>(subscribed);
    }

    /** Queues one topic; first puts it ahead of everything waiting. */
    public synchronized void addTopic(WebsocketBaseTopic topic, String op, boolean first) {
        QueueItem item = new QueueItem(topic, op);
        if (first) {
            pending.add(0, item);
        } else {
            pending.add(item);
        }
    }

    /** Queues topics in their order; first puts them ahead of everything waiting. */
    public synchronized void addTopics(List<WebsocketBaseTopic> topics, String op, boolean first) {
        int at = first ? 0 : pending.size();
        for (WebsocketBaseTopic topic : topics) {
            pending.add(at++, new QueueItem(topic, op));
        }
    }

    /** Drops every topic still waiting to be sent. */
    public synchronized void clear() {
        pending.clear();
    }

    /**
     * Takes the next batch off the queue: the first waiting item and the ones after it with the
     * same op, since a request carries one op. Empty when nothing waits.
     */
    public synchronized List<QueueItem> nextBatch() {
        List<QueueItem> batch = new ArrayList<>();
        while (!pending.isEmpty() && (batch.isEmpty() || batch.get(0).op.equalsIgnoreCase(pending.get(0).op))) {
            batch.add(pending.remove(0));
        }
        if (!batch.isEmpty()) {
            sent = batch;
        }
        return batch;
    }

    /** The server refused the last batch: it goes back to the head of the queue to be sent again. */
    public synchronized void onRequestFailed() {
        pending.addAll(0, sent);
        sent = new ArrayList<>();
    }

    /**
     * The server confirmed topics with op. Subscribed topics are remembered; unsubscribed ones are
     * forgotten, and an unsubscribed account topic (the unsubscribe-all request) forgets them all.
     */
    public synchronized void onConfirmed(List<WebsocketBaseTopic> topics, String op) {
        for (WebsocketBaseTopic topic : topics) {
            if ("sub".equalsIgnoreCase(op)) {
                if (!subscribed.contains(topic)) {
                    subscribed.add(topic);
                }
            } else if (DexTopic.TOPIC_ACCOUNT.equals(topic.topic)) {
                subscribed.clear();
            } else {
                subscribed.remove(topic);
            }
        }
        sent = new ArrayList<>();
    }

    /** Drops the waiting items of topic name (e.g. the tickers while the list scrolls). */
    public synchronized void k(String name) {
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (name.equals(pending.get(i).topic.topic)) {
                pending.remove(i);
            }
        }
    }

    /** The subscribed topics of topic name, as a new list the caller may change. */
    public synchronized List<WebsocketBaseTopic> i(String name) {
        List<WebsocketBaseTopic> result = new ArrayList<>();
        for (WebsocketBaseTopic topic : subscribed) {
            if (name.equals(topic.topic)) {
                result.add(topic);
            }
        }
        return result;
    }
}
