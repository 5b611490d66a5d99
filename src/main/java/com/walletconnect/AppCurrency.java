package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Currency;

/**
 * The chosen fiat currency under its short name; CurrencyFormatter does the work. d and e give
 * its symbol, a writes an amount with it, b gives the currency itself.
 */
public final class AppCurrency {

    private AppCurrency() {
    }

    public static String d(Context context) {
        return CurrencyFormatter.getCurrencySymbol(context);
    }

    public static String currentSymbol() {
        return d(APP.getInstance());
    }
}
