/*
 * Stand-in for the MoonPay Android SDK (not served): the sell widget's configuration. No widget
 * opens here; the service can't be had.
 */
package com.walletconnect;

public class yf5 {

    public final boolean debug;
    public final eg5 environment;
    public final ag5 params;
    public final je5 handlers;

    public yf5(boolean debug, eg5 environment, ag5 params, je5 handlers) {
        this.debug = debug;
        this.environment = environment;
        this.params = params;
        this.handlers = handlers;
    }
}
