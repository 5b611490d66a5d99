/*
 * Stand-in for ViewPump (dev.b3nedikt.viewpump, not served) under the short name the language
 * settings call it by: the list of interceptors that inflation hands each new view to. The
 * stand-in ViewPumpAppCompatDelegate inflates without it; the chosen language's texts reach the
 * views through LocaleManager's LocalizedResources instead, so the list is only kept.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

public class kw9 {

    public static final List<xe7> interceptors = new ArrayList<>();

    public static void b(xe7 interceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }
}
