/*
 * Stand-in for ViewPump (io.github.inflationx / dev.b3nedikt.viewpump, not served) under the
 * short name the app calls: init (b) keeps the interceptors, and the stand-in
 * ViewPumpAppCompatDelegate passes each view it creates through them.
 */
package com.walletconnect;

import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewPump {

    private static final List<RewordInterceptor> interceptors = new ArrayList<>();

    private ViewPump() {
    }

    public static void init(RewordInterceptor interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static View intercept(View view, AttributeSet attrs) {
        for (RewordInterceptor interceptor : interceptors) {
            interceptor.intercept(view, attrs);
        }
        return view;
    }
}
