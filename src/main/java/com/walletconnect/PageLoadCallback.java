package com.walletconnect;

/**
 * A paged load's callback under its short name: BoolResultCallback's hooks, with the boolean
 * result (no more data) delivered as a().
 */
public interface PageLoadCallback extends BoolResultCallback {
    void a(boolean result);

    @Override
    default void onResult(boolean ok) {
        a(ok);
    }
}
