/*
 * Lists the user's dual-investment transactions in a pull-to-refresh, load-more list, under a
 * header that shows a fiat total. For type 2, reload resets paging and starts a paged transaction
 * fetch plus a locked-funds fetch; types 0, 1 and 3 instead call into BalanceRepository. Both
 * responses come back on the main scheduler and write to shared state: transactions, totalNum and
 * totalAmount. The transaction handler rebuilds the list through applyFilter, and the locked
 * handler writes the header total. Pull-to-refresh, the DUAL_REFRESH_TRANSACTION event and a
 * successful reinvest all go through reload, and the two fetch subscriptions are released in
 * onDestroy.
 */
package quanolio.defi.wallet.activity.defi;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.walletconnect.RunningSubscription;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.ActivityRouter;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ChainedReinvestModifyDialog;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.dual.DualTransactionDetailsActivity;
import quanolio.defi.wallet.adapter.defi.DualTransactionAdapter;
import quanolio.defi.wallet.adapter.defi.InvestBalanceMultiAdapter;
import quanolio.defi.wallet.databinding.ActMyDualInvestBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.OrderDualReinvestRequest;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualLockedResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;

public class MyDualInvestActivity extends BaseActivity {

    public ActMyDualInvestBinding binding;
    public TextView totalView;
    /**
     * Read from the "type" intent extra in bindLayout, defaulting to 0, and it decides which
     * branch reload takes.
     */
    public int type;
    /**
     * Every transaction loaded so far across pages, unfiltered; applyFilter derives the visible
     * list from it.
     */
    public List<InvestBalanceMultiAdapter.BalanceItem> transactions;
    public InvestBalanceMultiAdapter adapter;
    /**
     * Decimal string running sum shared by both response handlers, each resetting it to "0" before
     * summing.
     */
    public String totalAmount = "0";
    public String keyword = "";
    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * Stays -1 until a first page succeeds; fetchTransactions compares later offsets against it to
     * stop paging.
     */
    public long totalNum = -1L;

    /**
     * Holds the transaction and locked-funds subscriptions so onDestroy can cancel them together.
     */
    public SubscriptionList disposables = new SubscriptionList();

    private void onRefresh(LoadMoreRefreshLayout layout) {
        reload();
    }

    private void reload() {
        // Only type 2 loads data in this class; any other type than 0 to 3 does nothing here.
        if (type == 0 || type == 1 || type == 3) {
            BalanceRepository.get(APP.getInstance()).Y0();
        } else if (type == 2) {
            // Resetting to the first page makes the next transaction response clear the list and
            // re-read totalNum.
            pageIndex = 0;
            binding.refreshLayout.e(true);
            binding.refreshLayout.a(false);
            fetchTransactions();
            // pageIndex was just set to 0, so the locked total is refetched on every type 2
            // reload.
            if (pageIndex == 0) {
                fetchLocked();
            }
        }
    }

    /**
     * Rebuilds the shown list from transactions, keeping items whose base or invest currency
     * contains keyword, ignoring case (keyword "eth" matches base "ETH"); an empty keyword keeps
     * every item.
     */
    private void applyFilter() {
        List<InvestBalanceMultiAdapter.BalanceItem> list = new ArrayList<>();
        if (TextChecks.isEmpty(keyword)) {
            list.addAll(transactions);
        } else {
            for (InvestBalanceMultiAdapter.BalanceItem item : transactions) {
                if (item.dualInfo.transaction.tokenInfoOrigin.getBase().toUpperCase().contains(keyword.toUpperCase()) ||
                        item.dualInfo.transaction.tokenInfoOrigin.getCurrencyInvest().toUpperCase().contains(keyword.toUpperCase())) {
                    list.add(item);
                }
            }
        }
        // The empty placeholder is driven by the filtered list, so a filter that matches nothing
        // shows it even when transactions has items.
        if (list.size() == 0) {
            binding.layoutEmpty.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.emptyLayout.setVisibility(View.GONE);
        }
        adapter.setNewInstance(list);
        binding.refreshLayout.x();
    }

    /**
     * Static entry so the delayed Runnable in onReinvestResult can trigger a reload of this
     * instance.
     */
    public static void reloadFrom(MyDualInvestActivity myDualInvestActivity) {
        myDualInvestActivity.reload();
    }

    /**
     * Stores the type under the same "type" key that bindLayout reads back, then opens this
     * activity.
     */
    public static void launch(ActivityRouter router, int type) {
        router.a("type", type);
        router.i(MyDualInvestActivity.class);
    }

    /**
     * Sends a reinvest request for one transaction hash with isRecursive false, and the result
     * goes to onReinvestResult or onReinvestError.
     */
    public final void reinvest(InvestBalanceMultiAdapter.BalanceItem item) {
        // The overlay goes up before the account check, so it is visible even when the method
        // returns early.
        showOverlay();
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account)) {
            return;
        }
        OrderDualReinvestRequest request = new OrderDualReinvestRequest();
        request.isRecursive = false;
        request.currentDualHash = item.dualInfo.transaction.hash;
        request.accountId = account.getAccountId().intValue();
        // This subscription is not added to disposables, unlike the two fetch calls.
        new DexClient().m1(account.apiKey, request).I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(response -> {
            onReinvestResult(response);
        }, error -> {
            onReinvestError(error);
        });
    }

    /**
     * Requests the account's locked dual records; onLockedLoaded turns them into the header total.
     */
    public final void fetchLocked() {
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account)) {
            binding.refreshLayout.x();
            return;
        }
        RunningSubscription subscription = new DexClient().i(account.apiKey, account.accountId.intValue()).c(RxUtils.ioToMainTransformer()).G(RxUtils.createSubscriber(response -> {
            onLockedLoaded(response);
        }));
        disposables.a(subscription);
    }

    /**
     * Requests one page of unsettled and settled transactions in the listed statuses, starting at
     * pageIndex * pageSize.
     */
    public final void fetchTransactions() {
        Account account = AccountStore.getAccount(APP.getInstance());
        if (!AccountStore.isValid(account)) {
            binding.refreshLayout.x();
            return;
        }
        // With pageSize 20 and pageIndex 2 the offset is 40; if totalNum is 35, the check below
        // stops paging instead of requesting.
        int offset = pageIndex * pageSize;
        // The first page is always requested, because totalNum is only known after it returns.
        if (pageIndex > 0) {
            // If the first page never succeeded, totalNum is still -1, so any later page also
            // stops here.
            if (offset >= totalNum) {
                hideOverlay();
                binding.refreshLayout.x();
                binding.refreshLayout.h();
                binding.refreshLayout.a(true);
                return;
            }
        }
        RunningSubscription subscription =
                new DexClient()
                        .n(
                                account.apiKey,
                                account.accountId.intValue(),
                                pageSize, offset, "unsettled,settled",
                                "processed,processing,cancelled,success",
                                "retrying"
                        ).c(RxUtils.ioToMainTransformer()).G(RxUtils.createSubscriber(response -> {
                    onTransactionsLoaded(response);
                }));
        disposables.a(subscription);
    }


    /**
     * On success, waits 500 ms before hiding the overlay, showing the toast and reloading, so the
     * reload runs after that delay; on failure, hides the overlay at once.
     */
    public final void onReinvestResult(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideOverlay();
                    AppToast.showSuccess(AppResources.getString(R.string.str_dual_action_success));
                    reloadFrom(MyDualInvestActivity.this);
                }
            }, 500L);
        } else {
            hideOverlay();
            // Result code 115003 gets its own reinvest error message, and every other failure code
            // gets the generic one.
            if (response.getResultInfo().code == 115003) {
                AppToast.showError(AppResources.getString(R.string.str_reinvest_error));
            } else {
                AppToast.showError(AppResources.getString(R.string.str_action_fail));
            }
        }
    }

    /**
     * Network or parse failures of the reinvest call end the same way as a generic failure result.
     */
    public final void onReinvestError(Throwable error) {
        hideOverlay();
        AppToast.showError(AppResources.getString(R.string.str_action_fail));
    }

    /**
     * Converts each lock record's raw amount to a decimal using the token's decimals and
     * precision, then to fiat, and sums the results; records whose token id is not found are
     * skipped.
     */
    public final void onLockedLoaded(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            totalAmount = "0";
            for (DualLockedResponse.LockRecordData data : ((DualLockedResponse) response.getData()).lockRecord) {

                Token token = SharedTokenManager.getShared(APP.getInstance()).u(data.getTokenId());
                if (token != null) {
                    String amount =
                            FiatPriceConverter.getConverter(APP.getInstance()).m(
                                    token.getSymbol(),
                                    Amounts.plainAmount(
                                            SharedTokenManager.getShared(APP.getInstance())
                                                    .p(token.getDecimals(), data.amount),
                                            token.getPrecision()));
                    totalAmount = Amounts.add(totalAmount, amount);
                }
            }
            // Only this handler writes the header, formatted to 2 decimals after the currency
            // symbol; a failed response leaves the old text.
            totalView.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(totalAmount, 2));
        }
    }

    /**
     * Page 0 replaces the list and stores totalNum, while later pages append; a failed response
     * changes nothing.
     */
    public final void onTransactionsLoaded(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            ((DualTransactionsResponse) response.getData()).convert();
            if (pageIndex == 0) {
                transactions.clear();
                totalNum = ((DualTransactionsResponse) response.getData()).totalNum;
            } else {
                binding.refreshLayout.h();
            }
            // This fiat sum overwrites the shared totalAmount but is not written to totalView
            // here.
            totalAmount = "0";
            for (DualTransactionsResponse.Transaction transaction : ((DualTransactionsResponse) response.getData()).transactions) {
                // The amount token is the base when dualType equals DualInvestCache.buildDualQueryParams, and the invest currency
                // otherwise.
                Token token = TokenManager.findTokenBySymbol(
                        SharedDualInvestCache.e.equalsIgnoreCase(transaction.dualType)
                                ? transaction.tokenInfoOrigin.getBase()
                                : transaction.tokenInfoOrigin.currency);
                // Transactions whose token is not found add nothing to the sum but are still
                // listed.
                if (token != null) {
                    String amount =
                            FiatPriceConverter.getConverter(APP.getInstance()).m(
                                    token.getSymbol(),
                                    Amounts.plainAmount(
                                            SharedTokenManager.getShared(APP.getInstance())
                                                    .p(token.getDecimals(), transaction.tokenInfoOrigin.amountIn),
                                            token.getPrecision()));
                    totalAmount = Amounts.add(totalAmount, amount);
                }
                transactions.add(new InvestBalanceMultiAdapter.BalanceItem(transaction));
            }
            // Runs after every successful page so the current keyword also applies to newly added
            // items.
            applyFilter();
        }
    }

    /**
     * Opens the details screen only for items of itemType 1 that carry dualInfo, passing it as
     * Gson JSON under "data" with "showIndex" set to true.
     */
    public final void onItemClick(InvestBalanceMultiAdapter.BalanceItem item) {
        // Taps that DoubleTapGuard reports as too fast are dropped before any check.
        if (DoubleTapGuard.isFastClick(11L)) {
            return;
        }
        if (item == null) {
            return;
        }
        if (item.itemType == 1) {
            DualTransactionAdapter.TransactionItem info = item.dualInfo;
            if (info != null) {
                getRouter().f("showIndex", true);
                getRouter().d("data", new Gson().toJson(info));
                getRouter().i(DualTransactionDetailsActivity.class);
            }
        }
    }

    public final void onConfirmReinvest(InvestBalanceMultiAdapter.BalanceItem item, View view) {
        reinvest(item);
    }

    /**
     * Routes taps on an item's children: the status area opens the reinvest modify dialog, and the
     * relative area toggles auto-reinvest.
     */
    public final void onChildClick(View view, InvestBalanceMultiAdapter.BalanceItem item) {
        if (item == null || item.dualInfo == null) {
            return;
        }
        if (view.getId() == R.id.layout_status) {
            // reinvest
            new ChainedReinvestModifyDialog(this).J(item).show();
        } else if (view.getId() == R.id.layout_relative) {
            // switch
            if (!((boolean) view.getTag())) {
                return;
            }
            // With recursive reinvest on, the user first sees an alert with the expiry time, and
            // confirming calls reinvest, which sends isRecursive false.
            if (item.dualInfo.transaction.dualReinvestInfo.isRecursive) {
                AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "AutoSwitch", "AfterAutoOff");
                DualTransactionAdapter.TransactionItem info = item.dualInfo;
                String expireTime = "";
                // Expiry stays empty unless info, its transaction and timeOrigin are all present,
                // so the alert text then ends without a time.
                if (info != null && info.transaction != null && info.transaction.timeOrigin != null) {
                    expireTime = DateFormatUtils.formatMillisWithPattern(
                            info.transaction.timeOrigin.expireTime,
                            "yyyy-MM-dd HH:mm"
                    );
                }
                new AppAlertDialog(this)
                        .p(AppResources.getString(R.string.str_reinvest_title))
                        .q(AppResources.getString(R.string.str_at_least_reinvest_time) + expireTime)
                        .y(AppResources.getString(R.string.str_yes_and_continue))
                        .x(view1 -> onConfirmReinvest(item, view1))
                        .show();
            } else {
                // With recursive reinvest off, the same modify dialog used for the status area is
                // opened.
                AnalyticsTracker.logSendEvent(asBaseActivity().getFirebaseAnalytics(), "AutoSwitch", "AfterAutoOn");
                new ChainedReinvestModifyDialog(this).J(item).show();
            }
        }
    }

    /**
     * Moves to the next page before fetching, so fetchTransactions computes the new offset and may
     * stop at the end.
     */
    public final void onLoadMore(LoadMoreRefreshLayout layout) {
        pageIndex++;
        fetchTransactions();
    }

    @Override
    public void initOther() {
        transactions = new ArrayList<>();

        adapter = new InvestBalanceMultiAdapter();
        adapter.setItemListener(item -> onItemClick(item));
        adapter.setChildListener((view, source) -> {
            onChildClick(view, source);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against the RecyclerView without attaching it, and the adapter
        // then adds it as its header view.
        View view = getLayoutInflater().inflate(R.layout.layout_balance_header, binding.recyclerView, false);
        totalView = view.findViewById(R.id.tv_total_balance);
        adapter.addHeaderView(view);
        binding.recyclerView.setAdapter(adapter);
        reload();
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.act_my_dual_invest);
        type = getIntent().getIntExtra("type", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleView.b(getActivityRef());
        binding.refreshLayout.e(false);
        binding.refreshLayout.S(layout -> {
            onRefresh(layout);
        });
    }

    @Override
    public void initData() {
        binding.titleView.o(AppResources.getString(R.string.str_title_dual_invest));
        Drawable drawable = AppResources.getDrawable(R.mipmap.icon_question_circle);
        int px20 = DensityUtil.dp2px(this, 20.0F);
        // A drawable shown this way needs explicit bounds, which here span 20 dp on each side.
        drawable.setBounds(0, 0, px20, px20);
        binding.titleView.p(drawable);
        binding.refreshLayout.e(true);
        binding.refreshLayout.R(layout -> {
            onLoadMore(layout);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, since reload touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        // Other event types are ignored, and a matching event reloads the same way a
        // pull-to-refresh does.
        if (event.type == EventBusType.DUAL_REFRESH_TRANSACTION) {
            reload();
        }
    }
}
