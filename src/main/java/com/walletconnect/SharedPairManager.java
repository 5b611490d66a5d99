package com.walletconnect;

import android.content.Context;

/**
 * The stop-limit order's pair (PairManager's one instance) under its short names: i gives it, d
 * and e set the base and quote symbols, a and b read them, j is the market key ("LRC-ETH"), k its
 * name ("LRC/ETH").
 */
public class SharedPairManager extends PairManager {

    public SharedPairManager(Context context) {
        super(context);
    }

    public static SharedPairManager getShared(Context context) {
        return (SharedPairManager) getInstance(context);
    }

    public String a() {
        return getBaseSymbol();
    }

    public String b() {
        return getQuoteSymbol();
    }

    public void d(String baseSymbol) {
        setBaseSymbol(baseSymbol);
    }

    public void e(String quoteSymbol) {
        setQuoteSymbol(quoteSymbol);
    }

    public String j() {
        return getMarket();
    }

    public String k() {
        return getMarketName();
    }
}
