package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * The send/receive options sheet under its short name; TransferOptionsDialog builds and runs it.
 * The setters return TransferOptionsSheet so the chain keeps its short names. S, T and U open the on-ramps: Banxa,
 * Ramp for all assets, and the ETH/USDC/LRC swap.
 */
public class TransferOptionsSheet extends TransferOptionsDialog {

    public TransferOptionsSheet(Context context, String layer, int mode) {
        super(context, layer, mode);
    }

    public TransferOptionsSheet L(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public TransferOptionsSheet M(String dataType) {
        setDataType(dataType);
        return this;
    }

    public TransferOptionsSheet N(boolean nftVisible) {
        setNftVisible(nftVisible);
        return this;
    }

    public TransferOptionsSheet O(String nftData) {
        setNftData(nftData);
        return this;
    }

    public TransferOptionsSheet P(String nftId) {
        setNftId(nftId);
        return this;
    }

    public TransferOptionsSheet Q(String symbol, String address) {
        setToken(symbol, address);
        return this;
    }

    public TransferOptionsSheet R(long tokenId) {
        setTokenId(tokenId);
        return this;
    }
}
