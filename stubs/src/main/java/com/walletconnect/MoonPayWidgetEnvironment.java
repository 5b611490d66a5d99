/*
 * Stand-in for the MoonPay Android SDK (not served): the environment a widget runs against.
 * No widget opens here; the service can't be had.
 */
package com.walletconnect;

public enum MoonPayWidgetEnvironment {
    Sandbox("buy-sandbox.moonpay.com", "sell-sandbox.moonpay.com"),
    Production("buy.moonpay.com", "sell.moonpay.com");

    public final String buyHost, sellHost;

    MoonPayWidgetEnvironment(String buyHost, String sellHost) {
        this.buyHost = buyHost;
        this.sellHost = sellHost;
    }
}
