/*
 * Stand-in for the MoonPay Android SDK (not served): the buy widget's configuration. No widget
 * opens here; the service can't be had.
 */
package com.walletconnect;

public class MoonPaySdkBuyConfig {

    public final boolean debug;
    public final MoonPayWidgetEnvironment environment;
    public final MoonPayBuyQueryParams params;
    public final MoonPayHandlers handlers;

    public MoonPaySdkBuyConfig(boolean debug, MoonPayWidgetEnvironment environment, MoonPayBuyQueryParams params, MoonPayHandlers handlers) {
        this.debug = debug;
        this.environment = environment;
        this.params = params;
        this.handlers = handlers;
    }
}
