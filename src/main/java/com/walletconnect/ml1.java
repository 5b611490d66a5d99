package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The warning shown before a new mnemonic is displayed for backup: write it down, out of sight of
 * others. Confirm tells b.a(), cancel b.cancel(); both close it.
 */
public class ml1 extends AlertDialogBuilder {

    public interface b {
        void a();

        void cancel();
    }

    public ml1(Context context) {
        super(context);
        setTitle(pd7.K(R.string.wallet_backup_notice));
        setMessage(pd7.K(R.string.wallet_backup_notice_msg));
    }

    public ml1 p(final b listener) {
        rightListener = v -> listener.a();
        leftListener = v -> listener.cancel();
        return this;
    }
}
