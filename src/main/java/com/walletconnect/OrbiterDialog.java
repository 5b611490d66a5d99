package com.walletconnect;

import android.app.Activity;
import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The notice before the send menu sends the user to Orbiter (a third-party bridge to another
 * network); confirming runs the listener that opens it.
 */
public class OrbiterDialog extends AlertDialogBuilder {

    public Activity activity;

    public OrbiterDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.orbiter_notice));
        setContent(context.getString(R.string.orbiter_notice_note));
        setConfirmText(context.getString(R.string.orbiter_notice_visit));
    }

    public OrbiterDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
}
