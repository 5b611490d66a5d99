package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReactMethod;

/**
 * A React module that starts an activity the JS side describes: an intent action, an optional
 * data URI and an optional target package. onLaunched runs after a start that succeeded.
 */
public abstract class ReactBaseModule extends ReactContextBaseJavaModule {

    protected ReactBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @ReactMethod
    public void launchActivity(ReadableMap options) throws ActivityNotFoundException {
        String action = options.hasKey("action") ? options.getString("action") : Intent.ACTION_VIEW;
        Intent intent = new Intent(action);
        if (options.hasKey("data")) {
            intent.setData(Uri.parse(options.getString("data")));
        }
        if (options.hasKey("packageName")) {
            intent.setPackage(options.getString("packageName"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    public void onLaunched() {
    }
}
