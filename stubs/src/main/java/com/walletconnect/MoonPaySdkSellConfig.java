/*
 * Stand-in for the MoonPay Android SDK (not served): the sell widget's configuration. No widget
 * opens here; the service can't be had.
 */
package com.walletconnect;

public class MoonPaySdkSellConfig {

    public final boolean debug;
    public final MoonPayWidgetEnvironment environment;
    public final MoonPaySellParams params;
    public final MoonPayHandlers handlers;

    public MoonPaySdkSellConfig(boolean debug, MoonPayWidgetEnvironment environment, MoonPaySellParams params, MoonPayHandlers handlers) {
        this.debug = debug;
        this.environment = environment;
        this.params = params;
        this.handlers = handlers;
    }
}
