/*
 * Keeps one AccountSyncManager in the shared instance field and replaces any other kind with an
 * if_ built on the application context; i resets it.
 */
package com.walletconnect;

import android.content.Context;

/** AccountSyncManager under its short name. */
public class if_ extends AccountSyncManager {

    protected if_(Context context) {
        super(context);
    }

    public static if_ f(Context context) {
        synchronized (AccountSyncManager.class) {
            // The check is also true for a null instance, and the new if_ goes into the same
            // field, so the cast below always holds.
            if (!(instance instanceof if_)) {
                instance = new if_(context.getApplicationContext());
            }
            return (if_) instance;
        }
    }

    public void i() {
        reset();
    }
}
