package com.walletconnect;

/**
 * A pull-to-refresh layout as its listeners and screens drive it: RefreshLayout with the two
 * calls they make. SmartRefreshLayout is one.
 */
public interface LoadMoreRefreshLayout extends RefreshLayout {

    /** Ends a running load-more. */
    LoadMoreRefreshLayout h();

    /** Marks that no more pages follow (true), or that more may (false). */
    LoadMoreRefreshLayout a(boolean noMoreData);
}
