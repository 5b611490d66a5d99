/*
 * Share module for one external app. It supplies a share URL template with a {url} placeholder,
 * the target package name and a null fallback URL. share first runs the base class's handling of
 * the options, then calls launchShare.
 */
package com.walletconnect;

import android.content.ActivityNotFoundException;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

public class FacebookShareProvider extends ReactExternalAppModule {
    public FacebookShareProvider(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getShareUrlTemplate() {
        return "https://www.facebook.com/sharer/sharer.php?u={url}";
    }

    @Override
    public String getPackageName() {
        return "com.facebook.katana";
    }

    @Override
    public String getFallbackUrl() {
        return null;
    }

    @Override
    public void share(ReadableMap options) throws ActivityNotFoundException {
        super.share(options);
        launchShare();
    }
}
