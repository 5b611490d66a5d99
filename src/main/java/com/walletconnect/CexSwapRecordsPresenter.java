/*
 * Pages through the account's block-trade orders for the records screen, twenty per request at
 * offset pageIndex * 20. totalNum is kept from the last successful reply and decides whether a
 * later page is fetched and whether the list is complete. page remembers the request in flight so
 * onNext can judge completeness. Each outcome after the account check ends with showRecords then
 * onRequestDone, and null records mark a failure.
 */
package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.dex.CexSwapRecordsActivity;
import quanolio.defi.wallet.adapter.defi.CexRecordsAdapter;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetCexOrdersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetOrderDetailResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The account's CEX-routed swaps (btrade orders), 20 a page: i loads a page (0 the first) for the
 * records screen, f is the page last asked for.
 */
public class CexSwapRecordsPresenter extends BasePresenter<CexSwapRecordsActivity> {

    public static final int PAGE_SIZE = 20;

    /**
     * Set only after both early returns, so it always names the page last requested, even when
     * that reply later fails.
     */
    public int page;
    /**
     * Zero until a reply arrives, so page 0 is always fetched but any later page is refused before
     * the first success.
     */
    public int totalNum;

    public CexSwapRecordsPresenter(CexSwapRecordsActivity view, Context context) {
        super(view, context);
    }

    public int f() {
        return page;
    }

    /** A page past the orders the server reported is not asked for: the list is complete. */
    public void i(int pageIndex) {
        Account account = AccountUtils.getAccount(context);
        if (account == null) {
            view.showRecords(null);
            view.onRequestDone(false);
            return;
        }
        // With 45 orders, page 2 asks for offset 40 (40 < 45), while page 3 would start at 60 and
        // returns at once as complete.
        if (pageIndex > 0 && pageIndex * PAGE_SIZE >= totalNum) {
            view.onRequestDone(true);
            return;
        }
        page = pageIndex;
        new DexApiClient().getCexOrdersPaged(account.getApiKey(), account.getAccountId(), "", PAGE_SIZE, pageIndex * PAGE_SIZE)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetCexOrdersResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        if (view != null) {
                            view.showRecords(null);
                            view.onRequestDone(false);
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetCexOrdersResponse> response) {
                        if (view == null) {
                            unsubscribe();
                            return;
                        }
                        // A reply without success or data is shown like an error: no records and a
                        // list not marked complete.
                        if (response.getResultInfo().isSuccessful() && response.getData() != null) {
                            // A missing total counts as zero, which marks the list complete after
                            // this page and stops further paging.
                            totalNum = response.getData().totalNum == null ? 0 : response.getData().totalNum;
                            List<CexRecordsAdapter.CexRecord> records = new ArrayList<>();
                            if (response.getData().transactions != null) {
                                for (GetOrderDetailResponse order : response.getData().transactions) {
                                    records.add(new CexRecordsAdapter.CexRecord(order.convert()));
                                }
                            }
                            view.showRecords(records);
                            // With 45 orders and page 2, (2 + 1) × 20 = 60 ≥ 45, so the list is
                            // reported complete.
                            view.onRequestDone((page + 1) * PAGE_SIZE >= totalNum);
                        } else {
                            view.showRecords(null);
                            view.onRequestDone(false);
                        }
                        // One reply is all that is wanted, and onCompleted does nothing, so the
                        // subscriber is dropped here.
                        unsubscribe();
                    }
                });
    }
}
