package com.walletconnect;

import android.app.Activity;
import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The notice before the receive menu sends the user to Layerswap (a third-party bridge from an
 * exchange to this wallet); confirming runs the listener that opens it.
 */
public class LayerSwapDialog extends AlertDialogBuilder {

    public Activity activity;

    public LayerSwapDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.deposit_layerswap));
        setContent(context.getString(R.string.layerswap_notice));
        setConfirmText(context.getString(R.string.button_confirm));
    }

    public LayerSwapDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
}
