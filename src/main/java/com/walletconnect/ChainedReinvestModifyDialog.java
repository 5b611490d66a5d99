package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.adapter.defi.InvestBalanceMultiAdapter;

/**
 * ReinvestModifyDialog under its short name: J sets the dual investment whose auto-reinvest is
 * changed.
 */
public class ChainedReinvestModifyDialog extends ReinvestModifyDialog {

    public ChainedReinvestModifyDialog(Context context) {
        super(context);
    }

    public ChainedReinvestModifyDialog J(InvestBalanceMultiAdapter.BalanceItem item) {
        withSource(item);
        return this;
    }
}
