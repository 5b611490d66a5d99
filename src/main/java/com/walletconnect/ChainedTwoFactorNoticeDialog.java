package com.walletconnect;

import android.content.Context;
import android.view.View;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * TwoFactorNoticeDialog under the short names the account and wallet settings use: s picks the
 * mode (2 a transfer notice, 4 a reset that needs the typed confirmation), p the host, r what
 * confirming does.
 */
public class ChainedTwoFactorNoticeDialog extends TwoFactorNoticeDialog {

    public ChainedTwoFactorNoticeDialog(Context context) {
        super(context);
    }

    public ChainedTwoFactorNoticeDialog s(int mode) {
        setMode(mode);
        return this;
    }

    public ChainedTwoFactorNoticeDialog p(BaseActivity activity) {
        setActivity(activity);
        return this;
    }

    public ChainedTwoFactorNoticeDialog r(View.OnClickListener listener) {
        setOnConfirmListener(listener);
        return this;
    }
}
