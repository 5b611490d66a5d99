package com.walletconnect;

import android.content.Context;

import java.util.Calendar;

import quanolio.defi.wallet.fragment.BaseFragment;

/**
 * The OrderListPresenter under the name the swap records use: p(...) loads a page of AMM orders,
 * m() gives the page last asked for.
 */
public class SwapRecordsPresenter extends OrderListPresenter {

    public SwapRecordsPresenter(BaseFragment view, Context context, OrderLoadCallback callback) {
        super(view, context, callback.poller());
    }

    public void p(int pageIndex, String pairs, Calendar startTime, Calendar endTime, String orderType, String[] status) {
        loadAmmOrders(pageIndex, pairs, startTime, endTime, orderType, status);
    }

    public int m() {
        return getPageIndex();
    }
}
