package com.walletconnect;

import android.content.Context;

/**
 * The app's clock in epoch milliseconds, kept in step with the server: e() asks the backend for
 * its time once and c() adds the measured difference to the phone's clock from then on.
 */
public final class vs8 {

    private static volatile vs8 instance;
    private static volatile long offsetMillis;

    public final Context context;

    private vs8(Context context) {
        this.context = context.getApplicationContext();
    }

    public static vs8 d(Context context) {
        if (instance == null) {
            synchronized (vs8.class) {
                if (instance == null) {
                    instance = new vs8(context);
                }
            }
        }
        return instance;
    }

    public static long c() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /** Fetches the server time; until it answers, and when it fails, c() is the phone's clock. */
    public void e() {
        final long sentAt = System.currentTimeMillis();
        ApiClient.getInstance(context).getServiceFactory().getWalletApi().getTimeStamp()
                .subscribeOn(IoScheduler.io())
                .subscribe(response -> {
                    if (response != null && response.timestamp > 0) {
                        long now = System.currentTimeMillis();
                        // The server's answer is taken as read halfway through the round trip.
                        offsetMillis = response.timestamp - (sentAt + now) / 2;
                    }
                }, throwable -> ms8.d(throwable));
    }
}
