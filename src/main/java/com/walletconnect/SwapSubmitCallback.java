package com.walletconnect;

/**
 * Told by OrderStore.checkOrder whether an order selling the token can be placed now.
 */
public interface SwapSubmitCallback {
    void onChecked(long tokenId, boolean isUseSclapy);
}
