/*
 * React Native module that opens the device's default SMS app. Its package comes from Telephony,
 * the store link points at the system messaging package, and there is no URL scheme, so open runs
 * the base handling and then launches the app directly.
 */
package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.provider.Telephony;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class SmsSettingsModule extends ReactExternalAppModule {
    public ReactApplicationContext reactContext;

    public SmsSettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getAppPackage() {
        // Null when no default SMS app is set on the device.
        return Telephony.Sms.getDefaultSmsPackage(this.reactContext);
    }

    @Override
    public String getStoreUrl() {
        return "market://details?id=com.android.mms";
    }

    @Override
    public String getUrlScheme() {
        return null;
    }

    @Override
    public void open(ReadableMap readableMap) throws ActivityNotFoundException {
        super.open(readableMap);
        launchApp();
    }
}
