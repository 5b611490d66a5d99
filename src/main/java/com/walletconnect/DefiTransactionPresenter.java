package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.adapter.defi.DefiTransactionAdapter;
import quanolio.defi.wallet.fragment.defi.DefiTransactionFragment;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Pages the DeFi records of DefiTransactionFragment (v3/defi/transactions), in the way
 * StakingTransactionPresenter pages the staking ones. Type 1 is the ETH staking tab (the LIDO,
 * ROCKETPOOL and CIAN products, as LidoTradeActivity asks them); type 0 asks every DeFi type.
 * f is the page last requested, i loads a page.
 */
public class DefiTransactionPresenter extends BasePresenter<DefiTransactionFragment> {

    public static final String ETH_TYPES = "lido,rocketpool,cian";

    public Account account;
    public int type;
    public int page = 0;
    public int pageSize = 20;
    /** -1 until the first response: a page above 0 asked before then counts as past the end. */
    public long totalNum = -1;

    public DefiTransactionPresenter(DefiTransactionFragment view, Context context, int type) {
        super(view, context);
        this.type = type;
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
                .getDefiTransactionsPaged(account.apiKey, account.getAccountId().intValue(), type == 1 ? ETH_TYPES : "", pageSize, offset)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onTransactionsResponse, this::onTransactionsError);
    }

    private void onTransactionsResponse(BaseResponseV3<DefiTransactionsResponse> response) {
        if (view == null) return;
        if (response != null && response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            DefiTransactionsResponse data = response.getData();
            totalNum = data.totalNum == null ? 0 : data.totalNum;
            List<DefiTransactionAdapter.DefiTransactionItem> list = new ArrayList<>();
            if (data.transactions != null) {
                for (DefiTransactionsResponse.Transaction transaction : data.transactions) {
                    list.add(new DefiTransactionAdapter.DefiTransactionItem(transaction));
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
