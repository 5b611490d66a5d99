package com.walletconnect;

import android.app.Activity;

/**
 * Told when the current activity changes.
 */
public interface ActivityObserver {
    void onActivityChanged(Activity activity);
}
