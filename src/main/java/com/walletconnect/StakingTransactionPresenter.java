/*
 * Loads pages of staking transactions for the current account and hands them to the fragment view.
 * loadPage works out an offset from the page number and asks DexApiClient on the IO scheduler. The
 * result comes back on the SchedulerProvider scheduler and goes to onTransactionsResponse or
 * onTransactionsError. The totalNum from the last successful response decides when later pages
 * stop being requested.
 */
package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.adapter.defi.LrcStakingTransactionAdapter;
import quanolio.defi.wallet.fragment.defi.LrcTransactionFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.defi.StakingTransactionResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class StakingTransactionPresenter extends BasePresenter<LrcTransactionFragment> {

    public Account account;
    public int page = 0;
    public int pageSize = 20;
    /**
     * Stays -1 until a successful response arrives. With -1, any page above 0 counts as past the
     * end.
     */
    public long totalNum = -1;
    /**
     * Defaults to 1. The constructor replaces it when the staking symbol resolves to a token.
     */
    public long tokenId = 1;

    public StakingTransactionPresenter(LrcTransactionFragment view, Context context) {
        super(view, context);
        account = AccountUtils.getAccount(context);
        Token token = TokenManager.getInstance(APP.getInstance()).getTokenBySymbol(TokenConstants.STAKING_SYMBOL);
        if (token != null) {
            tokenId = token.getId().intValue();
        }
    }

    /**
     * Only updates totalNum and the records when the result code is 0 and data is present.
     * finishLoading(false) runs in every case, so the loading indicator always stops.
     */
    private void onTransactionsResponse(BaseResponseV3 response) {
        if (null != response && response.getResultInfo().code.intValue() == 0 && response.getData() != null) {
            totalNum = ((StakingTransactionResponse) response.getData()).totalNum;

            List<LrcStakingTransactionAdapter.StakingTransactionItem> list = new ArrayList<>();
            // Wraps each returned transaction in one adapter item, keeping the server order.
            for (int i = 0; i < ((StakingTransactionResponse) response.getData()).transactions.size(); i++) {
                list.add(new LrcStakingTransactionAdapter.StakingTransactionItem(((StakingTransactionResponse) response.getData()).transactions.get(i)));
            }
            view.onRecordsLoaded(list);
        }
        view.finishLoading(false);
    }

    private void onTransactionsError(Throwable throwable) {
        // Passes null records, which differs from the empty list sent when there is no account.
        view.onRecordsLoaded(null);
        view.finishLoading(false);
    }

    public int getPage() {
        return page;
    }

    /**
     * Page 0 is always requested. For later pages, offset = page × pageSize. For example, page 3
     * gives offset 60, and if totalNum is 55 it calls finishLoading(true) and sends no request.
     */
    public void loadPage(int newPage) {
        if (!AccountUtils.hasAccount(account)) {
            view.finishLoading(false);
            view.onRecordsLoaded(Collections.emptyList());
            return;
        }

        // page is stored before the end check, so getPage reports the new page even when no
        // request goes out.
        page = newPage;
        int offset = page * pageSize;
        if (page > 0 && offset >= totalNum) {
            view.finishLoading(true);
            return;
        }

        new DexApiClient().
                getStakingTransactions(account.apiKey, account.getAccountId().intValue(), tokenId, pageSize, offset).
                subscribeOn(IoScheduler.io()).
                observeOn(SchedulerProvider.getScheduler()).
                subscribe(
                        response -> onTransactionsResponse(response),
                        throwable -> onTransactionsError(throwable));
    }
}
