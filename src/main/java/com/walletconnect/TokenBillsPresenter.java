package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.activity.dex.DexBalanceDetailActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The bills of one token on the L2 balance page, 20 a page, newest first: v(0) loads the first
 * page, v(1) the page before the oldest bill shown; y reloads from the start (the saved pending
 * records first). Each page goes to the page's renderTransactions with the same method.
 */
public class TokenBillsPresenter extends BasePresenter<DexBalanceDetailActivity> {

    public static final int PAGE_SIZE = 20;

    public String symbol;
    /** The time of the oldest bill loaded; the next page ends before it. */
    public long oldest;
    public Subscription2 request;

    public TokenBillsPresenter(DexBalanceDetailActivity view, Context context, String symbol) {
        super(view, context);
        this.symbol = symbol;
    }

    public void y() {
        view.loadTransactions();
    }

    public void v(final int method) {
        Account account = AccountUtils.getAccount(context);
        Token token = TokenManager.findTokenBySymbol(symbol);
        if (account == null || token == null) {
            finish(false);
            return;
        }
        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
        }
        long end = method == 0 ? 0L : oldest;
        request = new DexApiClient().getUserBills(account.getApiKey(), account.getAccountId(), token.getId(), end, PAGE_SIZE, 0)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetUserBillsResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(e.getMessage());
                        finish(false);
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetUserBillsResponse> response) {
                        if (view != null && response.getResultInfo().isSuccessful() && response.getData() != null
                                && response.getData().transactions != null) {
                            List<GetUserBillsResponse.Transaction> page = response.getData().transactions;
                            if (!page.isEmpty() && page.get(page.size() - 1).timestamp != null) {
                                oldest = page.get(page.size() - 1).timestamp;
                            }
                            view.renderTransactions(page, method);
                            finish(page.size() < PAGE_SIZE);
                        } else {
                            finish(false);
                        }
                        unsubscribe();
                    }
                });
    }

    /** Ends the pull and the load-more; with allLoaded, no further page is offered. */
    public void finish(boolean allLoaded) {
        if (view == null || view.binding == null) {
            return;
        }
        view.binding.refreshLayout.x();
        view.binding.refreshLayout.h();
        if (allLoaded) {
            view.binding.refreshLayout.e(false);
        }
    }
}
