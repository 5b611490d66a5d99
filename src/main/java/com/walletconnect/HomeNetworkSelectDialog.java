package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * The network picker of the home screen under its short names: NetworkSelectDialog.
 */
public class HomeNetworkSelectDialog extends NetworkSelectDialog {

    public HomeNetworkSelectDialog(Context context) {
        super(context);
    }

    public HomeNetworkSelectDialog q(BaseActivity activity) {
        setActivity(activity);
        return this;
    }
}
