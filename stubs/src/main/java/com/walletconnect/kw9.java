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

public final class kw9 {

    private static final List<xe7> interceptors = new ArrayList<>();

    private kw9() {
    }

    public static void b(xe7 interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static View intercept(View view, AttributeSet attrs) {
        for (xe7 interceptor : interceptors) {
            interceptor.intercept(view, attrs);
        }
        return view;
    }
}
