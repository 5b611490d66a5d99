package com.walletconnect;

/**
 * The handle a pull-to-refresh layout gives its header and footer when it takes them in.
 */
public interface ea7 {
}
