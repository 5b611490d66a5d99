package com.walletconnect;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * Receiving on Taiko from an exchange or another wallet: there is no layer 2 there, so the menu
 * shows this wallet's address with the note that only Taiko-network transfers reach it;
 * confirming copies the address.
 */
public class TaikoReceiveDialog extends AlertDialogBuilder {

    public final String address;

    public TaikoReceiveDialog(Context context) {
        super(context);
        address = CurrentWalletState.getCurrentWalletAddress(context);
        setTitle(context.getString(R.string.taiko_receive_title));
        setContent(String.format(context.getString(R.string.taiko_receive_notice), address));
        setConfirmText(context.getString(R.string.copy_address));
        setOnConfirmListener(v -> copyAddress(context));
    }

    public final void copyAddress(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("address", address));
        AppToast.showError(context.getString(R.string.copy_successed));
    }
}
