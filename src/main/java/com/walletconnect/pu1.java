package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * The network picker of the home screen under its short names: NetworkSelectDialog.
 */
public class pu1 extends NetworkSelectDialog {

    public pu1(Context context) {
        super(context);
    }

    public pu1 q(BaseActivity activity) {
        setActivity(activity);
        return this;
    }
}
