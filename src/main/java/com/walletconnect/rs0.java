package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter;

/**
 * The import-token dialog under the short name the token chooser uses: m binds the token, l the
 * activity, n the listener of its import button.
 */
public class rs0 extends ImportTokenDialog {

    public rs0(Context context) {
        super(context);
    }

    public rs0 m(TransferTokenChooseAdapter.TokenItem tokenItem) {
        bindToken(tokenItem);
        return this;
    }

    public rs0 l(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public rs0 n(View.OnClickListener listener) {
        setOnActionClickListener(listener);
        return this;
    }
}
