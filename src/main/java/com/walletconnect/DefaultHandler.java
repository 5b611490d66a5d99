/*
 * Shared singleton whose getDefaultEstimate returns null and whose passThrough returns the same
 * RequestParams reference it receives.
 */
package com.walletconnect;

public class DefaultHandler {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    public static DefaultHandler getInstance() {
        return INSTANCE;
    }

    public GasEstimate getDefaultEstimate() {
        return null;
    }

    public RequestParams passThrough(RequestParams original) {
        return original;
    }
}
