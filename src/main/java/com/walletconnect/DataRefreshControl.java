package com.walletconnect;

import android.content.Intent;

import quanolio.defi.wallet.manager.DataRefreshService;
import quanolio.defi.wallet.view.APP;

/**
 * Starts and stops DataRefreshService, the timer that reloads prices, markets and balances every
 * minute: it runs while the app is in the foreground.
 */
public class DataRefreshControl {

    /** (Re)starts the service; a running one restarts its timer. */
    public static void start() {
        APP app = APP.getInstance();
        app.startService(new Intent(app, DataRefreshService.class));
    }

    public static void stop() {
        APP app = APP.getInstance();
        app.stopService(new Intent(app, DataRefreshService.class));
    }
}
