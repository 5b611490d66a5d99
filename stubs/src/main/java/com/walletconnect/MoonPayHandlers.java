/*
 * Stand-in for the MoonPay Android SDK (not served): the handlers a widget calls back. The app sets
 * only the sixth, which answers a sell transaction the widget created. No widget opens here; the
 * service can't be had.
 */
package com.walletconnect;
import kotlin.jvm.functions.Function1;


public class MoonPayHandlers {

    public final Function1<?, ?> a, b, c, d, e, g;
    public final Function1<OnInitiateDepositProps, OnInitiateDepositResponsePayload> onInitiateDeposit;

    public MoonPayHandlers(Function1<?, ?> a, Function1<?, ?> b, Function1<?, ?> c, Function1<?, ?> d, Function1<?, ?> e,
               Function1<OnInitiateDepositProps, OnInitiateDepositResponsePayload> onInitiateDeposit, Function1<?, ?> g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.onInitiateDeposit = onInitiateDeposit;
        this.g = g;
    }
}
