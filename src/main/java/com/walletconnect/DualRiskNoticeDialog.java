package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The dual investment risk notice, shown before the dual screens open until it is confirmed
 * once ("quanolio:DUAL_RISK_KNOW_NEW"); n runs the action after confirming.
 */
public class DualRiskNoticeDialog extends ConfirmDialog {

    public DualRiskNoticeDialog(Context context) {
        super(context, "");
    }

    public DualRiskNoticeDialog n(OnAgreeListener action) {
        onConfirm(action::a);
        return this;
    }

    @Override
    public String knowledgeKey() {
        return "quanolio:DUAL_RISK_KNOW_NEW";
    }

    @Override
    public String message() {
        return context.getString(R.string.risk_disclose) + ": " + context.getString(R.string.dual_investment);
    }
}
