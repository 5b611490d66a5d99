package com.walletconnect;

import android.content.Context;

/**
 * The wallet's holdings (PortfolioManager) under its short names. It is the same object
 * PortfolioManager.getInstance hands out.
 */
public class WalletHoldings extends PortfolioManager {

    public WalletHoldings(Context context) {
        super(context);
    }

    public static WalletHoldings getHoldings(Context context) {
        synchronized (PortfolioManager.class) {
            if (!(instance instanceof WalletHoldings)) {
                instance = new WalletHoldings(context.getApplicationContext());
            }
            return (WalletHoldings) instance;
        }
    }

    /** Reloads the balances, as after a currency change. */
    public void l() {
        refresh();
    }
}
