/*
 * Stand-in for the MoonPay Android SDK (not served): how the widget is shown (mf5.b.a, the one
 * mode the app uses). No widget opens here; the service can't be had.
 */
package com.walletconnect;

public abstract class mf5 {

    public static final class b extends mf5 {
        public static final b a = new b();

        private b() {
        }
    }
}
