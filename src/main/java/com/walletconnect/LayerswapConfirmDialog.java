package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;

/**
 * Asks before the deposit goes through Layerswap, an outside bridge: confirm runs the listener
 * given to q (the card then records deposit type 4), cancel only closes.
 */
public class LayerswapConfirmDialog extends AlertDialogBuilder {

    public BaseActivity activity;

    public LayerswapConfirmDialog(Context context) {
        super(context);
        setTitle(AppResources.getString(R.string.deposit_layerswap));
    }

    /** The screen the dialog belongs to. */
    public LayerswapConfirmDialog p(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public LayerswapConfirmDialog q(View.OnClickListener listener) {
        rightListener = listener;
        return this;
    }
}
