package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.fragment.defi.LrcTransactionFragment;

/**
 * StakingTransactionPresenter under its short name: f is the page last requested, i loads a page.
 */
public class LrcStakingTransactionPresenter extends StakingTransactionPresenter {

    public LrcStakingTransactionPresenter(LrcTransactionFragment view, Context context) {
        super(view, context);
    }

    public int f() {
        return getPage();
    }

    public void i(int page) {
        loadPage(page);
    }
}
