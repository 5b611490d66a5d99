package com.walletconnect;

/**
 * A pull-to-refresh layout, as its refresh and load-more listeners see it.
 */
public interface RefreshLayout {
}
