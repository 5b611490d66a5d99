package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter;

/**
 * The import-token dialog under the short name the token chooser uses: m binds the token, l the
 * activity, n the listener of its import button.
 */
public class ChainedImportTokenDialog extends ImportTokenDialog {

    public ChainedImportTokenDialog(Context context) {
        super(context);
    }

    public ChainedImportTokenDialog m(TransferTokenChooseAdapter.TokenItem tokenItem) {
        bindToken(tokenItem);
        return this;
    }

    public ChainedImportTokenDialog l(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public ChainedImportTokenDialog n(View.OnClickListener listener) {
        setOnActionClickListener(listener);
        return this;
    }
}
