package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.R;

/**
 * The notice of a dual investment side: p(0) sell high (covered gain), p(1) buy low (buy the
 * dip). Confirming remembers it ("quanolio:DUAL_COVERED_GAIN_KNOW" or
 * "quanolio:DUAL_BUY_TIP_KNOW") and runs n's action; o shows it only to be read again.
 */
public class DualInvestNoticeDialog extends ConfirmDialog {

    public int type;

    public DualInvestNoticeDialog(Context context) {
        super(context, "");
    }

    public DualInvestNoticeDialog p(int type) {
        this.type = type;
        return this;
    }

    public DualInvestNoticeDialog n(OnAgreeListener action) {
        onConfirm(action::a);
        return this;
    }

    public DualInvestNoticeDialog o() {
        onConfirm(null);
        return this;
    }

    @Override
    public String knowledgeKey() {
        return type == 1 ? "quanolio:DUAL_BUY_TIP_KNOW" : "quanolio:DUAL_COVERED_GAIN_KNOW";
    }

    @Override
    public String message() {
        return context.getString(R.string.risk_disclose) + ": " + context.getString(type == 1 ? R.string.buy_low : R.string.sell_high);
    }
}
