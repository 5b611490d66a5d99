package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.fragment.dex.AmmTransactionFragment;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmRecordsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Loads the user's AMM records (joins and exits of pools) page by page for AmmTransactionFragment.
 * The page is only moved once its request is sent.
 */
public class AmmRecordsPresenter extends BasePresenter<AmmTransactionFragment> {

    public int page = 0;
    public int pageSize = 20;
    /** Records the server holds in all; updated by each successful response. */
    public int totalNum = 0;

    public AmmRecordsPresenter(AmmTransactionFragment view, Context context) {
        super(view, context);
    }

    public int getPage() {
        return page;
    }

    /**
     * A page past the records the server reported is not requested: the list is marked complete.
     * The server takes the offset of the first record, so page 2 asks from offset 40.
     */
    public void loadPage(int pageIndex) {
        Account account = AccountUtils.getAccount(context);
        if (account == null || StringUtils2.isEmpty(account.getApiKey())) {
            view.showRecords(null);
            view.setRefreshing(false);
            return;
        }
        if (pageIndex > 0 && pageIndex * pageSize >= totalNum) {
            view.setRefreshing(true);
            return;
        }
        page = pageIndex;
        new DexApiClient().getAmmRecords(account.getApiKey(), account.getAccountId(), pageSize, pageIndex * pageSize)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<AmmRecordsResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        if (view != null) {
                            view.showRecords(null);
                            view.setRefreshing(false);
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<AmmRecordsResponse> response) {
                        if (view == null) {
                            unsubscribe();
                            return;
                        }
                        if (response != null && response.getResultInfo().isSuccessful() && response.getData() != null) {
                            totalNum = response.getData().totalNum;
                            view.showRecords(response.getData().transactions);
                            view.setRefreshing((page + 1) * pageSize >= totalNum);
                        } else {
                            view.showRecords(null);
                            view.setRefreshing(false);
                        }
                        unsubscribe();
                    }
                });
    }
}
