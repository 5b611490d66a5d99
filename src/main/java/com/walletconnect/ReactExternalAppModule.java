package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReactMethod;

/**
 * A React module that opens another app: by its package when it is installed, otherwise by its
 * URL scheme or web address, otherwise its store page. The JS call (open, share or launch) keeps
 * its options; the subclass then opens the app (launchApp, launchShare or openApp).
 */
public abstract class ReactExternalAppModule extends ReactContextBaseJavaModule {

    public ReadableMap options;

    protected ReactExternalAppModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    public String getAppPackage() {
        return getPackageName();
    }

    public String getPackageName() {
        return null;
    }

    public String getStoreUrl() {
        return getMarketUrl();
    }

    public String getMarketUrl() {
        return null;
    }

    public String getUrlScheme() {
        return null;
    }

    public String getAlternateUrl() {
        return getFallbackUrl();
    }

    public String getFallbackUrl() {
        return null;
    }

    public String getShareUrlTemplate() {
        return null;
    }

    @ReactMethod
    public void open(ReadableMap readableMap) throws ActivityNotFoundException {
        this.options = readableMap;
    }

    @ReactMethod
    public void share(ReadableMap readableMap) throws ActivityNotFoundException {
        this.options = readableMap;
    }

    @ReactMethod
    public void launch(ReadableMap readableMap) throws ActivityNotFoundException {
        this.options = readableMap;
    }

    /** The installed app by its package, else its URL scheme, else its store page. */
    public void launchApp() throws ActivityNotFoundException {
        String pkg = getAppPackage();
        Intent intent = pkg == null ? null
                : getReactApplicationContext().getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            String url = getUrlScheme() != null ? getUrlScheme() : getStoreUrl();
            if (url == null) {
                throw new ActivityNotFoundException("no app for " + pkg);
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        start(intent);
    }

    public void openApp() throws ActivityNotFoundException {
        String pkg = getAppPackage();
        Intent intent = pkg == null ? null
                : getReactApplicationContext().getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            String url = getAlternateUrl() != null ? getAlternateUrl() : getStoreUrl();
            if (url == null) {
                throw new ActivityNotFoundException("no app for " + pkg);
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        start(intent);
    }

    /** Opens the share page made from the template and the options' url, in the app when installed. */
    public void launchShare() throws ActivityNotFoundException {
        String url = options != null && options.hasKey("url") ? options.getString("url") : "";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getShareUrlTemplate().replace("{url}", Uri.encode(url))));
        String pkg = getPackageName();
        if (pkg != null && getReactApplicationContext().getPackageManager().getLaunchIntentForPackage(pkg) != null) {
            intent.setPackage(pkg);
        } else if (getFallbackUrl() != null
                && intent.resolveActivity(getReactApplicationContext().getPackageManager()) == null) {
            intent.setData(Uri.parse(getFallbackUrl()));
        }
        start(intent);
    }

    public void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }
}
