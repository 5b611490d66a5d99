package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.roomdata.Price;

/**
 * Token prices in the chosen fiat currency, and fiat values of amounts, under their short names.
 * It is the same object CurrencyConverter.getInstance hands out.
 */
public class FiatPriceConverter extends CurrencyConverter {

    public FiatPriceConverter(Context context) {
        super(context);
    }

    public static FiatPriceConverter getConverter(Context context) {
        synchronized (CurrencyConverter.class) {
            if (!(instance instanceof FiatPriceConverter)) {
                instance = new FiatPriceConverter(context.getApplicationContext());
            }
            return (FiatPriceConverter) instance;
        }
    }

    // Loading.
    public void A(CompletionCallback callback) {
        fetchRates(callback);
    }

    public void E(boolean force) {
        fetchDexTokenPrices(force);
    }

    public void F(boolean force) {
        fetchWalletTokenPrices(force);
    }

    public void D(List<Price> prices) {
        setPrices(prices);
    }

    /** The prices held now; empty before the first load. */
    public List<Price> t() {
        return new ArrayList<>(bySymbol.values());
    }

    /** Drops the prices held, as when the main screen goes away. */
    public void C() {
        reinitialize(context);
    }

    // Prices and values.
    public Double q(String symbol) {
        return getPrice(symbol);
    }

    public double u(String symbol) {
        return getRate(symbol);
    }

    public double p(String address) {
        return getRateByAddress(address);
    }

    /** The fiat value of an amount of a token (by symbol or address), as plain text. */
    public String m(String symbolOrAddress, String amount) {
        return convert(symbolOrAddress, amount);
    }

    /** Drops the held prices, as before loading them in a newly chosen currency. */
    public void B(Context context) {
        reset(context);
    }

    public double l(String symbol, double amount) {
        return getLegalValueBySymbol(symbol, amount);
    }
}
