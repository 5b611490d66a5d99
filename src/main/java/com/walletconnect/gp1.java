package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;

/**
 * Asks before the deposit goes through Layerswap, an outside bridge: confirm runs the listener
 * given to q (the card then records deposit type 4), cancel only closes.
 */
public class gp1 extends AlertDialogBuilder {

    public BaseActivity activity;

    public gp1(Context context) {
        super(context);
        setTitle(pd7.K(R.string.deposit_layerswap));
    }

    /** The screen the dialog belongs to. */
    public gp1 p(BaseActivity activity) {
        this.activity = activity;
        return this;
    }

    public gp1 q(View.OnClickListener listener) {
        rightListener = listener;
        return this;
    }
}
