package com.walletconnect;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;

/**
 * The order load callback under the name its callers use: a() hears the start of a load, b(...) a
 * page of orders, c(...) the end of the load. poller() hands it on as an OrderPollerCallback.
 */
public abstract class OrderLoadCallback {

    public abstract void a();

    public abstract void b(List<GetOrderDetailResponse> orders, int index);

    public abstract void c(boolean loadedAll);

    final OrderPollerCallback poller() {
        return new OrderPollerCallback() {
            @Override
            public void onRequestStart() {
                a();
            }

            @Override
            public void onOrdersLoaded(List<GetOrderDetailResponse> orders, int index) {
                b(orders, index);
            }

            @Override
            public void onRequestFinished(boolean loadedAll) {
                c(loadedAll);
            }
        };
    }
}
