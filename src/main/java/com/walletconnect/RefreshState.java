package com.walletconnect;

/**
 * The state of a pull-to-refresh layout, as told to its header and footer on a change. The
 * project's SmartRefreshLayout tells no changes, so no state is named yet.
 */
public enum RefreshState {
}
