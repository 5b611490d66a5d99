package com.walletconnect;

/**
 * Called when the user pulls a refresh layout down to reload.
 */
public interface tx5 {

    void a(fa7 refreshLayout);
}
