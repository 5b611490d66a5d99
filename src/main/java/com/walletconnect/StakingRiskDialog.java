package com.walletconnect;

import android.content.Context;

/**
 * ConfirmDialog under its short name (the staking risk notice of a product, "LRC" here): o runs
 * an action once the risk is confirmed, i shows the notice only to be read again.
 */
public class StakingRiskDialog extends ConfirmDialog {

    public StakingRiskDialog(Context context, String market) {
        super(context, market);
    }

    public StakingRiskDialog o(Runnable action) {
        onConfirm(action);
        return this;
    }

    public StakingRiskDialog i() {
        onConfirm(null);
        return this;
    }
}
