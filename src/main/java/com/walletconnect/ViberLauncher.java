/*
 * Configures a React Native module that targets one external Android app: it names the app's
 * package and store-details link, supplies no alternate URL, and launch runs the base class's
 * launch before openApp.
 */
package com.walletconnect;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class ViberLauncher extends ReactExternalAppModule {

    public ViberLauncher(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getPackageName() {
        return "com.viber.voip";
    }

    @Override
    public String getMarketUrl() {
        return "market://details?id=com.viber.voip";
    }

    @Override
    public void launch(ReadableMap props) throws ActivityNotFoundException {
        super.launch(props);
        openApp();
    }

    @Override
    public String getAlternateUrl() {
        return null;
    }
}
