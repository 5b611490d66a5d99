package com.walletconnect;

import android.content.Context;

/**
 * The wallet's holdings (PortfolioManager) under its short names. It is the same object
 * PortfolioManager.getInstance hands out.
 */
public class lm extends PortfolioManager {

    public lm(Context context) {
        super(context);
    }

    public static lm g(Context context) {
        synchronized (PortfolioManager.class) {
            if (!(instance instanceof lm)) {
                instance = new lm(context.getApplicationContext());
            }
            return (lm) instance;
        }
    }

    /** Reloads the balances, as after a currency change. */
    public void l() {
        refresh();
    }
}
