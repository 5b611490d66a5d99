package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

/**
 * The dapp confirm dialog under the short name its callers use: o sets the listener, n the dapp,
 * p the tips type (2 asks to connect the wallet's address). The logic is DappPrivateTipsDialog's.
 */
public class zl1 extends DappPrivateTipsDialog {

    public zl1(@NonNull Context context) {
        super(context);
    }

    public zl1 o(OnConfirmListener onConfirmListener) {
        setOnConfirmListener(onConfirmListener);
        return this;
    }

    public zl1 n(GetDappconifgResponse.DappData dappData) {
        setDapp(dappData);
        return this;
    }

    public zl1 p(int tipsType) {
        this.tipsType = tipsType;
        return this;
    }
}
