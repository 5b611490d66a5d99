package com.walletconnect;

/**
 * Told when the list is pulled down to refresh. Implementations override one of the two names
 * (onRefresh, or a as the shrunk code calls it); each forwards to the other.
 */
public interface OnRefreshListener extends PullToRefreshListener {

    @Override
    default void a(LoadMoreRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    default void onRefresh(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
