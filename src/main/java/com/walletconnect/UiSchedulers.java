package com.walletconnect;

/** The main-thread scheduler (SchedulerProvider's) under the name the guardian and NFT calls use. */
public final class UiSchedulers {

    private UiSchedulers() {
    }

    public static GasEstimate mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
