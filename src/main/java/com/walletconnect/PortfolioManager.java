package com.walletconnect;

import android.content.Context;

/**
 * The wallet's holdings as a whole. After the fiat currency changes, refresh reloads the wallet
 * and DEX balances so their values are shown in the new currency.
 */
public class PortfolioManager {
    public static PortfolioManager instance;

    public Context context;

    public PortfolioManager(Context context) {
        this.context = context;
    }

    public static synchronized PortfolioManager getInstance(Context context) {
        if (instance == null) {
            instance = new PortfolioManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void refresh() {
        BalanceDataManager.getInstance(context).refreshAll();
    }
}
