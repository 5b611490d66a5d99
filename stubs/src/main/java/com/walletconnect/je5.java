/*
 * Stand-in for the MoonPay Android SDK (not served): the handlers a widget calls back. The app sets
 * only the sixth, which answers a sell transaction the widget created. No widget opens here; the
 * service can't be had.
 */
package com.walletconnect;

public class je5 {

    public final xx2<?, ?> a, b, c, d, e, g;
    public final xx2<hx5, ix5> onInitiateDeposit;

    public je5(xx2<?, ?> a, xx2<?, ?> b, xx2<?, ?> c, xx2<?, ?> d, xx2<?, ?> e,
               xx2<hx5, ix5> onInitiateDeposit, xx2<?, ?> g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.onInitiateDeposit = onInitiateDeposit;
        this.g = g;
    }
}
