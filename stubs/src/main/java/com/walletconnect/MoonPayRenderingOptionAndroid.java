/*
 * Stand-in for the MoonPay Android SDK (not served): how the widget is shown (MoonPayRenderingOptionAndroid.b.a, the one
 * mode the app uses). No widget opens here; the service can't be had.
 */
package com.walletconnect;

public abstract class MoonPayRenderingOptionAndroid {

    public static final class b extends MoonPayRenderingOptionAndroid {
        public static final b a = new b();

        private b() {
        }
    }
}
