package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.adapter.defi.DualTransactionAdapter;
import quanolio.defi.wallet.fragment.defi.DualTransactionFragment;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Pages the dual investment records of DualTransactionFragment (v3/dual/transactions), in the
 * way StakingTransactionPresenter pages the staking ones: f is the page last requested, i loads a
 * page.
 */
public class DualTransactionsPresenter extends BasePresenter<DualTransactionFragment> {

    public Account account;
    public int page = 0;
    public int pageSize = 20;
    /** -1 until the first response: a page above 0 asked before then counts as past the end. */
    public long totalNum = -1;

    public DualTransactionsPresenter(DualTransactionFragment view, Context context) {
        super(view, context);
        account = AccountUtils.getAccount(context);
    }

    public int f() {
        return page;
    }

    public void i(int newPage) {
        if (!AccountUtils.hasAccount(account)) {
            view.finishRefresh(false);
            view.onDataLoaded(new ArrayList<>());
            return;
        }
        page = newPage;
        int offset = page * pageSize;
        if (page > 0 && offset >= totalNum) {
            // Past the end: the list shows it has no more.
            view.finishRefresh(true);
            return;
        }
        new DexApiClient()
                .getDualTransactions(account.apiKey, account.getAccountId().intValue(), pageSize, offset, "", "")
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onTransactionsResponse, this::onTransactionsError);
    }

    private void onTransactionsResponse(BaseResponseV3<DualTransactionsResponse> response) {
        if (view == null) return;
        if (response != null && response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            DualTransactionsResponse data = response.getData();
            totalNum = data.totalNum == null ? 0 : data.totalNum;
            List<DualTransactionAdapter.TransactionItem> list = new ArrayList<>();
            if (data.transactions != null) {
                for (DualTransactionsResponse.Transaction transaction : data.transactions) {
                    list.add(new DualTransactionAdapter.TransactionItem(transaction));
                }
            }
            view.onDataLoaded(list);
        }
        // A failed response ends loading without delivering records; errors deliver null.
        view.finishRefresh(false);
    }

    private void onTransactionsError(Throwable throwable) {
        if (view == null) return;
        view.onDataLoaded(null);
        view.finishRefresh(false);
    }
}
