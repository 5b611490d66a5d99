package com.walletconnect;

/**
 * Told when the list is pulled up past its end. Implementations override one of the two names
 * (onLoadMore, or a as the shrunk code calls it); each forwards to the other.
 */
public interface OnLoadMoreListener extends PullUpLoadListener {

    @Override
    default void a(LoadMoreRefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }

    default void onLoadMore(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
