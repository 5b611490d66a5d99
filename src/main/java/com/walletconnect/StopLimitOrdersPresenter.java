package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.fragment.dex.mix.StopLimitFragment;

/**
 * The open stop-limit orders of the stop-limit screen: the spot screen's order list (OpenOrdersPresenter) asking
 * for STOP_LIMIT orders, under the names this screen calls: B sets the pair, E whether the other
 * pairs' orders are hidden (A reads it), D the callback, C loads a page (z is the last one asked
 * for), x cancels one order, v cancels each order of a list.
 */
public class StopLimitOrdersPresenter extends OpenOrdersPresenter {

    public StopLimitOrdersPresenter(StopLimitFragment view, Context context) {
        super(view, context);
        extraOrderTypes = "STOP_LIMIT";
    }

    public void C(int pageIndex) {
        D(pageIndex);
    }

    public void D(OrderLoadCallback callback) {
        E(callback);
    }

    public void E(boolean hideOther) {
        F(hideOther);
    }
}
