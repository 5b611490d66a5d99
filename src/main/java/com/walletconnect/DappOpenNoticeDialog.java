package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

/**
 * The notice shown before a dapp opens (the visit tips), under the short name DAppWebActivity
 * uses: o sets the listener, n the dapp. It is DappVisitTipsDialog.
 */
public class DappOpenNoticeDialog extends DappVisitTipsDialog {

    public DappOpenNoticeDialog(@NonNull Context context) {
        super(context);
    }

    public DappOpenNoticeDialog o(OnConfirmListener onConfirmListener) {
        setOnConfirmListener(onConfirmListener);
        return this;
    }

    public DappOpenNoticeDialog n(GetDappconifgResponse.DappData dappData) {
        setDappData(dappData);
        return this;
    }
}
