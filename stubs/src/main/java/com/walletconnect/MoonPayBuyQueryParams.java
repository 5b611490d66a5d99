/*
 * Stand-in for the MoonPay Android SDK (not served): the query parameters of the buy widget. Unset
 * ones are left out of the widget's URL. No widget opens here; the service can't be had.
 */
package com.walletconnect;

import java.util.LinkedHashMap;
import java.util.Map;

public class MoonPayBuyQueryParams {

    public final Map<String, String> fields = new LinkedHashMap<>();

    public MoonPayBuyQueryParams(String apiKey) {
        fields.put("apiKey", apiKey);
    }

    public void b(String colorCode) {
        fields.put("colorCode", colorCode);
    }

    public void c(String defaultCurrencyCode) {
        fields.put("defaultCurrencyCode", defaultCurrencyCode);
    }

    public void d(String language) {
        fields.put("language", language);
    }

    public void e(String showOnlyCurrencies) {
        fields.put("showOnlyCurrencies", showOnlyCurrencies);
    }

    public void f(String theme) {
        fields.put("theme", theme);
    }

    public void g(String walletAddress) {
        fields.put("walletAddress", walletAddress);
    }
}
