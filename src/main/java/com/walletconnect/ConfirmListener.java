package com.walletconnect;

/**
 * Told how the user left a confirm dialog: confirmed, or cancelled.
 */
public interface ConfirmListener {

    void onConfirm();

    void cancel();
}
