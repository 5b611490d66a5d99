package com.walletconnect;

import android.content.Context;

/**
 * The DEX websocket (market, depth, trades, candles, AMM pool subscriptions) under its short
 * name. It is the same object DexWebSocketManager.getInstance hands out.
 */
public class DexMarketSocket extends DexWebSocketManager {

    /** The market whose order book was last subscribed through H, "" when none is. */
    public String l = "";

    public DexMarketSocket(Context context) {
        super(context);
    }

    public static DexMarketSocket get(Context context) {
        synchronized (DexWebSocketManager.class) {
            if (!(instance instanceof DexMarketSocket)) {
                instance = new DexMarketSocket(context.getApplicationContext());
            }
            return (DexMarketSocket) instance;
        }
    }

    /** Keeps the connection up: connects once the wallet is DEX-ready and reconnects after drops. */
    public void B() {
        startConnectionMonitor();
    }

    public void c() {
        disconnect();
    }

    public void r(String market) {
        changeMarket(market);
    }

    public void J(String[] markets, boolean force) {
        notifyMarkets(markets, force);
    }

    public SubscriptionQueue t() {
        return getQueue();
    }

    // Depth.
    public void N(int level, String market) {
        unsubscribeOrderBook(level, market);
    }

    public void L(int level, String market) {
        unsubscribeDepth(level, market);
        if (market != null && market.equals(l)) {
            l = "";
        }
    }

    public void H(int level, String market) {
        subscribeDepth(level, market);
        l = market;
    }

    public void z(int level, String market) {
        subscribeOrderBookLevel(level, market);
    }

    // Trades, candles, pools.
    public void O(String market) {
        unsubscribeTrade(market);
    }

    /**
     * Subscribes the market's trades. Another market becomes the socket's (its trades, ticker and book), as handleMessage
     * keeps only the pushes of the socket's market.
     */
    public void I(String market) {
        if (market != null && !market.isEmpty()) {
            changeMarket(market);
        }
        subscribeTrade(market);
    }

    public void K(String interval, String market) {
        unsubscribeCandlesticks(interval, market);
    }

    public void x(String interval, String market) {
        subscribeCandlesticks(interval, market);
    }

    /** Drops the token price subscription in the given fiat currency. */
    public void M(String currency) {
        unsubscribeTokenPrices(currency);
    }

    /** Subscribes to token prices in the given fiat currency. */
    public void y(String currency) {
        subscribeTokenPrices(currency);
    }

    public void F(String poolAddress) {
        subscribeAmmPool(poolAddress);
    }
}
