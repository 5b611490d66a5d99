package com.walletconnect;

/**
 * Called when the user pulls a refresh layout down to reload.
 */
public interface PullToRefreshListener {

    void a(LoadMoreRefreshLayout refreshLayout);
}
