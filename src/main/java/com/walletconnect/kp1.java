package com.walletconnect;

import android.content.Context;

/**
 * ConfirmDialog under its short name (the staking risk notice of a product, "LRC" here): o runs
 * an action once the risk is confirmed, i shows the notice only to be read again.
 */
public class kp1 extends ConfirmDialog {

    public kp1(Context context, String market) {
        super(context, market);
    }

    public kp1 o(Runnable action) {
        onConfirm(action);
        return this;
    }

    public kp1 i() {
        onConfirm(null);
        return this;
    }
}
