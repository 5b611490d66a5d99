/*
 * Stand-in for the MoonPay Android SDK object (not served) under the short name the app uses:
 * each screen that may open the buy/sell widget creates one for itself. The ramp service can't be
 * had here, so no widget opens: h keeps the widget's URL for signing, i takes the signature and m
 * records the mode it would be shown in.
 */
package com.walletconnect;

import android.app.Activity;
import android.net.Uri;

import java.util.Map;

public class MoonPayAndroidSdk {

    public final Activity activity;
    public String url;
    public String signature;
    public MoonPayRenderingOptionAndroid mode;

    public MoonPayAndroidSdk(Activity activity) {
        this.activity = activity;
    }

    /** Configures the buy widget. */
    public void h(MoonPaySdkBuyConfig config) {
        setUrl(config.environment.buyHost, config.params.fields);
    }

    /** Configures the sell widget. */
    public void h(MoonPaySdkSellConfig config) {
        setUrl(config.environment.sellHost, config.params.fields);
    }

    private void setUrl(String host, Map<String, String> fields) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(host).path("/");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                builder.appendQueryParameter(field.getKey(), field.getValue());
            }
        }
        url = builder.build().toString();
        signature = null;
        mode = null;
    }

    /** The configured widget's URL, whose query the app's backend signs. */
    public String a() {
        return url;
    }

    public void i(String signature) {
        this.signature = signature;
    }

    /** Would show the widget; the service can't be had, so only the mode is kept. */
    public void m(MoonPayRenderingOptionAndroid mode) {
        this.mode = mode;
    }
}
