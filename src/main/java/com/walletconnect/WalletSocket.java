package com.walletconnect;

import android.content.Context;

/**
 * The wallet's websocket (HebaoSocketManager) under its short names: the connection loop and the
 * token price subscriptions.
 */
public class WalletSocket {
    private final HebaoSocketManager manager;

    public WalletSocket(HebaoSocketManager manager) {
        this.manager = manager;
    }

    public static WalletSocket get(Context context) {
        return new WalletSocket(HebaoSocketManager.getInstance(context));
    }

    /** Starts the loop that (re)connects the socket. */
    public void n() {
        manager.startReconnectTimer();
    }

    /** Closes the socket and stops reconnecting. */
    public void c() {
        manager.disconnect();
    }

    /** The token addresses whose prices are subscribed. */
    public String l() {
        return manager.getTokenAddresses();
    }

    public void m(String tokenAddresses) {
        manager.setTokenAddresses(tokenAddresses);
    }

    public void q(String tokenAddress) {
        manager.subscribeTokenPrice(tokenAddress);
    }

    public void r(String tokenAddress) {
        manager.unsubscribeTokenPrice(tokenAddress);
    }
}
