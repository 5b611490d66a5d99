package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

/**
 * The dapp confirm dialog under the short name its callers use: o sets the listener, n the dapp,
 * p the tips type (2 asks to connect the wallet's address). The logic is DappPrivateTipsDialog's.
 */
public class DappConfirmDialog extends DappPrivateTipsDialog {

    public DappConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public DappConfirmDialog o(OnConfirmListener onConfirmListener) {
        setOnConfirmListener(onConfirmListener);
        return this;
    }

    public DappConfirmDialog n(GetDappconifgResponse.DappData dappData) {
        setDapp(dappData);
        return this;
    }

    public DappConfirmDialog p(int tipsType) {
        this.tipsType = tipsType;
        return this;
    }
}
