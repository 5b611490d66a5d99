package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

/**
 * Told how a load of orders went: it started, a page of orders came (with the page index, or the
 * total), and the load finished (true when every order is loaded). The presenter reports the end
 * as onLoadFinished, the lists hear it as onRequestFinished: one event under two names.
 */
public interface OrderPollerCallback {

    default void onRequestStart() {
    }

    void onOrdersLoaded(List<GetOrderDetailResponse> orders, int index);

    default void onRequestFinished(boolean loadedAll) {
    }

    default void onLoadFinished(boolean loadedAll) {
        onRequestFinished(loadedAll);
    }
}
