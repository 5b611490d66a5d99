/*
 * Implements ActivityObserver and ComponentCallbacks2 for API 26 and up; activity and
 * configuration changes are ignored, and trimming does nothing.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class MemoryTrimCallbacks implements ActivityObserver, ComponentCallbacks2 {
    @Override // com.walletconnect.ActivityObserver
    public final void onActivityChanged(Activity activity) {
    }

    @Override // android.content.ComponentCallbacks
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override // android.content.ComponentCallbacks
    public final void onLowMemory() {
        // Low-memory notices are routed into onTrimMemory with level 20, which ignores it.
        onTrimMemory(20);
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int level) {
    }
}
