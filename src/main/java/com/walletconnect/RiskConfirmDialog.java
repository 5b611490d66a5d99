/*
 * Switches a confirm dialog's title to the risk warning for one market.
 */
package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The stronger risk notice of the CIETH-ETH market; otherwise ConfirmDialog's.
 */
public class RiskConfirmDialog extends ConfirmDialog {

    public RiskConfirmDialog(Context context, String market) {
        super(context, market);
    }

    @Override
    public RiskConfirmDialog onConfirm(Runnable action) {
        // Returning this keeps the subclass type for chained calls.
        super.onConfirm(action);
        return this;
    }

    @Override
    public int titleRes() {
        // Matches in any letter case; a null market fails the match and keeps the parent's title.
        if (!"CIETH-ETH".equalsIgnoreCase(market)) {
            return super.titleRes();
        }
        return R.string.risk_warning;
    }
}
