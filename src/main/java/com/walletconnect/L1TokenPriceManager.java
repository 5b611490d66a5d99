package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;

/**
 * The fiat value of an amount of a layer-1 token, from CurrencyConverter's prices (0 for a token
 * without a price).
 */
public class L1TokenPriceManager {

    private static L1TokenPriceManager instance;

    protected final Context context;

    protected L1TokenPriceManager(Context context) {
        this.context = context;
    }

    public static synchronized L1TokenPriceManager getInstance(Context context) {
        if (instance == null) {
            instance = new L1TokenPriceManager(context.getApplicationContext());
        }
        return instance;
    }

    public BigDecimal getValue(String token, BigDecimal amount) {
        if (amount == null) return BigDecimal.ZERO;
        return CurrencyConverter.getInstance(context).priceOf(token).multiply(amount);
    }
}
