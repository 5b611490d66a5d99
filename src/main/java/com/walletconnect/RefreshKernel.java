package com.walletconnect;

/**
 * The handle a pull-to-refresh layout gives its header and footer when it takes them in
 * (RefreshHeader.i / RefreshFooter.i). The project's headers and footers keep nothing of it.
 */
public interface RefreshKernel {
}
