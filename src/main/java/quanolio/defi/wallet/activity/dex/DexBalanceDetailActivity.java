/*
 * Shows one token's layer-2 balance screen: a header with total, available and frozen amounts (or,
 * for LP tokens, the matching pool amounts), a price chart, and a list of bills grouped by month
 * with recent locally stored pending transfers merged in. bindLayout reads the symbol and
 * tokenAddress extras and creates the helpers that initView and initOther use, so it has to run
 * before them. Local transactions load first, then recordsLoader is asked for bills, which
 * renderTransactions groups into the shared monthKeys and monthGroups lists that the expandable
 * list adapter reads. Lock amounts arrive asynchronously from DexClient and are read by the lock
 * breakdown dialog whenever it opens. Buttons lead to receive, send, withdraw, a market picker and
 * trading screens, and EventBus events (registered in onCreate, unregistered in onDestroy) refresh
 * the balance, tickers or records, or close the screen.
 */
package quanolio.defi.wallet.activity.dex;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.myChart.ValueMarketView;
import com.walletconnect.RunningSubscription;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.IAxisValueFormatter;
import com.walletconnect.StakeProductCache;
import com.walletconnect.AxisBase;
import com.walletconnect.LocalDataStore;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.FeeDialogs;
import com.walletconnect.TransferOptionsSheet;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.SharedActivityHistoryManager;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.TokenBillsPresenter;
import com.walletconnect.DexClient;
import com.walletconnect.AppDialog;
import com.walletconnect.LineDataSetBounds;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityDetailDialog;
import com.walletconnect.LineChartData;
import com.walletconnect.MonthlyBillsAdapter;
import com.walletconnect.LineChartDataSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.LidoTradeActivity;
import quanolio.defi.wallet.activity.defi.MyDualInvestActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingInvestmentActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.adapter.dex.DexTradeDuiAdapter;
import quanolio.defi.wallet.databinding.ActivityDexBalanceDetailBinding;
import quanolio.defi.wallet.databinding.DialogTokenLockBinding;
import quanolio.defi.wallet.databinding.DialogTradeMarketBinding;
import quanolio.defi.wallet.databinding.HeadDexBalanceDetailsBinding;
import quanolio.defi.wallet.databinding.PopupwindowSwapBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.smartRefresh.SmartRefreshLayout;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBuySell;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetUserBillsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.GetAmmMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.user.UserLockSummaryResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TransactionW;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.RxUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class DexBalanceDetailActivity extends BaseActivity {
    /**
     * Main screen layout, set as content in bindLayout; most handlers read or change its views.
     */
    public ActivityDexBalanceDetailBinding binding;
    /**
     * Header views inflated without a parent in bindLayout and attached to recordList as its list
     * header in initOther, so they scroll with the records.
     */
    public HeadDexBalanceDetailsBinding headBinding;

    /**
     * Token symbol from the launching intent. Several methods call methods on it directly, so the
     * extra must be present. showTokenLockDialog replaces it with the repository's symbol for the
     * balance.
     */
    public String symbol;
    /**
     * Token address from the intent. When it is non-empty, balances are looked up by address,
     * otherwise by symbol, both in refreshBalance and in showTokenLockDialog.
     */
    public String tokenAddress;

    public FiatPriceConverter priceHelper;
    public BalanceRepository balanceRepository;

    /**
     * Month keys in "yyyy/MM" form, index-aligned with monthGroups: monthKeys.get(i) labels the
     * bills in monthGroups.get(i). The adapter holds these same list objects, so they are changed
     * in place and never reassigned.
     */
    public List<String> monthKeys = new ArrayList<>();
    public List<List<GetUserBillsResponse.Transaction>> monthGroups = new ArrayList<>();
    public MonthlyBillsAdapter recordsAdapter;
    /**
     * Every bill rendered so far. It is replaced on a first page and extended on later ones, with
     * pending entries added at the front.
     */
    public List<GetUserBillsResponse.Transaction> allTransactions = new ArrayList<>();

    /**
     * Locally stored type-15 transactions updated within the last ten minutes.
     * onTransactionsLoaded fills it, and renderTransactions prunes it when a fetched bill has the
     * same hash.
     */
    public List<TransactionW> pendingTransactions = new ArrayList<>();
    public List<GetActivitiesResponse.GetActivitiesResponseData> activities;
    public TokenBillsPresenter recordsLoader;

    public boolean isRefreshing = false;
    /**
     * Balance entry found by refreshBalance, or null when the repository has none; loadLockSummary
     * needs its tokenId.
     */
    public BalanceDex balance;
    /**
     * Date labels for the chart, one per point, so the point at x index i is labelled
     * xLabels.get(i).
     */
    public List<String> xLabels;
    /**
     * Base for tabLayoutTwo's position in onScroll; after the one-shot layout pass it holds -1.
     */
    public float scrollOffset = 0;
    /**
     * Header height in dp, 105 or 135 as chosen by refreshBalance. It sizes the header divider and
     * sets how far the header may scroll before tabLayoutTwo stops following it.
     */
    public float headerHeight = 135;
    /**
     * Built on the first showMarketDialog call and reused afterwards. It stays null until then,
     * which onEvent and onDismissMarketDialog check.
     */
    public Dialog marketDialog;
    public DexTradeDuiAdapter marketAdapter;
    public DialogTradeMarketBinding marketDialogBinding;
    public DexMarkets marketDataManager;
    /**
     * Ticker list shown by marketAdapter, with the special tickers for the symbol placed first. It
     * is the adapter's own list, so refreshes clear and refill it rather than replace it.
     */
    public List<GetTickersResponse.Ticker> tickers;
    /**
     * Locked amounts per lock tag as integer strings, "0" until onLockSummaryLoaded fills them;
     * showTokenLockDialog parses them with BigInteger.
     */
    public String dualLockedAmount = "0";
    public String stakingLockedAmount = "0";
    public String btradeLockedAmount = "0";
    public String stopLimitLockedAmount = "0";

    /**
     * Holds the lock summary request so onDestroy can cancel it.
     */
    public SubscriptionList compositeDisposable = new SubscriptionList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the translucent status bar is in place before any
        // base-class setup runs; onAfterCreate then sizes dividerOne to the strip under it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEvent receives events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindLayout() {
        balanceRepository = BalanceRepository.get(this);
        binding = DataBindingUtil.setContentView(this, 2131492968);
        // Inflated with no parent and without attaching; initOther adds it to recordList as a
        // header.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), 2131493467, null, false);

        symbol = getIntent().getStringExtra("symbol");
        tokenAddress = getIntent().getStringExtra("tokenAddress");

        priceHelper = FiatPriceConverter.getConverter(this);
        marketDataManager = DexMarkets.get(this);
        // Created with the symbol read from the intent above, so the extra must be read before
        // this line.
        recordsLoader = new TokenBillsPresenter(this, this, symbol);
    }

    @Override
    public void initView() {
        binding.backImage.setOnClickListener(this::onBackClick);

        // Runs before initOther binds listeners and calls loadLockSummary, which depends on the
        // balance found here.
        refreshBalance();

        binding.dayAmountText.setText(symbol);

        marketDataManager.f0(marketDataManager.M(), null);

        // LP tokens, and DefiMarkets tokens when RemoteSettings's flag is on, share one label and icon. Other DefiMarkets
        // tokens lose the price row.
        if (isLpToken()) {
            binding.symbolText.setText(AppResources.getString(2131888072));
            binding.infoImage.setImageResource(2131231556);
        } else {
            if (DefiMarkets.get(this).p(symbol) || DefiMarkets.get(this).n(symbol)) {
                if (RemoteSettings.get(this).v0()) {
                    binding.symbolText.setText(AppResources.getString(2131888072));
                    binding.infoImage.setImageResource(2131231556);
                } else {
                    binding.priceLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initData() {
        if (!AccountServices.getInstance(APP.getInstance()).l()) {
            binding.priceLayout.setVisibility(View.GONE);
        }

        // Case-sensitive "LP-" test, unlike isLpToken, which upper-cases first: a symbol such as
        // "lp-a-b" counts as LP there but does not dim the filter icon here.
        if (symbol.startsWith("LP-")) {
            binding.filterImage.setAlpha(0.2f);
            binding.titleText.setTextColor(AppResources.getColor(2131099837));
        }
    }

    @Override
    public void initOther() {
        // The adapter reads monthKeys and monthGroups directly, so renderTransactions only has to
        // mutate them and call notifyDataSetChanged.
        recordsAdapter = new MonthlyBillsAdapter(this, monthKeys, monthGroups);
        binding.recordList.setAdapter(recordsAdapter);
        binding.recordList.setGroupShowTop(true);
        binding.recordList.setGroupIndicator(null);

        // A blank footer 100 pixels high (layout params are in pixels) adds room below the last
        // record.
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = 100;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
        binding.recordList.addFooterView(view);
        // The header becomes the list's first child, which onScroll relies on when the first
        // visible position is 0.
        binding.recordList.addHeaderView(headBinding.getRoot());

        binding.recordList.setOnGroupClickListener((parent, view1, groupPosition, id) -> {
            return onGroupClick(parent, view1, groupPosition, id);
        });
        this.loadTransactions();
        this.initChart();

        binding.refreshLayout.setHeadWrite(this);
        // Pull-down calls recordsLoader.y() and pull-up calls recordsLoader.v(1), while
        // onTransactionsLoaded and onTransactionsError call v(0) instead.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshlayout) {
                binding.refreshLayout.e(true);
                balanceRepository.Y0();
                recordsLoader.y();
            }
        });

        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshlayout) {
                recordsLoader.v(1);
            }
        });

        binding.recordList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                Log.i("click", "子条目点击");

                // A fast repeat returns false, so the click is not consumed. Otherwise the tapped
                // bill is converted to an activity record, shown in a detail dialog, and the click
                // is consumed.
                if (DoubleTapGuard.isFastClick(1)) return false;
                ActivityDetailDialog activityDetailDialog = new ActivityDetailDialog(DexBalanceDetailActivity.this);
                activityDetailDialog.c0(SharedActivityHistoryManager.billToActivityRecord(DexBalanceDetailActivity.this, recordsAdapter.getChild(groupPosition, childPosition))).show();
                return true;
            }
        });

        // These listeners are bound after refreshBalance in initView may already have hidden some
        // of the views; hidden views keep their listeners.
        binding.balanceLayout.setOnClickListener(this::onReceiveClick);
        binding.rangeLayout.setOnClickListener(this::onWithdrawClick);
        binding.chartLayout.setOnClickListener(this::onSendClick);
        binding.priceLayout.setOnClickListener(this::onTradeClick);
        binding.volumeLayout.setOnClickListener(this::onSwapMarketClick);
        binding.tabLayoutSix.setOnClickListener(this::onBalanceDetailClick);

        // This is a one-shot layout pass. scrollOffset 0 means "not yet measured", and setting it
        // to -1 stops a second run even if another layout arrives before the listener is removed.
        // The list is shifted so its top sits DensityUtil.dp2px(20) below the bottom of the title bar.
        binding.highText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (scrollOffset == 0) {
                    scrollOffset = -1;

                    // Worked example: recordList.getY() is 400 px and the title bar bottom is 200
                    // px, with dp2px(20) giving 60 px. titleBottom is then 260 and offset is -140,
                    // so the negative top margin pulls the list up by 140 px.
                    float headBottom = binding.recordList.getY();
                    float titleBottom = binding.titleLayout.getBottom() + DensityUtil.dp2px(DexBalanceDetailActivity.this, 20);
                    float offset = titleBottom - headBottom;
                    // The cast requires recordList to sit directly inside a SmartRefreshLayout.
                    SmartRefreshLayout.o layoutParams = (SmartRefreshLayout.o) binding.recordList.getLayoutParams();
                    layoutParams.setMargins(0, (int) offset, 0, 0);
                    binding.recordList.setLayoutParams(layoutParams);

                    binding.highText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        binding.recordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // There is nothing to position while the list has no children.
                if (binding.recordList.getChildAt(0) == null) return;
                // While position 0 is the first visible row, child 0 is the header. With
                // headerHeight 135 and dp2px giving 270 px, a header at y -100 puts the tab at -1
                // + -100 = -101. At y -300, 300 is not below 270, so the tab is pinned at -1 - 270
                // = -271, the same value used once the header has scrolled out.
                if (i == 0) {
                    float absy = Math.abs(binding.recordList.getChildAt(0).getY());
                    if (absy < DensityUtil.dp2px(DexBalanceDetailActivity.this, headerHeight)) {
                        binding.tabLayoutTwo.setY(scrollOffset + binding.recordList.getChildAt(0).getY());
                    } else {
                        binding.tabLayoutTwo.setY(scrollOffset - DensityUtil.dp2px(DexBalanceDetailActivity.this, headerHeight));
                    }
                } else {
                    binding.tabLayoutTwo.setY(scrollOffset - DensityUtil.dp2px(DexBalanceDetailActivity.this, headerHeight));
                }
            }
        });

        binding.refreshImage.setOnClickListener(this::onRefreshClick);

        // Called last, after refreshBalance in initView; with no balance it does nothing and the
        // lock amounts stay "0".
        loadLockSummary();
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public boolean isPaddingDisabled() {
        return true;
    }

    public void refreshData() {
        setRefreshState(false);
    }

    public void setRefreshState(boolean refreshState) {
        binding.refreshLayout.h();
        binding.refreshLayout.x();
        binding.refreshLayout.a(refreshState);
    }

    /**
     * Returning true consumes every group click, so tapping a group never collapses or expands it;
     * renderTransactions expands all groups after each render.
     */
    public static boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }

    private void onReceiveClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;

        if (!WalletCreateManager.checkAndPromptGuarded(this,
                AppResources.getString(2131888027),
                "L2TokenReceive", false)) {
            return;
        }

        // The receive sheet is opened on layer 2 with mode 1; onSendClick opens the same sheet
        // with 2. This wallet check uses the guarded variant with false, unlike the other
        // handlers.
        new TransferOptionsSheet(this, TransferData.Layer_L2, 1).Q(symbol, tokenAddress)
                .L(this)
                .show();
    }

    private void onWithdrawClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        if (!WalletCreateManager.checkAndPrompt(this, AppResources.getString(2131889123), "L2Others"))
            return;

        // This is also a case-sensitive prefix test, and LP symbols only get a hint. For other
        // tokens only the b callback of the permission check acts; a does nothing.
        if (!symbol.startsWith("LP-")) {
            ActivityStatusUtils.checkPermission(this, CheckPermissionData.builder().action(true).type(999).build(), new FeeDialogs.j() {
                @Override
                public void a(int type) {
                }

                @Override
                public void b(int type) {
                    // Navigation stops with ExchangeContracts's message when its check fails.
                    if (!ExchangeContracts.get(DexBalanceDetailActivity.this).n()) {
                        AppToast.showMessage(ExchangeContracts.get(DexBalanceDetailActivity.this).h());
                        return;
                    }

                    // Builds a transfer from layer 2 to layer 1 for this token, from the current
                    // wallet address; the contact search screen is opened with it to pick the
                    // destination.
                    TransferData transferData = new TransferData();
                    transferData.fromType = "L2";
                    transferData.toType = "L1";
                    transferData.token = symbol;
                    transferData.tokenAddress = tokenAddress;
                    transferData.from = CurrentWalletState.getCurrentWalletAddress(DexBalanceDetailActivity.this);

                    ContactListSearchActivity.start(getRouter(), transferData);
                }
            });
        } else {
            AppToast.showHint(AppResources.getString(2131887441));
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public void showTokenLockDialog() {
        // The local dialog shadows the marketDialog field, so a new dialog is built on each call
        // and the market picker is untouched.
        AppDialog marketDialog = new AppDialog(this);
        DialogTokenLockBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), 2131493291, null, false);
        marketDialog.setContentView(dialogBinding.getRoot());
        marketDialog.setCanceledOnTouchOutside(true);
        marketDialog.c();

        dialogBinding.titleBar.f(8);

        dialogBinding.titleBar.h(v -> dismissDialog(marketDialog, v));
        dialogBinding.titleBar.o(symbol.toUpperCase() + " " + AppResources.getString(2131887419));

        // Looked up fresh from the repository with the same address-or-symbol rule as
        // refreshBalance, not taken from the balance field; without a balance no dialog appears.
        BalanceDex balance = TextChecks.isNotEmpty(tokenAddress) ? BalanceRepository.get(APP.getInstance()).N(tokenAddress) : BalanceRepository.get(APP.getInstance()).O(symbol);
        if (balance == null) return;
        String pendingDeposit = "0";
        String pendingWithdraw = "0";
        String frozen = "0";
        if (balance != null) {
            // The field symbol is replaced with the balance's own symbol, so every later use on
            // this screen sees that value.
            symbol = balance.getSymbol();

            // An empty or "0" pending amount stays "0"; otherwise it is converted from its raw
            // integer form by TokenManager.formatWeiBySymbol.
            if (balance.getPendingBalance() != null) {
                pendingDeposit = (TextChecks.isNotEmpty(balance.getPendingBalance().deposit) && !"0".equalsIgnoreCase(balance.getPendingBalance().deposit)) ?
                        TokenManager.formatWeiBySymbol(symbol, balance.getPendingBalance().deposit) : "0";
                pendingWithdraw = (TextChecks.isNotEmpty(balance.getPendingBalance().withdraw) && !"0".equalsIgnoreCase(balance.getPendingBalance().withdraw)) ?
                        TokenManager.formatWeiBySymbol(symbol, balance.getPendingBalance().withdraw) : "0";
            }

            // Frozen is the raw frozen amount minus the four locked amounts, floored at zero.
            // Example: frozen 1000 with dual 300, staking 0, btrade 200 and stop-limit 600 gives
            // -100, clamped to 0, so the frozen row stays hidden. The locked amounts must be
            // integer strings for BigInteger.
            if (TextChecks.isNotEmpty(balance.getFrozenAmount()) && !"0".equalsIgnoreCase(balance.getFrozenAmount())) {
                BigInteger value = new BigInteger(balance.getFrozenAmount())
                        .subtract(new BigInteger(dualLockedAmount))
                        .subtract(new BigInteger(stakingLockedAmount))
                        .subtract(new BigInteger(btradeLockedAmount))
                        .subtract(new BigInteger(stopLimitLockedAmount));
                if (value.compareTo(BigInteger.ZERO) < 0) value = BigInteger.ZERO;
                frozen = TokenManager.formatWeiBySymbol(symbol, value.toString());
            }
        }
        // Pending deposit and withdraw rows are filled even when the amount is "0".
        dialogBinding.depositText.setText(Amounts.formatAmount(pendingDeposit, balance.getPrecision()) + " " + symbol);
        dialogBinding.withdrawText.setText(Amounts.formatAmount(pendingWithdraw, balance.getPrecision()) + " " + symbol);

        if (TextChecks.isNonZero(frozen)) {
            dialogBinding.frozenLayout.setVisibility(View.VISIBLE);
            dialogBinding.frozenText.setText(Amounts.formatAmount(frozen, balance.getPrecision()) + " " + symbol);
        }

        // Each lock row is made visible only for a nonzero amount. Its raw amount is converted by
        // symbol before being formatted to the balance's precision.
        if (TextChecks.isNonZero(dualLockedAmount)) {
            dialogBinding.dualLayout.setVisibility(View.VISIBLE);
            dialogBinding.dualText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, dualLockedAmount), balance.getPrecision()) + " " + symbol);
        }

        if (TextChecks.isNonZero(btradeLockedAmount)) {
            dialogBinding.btradeLayout.setVisibility(View.VISIBLE);
            dialogBinding.btradeText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, btradeLockedAmount), balance.getPrecision()) + " " + symbol);
        }

        if (TextChecks.isNonZero(stopLimitLockedAmount)) {
            dialogBinding.stopLimitLayout.setVisibility(View.VISIBLE);
            dialogBinding.stopLimitText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, stopLimitLockedAmount), balance.getPrecision()) + " " + symbol);
        }

        // The staking row needs RemoteSettings's flag, a symbol equal to StakeProductCache.getInstance and a staking amount.
        if (RemoteSettings.get(this).H0() && StakeProductCache.d.equalsIgnoreCase(symbol) && TextChecks.isNonZero(stakingLockedAmount)) {
            dialogBinding.stakingLayout.setVisibility(View.VISIBLE);
            dialogBinding.stakingText.setText(Amounts.formatAmount(TokenManager.formatWeiBySymbol(symbol, stakingLockedAmount), balance.getPrecision()) + " " + symbol);
        }

        // Tapping the frozen text reaches onSwapMarketClick through onDepositClick; the other rows
        // open the screen for their own lock.
        dialogBinding.frozenText.setOnClickListener(this::onDepositClick);
        dialogBinding.dualText.setOnClickListener(this::onInvestClick);
        dialogBinding.stakingText.setOnClickListener(this::onStakingClick);
        dialogBinding.btradeText.setOnClickListener(this::onSwapRecordsClick);
        dialogBinding.stopLimitText.setOnClickListener(this::onStopLimitClick);

        marketDialog.show();
    }

    public static void dismissDialog(AppDialog marketDialog, View v) {
        marketDialog.dismiss();
    }

    public void showMarketDialog() {
        // The first call builds the dialog and the ticker list; later calls only update the empty
        // view and show the dialog again.
        if (marketDialog == null) {
            marketDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), 2131493292, null, false);
            marketDialog = new AppDialog(this, 2131951622);
            marketDialog.setContentView(marketDialogBinding.getRoot());
            marketDialog.setCancelable(true);
            marketDialog.setCanceledOnTouchOutside(true);
            Window window = marketDialog.getWindow();
            // Anchored to the bottom of the screen; width and height are set to MATCH_PARENT on
            // the window's attributes object.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            // Special tickers are inserted at index 0 from last to first, which keeps their order.
            // Example: specials S1, S2 and tickers T1: inserting S2 gives S2, T1, then inserting
            // S1 gives S1, S2, T1.
            tickers = marketDataManager.V(symbol);
            List<GetTickersResponse.Ticker> specialTickers = marketDataManager.A(symbol);
            for(int i = specialTickers.size() - 1;i >= 0; i--) {
                tickers.add(0, specialTickers.get(i));
            }
            marketAdapter = new DexTradeDuiAdapter(2131493711, tickers);
            marketDialogBinding.marketList.setAdapter(marketAdapter);
            // The adapter gets the number of leading special entries, or -1 when there are none.
            if(specialTickers.size() > 0) marketAdapter.setSpecialCount(specialTickers.size());
            else marketAdapter.setSpecialCount(-1);
            marketDialogBinding.marketList.setLayoutManager(new LinearLayoutManager(this));
            marketDialogBinding.closeButton.setOnClickListener(DexBalanceDetailActivity.this::onDismissMarketDialog);
            marketAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each pick is refused with ExchangeContracts's message when its check fails.
                    if (!ExchangeContracts.get(DexBalanceDetailActivity.this).n()) {
                        AppToast.showMessage(ExchangeContracts.get(DexBalanceDetailActivity.this).h());
                        return;
                    }

                    // For an order-book market the socket is subscribed to "BASE-QUOTE", the pair
                    // is announced and saved as the chosen market, and the dialog closes. The main
                    // screen then switches to tab 2 and the trade tab to 1 or 0 by the
                    // TRADE_VERSION flag, buy is selected, and this screen closes.
                    if(!tickers.get(position).getTradingPair().isAmm()) {
                        DexMarketSocket.get(DexBalanceDetailActivity.this).r(tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tickers.get(position).getTradingPair()));
                        WalletPrefsStore.writeValue(DexBalanceDetailActivity.this, "quanolio:DEX_CHOOSE_MARKET", tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                        marketDialog.dismiss();

                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                        // Read with default false, so a missing preference picks trade tab 0.
                        Boolean b = (Boolean) WalletPrefsStore.readValue(getApplicationContext(), "TRADE_VERSION", false);
                        if (b) {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                        } else {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                        }

                        EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
                        finish();
                    } else { // DEX Swap
                        // An AMM pair is saved by its description under a separate key and
                        // announced as a swap market change. There is no socket subscription or
                        // buy/sell event on this path.
                        WalletPrefsStore.writeValue(DexBalanceDetailActivity.this, "DEX_SWAP_CHOOSE_MARKET", tickers.get(position).getTradingPair().getDescription());

                        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeSwapMarket, tickers.get(position).getTradingPair()));

                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                        Boolean b = (Boolean) WalletPrefsStore.readValue(getApplicationContext(), "TRADE_VERSION", false);
                        if (b) {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                        } else {
                            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                        }

                        marketDialog.dismiss();
                        finish();
                    }
                }
            });
        }

        // Checked on every show, since onEvent may have refilled the list.
        if (tickers.size() == 0) {
            marketDialogBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            marketDialogBinding.emptyView.setVisibility(View.GONE);
        }

        marketAdapter.notifyDataSetChanged();
        marketDialog.show();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        // The divider is resized only when AppResources.getStatusBarHeight reports a positive height.
        if (AppResources.getStatusBarHeight(this) > 0) {
            // The cast needs dividerOne's parent to be a RelativeLayout. Its height is set to the
            // status bar height so it fills the strip under the translucent status bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.dividerOne.getLayoutParams();
            layoutParams.height = AppResources.getStatusBarHeight(this);
            binding.dividerOne.setLayoutParams(layoutParams);
        }
    }

    public void loadTransactions() {
        // Both callbacks end by calling recordsLoader.v(0), so bills are requested whether or not
        // the local read succeeds.
        LocalDataStore.getTransactions(this, tokenAddress).E(this::onTransactionsLoaded, this::onTransactionsError);
    }

    /**
     * This needs balance for its tokenId, so it must run after refreshBalance has found one. It
     * silently does nothing without a balance or when AccountStore.isValid rejects the account.
     */
    public void loadLockSummary() {
        if (balance == null) return;
        Account account = AccountStore.getAccount(this);
        if (!AccountStore.isValid(account)) return;

        // The requested tags are the ones onLockSummaryLoaded handles. The result is delivered on
        // the main thread, and the subscription is kept so onDestroy can cancel it.
        RunningSubscription subscription = new DexClient().Q0(account.apiKey, account.accountId, "DUAL_BASE,DUAL_CURRENCY,L2STAKING,BTRADE,STOP_LIMIT", balance.tokenId)
                .c(RxUtils.ioToMainTransformer())
                .G(RxUtils.createSubscriber(this::onLockSummaryLoaded));
        compositeDisposable.a(subscription);
    }

    public void onTransactionsLoaded(List<TransactionW> transactions) {
        // Rebuilt from scratch on each load.
        pendingTransactions.clear();
        for (int i = 0; i < transactions.size(); i++) {
            // 10 * 60 * 1000 is 600000 ms. An entry updated 11 minutes ago is deleted from the
            // local store. One updated 5 minutes ago is kept as pending only if its type is 15;
            // otherwise it is neither deleted nor kept.
            if (System.currentTimeMillis() - transactions.get(i).getUpdateTime() > 10 * 60 * 1000) {
                LocalDataStore.deleteTransaction(this, transactions.get(i));
            } else {
                if (transactions.get(i).getType() == 15)
                    pendingTransactions.add(transactions.get(i));
            }
        }
        Log.i("transaction", "获取数据库数据  " + pendingTransactions.size());
        if (activities != null) activities.clear();
        recordsLoader.v(0);
    }

    /**
     * On failure pendingTransactions keeps what it already had, and records still load.
     */
    public void onTransactionsError(Throwable e) {
        if (activities != null) activities.clear();
        recordsLoader.v(0);
        Log.i("roomutils", "error数据库数据 " + e.getMessage());
    }

    /**
     * Both dual tags are added together into one dual total. The other tags are overwritten, so
     * the last record with the same tag wins. Nothing changes when ActivityStatusUtils.isResponseSuccess rejects the response.
     */
    public void onLockSummaryLoaded(BaseResponseV3 response) {
        if (ActivityStatusUtils.isResponseSuccess(response)) {
            UserLockSummaryResponse userLockSummaryResponse = (UserLockSummaryResponse) response.getData();
            for (UserLockSummaryResponse.LockRecordData lockRecordData : userLockSummaryResponse.lockRecord) {
                // Tags not listed here are ignored.
                switch (lockRecordData.lockTag) {
                    case "DUAL_BASE":
                    case "DUAL_CURRENCY":
                        dualLockedAmount = Amounts.add(dualLockedAmount, lockRecordData.amount);
                        break;
                    case "L2STAKING":
                        stakingLockedAmount = lockRecordData.amount;
                        break;
                    case "BTRADE":
                        btradeLockedAmount = lockRecordData.amount;
                        break;
                    case "STOP_LIMIT":
                        stopLimitLockedAmount = lockRecordData.amount;
                        break;
                }
            }
        }
    }

    public void onSendClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        if (!WalletCreateManager.checkAndPrompt(this, AppResources.getString(2131888325), "L2TokenSend"))
            return;

        // Opens the sheet on layer 2 with mode 2; onReceiveClick uses 1 with the same sheet.
        new TransferOptionsSheet(this, TransferData.Layer_L2, 2).Q(symbol, tokenAddress)
                .L(this)
                .show();
    }

    public void onDepositClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        // Runs onSwapMarketClick through volumeLayout's listener, and that handler makes its own
        // fast-click check.
        binding.volumeLayout.callOnClick();
    }

    public void onInvestClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        MyDualInvestActivity.launch(getRouter(), 2);
    }

    public void onStakingClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        getRouter().j(LrcStakingInvestmentActivity.class);
    }

    public void onSwapRecordsClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        getRouter().j(CexSwapRecordsActivity.class);
    }

    public void onStopLimitClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        // Only the first ticker from V(symbol) is used, without the special tickers; with none,
        // nothing happens and the screen stays open. The trade tab is selected by the string
        // "stop-limit" rather than an index.
        List<GetTickersResponse.Ticker> tickers = marketDataManager.V(symbol);
        if (tickers != null && tickers.size() > 0) {
            DexMarketSocket.get(DexBalanceDetailActivity.this).r(tickers.get(0).getTradingPair().getBaseSymbol() + "-" + tickers.get(0).getTradingPair().getQuoteSymbol());
            EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tickers.get(0).getTradingPair()));
            WalletPrefsStore.writeValue(DexBalanceDetailActivity.this, "quanolio:DEX_CHOOSE_MARKET", tickers.get(0).getTradingPair().getBaseSymbol() + "-" + tickers.get(0).getTradingPair().getQuoteSymbol());

            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, "stop-limit"));

            EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
            finish();
        }
    }

    public void onTradeClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        // Routing depends on the token. LP tokens open the AMM exit screen, with "LP-" swapped for
        // "AMM-" to find the market, for example "LP-A-B" becomes "AMM-A-B". Tokens known to DefiMarkets
        // open the Lido trade screen. Everything else opens the market picker.
        if (isLpToken()) {
            GetAmmMarketsResponse.AmmMarket ammMarket = AmmPoolStore.getPoolStore(APP.getInstance()).r(symbol.replace("LP-", "AMM-"));
            if (ammMarket == null) {
                return;
            }
            getRouter().b("lpTokenId", ammMarket.tokensId.poolTokenId);
            getRouter().d("market", ammMarket.market);
            getRouter().d("poolAddress", ammMarket.address);
            getRouter().i(AmmOutActivity.class);
        } else if (DefiMarkets.get(this).p(symbol) || DefiMarkets.get(this).n(symbol)) {
            DefiMarketsResponse.Market market = DefiMarkets.get(this).d(symbol);
            if (market != null) LidoTradeActivity.openTradeChecked(this, market.market, 1);
        } else {
            showMarketDialog();
        }
    }

    public void onSwapMarketClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        // Same steps as onStopLimitClick, but the trade tab is always index 1, whatever
        // TRADE_VERSION holds.
        List<GetTickersResponse.Ticker> tickers = marketDataManager.V(symbol);
        if (tickers != null && tickers.size() > 0) {
            DexMarketSocket.get(DexBalanceDetailActivity.this).r(tickers.get(0).getTradingPair().getBaseSymbol() + "-" + tickers.get(0).getTradingPair().getQuoteSymbol());
            EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tickers.get(0).getTradingPair()));
            WalletPrefsStore.writeValue(DexBalanceDetailActivity.this, "quanolio:DEX_CHOOSE_MARKET", tickers.get(0).getTradingPair().getBaseSymbol() + "-" + tickers.get(0).getTradingPair().getQuoteSymbol());

            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));

            EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
            finish();
        }
    }

    public void onBalanceDetailClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        showTokenLockDialog();
    }

    public void onRefreshClick(View view) {
        if (isLpToken()) {
            // LP tokens have no coin details page, show a hint instead
            PopupwindowSwapBinding popupBinding = DataBindingUtil.inflate(getLayoutInflater(), 2131493668, null, false);
            PopupWindow popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupBinding.messageText.setText(AppResources.getString(2131887442));
            popupWindow.showAsDropDown(binding.refreshImage, 0, 0);
        } else {
            // Non-LP tokens pass tokenAddress and symbol on to DexCoinDetailsActivity.
            getRouter().d("tokenAddress", tokenAddress);
            getRouter().d("symbol", symbol);
            getRouter().i(DexCoinDetailsActivity.class);
        }
    }

    public void onDismissMarketDialog(View view) {
        // The dialog exists only after showMarketDialog has run once.
        if (marketDialog != null) marketDialog.dismiss();
    }

    public boolean isLpToken() {
        // The test is case-insensitive, so "lp-a-b" and "LP-A-B" both count, while onWithdrawClick
        // and initData test "LP-" exactly. Empty or null symbols are never LP.
        return TextChecks.isNotEmpty(symbol) && symbol.toUpperCase().startsWith("LP-");
    }

    public void refreshBalance() {
        // Reset first, so a failed lookup leaves null rather than the previous balance.
        balance = null;
        if (TextChecks.isNotEmpty(tokenAddress)) {
            balance = balanceRepository.N(tokenAddress);
        } else {
            balance = balanceRepository.O(symbol);
        }

        if (balance != null) {
            if (this.isLpToken()) {
                // In the LP header the plain balance appears as available, as total and in
                // dayRateText, and the frozen text is cleared.
                headerHeight = 135;
                binding.dividerTwo.setVisibility(View.VISIBLE);

                binding.tabLayoutThree.setVisibility(View.GONE);
                binding.tabLayoutSix.setVisibility(View.GONE);

                binding.availableText.setText(AppResources.getString(2131886406) + ": " + balance.getValueShown());
                binding.dayRateText.setText(balance.getValueShown());

                binding.frozenText.setText("");
                binding.totalAmountText.setText(balance.getValueShown());

                // Example: "LP-A-B" becomes "A-B", then "A/B", giving tokens A and B, and extra
                // parts are ignored, so "LP-A-B-C" also gives A and B. A symbol with no second
                // part returns here, skipping highText and the divider sizing below.
                String market = symbol.replace("LP-", "").replace("-", "/");
                if (!market.contains("/")) return;
                String token1 = market.split("/")[0];
                String token2 = market.split("/")[1];

                AmmPoolStore ammPoolManager = AmmPoolStore.getPoolStore(this);
                AmmSnapShot ammSnapShot = ammPoolManager.A(balance.getTokenId());
                if (ammSnapShot != null) {
                    String tokenvol1 = "";
                    String tokenvol2 = "";
                    // Both pool amounts are needed; with fewer than two, tokenvol1 and tokenvol2
                    // stay empty.
                    if (ammSnapShot.tokenAmounts != null && ammSnapShot.tokenAmounts.size() > 1) {
                        tokenvol1 = SharedTokenManager.getShared(this).q(token1, ammSnapShot.tokenAmounts.get(0).volume);
                        tokenvol2 = SharedTokenManager.getShared(this).q(token2, ammSnapShot.tokenAmounts.get(1).volume);
                    }

                    Token lptoken = SharedTokenManager.getShared(this).u(balance.getTokenId());
                    if (lptoken != null) {
                        // The held share is the balance value divided by the pool's LP supply,
                        // then multiplied by each pool amount. Example: 10 LP out of 1000 is 0.01,
                        // and with 500 A and 2000 B in the pool that shows 5 A + 20 B, each
                        // formatted to its token's precision. Without a snapshot or LP token the
                        // text keeps its old value.
                        String lpTokenhehe = SharedTokenManager.getShared(this).p(lptoken.getDecimals(), ammSnapShot.lpToken.volume);
                        String lpAmount = Amounts.divide(String.valueOf(balance.getValue()), lpTokenhehe);
                        binding.weekRateText.setText(Amounts.formatAmount(Amounts.multiply(lpAmount, tokenvol1), TokenManager.getPrecisionBySymbol(token1)) + " " + token1 + " + " + Amounts.formatAmount(Amounts.multiply(lpAmount, tokenvol2), TokenManager.getPrecisionBySymbol(token2)) + " " + token2);
                    }
                }


            } else {
                binding.tabLayoutFive.setVisibility(View.GONE);

                binding.totalAmountText.setText(balance.getValueShown());
                // Available is the total value minus the shown frozen amount, for example 12.5 -
                // 2.5 = 10, formatted to the balance's precision.
                binding.weekAmountText.setText(Amounts.formatAmount(String.valueOf(Amounts.subtractToDouble(balance.getValue(), balance.getFrozenAmountShown())), balance.getPrecision()));
                binding.monthAmountText.setText(Amounts.formatAmount(String.valueOf(balance.getFrozenAmountShown()), balance.getPrecision()));

                // Without frozen funds the header is short (105) and volumeLayout is hidden;
                // otherwise it is tall (135) and tabLayoutOne and tabLayoutFour are hidden. These
                // views are only hidden here and are never shown again by a later call.
                if (balance.getFrozenAmountShown() == 0) {
                    headerHeight = 105;

                    binding.dividerTwo.setVisibility(View.GONE);
                    binding.volumeLayout.setVisibility(View.GONE);
                } else {
                    headerHeight = 135;
                    binding.dividerTwo.setVisibility(View.VISIBLE);

                    binding.tabLayoutOne.setVisibility(View.GONE);
                    binding.tabLayoutFour.setVisibility(View.GONE);
                }
            }

            binding.highText.setText("≈" + balance.getLegalShown());
        } else {
            // Without a balance the header uses the short height.
            headerHeight = 105;
        }

        // The gradient background is applied only while dividerTwo is visible.
        if (binding.dividerTwo.getVisibility() == View.VISIBLE) {
            binding.dividerTwo.setBackground(AppResources.createGradientDrawable(Color.TRANSPARENT, 0x18ffffff, 0x42ffffff, DensityUtil.dp2px(this, 1), DensityUtil.dp2px(this, 4)));
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headBinding.divider.getLayoutParams();
        // The divider height is headerHeight - 30 + 18, so 135 gives 123 and 105 gives 93, before
        // conversion by DensityUtil.dp2px.
        layoutParams.height = DensityUtil.dp2px(this, headerHeight - 30 + 18);
        headBinding.divider.setLayoutParams(layoutParams);
    }

    public void initChart() {
        // The chart only displays data: dragging and scaling are turned off.
        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setScaleEnabled(false);
        binding.lineChart.setShowDefaultBg(false);
        binding.lineChart.getXAxis().g(false);
        binding.lineChart.getAxisRight().g(false);
        binding.lineChart.getAxisLeft().g(false);
        binding.lineChart.setHighLightMode(3);
        binding.lineChart.X(0, DensityUtil.dp2px(this, 40), 0, 0);

        MarkerView mk = new ValueMarketView(this);
        mk.setChartView(binding.lineChart);
        binding.lineChart.setMarker(mk);

        xLabels = new ArrayList<>();
        // Maps an x value to its label, and out-of-range values give "". With 7 labels, 7.0 gives
        // "" and 3.0 gives xLabels.get(3), while a fractional 2.6 is truncated to index 2.
        binding.lineChart.getXAxis().V(new IAxisValueFormatter() {
            @Override
            public String a(float value, AxisBase base) {
                if (value >= xLabels.size() || value < 0) {
                    return "";
                }
                return xLabels.get((int) value);
            }
        });
    }

    public void renderPriceChart(List<GetTokenPricesResponse.TokenPriceData> rawData) {
        // The loading bar is hidden even when there is no data.
        binding.loadingBar.setVisibility(View.GONE);

        ArrayList<Entry> list = new ArrayList<Entry>();
        // No data leaves list empty and xLabels as they were, and the size check below returns
        // before the chart is touched.
        if (rawData == null || rawData.size() == 0) {
        } else {
            xLabels.clear();
            for (int i = 0; i < rawData.size(); i++) {
                // Each point's y is the result of Amounts.plainRounded(price, 2, 0) parsed as a
                // float, and its x is the index i.
                list.add(new Entry(i, Float.parseFloat(Amounts.plainRounded(rawData.get(i).price, 2, 0))));
                xLabels.add(DateFormatUtils.formatWithPattern(rawData.get(i).createdAt, "MM/dd"));
            }

            // The change compares the value priceHelper.q returns for symbol with the last raw
            // price. Example: 110 against 100 gives (110 - 100) / 100 * 100 = 10, shown with a "+"
            // prefix and "%". 90 gives -10 with no plus added. The colour comes from
            // AppResources.colorForChange. An empty last price or a q value of 0 hides the text.
            if (TextChecks.isNotEmpty(rawData.get(rawData.size() - 1).price) && priceHelper.q(symbol) != 0) {
                binding.lowText.setVisibility(View.VISIBLE);

                double priceChange = priceHelper.q(symbol)
                        - Amounts.toDouble(rawData.get(rawData.size() - 1).price);

                binding.lowText.setTextColor(AppResources.colorForChange(priceChange));
                if (priceChange >= 0)
                    binding.lowText.setText("+" + Amounts.formatOrEmpty(Amounts.multiply(Amounts.divide(Amounts.subtract(String.valueOf(priceHelper.q(symbol)), rawData.get(rawData.size() - 1).price), rawData.get(rawData.size() - 1).price), "100"), 2, 2)
                            + "%");
                else
                    binding.lowText.setText(Amounts.plainRounded(Amounts.multiply(Amounts.divide(Amounts.subtract(String.valueOf(priceHelper.q(symbol)), rawData.get(rawData.size() - 1).price), rawData.get(rawData.size() - 1).price), "100"), 2, 2)
                            + "%");
            } else {
                binding.lowText.setVisibility(View.GONE);
            }
        }

        // Fewer than three points hide the change text and leave the chart unchanged.
        if (list.size() < 3) {
            binding.lowText.setVisibility(View.GONE);
            return;
        }

        // If the chart already has a data set, its first set is handed the new entries; otherwise
        // a new set is created and styled.
        if (binding.lineChart.getData() != null &&
                ((LineChartData) binding.lineChart.getData()).g() > 0) {
            LineChartDataSet set = (LineChartDataSet) ((LineChartData) binding.lineChart.getData()).f(0);
            set.m1(list);
            set.X0();
            ((LineChartData) binding.lineChart.getData()).t();
            binding.lineChart.y();
        } else {
            // create a dataset and give it a type
            LineChartDataSet set1 = new LineChartDataSet(list, "DataSet 1");

            set1.b1(false);

            set1.a1(AppResources.getColor(2131100702));
            set1.B1(AppResources.getColor(2131100704));

            set1.z1(1f);
            set1.C1(false);
            set1.e1(false);
            set1.D1(false);
            set1.E1(LineChartDataSet.a.CUBIC_BEZIER);
            set1.v1(true);
            set1.x1(AppResources.getColor(2131099844));
            set1.w1(255);
            set1.f1(true);
            set1.q1(false);
            set1.r1(false);
            set1.t1(true);
            set1.s1(DensityUtil.dp2px(this, 3));
            set1.o1(AppResources.getColor(2131100702));

            ArrayList<LineDataSetBounds> dataSets = new ArrayList<LineDataSetBounds>();
            dataSets.add(set1);

            // create a data object with the datasets
            LineChartData data = new LineChartData(dataSets);

            // set data
            binding.lineChart.setData(data);
            binding.lineChart.y();

            binding.lineChart.q(list.size(), 0, true);
        }

        binding.lineChart.g(1000);
    }

    public void renderTransactions(List<GetUserBillsResponse.Transaction> transactions, int method) {
        Iterator<GetUserBillsResponse.Transaction> iterator = transactions.iterator();
        while (iterator.hasNext()) {
            GetUserBillsResponse.Transaction trx = iterator.next();
            // Zero-amount ETH deposits are dropped first, compared case-insensitively; this
            // mutates the caller's list.
            if (trx.billType.compareToIgnoreCase("DEPOSIT") == 0 &&
                    trx.token.compareToIgnoreCase("ETH") == 0 &&
                    trx.amount.compareToIgnoreCase("0") == 0) {
                iterator.remove();
            }
        }

        // method 0 starts over: it replaces allTransactions and clears the month lists. Any other
        // value appends.
        if (method == 0) {
            allTransactions.clear();
            allTransactions.addAll(transactions);

            monthKeys.clear();
            monthGroups.clear();
        } else {
            allTransactions.addAll(transactions);
        }

        // Pending entries are merged only on a first page. A pending entry whose hash matches a
        // fetched bill is deleted from the local store and the list. i-- keeps the index on the
        // next entry, and setting j to the size ends the inner loop.
        if (pendingTransactions.size() > 0 && method == 0) {
            for (int i = 0; i < pendingTransactions.size(); i++) {
                boolean isSame = false;
                for (int j = 0; j < transactions.size(); j++) {
                    if (transactions.get(j).getTxHash().equals(pendingTransactions.get(i).getTxHash())) {
                        Log.i("transaction", "条目相同  删除数据库数据");
                        LocalDataStore.deleteTransaction(this, pendingTransactions.get(i));

                        pendingTransactions.remove(i);
                        i--;
                        j = transactions.size();
                        isSame = true;
                    }
                }

                // Unmatched pending entries become PROCESSING bills at the front of both lists,
                // timestamped with their update time so they group by month. Type 1 becomes a
                // deposit and 2 a withdrawal; other types and tokens unknown to TokenManager are
                // not added.
                if (!isSame) {
                    Log.i("transaction", "条目不同 添加数据库数据");
                    TransactionW activity1 = pendingTransactions.get(i);
                    GetUserBillsResponse.Transaction transaction = GetUserBillsResponse.Transaction.builder().build();
                    transaction.setAmount(activity1.getValue());
                    transaction.setStatus("PROCESSING");
                    transaction.setTxHash(activity1.getTxHash());

                    Token item_token = TokenManager.getTokenByAddress(activity1.getTokenAddress());
                    if (item_token != null) {
                        transaction.setToken(TokenManager.getTokenByAddress(activity1.getTokenAddress()).getSymbol());
                        if (activity1.getType() == 1) {
                            transaction.setBillType("DEPOSIT");
                        } else if (activity1.getType() == 2) {
                            transaction.setBillType("WITHDRAWAL");
                        } else {
                            continue;
                        }

                        transaction.setTimestamp(activity1.getUpdateTime());
                        transactions.add(0, transaction);
                        allTransactions.add(0, transaction);
                    }
                }
            }
        }

        List<GetUserBillsResponse.Transaction> dateTxs = new ArrayList<>();
        String monthKey = "";

        // The last month group is taken back out so new bills of the same month continue it.
        // Example: keys M1, M2 and a page with bills in M2, M2, M3: M2 is popped and gets the two
        // bills, then M3 starts, giving M1, M2, M3. Keys are only compared with the previous bill,
        // so bills must arrive grouped by month.
        if (monthKeys.size() > 0) {
            monthKey = monthKeys.get(monthKeys.size() - 1);
            dateTxs = monthGroups.get(monthGroups.size() - 1);

            monthKeys.remove(monthKeys.size() - 1);
            monthGroups.remove(monthGroups.size() - 1);
        }

        for (int i = 0; i < transactions.size(); i++) {
            String currKey = DateFormatUtils.formatWithPattern(transactions.get(i).getTimestamp(), "yyyy/MM");
            if (!currKey.equals(monthKey)) {
                // The empty key before the first bill is never pushed as a group.
                if (TextChecks.isNotEmpty(monthKey)) {
                    monthKeys.add(monthKey);
                    monthGroups.add(dateTxs);
                }
                dateTxs = new ArrayList<>();
                monthKey = currKey;
            }
            dateTxs.add(transactions.get(i));
        }

        if (dateTxs.size() > 0) {
            monthKeys.add(monthKey);
            monthGroups.add(dateTxs);
        }

        // With no groups, the empty layout is shown and e(false) is called on the refresh layout.
        if (monthKeys.size() == 0) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.e(false);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }

        recordsAdapter.notifyDataSetChanged();
        // Every group is expanded after each render, and onGroupClick keeps them from being
        // collapsed.
        for (int i = 0; i < recordsAdapter.getGroupCount(); i++) {
            binding.recordList.expandGroup(i);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Delivered on the main thread; events of other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null && event.type == EventBusType.DEXBalanceTicker) {
            // The ticker list is refilled only once the picker has been built, with the same
            // special-first ordering as showMarketDialog.
            if (marketDialog != null) {
                tickers.clear();
                tickers.addAll(marketDataManager.V(symbol));
                List<GetTickersResponse.Ticker> specialTickers = marketDataManager.A(symbol);
                for(int i = specialTickers.size() - 1;i >= 0; i--) {
                    tickers.add(0, specialTickers.get(i));
                }
                if(specialTickers.size() > 0) marketAdapter.setSpecialCount(specialTickers.size());
                else marketAdapter.setSpecialCount(-1);
                marketAdapter.notifyDataSetChanged();
            }
        } else if (event.type == EventBusType.Transfer_finish) {
            // After a transfer the repository's Y0 is called and local transactions are reloaded,
            // which in turn requests bills again.
            balanceRepository.Y0();
            this.loadTransactions();
        } else if (event.type == EventBusType.DEXBalanceDataRefresh) {
            refreshBalance();
        } else if (event.type == EventBusType.DexSpotChangeBuySellCloseDetails) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the lock summary subscription; unregistering pairs with the registration in
        // onCreate.
        compositeDisposable.unsubscribe();
        EventBus.getDefault().unregister(this);
    }
}
