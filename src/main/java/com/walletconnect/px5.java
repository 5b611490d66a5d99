package com.walletconnect;

/**
 * Called when the user pulls a refresh layout up to load the next page.
 */
public interface px5 {

    void a(fa7 refreshLayout);
}
