/*
 * Stand-in for the MoonPay Android SDK (not served): the query parameters of the sell widget. Unset
 * ones are left out of the widget's URL. No widget opens here; the service can't be had.
 */
package com.walletconnect;

import java.util.LinkedHashMap;
import java.util.Map;

public class MoonPaySellParams {

    public final Map<String, String> fields = new LinkedHashMap<>();

    public MoonPaySellParams(String apiKey) {
        fields.put("apiKey", apiKey);
    }

    public void b(String colorCode) {
        fields.put("colorCode", colorCode);
    }

    public void c(String language) {
        fields.put("language", language);
    }

    public void d(String refundWalletAddress) {
        fields.put("refundWalletAddress", refundWalletAddress);
    }

    public void e(String theme) {
        fields.put("theme", theme);
    }
}
