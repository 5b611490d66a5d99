package com.walletconnect;

import com.robinhood.ticker.TickerUtils;

/** The ticker library's character lists under their short names. */
public class ks8 extends TickerUtils {
    /** The digits, for number tickers. */
    public static String b() {
        return provideNumberList();
    }
}
