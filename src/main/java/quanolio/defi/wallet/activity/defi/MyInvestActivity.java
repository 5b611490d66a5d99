/*
 * Shows one investment category, picked by the "type" extra, as a searchable list with a fiat
 * total. Balance categories 0, 1 and 3 read cached DEX balances and rebuild investList when a
 * DEXBalanceDataRefresh event arrives. Category 2 pages dual transactions from DexClient and sums
 * locked records for the total. Every loader fills investList and then calls filterList, which
 * applies the search keyword and hands a fresh list to the adapter. Taps open pool-exit, trade or
 * dual-detail screens, and dual child taps can post a reinvest order that reloads the list on
 * success.
 */
package quanolio.defi.wallet.activity.defi;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.walletconnect.RunningSubscription;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.SoftInput;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.ActivityRouter;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ChainedReinvestModifyDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.dual.DualTransactionDetailsActivity;
import quanolio.defi.wallet.activity.dex.AmmOutActivity;
import quanolio.defi.wallet.adapter.defi.DualTransactionAdapter;
import quanolio.defi.wallet.adapter.defi.InvestBalanceMultiAdapter;
import quanolio.defi.wallet.databinding.ActMyInvestBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.defi.OrderDualReinvestRequest;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualLockedResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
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

/**
 * Lists one investment category chosen by the "type" extra. 0 shows balances whose symbol starts
 * with "LP-". 1 shows balances where DefiMarkets.o(tokenId) is true. 3 shows balances where DefiMarkets.m(tokenId)
 * is true. 2 shows paged dual transactions plus a locked total. Any other value leaves the title
 * blank and loads nothing.
 */
public class MyInvestActivity extends BaseActivity {
    private ActMyInvestBinding binding;
    private int type;//0: LP balances, 1 and 3: token balances, 2: dual transactions
    private InvestBalanceMultiAdapter adapter;
    private List<InvestBalanceMultiAdapter.BalanceItem> investList;
    /**
     * Running fiat sum, kept as a decimal string and grown with Amounts.add; each loader resets it
     * to "0" before summing.
     */
    private String totalValue = "0";
    /**
     * Trimmed text from searchInput; when empty, filterList shows every loaded item.
     */
    private String keyword = "";
    /**
     * Zero-based transaction page; the request offset is pageIndex * pageSize.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Server-reported transaction count, set only from page 0 and -1 until then; the end-of-list
     * check only reads it when pageIndex > 0.
     */
    private long totalCount = -1;
    /**
     * Holds the locked-total and transaction requests so onDestroy can unsubscribe them together.
     */
    private SubscriptionList disposables = new SubscriptionList();



    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, 2131492910);
        // Read here, before initView, initData and initOther, which all branch on it; a missing
        // extra defaults to 0, the LP category.
        type = getIntent().getIntExtra("type", 0);
        // Paired with the unregister in onDestroy; onEvent is the receiver.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(getActivityRef());
        Drawable logo = null;
        // Only types 0, 1 and 3 get an icon; type 2 passes null to setTitleIcon.
        if (type == 0) {
            logo = AppResources.getDrawable(2131231260);
        } else if (type == 1) {
            logo = AppResources.getDrawable(2131231265);
        } else if (type == 3) {
            logo = AppResources.getDrawable(2131231261);
        }

        // A Drawable needs bounds before it draws; 20 dp converted to pixels gives a square icon.
        if (logo != null) {
            int size = DensityUtil.dp2px(this, 20f);
            logo.setBounds(0, 0, size, size);
        }
        binding.titleView.setTitleIcon(logo);

        binding.refreshLayout.e(false);
        // secondIcon forwards its click to emptyText, so both views run onSmallPriceToggle.
        binding.secondIcon.setOnClickListener(this::onFilterIconClick);
        binding.emptyText.setOnClickListener(this::onSmallPriceToggle);
        binding.thirdIcon.setOnClickListener(this::onSearchClick);
        binding.firstIcon.setOnClickListener(this::onClearSearchClick);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-filters the list already loaded; no request is made.
                keyword = binding.searchInput.getText().toString().trim();
                filterList();
            }
        });
        binding.listContainer.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099840), DensityUtil.dp2px(APP.getAppContext(), 15f)));
        // This callback restarts through refreshData, unlike the transaction callback registered
        // in initData for type 2, which advances pageIndex.
        binding.refreshLayout.S(this::onLockedRefresh);
    }

    @Override
    public void initData() {
        if (type == 0) {
            binding.titleView.setTitleText(AppResources.getString(2131887711));
        } else if (type == 1) {
            binding.titleView.setTitleText(AppResources.getString(2131887716));
            binding.interceptLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            binding.titleView.setTitleText(AppResources.getString(2131887715));
            binding.emptyText.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.GONE);
            binding.refreshLayout.e(true);
            binding.refreshLayout.R(this::onTransactionsRefresh);
        } else if (type == 3) {
            binding.titleView.setTitleText(AppResources.getString(2131886583));
            binding.interceptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOther() {
        // investList is created here, so the loaders, filterList and onEvent must not run before
        // initOther.
        investList = new ArrayList<>();
        adapter = new InvestBalanceMultiAdapter();
        adapter.setItemListener(this::onItemClick);
        adapter.setChildListener(this::onItemChildClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        //最小
        if ((Boolean) WalletPrefsStore.readValue(APP.getAppContext(), "WALLET_SMALL_PRICE_TOKEN_SHOW_INVEST", Boolean.FALSE)) {
            // A stored TRUE means small balances are shown, so the toggle starts unselected; the
            // default FALSE starts it selected, which turns the LP small-balance filter on.
            binding.secondIcon.setSelected(false);
            binding.secondIcon.setImageResource(2131231360);
        } else {
            binding.secondIcon.setSelected(true);
            binding.secondIcon.setImageResource(2131231361);
        }
        // For types 0, 1 and 3 this only calls BalanceRepository's Y0; those lists are built only
        // in onEvent on a DEXBalanceDataRefresh event.
        refreshData();
    }

    private void onFilterIconClick(View view) {
        binding.emptyText.performClick();
    }

    private void onSmallPriceToggle(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Selected means small LP balances are hidden; the preference below stores the inverse of
        // the selection.
        if (binding.secondIcon.isSelected()) {
            binding.secondIcon.setSelected(false);
            binding.secondIcon.setImageResource(2131231360);
        } else {
            binding.secondIcon.setSelected(true);
            binding.secondIcon.setImageResource(2131231361);
        }
        WalletPrefsStore.writeValue(APP.getAppContext(), "WALLET_SMALL_PRICE_TOKEN_SHOW_INVEST", !binding.secondIcon.isSelected());
        // Only the type 0 loader reads the selection, so types 1 and 3 list the same items either
        // way.
        refreshData();
    }

    private void onLockedRefresh(LoadMoreRefreshLayout refreshLayout) {
        refreshData();
    }

    private void onTransactionsRefresh(LoadMoreRefreshLayout refreshLayout) {
        // Moves to the next page; onTransactionsResult steps it back if that page fails.
        pageIndex++;
        loadTransactions();
    }

    private void loadLockedBalances() {
        Account account = AccountStore.getAccount(APP.getAppContext());
        if (!AccountStore.isValid(account)) {
            binding.refreshLayout.x();
            return;
        }
        // Result goes to onLockedResult; the subscription is kept so onDestroy can cancel it.
        RunningSubscription subscription = new DexClient().i(account.apiKey, account.accountId.intValue())
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::onLockedResult));
        disposables.a(subscription);
    }

    private void loadTransactions() {
        Account account = AccountStore.getAccount(APP.getAppContext());
        if (!AccountStore.isValid(account)) {
            binding.refreshLayout.x();
            return;
        }
        // Example: pageIndex 2 with pageSize 20 gives offset 40; if totalCount is 35, then 40 >=
        // 35, so no request is made and the refresh layout is closed out instead.
        int from = pageIndex * pageSize;
        if (pageIndex > 0 && from >= totalCount) {
            hideOverlay();
            binding.refreshLayout.x();
            binding.refreshLayout.h();
            binding.refreshLayout.a(true);
            return;
        }

        // The settlement and status filters are passed as comma-separated strings; results arrive
        // in onTransactionsResult.
        RunningSubscription subscription = new DexClient().n(account.apiKey, account.accountId.intValue(), pageSize, from, "unsettled,settled", "processed,processing,cancelled,success", "retrying")
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::onTransactionsResult));
        disposables.a(subscription);
    }

    private void onLockedResult(BaseResponseV3<DualLockedResponse> response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            // Reset only on success, so a failed request leaves the last shown total in place.
            totalValue = "0";
            for (DualLockedResponse.LockRecordData lockRecordData : response.getData().lockRecord) {
                Token token = SharedTokenManager.getShared(APP.getAppContext()).u(lockRecordData.getTokenId());
                // Records whose token id SharedTokenManager doesn't know are left out of the
                // total.
                if (token != null) {
                    // The raw amount goes through the token's decimals and precision before FiatPriceConverter
                    // converts it by symbol.
                    String legal = FiatPriceConverter.getConverter(APP.getAppContext()).m(token.getSymbol(), Amounts.plainAmount(SharedTokenManager.getShared(APP.getAppContext()).p(token.getDecimals(), lockRecordData.amount), token.getPrecision()));
                    totalValue = Amounts.add(totalValue, legal);
                }
            }
            // Shown with two decimals after the user's currency symbol.
            binding.fontText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(totalValue, 2));
        }
    }

    private void onTransactionsResult(BaseResponseV3<DualTransactionsResponse> response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            response.getData().convert();
            // Page 0 replaces the list and records totalCount; later pages append to the items
            // already there.
            if (pageIndex == 0) {
                investList.clear();
                totalCount = response.getData().totalNum;
            } else {
                binding.refreshLayout.h();
            }
            totalValue = "0";
            for (DualTransactionsResponse.Transaction transaction : response.getData().transactions) {
                // Dual types equal to DualInvestCache.buildDualQueryParams are valued in the base token, all others in the
                // currency token.
                Token token = TokenManager.findTokenBySymbol(SharedDualInvestCache.e.equalsIgnoreCase(transaction.dualType) ? transaction.tokenInfoOrigin.getBase() : transaction.tokenInfoOrigin.currency);
                if (token != null) {
                    String legal = FiatPriceConverter.getConverter(APP.getAppContext()).m(token.getSymbol(), Amounts.plainAmount(SharedTokenManager.getShared(APP.getAppContext()).p(token.getDecimals(), transaction.tokenInfoOrigin.amountIn), token.getPrecision()));
                    totalValue = Amounts.add(totalValue, legal);
                }
                // Every transaction is listed, even when its token is unknown and left out of the
                // sum.
                investList.add(new InvestBalanceMultiAdapter.BalanceItem(transaction));
            }
            // Re-filtering here keeps an active search applied to newly loaded pages.
            filterList();
        } else if (pageIndex > 0) {
            pageIndex--;
            binding.refreshLayout.h();
        }
    }

    private void loadLpBalances() {
        investList.clear();
        totalValue = "0";
        List<BalanceDex> dexBalances = BalanceRepository.get(APP.getAppContext()).S();
        for (int i = 0; i < dexBalances.size(); i++) {
            BalanceDex balance = dexBalances.get(i);
            // Only symbols beginning with "LP-" belong to this category.
            if (!balance.getSymbol().startsWith("LP-")) {
                continue;
            }
            // Added before the small-balance check, so the total includes LP balances the filter
            // hides. Example: values 5 and 50 with filtering on give a total of 55, while only the
            // 50 item can be listed.
            totalValue = Amounts.add(totalValue, String.valueOf(balance.getLegal()));
            if (binding.secondIcon.isSelected()) {//过滤了小额资产，过滤筛选列表

                //过滤数量
                Token token = SharedTokenManager.getShared(APP.getAppContext()).u(balance.tokenId.intValue());

                //过滤市值
                String minAmount = FiatPriceConverter.getConverter(APP.getAppContext()).m("USDT", "10");
                // Falls back to the literal "10" when converting 10 USDT yields nothing or "0".
                if (TextChecks.isEmpty(minAmount) || "0".equalsIgnoreCase(minAmount)) {
                    minAmount = "10";
                }

                // Hides the balance if its token is unknown, if its amount is below the token's
                // minimum order amount, or if its fiat value is at most minAmount, so a value of
                // exactly 10 against "10" is hidden too. Double.toString keeps the short decimal
                // form of getLegal instead of the long binary expansion that new
                // BigDecimal(double) would give.
                if (null == token || new BigDecimal(balance.balance).compareTo(new BigDecimal(token.getMinOrderAmount())) < 0
                        || new BigDecimal(Double.toString(balance.getLegal())).compareTo(new BigDecimal(minAmount)) <= 0) {
                    continue;
                }
            }
            investList.add(new InvestBalanceMultiAdapter.BalanceItem(balance));
        }
        binding.fontText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(totalValue, 2));
        filterList();
    }

    private void loadMarginBalances() {
        investList.clear();
        totalValue = "0";
        List<BalanceDex> dexBalances = BalanceRepository.get(APP.getAppContext()).S();
        for (int i = 0; i < dexBalances.size(); i++) {
            BalanceDex balance = dexBalances.get(i);
            // Same steps as loadWalletBalances but chosen by DefiMarkets.m; neither of them
            // applies the small-balance filter.
            if (!DefiMarkets.get(this).m(balance.tokenId)) {
                continue;
            }
            totalValue = Amounts.add(totalValue, String.valueOf(balance.getLegal()));
            investList.add(new InvestBalanceMultiAdapter.BalanceItem(balance));
        }
        binding.fontText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(totalValue, 2));
        filterList();
    }

    private void loadWalletBalances() {
        investList.clear();
        totalValue = "0";
        List<BalanceDex> dexBalances = BalanceRepository.get(APP.getAppContext()).S();
        for (int i = 0; i < dexBalances.size(); i++) {
            BalanceDex balance = dexBalances.get(i);
            if (!DefiMarkets.get(this).o(balance.tokenId)) {
                continue;
            }
            totalValue = Amounts.add(totalValue, String.valueOf(balance.getLegal()));
            investList.add(new InvestBalanceMultiAdapter.BalanceItem(balance));
        }
        binding.fontText.setText(CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatAmount(totalValue, 2));
        filterList();
    }

    private void onSearchClick(View view) {
        // The search icon hides while the input container shows; onClearSearchClick reverses both.
        binding.thirdIcon.setVisibility(View.GONE);
        binding.listContainer.setVisibility(View.VISIBLE);
        // Focus and SoftInput.show run 400 ms after listContainer is made visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchInput.requestFocus();
                binding.searchInput.setFocusable(true);
                SoftInput.show(binding.searchInput);
            }
        }, 400);
    }

    private void onClearSearchClick(View view) {
        // Clearing the text fires afterTextChanged, which empties keyword and restores the full
        // list.
        binding.searchInput.setText("");
        binding.listContainer.setVisibility(View.GONE);
        binding.thirdIcon.setVisibility(View.VISIBLE);
        SoftInput.hide(binding.searchInput);
    }

    private void onItemClick(InvestBalanceMultiAdapter.BalanceItem bean) {
        if (DoubleTapGuard.isFastClick(11L)) {
            return;
        }
        if (bean == null) {
            return;
        }
        // itemType 0 items carry a BalanceDex in balance, and itemType 1 items carry dual
        // transaction info in dualInfo.
        if (bean.itemType == 0) {
            if (investList.size() == 0) {
                return;
            }
            BalanceDex item = bean.balance;
            if (item == null) {
                return;
            }
            if (item.getSymbol().startsWith("LP-")) {
                // The pool is found by swapping the prefix, so "LP-ETH-USDT" becomes
                // "AMM-ETH-USDT"; an unknown pool makes the tap do nothing.
                GetAmmMarketsResponse.AmmMarket market = AmmPoolStore.getPoolStore(APP.getAppContext()).r(item.getSymbol().replace("LP-", "AMM-"));
                if (market == null) {
                    return;
                }
                // Pool token id, market and pool address are passed to AmmOutActivity as extras.
                getRouter().b("lpTokenId", market.tokensId.poolTokenId);
                getRouter().d("market", market.market);
                getRouter().d("poolAddress", market.address);
                getRouter().i(AmmOutActivity.class);
            } else if (DefiMarkets.get(this).o(item.tokenId) || DefiMarkets.get(this).m(item.tokenId)) {
                // Tokens in either DefiMarkets category open the trade screen for the market that
                // DefiMarkets.e returns.
                LidoTradeActivity.openTradeChecked(this, DefiMarkets.get(this).e(item.tokenId).market, 1);
            }
        } else if (bean.itemType == 1) {
            DualTransactionAdapter.TransactionItem dualInfo = bean.dualInfo;
            if (dualInfo == null) {
                return;
            }
            getRouter().f("showIndex", true);
            // The detail screen receives the transaction item as a JSON string, plus showIndex set
            // to true.
            getRouter().d("data", new Gson().toJson(dualInfo));
            getRouter().i(DualTransactionDetailsActivity.class);
        }
    }

    private void onItemChildClick(View v, InvestBalanceMultiAdapter.BalanceItem bean) {
        if (bean == null || bean.dualInfo == null) {
            return;
        }
        // Only statuses 0 and 3 react to child clicks. View 2131299461 opens ChainedReinvestModifyDialog; any other child
        // asks to confirm reinvesting.
        if (bean.dualInfo.status == 0 || bean.dualInfo.status == 3) {
            if (v.getId() == 2131299461) {
                new ChainedReinvestModifyDialog(this).J(bean).show();
            } else {
                String expireTime = "";
                DualTransactionAdapter.TransactionItem item = bean.dualInfo;
                if (item != null && item.transaction != null) {
                    if (null != item.transaction.timeOrigin) {
                        // Without timeOrigin the confirm message ends with no expiry time.
                        expireTime = DateFormatUtils.formatMillisWithPattern(item.transaction.timeOrigin.expireTime, "yyyy-MM-dd HH:mm");
                    }
                }
                new AppAlertDialog(this)
                        .p(AppResources.getString(2131886953))
                        .q(AppResources.getString(2131886952) + expireTime)
                        .y(AppResources.getString(2131886867))
                        .x(dialogView -> this.onReinvestConfirm(bean, dialogView))
                        .show();
            }
        }
    }

    private void onReinvestConfirm(InvestBalanceMultiAdapter.BalanceItem bean, View dialogView) {
        reinvest(bean);
    }

    private void reinvest(InvestBalanceMultiAdapter.BalanceItem bean) {
        // The overlay shows first and is hidden by onReinvestResult or onReinvestError.
        showDefaultOverlay();
        Account account = AccountStore.getAccount(APP.getAppContext());
        if (!AccountStore.isValid(account)) {
            return;
        }
        OrderDualReinvestRequest request = new OrderDualReinvestRequest();
        // Reinvests only the order named by currentDualHash, with isRecursive false.
        request.isRecursive = false;
        request.currentDualHash = bean.dualInfo.transaction.hash;
        request.accountId = account.getAccountId().intValue();
        // The request runs on the io scheduler and its result is delivered on SchedulerProvider's
        // scheduler.
        new DexClient().m1(account.apiKey, request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> {
                    onReinvestResult(response);
                }, this::onReinvestError);
    }

    private void onReinvestResult(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            // On success the overlay stays up for 500 ms; then it hides, the toast shows and
            // refreshData reloads the list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideOverlay();
                    AppToast.showSuccess(AppResources.getString(2131888435));
                    //刷新列表
                    refreshData();
                }
            }, 500);
        } else {
            hideOverlay();
            // Result code 115003 gets its own message; any other failure, and onReinvestError,
            // show the generic one.
            if (response.getResultInfo().code == 115003) {
                AppToast.showError(AppResources.getString(2131886927));
            } else {
                AppToast.showError(AppResources.getString(2131887089));
            }
        }
    }

    private void onReinvestError(Throwable throwable) {
        hideOverlay();
        AppToast.showError(AppResources.getString(2131887089));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any locked-total and transaction requests still running, so their callbacks
        // don't reach this destroyed screen.
        disposables.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the loaders can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }
        // Balance updates rebuild the list for types 0, 1 and 3; type 2 ignores them.
        if (event.type == EventBusType.DEXBalanceDataRefresh) {
            if (type == 0) {
                loadLpBalances();
            } else if (type == 1) {
                loadWalletBalances();
            } else if (type == 3) {
                loadMarginBalances();
            }
        } else if (event.type == EventBusType.DUAL_REFRESH_TRANSACTION) {
            // A dual refresh runs refreshData for any type, which restarts type 2 at page 0.
            refreshData();
        }
    }

    private void refreshData() {
        if (type == 0 || type == 1 || type == 3) {
            BalanceRepository.get(APP.getAppContext()).Y0();
        } else if (type == 2) {
            // Restarts paging: pageIndex goes back to 0 and the refresh layout is reset before the
            // first page and the locked total are requested.
            pageIndex = 0;
            binding.refreshLayout.e(true);
            binding.refreshLayout.a(false);
            loadTransactions();
            if (pageIndex == 0) {
                loadLockedBalances();
            }
        }
    }

    private void filterList() {
        //过滤
        List<InvestBalanceMultiAdapter.BalanceItem> dataList = new ArrayList<>();
        // Matching is a case-insensitive substring test, so "eth" matches "LP-ETH-USDT".
        if (TextChecks.isEmpty(keyword)) {
            dataList.addAll(investList);
        } else {
            // Balance items match on their symbol.
            if (type == 0 || type == 1 || type == 3) {
                for (InvestBalanceMultiAdapter.BalanceItem tokenBean : investList) {
                    if (tokenBean.balance.getSymbol().toUpperCase().contains(keyword.toUpperCase())) {
                        dataList.add(tokenBean);
                    }
                }
            } else if (type == 2) {
                // Dual items match on either the base token or the invest currency.
                for (InvestBalanceMultiAdapter.BalanceItem bean : investList) {
                    if (bean.dualInfo.transaction.tokenInfoOrigin.getBase().toUpperCase().contains(keyword.toUpperCase())
                            ||
                            bean.dualInfo.transaction.tokenInfoOrigin.getCurrencyInvest().toUpperCase().contains(keyword.toUpperCase())) {
                        dataList.add(bean);
                    }
                }
            }
        }
        // Any type outside 0 to 3 with a keyword ends up with an empty list and the empty view.
        if (dataList.size() == 0) {
            binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.emptyView.setVisibility(View.GONE);
        }

        // dataList is a new list on each call, so clearing investList later doesn't change the
        // list handed to the adapter.
        adapter.setNewInstance(dataList);
        binding.refreshLayout.x();
    }

    /**
     * Puts the "type" extra that bindLayout reads, then opens this screen.
     */
    public static void launch(ActivityRouter router, int type) {
        router.a("type", type);
        router.i(MyInvestActivity.class);
    }
}
