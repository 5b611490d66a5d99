/*
 * The constructor binds the shared SwapManager and calls refresh at once, so trades start loading
 * as soon as the presenter exists. refresh reads the account and the registered order, then
 * fetches trades on the IO scheduler and handles the reply on the scheduler that SchedulerProvider
 * gives. A usable reply goes to SwapManager.loadTrades, and then the view is asked to redraw. The
 * early return, onError and onNext each end with finishRefresh.
 */
package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.dex.DexOrderRecordDetailActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserTradesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Loads the trades that filled the order shown on the order detail screen. The order is the one
 * the screen registered on SwapManager; its trades are kept there and the screen lists them.
 */
public class OrderPresenter extends BasePresenter<DexOrderRecordDetailActivity> {

    public SwapManager orderManager;

    public OrderPresenter(DexOrderRecordDetailActivity view, Context context) {
        super(view, context);
        // The singleton is handed the application object rather than the screen's context.
        orderManager = SwapManager.getInstance(APP.getInstance());
        refresh();
    }

    /**
     * Without an account, or for an order without a hash, only the pull-to-refresh is ended.
     */
    public void refresh() {
        Account account = AccountUtils.getAccount(context);
        GetOrderDetailResponse order = orderManager.getOrderDetail();
        // A missing order hash is treated the same as a missing account: no request is made.
        if (account == null || order == null || StringUtils2.isEmpty(order.hash)) {
            finishRefresh();
            return;
        }
        new DexApiClient().getUserTrades(account.getApiKey(), account.getAccountId(), order.hash, 50, 0L)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetUserTradesResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        finishRefresh();
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetUserTradesResponse> response) {
                        // A failed result, null data or null trades leaves the trades SwapManager
                        // already holds untouched, but the refresh below is still ended.
                        if (response != null && response.getResultInfo().isSuccessful() && response.getData() != null
                                && response.getData().trades != null) {
                            orderManager.loadTrades(response.getData());
                            if (view != null) {
                                view.refreshTrades();
                            }
                        }
                        finishRefresh();
                        // The subscriber unsubscribes after the first reply, since one response is
                        // all this load uses.
                        unsubscribe();
                    }
                });
    }

    public final void finishRefresh() {
        // The view or its binding may be null after the screen is gone or before it is bound, and
        // the call is then skipped.
        if (view != null && view.binding != null) {
            view.binding.refreshLayout.x();
        }
    }
}
