package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The warning shown before a new mnemonic is displayed for backup: write it down, out of sight of
 * others. Confirm tells b.a(), cancel b.cancel(); both close it.
 */
public class MnemonicBackupNoticeDialog extends AlertDialogBuilder {

    public interface b {
        void a();

        void cancel();
    }

    public MnemonicBackupNoticeDialog(Context context) {
        super(context);
        setTitle(AppResources.getString(R.string.wallet_backup_notice));
        setMessage(AppResources.getString(R.string.wallet_backup_notice_msg));
    }

    public MnemonicBackupNoticeDialog p(final b listener) {
        rightListener = v -> listener.a();
        leftListener = v -> listener.cancel();
        return this;
    }
}
