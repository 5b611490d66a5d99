package com.walletconnect;

/**
 * Called when the user pulls a refresh layout up to load the next page.
 */
public interface PullUpLoadListener {

    void a(LoadMoreRefreshLayout refreshLayout);
}
