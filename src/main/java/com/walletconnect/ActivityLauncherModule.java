/*
 * React bridge module that launches an activity through the inherited launcher and then calls
 * onLaunched; an ActivityNotFoundException propagates before onLaunched runs.
 */
package com.walletconnect;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class ActivityLauncherModule extends ReactBaseModule {
    public ActivityLauncherModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void launchActivity(ReadableMap options) throws ActivityNotFoundException {
        super.launchActivity(options);
        onLaunched();
    }
}
