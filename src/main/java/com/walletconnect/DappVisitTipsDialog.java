package com.walletconnect;

import android.content.Context;

import androidx.annotation.NonNull;

import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

/**
 * The notice shown before a dapp opens: the user confirms the visit and may tick the box so the
 * notice is not shown again for that url (the listener's boolean, saved as notAsk). It is the
 * dapp confirm dialog of type 1 (DappPrivateTipsDialog).
 */
public class DappVisitTipsDialog extends DappPrivateTipsDialog {

    public DappVisitTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public DappVisitTipsDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        super.setOnConfirmListener(onConfirmListener);
        return this;
    }

    public DappVisitTipsDialog setDappData(GetDappconifgResponse.DappData dappData) {
        setDapp(dappData);
        return this;
    }
}
