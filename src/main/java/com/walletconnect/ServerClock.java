package com.walletconnect;

import android.content.Context;

/**
 * The app's clock in epoch milliseconds, kept in step with the server: e() asks the backend for
 * its time once and c() adds the measured difference to the phone's clock from then on.
 */
public final class ServerClock {

    private static volatile ServerClock instance;
    private static volatile long offsetMillis;

    public final Context context;

    private ServerClock(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ServerClock getInstance(Context context) {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock(context);
                }
            }
        }
        return instance;
    }

    public static long currentTimeMillis() {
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
                }, throwable -> DebugLog.logThrowable(throwable));
    }
}
