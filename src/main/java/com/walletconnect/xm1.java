package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.adapter.defi.InvestBalanceMultiAdapter;

/**
 * ReinvestModifyDialog under its short name: J sets the dual investment whose auto-reinvest is
 * changed.
 */
public class xm1 extends ReinvestModifyDialog {

    public xm1(Context context) {
        super(context);
    }

    public xm1 J(InvestBalanceMultiAdapter.BalanceItem item) {
        withSource(item);
        return this;
    }
}
