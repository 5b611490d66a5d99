package com.walletconnect;

/**
 * Told by OrderStore.checkOrder whether an order selling the token can be placed now, and with
 * which storage id.
 */
public interface SwapSubmitCallback {
    void onChecked(long storageId, boolean isUseSclapy);
}
