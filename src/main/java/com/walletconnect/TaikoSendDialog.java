package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.walletsdk.model.TransferData;

/**
 * Sending to an exchange on Taiko: there is no layer 2 there, so after the note that the exchange
 * must accept Taiko-network deposits, confirming starts a plain send from this wallet with the
 * recipient (the exchange's deposit address) to be picked.
 */
public class TaikoSendDialog extends AlertDialogBuilder {

    public BaseActivity activity;

    public TaikoSendDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.title_send));
        setContent(context.getString(R.string.taiko_send_notice));
        setConfirmText(context.getString(R.string.button_confirm));
        setOnConfirmListener(v -> startSend());
    }

    public TaikoSendDialog setActivity(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public final void startSend() {
        TransferData transferData = new TransferData();
        transferData.fromType = TransferData.Layer_L1;
        transferData.toType = TransferData.Layer_L1;
        transferData.from = CurrentWalletState.getCurrentWalletAddress(activity);
        ContactListSearchActivity.launchForSend(activity.getRouter(), transferData);
    }
}
