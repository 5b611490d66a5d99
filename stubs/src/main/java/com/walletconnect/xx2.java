/*
 * Stand-in for the MoonPay Android SDK (not served): a handler the widget calls with a request
 * and whose answer it sends back. No widget opens here; the service can't be had.
 */
package com.walletconnect;

public interface xx2<P, R> {
    R invoke(P p);
}
