/*
 * Shows one token's wallet detail screen: a balance header, a price chart, a month-grouped
 * activity list and buttons for receive, send, withdraw and trade. Recent local transactions are
 * read on each resume, and loadActivities then fetches backend activity pages of 20.
 * groupActivitiesByMonth merges the two sources, keeping local entries only until the backend
 * returns the same tx hash, and fills the monthKeys and activityGroups lists behind the grouped
 * list adapter. lastId and lastCreatedAt together act as the paging cursor, and a zero lastId
 * means the first page, which also resets the grouped lists. Prices take a separate path:
 * loadTokenPrices, then onPricesLoaded or onPricesError, then renderPriceChart, which also fills
 * chartLabels for the chart's x axis.
 */
package quanolio.defi.wallet.activity.wallet;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.myChart.ValueMarketView;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.IAxisValueFormatter;
import com.walletconnect.BackendApiClient;
import com.walletconnect.AxisBase;
import com.walletconnect.LocalDataStore;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.GroupedActivityAdapter;
import com.walletconnect.ActivityStack;
import com.walletconnect.FeeDialogs;
import com.walletconnect.TransferOptionsSheet;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.AppDialog;
import com.walletconnect.LineDataSetBounds;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.AmmPoolStore;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ActivityDetailDialog;
import com.walletconnect.LineChartData;
import com.walletconnect.RxSubscriber;
import com.walletconnect.LineChartDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.activity.dex.AmmActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.adapter.dex.DexTradeDuiAdapter;
import quanolio.defi.wallet.databinding.ActivityWalletDetailBinding;
import quanolio.defi.wallet.databinding.DialogTradeMarketBinding;
import quanolio.defi.wallet.databinding.HeadDexBalanceDetailsBinding;
import quanolio.defi.wallet.databinding.PopupwindowSwapBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.smartRefresh.SmartRefreshLayout;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBuySell;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ammpool.AmmSnapShot;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.model.response.relay.TransactionW;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityHistoryManager;
import com.walletconnect.ActivityListAdapter;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.MarketDataManager;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class WalletDetailActivity extends BaseActivity {
    public ActivityWalletDetailBinding binding;

    /**
     * Comes from the intent extra. When it is empty, initView fills it from the wallet found by
     * symbol, so later queries and transfers use the resolved address.
     */
    public String tokenAddress;
    public String symbol;
    public BalanceRepository walletManager;  //钱包价格数据
    public HeadDexBalanceDetailsBinding headBinding;

    /**
     * Stays 0 until the first global layout pass of amountText, then set to -1. The 0 test in that
     * listener makes the list margin setup run once, and the scroll listener adds this value to
     * every titleLayout Y it computes.
     */
    public float headerOffset = 0;
    /**
     * Zero means the next result is treated as a first page: groupActivitiesByMonth clears the
     * grouped lists and merges unmatched local transactions. Any other value makes results append
     * to the existing groups.
     */
    public long lastId = 0;
    public boolean firstLoad = true;  // 首次数据库读取
    /**
     * Sent as the "end" query value, so each request after the first asks for activities up to the
     * createdAt of the last item already received. onResume and refreshAll set it back to 0 to
     * start again from the newest entries.
     */
    public long lastCreatedAt = 0;

    public DialogTradeMarketBinding dialogBinding;
    public Dialog marketDialog;
    public DexTradeDuiAdapter tickerAdapter;
    public List<GetTickersResponse.Ticker> tickers;

    public FiatPriceConverter priceHelper;
    public SharedTokenManager tokenUtil;

    /**
     * Holds one "MM/dd" label per chart point, indexed by the point's x value. renderPriceChart
     * refills it and the axis formatter in setupChart reads it.
     */
    public List<String> chartLabels;

    /**
     * Parallel to monthKeys: entry i holds the activities for the month key at index i. Both lists
     * are only cleared and refilled, never reassigned after initOther, and are then announced
     * through groupAdapter.notifyDataSetChanged.
     */
    public List<List<GetActivitiesResponse.GetActivitiesResponseData>> activityGroups;
    public GroupedActivityAdapter groupAdapter;
    public List<String> monthKeys;
    public List<TransactionW> localTransactions; // 本地存数据
    public List<TransactionW> unsyncedTransactions;
    /**
     * Number of items in the last backend page, counted before any local transactions are merged
     * in. The load-more listener reads it to decide whether another page may exist.
     */
    public int dataCount;

    /**
     * Header height in dp: 105 normally and 135 for LP tokens. initView turns it into the header
     * divider height.
     */
    public float headerHeight = 105;


    /**
     * The callback runs after the local query finishes and then triggers loadActivities. Because
     * of this, every resume reloads the activity list starting from the local store.
     */
    private void queryLocalTransactions() {
        LocalDataStore.getTransactions(this, tokenAddress).E(
                transactions -> onLocalTransactionsLoaded(transactions),
                error -> onLocalTransactionsError(error)
        );
    }

    private void setupChart() {
        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setScaleEnabled(false);
        binding.lineChart.setShowDefaultBg(false);
        binding.lineChart.getXAxis().g(false);
        binding.lineChart.getAxisRight().g(false);
        binding.lineChart.getAxisLeft().g(false);
        binding.lineChart.setHighLightMode(3);
        binding.lineChart.X(0, DensityUtil.dp2px(this, 40), 0, 0);
        MarkerView mv = new ValueMarketView(this);
        mv.setChartView(binding.lineChart);
        binding.lineChart.setMarker(mv);

        chartLabels = new ArrayList<>();
        // Each x value is cast to an int index into chartLabels, so 2.7 reads label 2. Negative
        // values and values at or past the end return an empty label; with 30 labels, x = 30 shows
        // nothing.
        binding.lineChart.getXAxis().V(new IAxisValueFormatter() {
            @Override
            public String a(float value, AxisBase baseAxis) {
                if (value >= chartLabels.size() || value < 0) {
                    return "";
                }
                return chartLabels.get((int) value);
            }
        });
    }

    private boolean isAmmMarket() {
        // Matches without regard to case, because the symbol is upper-cased first. "lp-ABC-XYZ"
        // counts as an LP token; "ABC" and an empty or null symbol do not.
        return
                TextChecks.isNotEmpty(symbol) && symbol.toUpperCase().startsWith("LP-");
    }

    private void onLocalTransactionsLoaded(List<TransactionW> transactions) {
        // Cleared first so a repeated resume does not duplicate entries. The list stays empty if
        // every cached row is expired or has a type other than 1 or 14.
        localTransactions.clear();
        for (int i = 0; i < transactions.size(); i++) {
            // Cached transactions older than 10 minutes (10 * 60 * 1000 = 600000 ms after
            // createTime) are handed to LocalDataStore.deleteTransaction and never shown. Newer ones are kept only if their
            // type is 1 or 14.
            if (System.currentTimeMillis() - transactions.get(i).getCreateTime() > 10 * 60 * 1000) {
                LocalDataStore.deleteTransaction(this, transactions.get(i));
            } else {
                if (transactions.get(i).getType() == 1 || transactions.get(i).getType() == 14) {
                    localTransactions.add(transactions.get(i));
                }
            }

        }
        Log.i("transaction", "获取数据库数据 " + localTransactions.size());
        // Forces the coming loadActivities result to be handled as a first page, so the grouped
        // lists are rebuilt and the kept local transactions can be merged in.
        lastId = 0;
        if (firstLoad) {
            firstLoad = false;
        }
        loadActivities();
    }

    /**
     * A failed local read still loads the backend list. localTransactions then keeps whatever it
     * held before, which is empty on the first resume.
     */
    private void onLocalTransactionsError(Throwable throwable) {
        Log.i("roomutils", "error数据库数据 " + throwable.getMessage());
        lastId = 0;
        if (firstLoad) {
            firstLoad = false;
        }
        loadActivities();
    }

    /**
     * The wallet must be created or finished, and WalletCreateManager.checkActionWithOptions must
     * pass. Either failure stops the action before the transfer options sheet opens.
     */
    private void onReceiveClick(View v) {
        if (!AccountUtils.isWalletCreatedOrFinished(this.getApplicationContext())) {
            AppToast.showWarning(AppResources.getString(R.string.account_error));
            return;
        }
        if (!WalletCreateManager.checkActionWithOptions(this, AppResources.getString(R.string.title_receive), "L1ReceiveClick", true, false)) {
            return;
        }

        // Passes 1 here; openL1Transfer opens the same sheet with 2 for the send path.
        new TransferOptionsSheet(this, TransferData.Layer_L1,
                1
        ).Q(symbol, tokenAddress).L(this).show();
    }

    private void onArbitrumSendConfirmed(View view) {
        openL1Transfer();
    }

    private void onSendClick(View v) {
        if (!WalletCreateManager.checkActionWithText(this, AppResources.getString(R.string.action_send), "L1TokenSend")) {
            return;
        }

        // On Arbitrum the first send shows a notice instead of opening the transfer. Later taps
        // find the stored flag and go straight to openL1Transfer.
        if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(WalletDetailActivity.this)) == WalletNetWorkType.Arbitrum
                && TextChecks.isEmpty(WalletPrefsStore.readValue(this, "ARBITRUM_TRANSFER_NOTICE", ""))
        ) {
            // The transfer opens only through onArbitrumSendConfirmed when this dialog is
            // confirmed. Otherwise this tap ends after the dialog is shown.
            new AppAlertDialog(WalletDetailActivity.this)
                    .C(AppResources.getString(R.string.action_send))
                    .p(AppResources.getString(R.string.arb_send_message))
                    .w(8)
                    .x(this::onArbitrumSendConfirmed)
                    .y(AppResources.getString(R.string.explore))
                    .show();
            // The flag is written as soon as the dialog is shown, not when it is confirmed.
            // Dismissing the notice therefore still keeps it from showing again.
            WalletPrefsStore.writeValue(this, "ARBITRUM_TRANSFER_NOTICE", "true");
            return;
        }

        openL1Transfer();
    }

    private void onArbitrumWithdrawConfirmed(View view) {
        startWithdraw();
    }

    /**
     * Runs checkAndPromptSimple on every network. The extra wallet check and token lookup run only
     * when WalletScreenHelper.isNonEthereumNetwork is false, and startWithdraw repeats that split
     * for its ExchangeContracts check.
     */
    private void onWithdrawClick(View v) {
        if (!WalletCreateManager.checkAndPromptSimple(this, AppResources.getString(R.string.action_send))) {
            return;
        }

        if (!WalletScreenHelper.isNonEthereumNetwork()) {
            if (!WalletCreateManager.checkAction(this, AppResources.getString(R.string.action_send))) {
                return;
            }

            // The withdraw is refused with an error toast when SharedTokenManager's v lookup
            // returns null for the current tokenAddress.
            if (SharedTokenManager.getShared(getApplicationContext()).v(tokenAddress) == null) {
                AppToast.showError(AppResources.getString(R.string.token_invalid_withdraw));
                return;
            }
        }

        // Same one-time Arbitrum notice pattern as onSendClick, but with its own preference key.
        // The send notice and the withdraw notice are therefore shown once each.
        if (AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(WalletDetailActivity.this)) == WalletNetWorkType.Arbitrum
                && TextChecks.isEmpty(WalletPrefsStore.readValue(this, "ARBITRUM_WITHDRAW_NOTICE", ""))
        ) {
            new AppAlertDialog(WalletDetailActivity.this)
                    .C(AppResources.getString(R.string.title_withdraw))
                    .p(AppResources.getString(R.string.arb_withdraw_message))
                    .w(8)
                    .x(this::onArbitrumWithdrawConfirmed)
                    .y(AppResources.getString(R.string.explore))
                    .show();
            WalletPrefsStore.writeValue(this, "ARBITRUM_WITHDRAW_NOTICE", "true");
            return;
        }

        startWithdraw();
    }

    private void onTradeClick(View v) {
        // The DoubleTapGuard check drops repeated taps before any navigation starts, so a double
        // tap cannot open the AMM screen or the market dialog twice.
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        if (!WalletScreenHelper.checkWalletCreated()) {
            return;
        }

        if (isAmmMarket()) {
            // replace swaps every "LP-" occurrence, so "LP-ABC-XYZ" becomes the market
            // "AMM-ABC-XYZ". It is passed to AmmActivity under the "market" key before the router
            // starts it.
            String market = symbol.replace("LP-", "AMM-");
            getRouter().d("market", market);
            getRouter().i(AmmActivity.class);

        } else {
            showMarketDialog();
        }

    }

    private void onMarketInfoClick(View view) {
        // LP tokens get a small popup anchored under receiveIcon with the AMM intro text. Other
        // tokens open the "DexCoinDetail" container screen with tokenAddress and symbol as props.
        if (isAmmMarket()) {
            PopupwindowSwapBinding swapBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popupwindow_swap, null, false);
            PopupWindow window = new PopupWindow(swapBinding.getRoot(), -2, -2);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            swapBinding.swapText.setText(AppResources.getString(R.string.intro_amm));
            window.showAsDropDown(binding.receiveIcon, 0, 0);
        } else {
            Map<String, Object> prop = new HashMap<>();
            prop.put("tokenAddress", tokenAddress);
            prop.put("symbol", symbol);
            RNContainerActivity.launch(this.asBaseActivity(), "DexCoinDetail", prop);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRefresh(LoadMoreRefreshLayout refreshLayout) {
        refreshAll();
    }

    /**
     * Shares its work with initOther and onResume: the price chart and walletManager.M0 are
     * refreshed again, and the paging cursor is zeroed so the list comes back as a first page.
     */
    private void refreshAll() {
        binding.refreshLayout.a(false);
        binding.refreshLayout.e(true);
        unsyncedTransactions.size();
        loadTokenPrices();
        walletManager.M0(false, "", tokenAddress);
        // reset loaded transactions & reload
        lastId = 0;
        lastCreatedAt = 0;
        loadActivities();
    }

    private void showMarketDialog() {

        // The dialog, its binding, the tickers list and the adapter are built only on the first
        // call and kept for later calls. onEvent relies on marketDialog being non-null to know the
        // other three exist too.
        if (marketDialog == null) {
            dialogBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(this), R.layout.dialog_trade_market, null, false);
            marketDialog = new AppDialog(this, R.style.BottomDialog2);
            marketDialog.setContentView(dialogBinding.getRoot());
            marketDialog.setCancelable(true);
            marketDialog.setCanceledOnTouchOutside(true);

            Window window = marketDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            //初始化数据
            tickers = DexMarkets.get(this).V(symbol);

            // Walking tt backwards and inserting each item at index 0 keeps tt's order at the
            // front. With tt = [x, y] and tickers = [p], the result is [x, y, p].
            List<GetTickersResponse.Ticker> tt = DexMarkets.get(this).A(symbol);
            for (int i = tt.size() - 1; i >= 0; i--) {
                tickers.add(0, tt.get(i));
            }


            tickerAdapter = new DexTradeDuiAdapter(R.layout.adapter_trade_overt_item, tickers);
            // Selects the first ticker that came from V, which sits right after the tt block. With
            // tt = [x, y] this is position 2; without tt entries nothing is selected (-1).
            if (tt.size() > 0) {
                tickerAdapter.setSelectedPosition(tt.size());
            } else {
                tickerAdapter.setSelectedPosition(-1);
            }
            dialogBinding.marketRecyclerView.setAdapter(tickerAdapter);
            dialogBinding.marketRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            dialogBinding.iconImage.setOnClickListener(this::onMarketDialogClose);
            tickerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //选中 tickers 里的元素
                    if (!ExchangeContracts.get(WalletDetailActivity.this).n()) {
                        AppToast.showMessage(ExchangeContracts.get(WalletDetailActivity.this).h());
                        return;
                    }
                    // Non-AMM pairs have their base and quote joined as "BASE-QUOTE" for
                    // DexMarketSocket and the stored choice. The main screen is then told to
                    // switch to fragment index 2 and to the buy side, and this activity finishes.
                    if (!tickers.get(position).getTradingPair().isAmm()) {
                        DexMarketSocket.get(WalletDetailActivity.this).r(tickers.get(position).getTradingPair().getBaseSymbol() + "-" + tickers.get(position).getTradingPair().getQuoteSymbol());
                        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tickers.get(position).getTradingPair()));
                        WalletPrefsStore.writeValue(WalletDetailActivity.this, "quanolio:DEX_CHOOSE_MARKET", tickers.get(position).getTradingPair().getBaseSymbol() + "-" +
                                tickers.get(position).getTradingPair().getQuoteSymbol());
                        marketDialog.dismiss();
                        EventBus.getDefault()
                                .post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                        // The stored TRADE_VERSION flag picks trade fragment index 1 when true and
                        // 0 when false or unset, since Boolean.FALSE is the default passed to
                        // readValue.
                        if ((Boolean) WalletPrefsStore
                                .readValue(getApplicationContext(), "TRADE_VERSION", Boolean.FALSE)) {
                            EventBus.getDefault()
                                    .post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                        } else {
                            EventBus.getDefault()
                                    .post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                        }
                        //设置buy选中
                        EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
                        finish();
                    } else {
                        // AMM pairs are stored by their description under a separate key and
                        // announced as a swap market change. They do not get the socket call or
                        // the buy-side event.
                        WalletPrefsStore.writeValue(WalletDetailActivity.this,
                                "DEX_SWAP_CHOOSE_MARKET", tickers.get(position).getTradingPair().getDescription());
                        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeSwapMarket,
                                tickers.get(position).getTradingPair()));
                        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
                        if ((Boolean) WalletPrefsStore
                                .readValue(getApplicationContext(), "TRADE_VERSION", Boolean.FALSE)) {
                            EventBus.getDefault()
                                    .post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
                        } else {
                            EventBus.getDefault()
                                    .post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
                        }
                        marketDialog.dismiss();
                        finish();
                    }
                }
            });
        }


        // The empty hint is re-evaluated on each show, because onEvent may have refilled tickers
        // since the dialog was created.
        if (tickers.size() == 0) {
            dialogBinding.titleText.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.titleText.setVisibility(View.GONE);
        }

        tickerAdapter.notifyDataSetChanged();
        marketDialog.show();

    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Sizes topDivider to the status bar height, so the content starts below the status bar;
        // this fits isPaddingDisabled returning true.
        if (AppResources.getStatusBarHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.topDivider.getLayoutParams();
            layoutParams.height = AppResources.getStatusBarHeight(this);
            binding.topDivider.setLayoutParams(layoutParams);
        }
    }

    /**
     * The result is handled on onPricesLoaded or onPricesError. Both paths end in
     * renderPriceChart, which hides the progress bar.
     */
    public final void loadTokenPrices() {
        BackendApiClient.sharedClient(this).a()
                .j0(tokenAddress, 30, 1, CurrencyFormatter.getCurrency(this).getText())
                .E(res -> onPricesLoaded(res), error -> onPricesError(error));
    }

    @Override
    public void initOther() {
        // Both lists must exist before GroupedActivityAdapter is built from them and before any
        // activity result reaches groupActivitiesByMonth.
        monthKeys = new ArrayList<>();
        activityGroups = new ArrayList<>();

        walletManager.M0(false, "", tokenAddress);

        groupAdapter = new GroupedActivityAdapter(this, monthKeys, activityGroups);

        binding.stickHeaderList.setAdapter(groupAdapter);
        binding.stickHeaderList.addHeaderView(headBinding.getRoot());
        View footerView = new View(this);
        ViewGroup.LayoutParams lp = new android.widget.AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Height is set in raw pixels, not converted from dp, so the footer's size on screen
        // changes with display density.
        lp.height = 100;
        footerView.setLayoutParams(lp);
        footerView.requestLayout();
        binding.stickHeaderList.addFooterView(footerView);

        binding.stickHeaderList.setGroupShowTop(true);
        binding.stickHeaderList.setGroupIndicator(null);
        binding.stickHeaderList.setGroupTopClick(false);
        setupChart();
        loadTokenPrices();
        binding.refreshLayout.setHeadWrite(this);
        binding.refreshLayout.R(new PullUpLoadListener() {
            @Override
            public void a(@NonNull LoadMoreRefreshLayout refreshLayout) {
                // 20 is the page limit sent in loadActivities. A full page suggests more data, so
                // the cursor moves on; a shorter page calls h() and a(true) on the layout instead
                // of loading.
                if (dataCount >= 20) {
                    lastId++;
                    loadActivities();
                } else {
                    refreshLayout.h();
                    refreshLayout.a(true);
                }
            }
        });

        // Runs once the header views have a measured position. It pushes the list down so its top
        // sits 20dp below bottomLayout, then removes itself.
        binding.amountText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (headerOffset == 0) {
                    float y1 = binding.stickHeaderList.getY();
                    float y2 = binding.bottomLayout.getBottom() + DensityUtil.dp2px(WalletDetailActivity.this, 20);
                    ViewGroup.MarginLayoutParams listLp = (SmartRefreshLayout.o) binding.stickHeaderList.getLayoutParams();
                    // The top margin is bottomLayout's bottom plus 20dp minus the list's current
                    // Y. For example, with Y 200, bottom 400 and 20dp = 60px, the margin is 260px.
                    listLp.setMargins(0, (int) (y2 - y1), 0, 0);
                    binding.stickHeaderList.setLayoutParams(listLp);
                    // Setting -1 both marks the setup as done and becomes the base offset the
                    // scroll listener adds to titleLayout's Y.
                    headerOffset = -1;
                    binding.amountText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        binding.stickHeaderList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A fast repeat tap returns false without opening a second detail dialog. The
                // normal path also returns false after showing the dialog.
                if (DoubleTapGuard.isFastClick(1)) {
                    return false;
                }
                new ActivityDetailDialog(WalletDetailActivity.this)
                        .c0((GetActivitiesResponse.GetActivitiesResponseData)
                                activityGroups.get(groupPosition)
                                        .get(childPosition))
                        .show();
                return false;
            }
        });
        //设置滚动的监听器，让悬浮框监听对应事件
        binding.stickHeaderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Only while the first visible row is the header, and that row has moved up by
                // less than 105dp, does titleLayout follow it. Beyond that point, or once another
                // row is first, titleLayout stays pinned at headerOffset minus 105dp.
                if (binding.stickHeaderList.getChildAt(0) == null) {
                    return;
                }
                //判断滑动到了那个位置  如果是第一个 要监听默认分组的子界面的滑动事件
                if (firstVisibleItem == 0) {
                    // With 105dp = 315px and headerOffset -1, a first row at Y -100 puts
                    // titleLayout at -101. A first row at Y -400 pins it at -316.
                    if (Math.abs(binding.stickHeaderList.getChildAt(0).getY()) < DensityUtil
                            .dp2px(WalletDetailActivity.this, 105)) {
                        //2.1 悬浮框向上移动
                        binding.titleLayout
                                .setY(headerOffset
                                        + binding.stickHeaderList.getChildAt(0).getY());
                    } else {
                        binding.titleLayout
                                .setY(headerOffset
                                        - DensityUtil
                                        .dp2px(WalletDetailActivity.this, 105));
                    }
                } else {
                    //2.1 悬浮框向上移动
                    binding.titleLayout
                            .setY(headerOffset
                                    - DensityUtil
                                    .dp2px(WalletDetailActivity.this, 105));
                }
            }
        });

        binding.backIcon.setOnClickListener(this::onReceiveClick);
        binding.sendLayout.setOnClickListener(this::onSendClick);
        binding.transferLayout.setOnClickListener(this::onWithdrawClick);
        binding.receiveLayout.setOnClickListener(this::onTradeClick);
        binding.receiveIcon.setOnClickListener(this::onMarketInfoClick);
    }

    /**
     * Merges one backend page with local transactions and appends it to the month groups. It also
     * moves the paging cursor to the page's last item, so callers must check lastId == 0 before
     * this call if they need the first-page state.
     */
    public final void groupActivitiesByMonth(List<GetActivitiesResponse.GetActivitiesResponseData> activities) {

        //刷新重置
        if (lastId == 0) {
            // The reset runs before the null check, so a null input on a first page still leaves
            // an empty list and the empty-state view.
            unsyncedTransactions.clear();
            monthKeys.clear();
            activityGroups.clear();
        }

        if (activities == null) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            groupAdapter.notifyDataSetChanged();
            return;
        }

        //把本地TxList 和接口返回的list相比较，删除相同条目，并展示
        Iterator<TransactionW> localIterator = localTransactions.iterator();
        while (localIterator.hasNext()) {
            TransactionW localTx = localIterator.next();
            // Local transactions for other tokens are skipped and stay in localTransactions
            // untouched.
            if (!localTx.getTokenAddress().equals(tokenAddress)) {
                continue;
            }
            boolean isSame = false;
            for (GetActivitiesResponse.GetActivitiesResponseData activity : activities) {
                // Every activity is compared and the loop does not stop at the first match, so
                // each matching activity triggers its own LocalDataStore.deleteTransaction call.
                if (localTx.getTxHash().equals(activity.txHash)) {
                    Log.i("transaction", "条目相同  删除数据库数据");
                    LocalDataStore.deleteTransaction(this, localTx);
                    isSame = true;
                }
            }
            // A matched local entry is removed from memory here and deleted from the store in the
            // loop above. It is then shown only through the backend copy.
            if (isSame) {
                localIterator.remove();
            }
            // Unmatched local entries are shown only on the first page, where they are inserted at
            // the front as the newest items. On later pages they stay in localTransactions for the
            // next first-page load.
            if (!isSame && lastId == 0) {
                Log.i("transaction", "条目不同 添加数据库数据");
                GetActivitiesResponse.GetActivitiesResponseData activity
                        = new GetActivitiesResponse().new GetActivitiesResponseData();

                activity.tokenAddress = localTx.tokenAddress;
                activity.from = localTx.from;
                activity.to = localTx.to;
                activity.txHash = localTx.txHash;

                activity.status = localTx.status;

                activity.memo = localTx.memo;
                // feeType takes localTx.txType as a string, while hebaoTxType takes localTx.type,
                // the field that onLocalTransactionsLoaded filters to 1 or 14.
                activity.feeType = String.valueOf(localTx.txType);
                activity.hebaoTxType = localTx.type;

                activity.value = localTx.value;
                activity.gasUsed = localTx.gasUsed;
                activity.updateAt = localTx.updateTime;
                activity.confirmAt = localTx.createTime;
                activity.createdAt = localTx.createTime;
                // Inserts into the caller's list, so the backend response's data list grows by the
                // merged entries. Its last element, which drives the cursor, stays the same.
                activities.add(0, activity);
            }
        }
        if (activities.size() > 0) {
            // Updating lastId here, after the merge, keeps the lastId == 0 checks above tied to
            // the state before this page.
            lastId = Long.valueOf(activities.get(activities.size() - 1).id);
            lastCreatedAt = Long.valueOf(activities.get(activities.size() - 1).createdAt);
        }
        List<GetActivitiesResponse.GetActivitiesResponseData> activityList = new ArrayList<>();
        String previousMonth = "";
        // The last month group is taken off and reopened, so a page that continues the same month
        // adds to it instead of creating a second header for that month.
        if (monthKeys.size() > 0) {
            previousMonth = monthKeys.get(monthKeys.size() - 1);
            activityList = activityGroups.get(activityGroups.size() - 1);

            monthKeys.remove(monthKeys.size() - 1);
            activityGroups.remove(activityGroups.size() - 1);
        }

        for (int i = 0; i < activities.size(); i++) {
            GetActivitiesResponse.GetActivitiesResponseData activity = activities.get(i);
            if (!ActivityListAdapter.shouldShow(activity)) {
                continue;
            }

            long activityCreateTime = activity.createdAt;

            // When createdAt is 0 the updateAt time decides the month, so such an activity is not
            // grouped under the epoch.
            if (activityCreateTime == 0) {
                activityCreateTime = activity.updateAt;
            }
            String line = DateFormatUtils
                    .formatWithPattern(activityCreateTime, "yyyy/MM");

            // Each month change closes the group built so far, and items are expected newest
            // first. For example, reopened group M2 [a] plus page [b in M2, c in M1] gives M2 [a,
            // b] then M1 [c].
            if (!line.equals(previousMonth)) {

                if (TextChecks.isNotEmpty(previousMonth)) {
                    monthKeys.add(previousMonth);
                    activityGroups.add(activityList);
                }
                activityList = new ArrayList<>();
                previousMonth = line;
            }
            activityList.add(activity);
        }

        // The last open group is added back even if it holds only items from the reopened month. A
        // page whose items all fail shouldShow leaves that reopened group as it was.
        if (activityList.size() > 0) {
            monthKeys.add(previousMonth + "");
            activityGroups.add(activityList);
        }

        if (monthKeys.size() == 0) {
            binding.contentLayout.setVisibility(View.VISIBLE);

        } else {
            binding.contentLayout.setVisibility(View.GONE);
        }

        groupAdapter.notifyDataSetChanged();

        // Every group is expanded after each update, including newly appended months. The list
        // never shows a month collapsed.
        for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
            binding.stickHeaderList.expandGroup(i);
        }
    }

    /**
     * Runs the transfer only in callback b after ActivityStatusUtils.checkPermission with type
     * 999. Callback a does nothing.
     */
    public final void startWithdraw() {
        ActivityStatusUtils.checkPermission(this,
                CheckPermissionData.builder()
                        .action(true)
                        .type(999)
                        .build(),
                new FeeDialogs.j() {
                    @Override
                    public void b(int code) {
                        // The ExchangeContracts check is skipped when WalletScreenHelper.isNonEthereumNetwork holds, matching the checks skipped
                        // in onWithdrawClick.
                        if (!WalletScreenHelper.isNonEthereumNetwork()) {
                            if (!ExchangeContracts.get(WalletDetailActivity.this).n()) {
                                AppToast.showMessage(ExchangeContracts
                                        .get(WalletDetailActivity.this).h());
                                return;
                            }
                        }
                        TransferData transferData = new TransferData();
                        transferData.token = symbol;
                        transferData.fromType = "L1";
                        transferData.tokenAddress = tokenAddress;
                        transferData.from = CurrentWalletState.getCurrentWalletAddress(WalletDetailActivity.this);
                        // On Arbitrum the withdraw goes to contact selection with toType "L0" and
                        // extra "withdraw". On other networks it targets the current wallet's own
                        // address through TransferActivity.
                        if (AccountUtils.parseNetworkType(AccountUtils
                                .getNetworkTypeName(APP.getInstance())) == WalletNetWorkType.Arbitrum) {
                            transferData.toType = "L0";
                            transferData.extra = "withdraw";
                            ContactListSearchActivity.launchForSend(getRouter(), transferData);
                        } else {
                            transferData.to = CurrentWalletState.getCurrentWalletAddress(WalletDetailActivity.this);
                            getRouter().c("data", transferData);
                            getRouter().i(TransferActivity.class);
                        }

                    }

                    @Override
                    public void a(int code) {

                    }
                });
    }

    @Override
    public void bindLayout() {
        // Runs the setup that initView and onCreate depend on: binding, symbol, tokenAddress and
        // headBinding must be set here, since they are read without null checks later.
        walletManager = BalanceRepository.get(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_detail);
        symbol = getIntent().getStringExtra("symbol");
        tokenAddress = getIntent().getStringExtra("tokenAddress");
        headBinding = (HeadDexBalanceDetailsBinding) DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.head_dex_balance_details, null, false);

        tokenUtil = SharedTokenManager.getShared(this);
        priceHelper = FiatPriceConverter.getConverter(this);

    }

    @Override
    public void initView() {
        binding.titleLayout.setBackgroundColor(AppResources.getDarkColor());
        binding.bottomLayout.setBackgroundColor(AppResources.getDarkColor());
        binding.topDivider.setBackgroundColor(AppResources.getDarkColor());

        binding.sentValue.setText(symbol);

        binding.emptyImage.setOnClickListener(this::onBackClick);

        BalanceWallet activeWallet = null;
        // Looks the wallet up by tokenAddress when one is given and by symbol otherwise. A null
        // result leaves the default header height and no balance texts.
        if (TextChecks.isNotEmpty(tokenAddress)) {
            activeWallet = walletManager.Z(tokenAddress);
        } else {
            activeWallet = walletManager.a0(symbol);
        }

        if (activeWallet != null) {
            if (TextChecks.isEmpty(tokenAddress)) {
                tokenAddress = activeWallet.tokenAddress;
            }
            if (isAmmMarket()) {
                headerHeight = 135;
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.orderLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.GONE);
                binding.titleText.setText(activeWallet.getValueShown());
                binding.receivedValue.setText(activeWallet.getValueShown());
                String baseAmount = "";
                // "LP-ABC-XYZ" becomes "ABC/XYZ", giving base "ABC" and quote "XYZ". A name
                // without a dash after the prefix has no "/" and leaves the method early.
                String marketName = symbol
                        .replace("LP-", "")
                        .replace("-", "/");
                if (!marketName.contains("/")) {
                    // The early return skips the list creation at the end of this method, so both
                    // lists are created here. onLocalTransactionsLoaded and groupActivitiesByMonth
                    // need them on every path.
                    localTransactions = new ArrayList<>();
                    unsyncedTransactions = new ArrayList<>();
                    return;
                }
                String base = marketName.split("/")[0];
                String quote = marketName.split("/")[1];
                AmmSnapShot ammSnapShot = AmmPoolStore.getPoolStore(this)
                        .z(activeWallet.getTokenAddress());
                if (ammSnapShot != null) {
                    List<TokenNet> tokenAmounts = ammSnapShot.tokenAmounts;
                    String quoteAmount;
                    // Base and quote amounts are read only when the snapshot has at least two
                    // token amounts, first base then quote. With fewer, both stay empty strings.
                    if (tokenAmounts != null && tokenAmounts.size() > 1) {
                        baseAmount = SharedTokenManager.getShared(this)
                                .q(base, ammSnapShot.tokenAmounts.get(0).volume);
                        quoteAmount = SharedTokenManager.getShared(this)
                                .q(quote, ammSnapShot.tokenAmounts.get(1).volume);
                    } else {
                        quoteAmount = "";
                    }

                    Token lpToken = SharedTokenManager.getShared(this)
                            .w(activeWallet.getSymbol());
                    if (lpToken != null) {
                        String lpTotalSupply = SharedTokenManager.getShared(this)
                                .p(lpToken.getDecimals(), ammSnapShot.lpToken.volume);
                        // share of the pool held by this wallet
                        String poolShare = Amounts.divide(String.valueOf(activeWallet.getDoubleValue()), lpTotalSupply);

                        // Each side is the wallet's pool share times that side's amount. For
                        // example, 5 LP tokens out of 100 give 0.05, and a pool base amount of
                        // 2000 shows 100 of the base.
                        binding.balanceValue.setText(AppResources.getString(R.string.total_pool_size)
                                + ": " + Amounts
                                .formatAmount(Amounts.multiply(poolShare, baseAmount), TokenManager.getPrecisionBySymbol(base)) + " " + base
                                + " + " +
                                Amounts.formatAmount(Amounts.multiply(poolShare, quoteAmount), TokenManager.getPrecisionBySymbol(quote)) + " " + quote
                        );

                    }

                }

            } else {
                headerHeight = 105;
                binding.titleText.setText(activeWallet.getValueShown());
                // A "--" fiat value is shown as is, without the "≈" prefix added to real values.
                if ("--".equalsIgnoreCase(activeWallet.getLegalShown())) {
                    binding.amountText.setText("--");
                } else {
                    binding.amountText.setText("≈" + activeWallet.getLegalShown());
                }

            }

        } else {
            headerHeight = 105;
        }

        // Only the LP branch above makes loadingLayout visible here, so only LP tokens get the
        // gradient background.
        if (binding.loadingLayout.getVisibility() == View.VISIBLE) {
            binding.loadingLayout.setBackground(AppResources.createGradientDrawable(
                    0,
                    419430399,
                    1124073471,
                    DensityUtil.dp2px(this, 1),
                    DensityUtil.dp2px(this, 4)
            ));
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headBinding
                .divider.getLayoutParams();
        // 105 gives 93 and the AMM value 135 gives 123, before DensityUtil.dp2px converts it.
        lp.height = DensityUtil.dp2px(this, headerHeight - 30 + 18);
        headBinding.divider.setLayoutParams(lp);

        // Created here for every path that reaches the end, before onResume's local query can
        // deliver results into them.
        localTransactions = new ArrayList<>();
        unsyncedTransactions = new ArrayList<>();


    }

    @Override
    public void initData() {
        // LP tokens get the AMM note and intro icon. Arbitrum and a false AccountServices l() both
        // hide receiveLayout, and Arbitrum also relabels dateText as withdraw.
        if (isAmmMarket()) {
            binding.noteText.setText(AppResources.getString(R.string.amm_content));
            binding.moreIcon.setImageResource(R.drawable.intro_icon);
        }
        if (AccountUtils.parseNetworkType(AccountUtils
                .getNetworkTypeName(getApplicationContext())) == WalletNetWorkType.Arbitrum) {
            binding.receiveLayout.setVisibility(View.GONE);
            binding.dateText.setText(AppResources.getString(R.string.title_withdraw));
        }
        if (!AccountServices.getInstance(APP.getInstance()).l()) {
            binding.receiveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null list still hides the progress bar. The entry check below then returns
     * early, so the chart keeps its earlier data.
     */
    public void renderPriceChart(List<GetTokenPricesResponse.TokenPriceData> allPriceList) {

        binding.progressBar.setVisibility(View.GONE);

        List<Entry> priceEntriesList = new ArrayList<Entry>();
        if (allPriceList != null && allPriceList.size() != 0) {
            chartLabels.clear();
            for (int i = 0; i < allPriceList.size(); i++) {
                // Prices pass through Amounts.plainRounded with 2 and 0 before being parsed as
                // floats. The list position is the x value, matching the chartLabels index.
                priceEntriesList.add(new Entry(i,
                        Float.parseFloat(Amounts.plainRounded(allPriceList.get(i).price, 2, 0))
                ));
                chartLabels.add(DateFormatUtils.formatWithPattern(allPriceList.get(i).createdAt, "MM/dd"));
            }

            // The change text uses the last element of the list as the reference price. It is
            // hidden when that price fails TextChecks.isNotEmpty or the current price is 0.
            if (!TextChecks.isNotEmpty(allPriceList.get(allPriceList.size() - 1).price)
                    || priceHelper.q(symbol) == 0) {
                binding.timeText.setVisibility(View.GONE);
            } else {
                binding.timeText.setVisibility(View.VISIBLE);
                double valueChange = priceHelper.q(symbol)
                        - Amounts.toDouble(allPriceList.get(allPriceList.size() - 1).price);
                binding.timeText.setTextColor(AppResources.colorForChange(valueChange));
                // The change is (current − reference) / reference × 100, using the last list entry
                // as the reference. For example, current 110 and reference 100 give 10, and only
                // the positive branch adds the "+" sign.
                if (valueChange > 0) {
                    binding.timeText.setText("+" + Amounts.formatOrEmpty(Amounts.multiply(
                            Amounts.divide(
                                    Amounts.subtract(priceHelper.q(symbol) + "",
                                            allPriceList.get(allPriceList.size() - 1).price)
                                    , allPriceList.get(allPriceList.size() - 1).price
                            ),
                            "100"
                    ), 2, 2) + "%"
                    );
                } else {
                    binding.timeText.setText(Amounts.formatOrEmpty(Amounts.multiply(
                            Amounts.divide(
                                    Amounts.subtract(priceHelper.q(symbol) + "",
                                            allPriceList.get(allPriceList.size() - 1).price)
                                    , allPriceList.get(allPriceList.size() - 1).price
                            ),
                            "100"
                    ), 2, 2) + "%"
                    );
                }
            }

        }
        // Fewer than three points hide the change text and leave the chart untouched. The
        // percentage set above is hidden again in that case.
        if (priceEntriesList.size() < 3) {
            binding.timeText.setVisibility(View.GONE);
            return;
        }

        // An existing data set gets new entries and is refreshed in place. Otherwise a styled
        // cubic-line data set is created once and attached to the chart.
        if (binding.lineChart.getData() != null && ((LineChartData) binding.lineChart.getData()).g() > 0) {
            LineChartDataSet set1 = (LineChartDataSet) ((LineChartData) binding.lineChart.getData()).f(0);
            set1.m1(priceEntriesList);
            set1.X0();

            ((LineChartData) binding.lineChart.getData()).t();
            binding.lineChart.y();
        } else {
            LineChartDataSet dataSet = new LineChartDataSet(priceEntriesList, "DataSet 1");

            dataSet.b1(false);

            dataSet.a1(AppResources.getDarkColor());
            dataSet.B1(AppResources.getColor(R.color.color_code_414145));
            dataSet.z1(1);
            dataSet.C1(false);

            dataSet.e1(false);
            dataSet.D1(false);

            dataSet.E1(LineChartDataSet.a.CUBIC_BEZIER);
            dataSet.v1(true);

            dataSet.x1(AppResources.getColor(R.color.white));
            dataSet.w1(255);
            dataSet.f1(true);
            dataSet.q1(false);
            dataSet.r1(false);
            dataSet.t1(true);
            dataSet.s1(DensityUtil.dp2px(this, 3));
            dataSet.o1(AppResources.getDarkColor());

            ArrayList<LineDataSetBounds> chartDataSets = new ArrayList<>();
            chartDataSets.add(dataSet); // add the data sets
            // create a data object with the data sets
            LineChartData data = new LineChartData(chartDataSets);
            binding.lineChart.setData(data);
            binding.lineChart.y();

            binding.lineChart.q(priceEntriesList.size(), 0, true);
        }

        binding.lineChart.g(1000);

    }

    /**
     * Requests up to 20 activities ending at lastCreatedAt and passes the response to
     * groupActivitiesByMonth. The first-page or append decision rests on lastId as set by the
     * caller.
     */
    public final void loadActivities() {
        // Without a ready wallet, the grouped list is reset or left as the empty state, and the
        // refresh layout is released without a request.
        if (!AccountUtils.isDexWalletReady(this.getApplicationContext())) {
            groupActivitiesByMonth(null);
            hideOverlay();
            binding.refreshLayout.A(true);
            binding.refreshLayout.h();
            return;
        }
        HashMap<String, Object> activityQuery = new HashMap<>();
        activityQuery.put("wallet", CurrentWalletState.getCurrentWalletAddress(this.getApplicationContext()));
        activityQuery.put("to", "");
        // The offset is always 0. Paging relies on "end" instead, so each page starts from the
        // last createdAt received.
        activityQuery.put("offset", 0);
        activityQuery.put("limit", 20);
        activityQuery.put("subTypes", "0,4");
        activityQuery.put("tokenAddress", tokenAddress);
        activityQuery.put("end", lastCreatedAt);

        BackendApiClient.sharedClient(this).a()
                .E(AccountUtils.getContractWalletApiKey(this), activityQuery)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<GetActivitiesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideOverlay();
                        // On a first page the failure text replaces priceText. In all cases an
                        // empty list is grouped, so unmatched local transactions can still show
                        // after a failed first request.
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        if (lastId == 0) {
                            binding.priceText.setText(AppResources.getString(R.string.load_data_fail));
                        }
                        groupActivitiesByMonth(new ArrayList<>());
                        binding.refreshLayout.A(true);
                        binding.refreshLayout.h();
                        this.unsubscribe();
                    }

                    @Override
                    public void onNext(GetActivitiesResponse getActivitiesResp) {
                        this.unsubscribe();
                        hideOverlay();
                        // A null or failed response leaves the existing groups untouched and shows
                        // the content layout. dataCount also keeps its previous value.
                        if (getActivitiesResp == null || !ActivityStatusUtils.isResultSuccess(getActivitiesResp.resultInfo)) {
                            binding.refreshLayout.A(true);
                            binding.refreshLayout.h();
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            binding.refreshLayout.e(false);
                            if (lastId == 0) {
                                binding.priceText.setText(AppResources.getString(R.string.official_less));
                            }
                            return;
                        }
                        // Counts server items before groupActivitiesByMonth inserts any local
                        // entries, so the 20-item load-more test sees only backend results.
                        dataCount = getActivitiesResp.data.size();

                        for (GetActivitiesResponse.GetActivitiesResponseData activity : getActivitiesResp.data) {
                            GetActivitiesResponse.GetActivitiesResponseData act
                                    = ActivityHistoryManager.fillPrecision(activity, APP.getInstance());

                            // Missing times are read from the "times" JSON. Any failure, such as a
                            // missing "updatedAt" after "createdAt" was read, sets createdAt to
                            // the current time.
                            if (act.createdAt <= 0) {
                                try {
                                    JSONObject timesJson = new JSONObject(act.times);
                                    act.createdAt = (Long) timesJson.get("createdAt");
                                    act.updateAt = (Long) timesJson.get("updatedAt");
                                    act.confirmAt = (Long) timesJson.get("confirmAt");
                                } catch (Exception e) {
                                    act.createdAt = System.currentTimeMillis();
                                }
                            }
                        }

                        // The cursor for the next request is taken from the server's last item,
                        // after the times fallback may have filled its createdAt.
                        if (dataCount > 0) {
                            lastCreatedAt = Long
                                    .valueOf(getActivitiesResp.data.get(dataCount - 1).createdAt);
                        }

                        groupActivitiesByMonth(getActivitiesResp.data);
                        if (getActivitiesResp.data.size() > 0) {
                            // Sets lastId again after grouping to the server's last id, so the
                            // next pull-up appends rather than resets.
                            lastId = Long
                                    .valueOf(getActivitiesResp.data.get(getActivitiesResp.data.size() - 1).id);
                        }
                        binding.refreshLayout.A(true);
                        binding.refreshLayout.h();
                    }
                });
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public boolean isPaddingDisabled() {
        return true;
    }

    /**
     * A non-zero result code draws an empty chart. A zero code passes the price data through
     * MarketDataManager.fillPriceGaps with 86400L first.
     */
    public final void onPricesLoaded(GetTokenPricesResponse price) {
        if (price.resultInfo.code == 0) {
            renderPriceChart(MarketDataManager.fillPriceGaps(price.priceData, 86400L));
        } else {
            renderPriceChart(new ArrayList<>());
        }
    }

    public final void onPricesError(Throwable error) {
        renderPriceChart(new ArrayList<>());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        // binding is used right after super.onCreate, so the BaseActivity setup must have run
        // bindLayout by the time it returns.
        super.onCreate(savedInstanceState);
        binding.refreshLayout.S(this::onRefresh);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription from onCreate and calls ActivityStack's f with
        // this, paired with the a call in onCreate.
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().f(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) {
            return;
        }

        // Only DEXBalanceTicker events matter here. They rebuild the ticker list the same way
        // showMarketDialog does, but only after the dialog has been created once.
        if (event.type == (EventBusType.DEXBalanceTicker)) {
            if (marketDialog != null) {
                tickers.clear();
                tickers.addAll(DexMarkets.get(this).V(symbol));

                List<GetTickersResponse.Ticker> tt = DexMarkets.get(this).A(symbol);
                for (int i = tt.size() - 1; i >= 0; i--) {
                    tickers.add(0, tt.get(i));
                }

                if (tt.size() > 0) {
                    tickerAdapter.setSelectedPosition(tt.size());
                } else {
                    tickerAdapter.setSelectedPosition(-1);
                }
                tickerAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only lastCreatedAt is reset here. lastId is reset in the local-query callbacks, just
        // before loadActivities runs.
        lastCreatedAt = 0;
        queryLocalTransactions();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void onMarketDialogClose(View view) {
        if (marketDialog != null) {
            marketDialog.dismiss();
        }
    }

    /**
     * Opens the transfer options sheet with 2 for the current symbol and token. It is reached
     * directly from onSendClick or after the Arbitrum send notice is confirmed.
     */
    public final void openL1Transfer() {
        new TransferOptionsSheet(WalletDetailActivity.this, TransferData.Layer_L1,
                2
        ).Q(symbol, tokenAddress).L(WalletDetailActivity.this).show();
    }

}
