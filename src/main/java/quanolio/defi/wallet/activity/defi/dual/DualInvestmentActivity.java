/*
 * Shows the dual-investment list in two modes that share one adapter: a beginner list with one row
 * per base coin and its APY span, and a product list with one row per market side, optionally
 * narrowed to a picked coin. The static launchers put filterSymbol and forceNotBeginner into the
 * navigator, sometimes behind a risk notice. initData builds the coin picker and both lists from
 * the enabled markets returned by DefiMarkets, and onResume or pull-to-refresh refetches markets
 * and rebuilds them. The beginnerMode flag decides which list the adapter holds, and each rebuild
 * hands its list over only when that list is the visible one.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.util.ArrayMap;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.DualRiskNoticeDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DefiMarkets;
import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.TextPicker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.adapter.defi.DualInvestmentAdapter;
import quanolio.defi.wallet.databinding.ActivityDualInvestmentOldBinding;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiMarketsResponse;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;

public class DualInvestmentActivity extends BaseActivity {

    /**
     * Plain entry that never forces non-beginner mode, so the caller stays open and the screen
     * starts from the saved beginner preference.
     */
    public static void launch(BaseActivity activity, String symbol) {
        launchWithOptions(activity, symbol, false);
    }

    /**
     * 快速跳转到某个币种
     *
     * @param filterSymbol 过滤币种
     *                     "" 不过滤
     * @param forceNotBeginnerMode 强制进入非小白模式
     */
    public static void launchWithOptions(BaseActivity activity, String filterSymbol, boolean forceNotBeginnerMode) {
        // Returns without any navigation or dialog when the remote setting check is false.
        if (!RemoteSettings.get(activity).w0()) {
            return;
        }

        // Until the stored flag is true, the risk notice stands between the caller and this
        // screen, and the screen opens only from the dialog's callback, through openWithFilter.
        boolean knownRisk = (boolean) WalletPrefsStore.readValue(activity, "quanolio:DUAL_RISK_KNOW_NEW", false);
        if (!knownRisk) {
            DualRiskNoticeDialog dlg = new DualRiskNoticeDialog(activity).n(() -> {
                openWithFilter(activity, filterSymbol, forceNotBeginnerMode);
            });
            dlg.show();
        } else {
            activity.navigator().putString("filterSymbol", filterSymbol);
            activity.navigator().putBoolean("forceNotBeginner", forceNotBeginnerMode);
            activity.navigator().start(DualInvestmentActivity.class);

            // With forceNotBeginnerMode the calling screen is finished after the start request, so
            // pressing back does not return to it; openWithFilter applies the same rule on the
            // dialog path.
            if (forceNotBeginnerMode) {
                activity.finish();
            }
        }
    }

    /**
     * Both filterSymbol and forceNotBeginner are passed here, so the opened screen honours a
     * forced non-beginner request.
     */
    public static void openWithFilter(BaseActivity activity, String filterSymbol, boolean forceNotBeginnerMode) {
        activity.navigator().putString("filterSymbol", filterSymbol);
        activity.navigator().putBoolean("forceNotBeginner", forceNotBeginnerMode);
        activity.navigator().start(DualInvestmentActivity.class);

        if (forceNotBeginnerMode) {
            activity.finish();
        }
    }

    /**
     * Both lists are replaced with new objects by buildBeginnerItems and buildItemList. The
     * adapter gets whichever one matches beginnerMode, and onBeginnerModeChanged swaps between
     * them without rebuilding.
     */
    public List<ListEntry> beginnerItems;
    public List<ListEntry> productItems;
    public boolean beginnerMode;
    /**
     * Set only in initData for a DUAL-ETH-WBTC launch; when no coin is chosen, it makes
     * buildItemList keep only that market.
     */
    public boolean ethWbtcMode;
    /**
     * symbol is the coin the product list was last built for. selectedSymbol is the last value
     * passed to updateSymbol, even when that call caused no rebuild, and fetchMarketData rebuilds
     * from selectedSymbol.
     */
    public String symbol;
    public String selectedSymbol = "";
    /**
     * Sent as parmEntry with the first item opened and then cleared, so later taps on the same
     * screen send null.
     */
    public String entryPoint;
    public TextPicker coinPicker;
    public DualInvestmentAdapter adapter;
    public ActivityDualInvestmentOldBinding binding;

    /**
     * Reads binding and reaches adapter through updateSymbol and buildBeginnerItems, so bindLayout
     * and initView must have run first.
     */
    @Override
    public void initData() {
        String filterSymbol = getIntent().getStringExtra("filterSymbol");
        // DUAL-ETH-WBTC is a market name rather than a coin. It switches the screen to the product
        // list with the bottom layout hidden and is then cleared. As a result entryPoint becomes
        // Banner, no coin is preselected, and the list comes from the no-symbol branch limited to
        // that market.
        boolean twoMode = "DUAL-ETH-WBTC".equalsIgnoreCase(filterSymbol);
        if (twoMode) {
            ethWbtcMode = true;
            beginnerMode = false;

            binding.title.setTitle(AppResources.getString(R.string.dual_eth_wbtc));
            binding.bottomLayout.setVisibility(View.GONE);

            filterSymbol = "";
        }

        productItems = new ArrayList<>();
        beginnerItems = new ArrayList<>();
        // 入口点
        entryPoint = TextChecks.isEmpty(filterSymbol) ? "Banner" : "Product";
        // Turns null into "" because updateSymbol calls equalsIgnoreCase on its argument.
        if (TextChecks.isEmpty(filterSymbol)) {
            filterSymbol = "";
        }
        List<DefiMarketsResponse.Market> markets = DefiMarkets.get(this).l("PIONEX");
        List<String> coinList = new ArrayList<>();
        // Collects each coin once, base before quote and in market order, skipping disabled
        // markets; e.g. ETH/USDT followed by BTC/USDT gives [ETH, USDT, BTC].
        for (DefiMarketsResponse.Market market : markets) {
            if (!market.enabled) {
                continue;
            }
            if (!coinList.contains(market.base)) {
                coinList.add(market.base);
            }
            if (!coinList.contains(market.quote)) {
                coinList.add(market.quote);
            }
        }

        coinPicker = new TextPicker(this);
        coinPicker.r(coinList);
        // Preselects the filter symbol in the picker. This match is case-sensitive, unlike the
        // filtering in buildItemList.
        if (TextChecks.isNotEmpty(filterSymbol)) {
            for (int i = 0; i < coinList.size(); i++) {
                if (filterSymbol.equals(coinList.get(i))) {
                    coinPicker.s(i);
                    break;
                }
            }
        }
        // A pick closes the picker and goes through updateSymbol without forcing, so choosing the
        // current coin again, in any case, does not rebuild the list.
        coinPicker.setOnItemClickListener(new TextPicker.a() {
            @Override
            public void a(String coinText) {
                coinPicker.dismiss();
                selectSymbol(coinText);
            }
        });
        // symbol is still null at this point, so "" or any coin differs from it and buildItemList
        // runs for the first build.
        updateSymbol(filterSymbol, false);
        buildBeginnerItems();
        // Prices load separately; the list shows before they arrive and is redrawn when they
        // succeed.
        refreshPrices();
    }

    /**
     * Groups enabled markets by base coin only. A coin that only appears as a quote gets no row of
     * its own, though each market's quote APY is folded into the group of its base coin. ArrayMap
     * does not keep insertion order, so beginner rows need not follow market order.
     */
    public final void buildBeginnerItems() {
        Map<String, CoinGroup> coinGroupMap = new ArrayMap<>();
        List<DefiMarketsResponse.Market> markets = DefiMarkets.get(this).l("PIONEX");
        for (DefiMarketsResponse.Market market : markets) {
            if (!market.enabled) {
                continue;
            }
            CoinGroup coinGroup = coinGroupMap.get(market.base);
            if (coinGroup == null) {
                coinGroup = new CoinGroup(market.base);
                coinGroupMap.put(coinGroup.symbol, coinGroup);
            }
            if (market.baseTokenApy != null) {
                // Each APY is scaled by 100 before it is stored as a percent string; e.g. a max of
                // 0.035 becomes "3.500", because BigDecimal keeps the scale.
                coinGroup.maxApy = Amounts.maxOf(coinGroup.maxApy,
                        new BigDecimal(market.baseTokenApy.max)
                                .multiply(new BigDecimal(100)).toString());
                // A minApy of "0" means nothing has been recorded yet, so the first value is taken
                // as-is instead of passing through Amounts.minOf. This is a string match, so "0.00" does
                // not count as unset.
                if ("0".equalsIgnoreCase(coinGroup.minApy)) {
                    coinGroup.minApy = new BigDecimal(market.baseTokenApy.min)
                            .multiply(new BigDecimal(100)).toString();
                } else {
                    coinGroup.minApy = Amounts.minOf(coinGroup.minApy,
                            new BigDecimal(market.baseTokenApy.min)
                                    .multiply(new BigDecimal(100))
                                    .toString());
                }
            }
            // Quote-side APY goes through the same max step and the same "0"-sentinel min step as
            // the base side, into the same base-coin group.
            if (market.quoteTokenApy != null) {
                coinGroup.maxApy = Amounts.maxOf(coinGroup.maxApy,
                        new BigDecimal(market.quoteTokenApy.max)
                                .multiply(new BigDecimal(100)).toString());
                if ("0".equalsIgnoreCase(coinGroup.minApy)) {
                    coinGroup.minApy = new BigDecimal(market.quoteTokenApy.min)
                            .multiply(new BigDecimal(100))
                            .toString();
                } else {
                    coinGroup.minApy = Amounts.minOf(coinGroup.minApy,
                            new BigDecimal(market.quoteTokenApy.min)
                                    .multiply(new BigDecimal(100))
                                    .toString());
                }
            }
        }
        // 构建列表项
        beginnerItems = new ArrayList<>();
        // A fresh list is built each time, so the list the adapter already holds is not changed in
        // place.
        for (CoinGroup coinGroup : coinGroupMap.values()) {
            beginnerItems.add(new ListEntry(coinGroup));
        }
        // 构建apyText
        for (ListEntry item : beginnerItems) {
            // A range is shown only when min is set, is not the literal "0", and differs from max
            // as a string, so "3.5" and "3.50" count as different. Otherwise a non-zero max is
            // shown alone, and with neither the loading_apy text is used.
            if (!TextChecks.isEmpty(item.coinGroup.minApy)
                    && !"0".equals(item.coinGroup.minApy)
                    && !item.coinGroup.maxApy.equals(item.coinGroup.minApy)) {
                item.coinGroup.apyText = String.format("%s%% - %s%%",
                        Amounts.formatOrEmpty(item.coinGroup.minApy, 2, 2),
                        Amounts.formatOrEmpty(item.coinGroup.maxApy, 2, 2));
            } else {
                if (TextChecks.isNonZero(item.coinGroup.maxApy)) {
                    item.coinGroup.apyText = Amounts.formatOrEmpty(item.coinGroup.maxApy, 2, 2) + "%";
                } else {
                    item.coinGroup.apyText = AppResources.getString(R.string.loading_apy);
                }
            }
        }
        // Only the visible list reaches the adapter. In product mode the rebuilt beginner list
        // waits for onBeginnerModeChanged.
        if (beginnerMode) {
            adapter.setNewInstance(beginnerItems);
        }
    }

    /**
     * Errors and completion are ignored. On success the shared cache's j() result goes to
     * setBalances and every row is redrawn, in either mode.
     */
    public final void refreshPrices() {
        SharedDualInvestCache.getShared(APP.getInstance()).r(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess() {
                adapter.setBalances(SharedDualInvestCache.getShared(APP.getInstance()).j());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindLayout() {
        onPreInit();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dual_investment_old);
    }

    @Override
    public void initOther() {
        binding.title.setOnBackClickListener(view -> onBackClick(view));
        binding.title.addRightIcon(R.mipmap.ic_nav_question, view -> onHelpClick(view));
    }

    /**
     * Creates the adapter and picks the starting mode: a forceNotBeginner extra wins, otherwise
     * the saved preference decides, defaulting to beginner mode.
     */
    @Override
    public void initView() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.addItemDecoration(new DividerItemDecoration(this)
                .setColor(0).setHeight(DensityUtil.dp2px(this, 12.0F)));
        adapter = new DualInvestmentAdapter();
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        binding.contentLayout.setOnClickListener(view -> onCoinPickerClick(view));

        if (getIntent().getBooleanExtra("forceNotBeginner", false)) {
            beginnerMode = false;
        } else {
            beginnerMode = (boolean) WalletPrefsStore.readValue(this,
                    "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", true);
        }
        // The switch is checked before its listener is attached, so this initial state neither
        // triggers onBeginnerModeChanged nor writes the preference.
        binding.switchButton.setChecked(beginnerMode);
        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked)
                -> onBeginnerModeChanged(buttonView, isChecked));
        binding.secondText.setText(AppResources.getString(beginnerMode
                ? R.string.buy_dual_invest_product : R.string.coin));
        // INVISIBLE rather than GONE hides the coin selector in beginner mode while keeping its
        // space in the layout.
        binding.contentLayout.setVisibility(beginnerMode ? View.INVISIBLE : View.VISIBLE);

        binding.refreshLayout.e(false);
        // Pulling down refetches markets through fetchMarketData, which calls back into
        // refreshLayout on both success and error.
        binding.refreshLayout.S(new PullToRefreshListener() {
            @Override
            public void a(LoadMoreRefreshLayout refreshLayout) {
                fetchMarketData();
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The guide URL is chosen by the current app language.
     */
    private void onHelpClick(View v) {
        if (DoubleTapGuard.isFastClick(v)) {
            return;
        }
        navigator().putString("url", RemoteSettings.getDualInvestGuideUrl(LanguageManager.getInstance(this).getCurrentLocal().local));
        navigator().start(DefaultWebViewActivity.class);
    }

    private void onCoinPickerClick(View v) {
        coinPicker.show();
    }

    /**
     * Swaps the already built list into the adapter without rebuilding, updates the label and the
     * selector's visibility, and saves the choice so later non-forced launches start in this mode.
     */
    public final void onBeginnerModeChanged(CompoundButton view, boolean isChecked) {
        beginnerMode = isChecked;
        adapter.setNewInstance(beginnerMode ? beginnerItems : productItems);
        binding.secondText.setText(AppResources.getString(beginnerMode
                ? R.string.buy_dual_invest_product : R.string.coin));
        binding.contentLayout.setVisibility(beginnerMode ? View.INVISIBLE : View.VISIBLE);

        WalletPrefsStore.writeValue(this, "quanolio:DUAL_INVESTMENT_BEGINNER_MODE_ON", beginnerMode);
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        ListEntry listEntity = this.adapter.getItem(position);
        // A product row opens DualProductsActivity with the market's base, quoteAlias as quote,
        // currency, the quote coin as currencyInvest and the side as type. A beginner row opens
        // DualBeginnerActivity with the group symbol. A row whose object is null does nothing.
        if (listEntity.itemType == ListEntry.TYPE_PRODUCT) {
            CurrencyOption option = listEntity.currencyOption;
            if (option != null) {
                navigator().putString("base", option.market.base);
                navigator().putString("quote", option.market.quoteAlias);
                navigator().putString("currency", option.market.currency);
                navigator().putString("currencyInvest", option.market.quote);
                navigator().putString("type", option.side);
                navigator().putString("parmEntry", entryPoint);
                navigator().start(DualProductsActivity.class);
                entryPoint = null;
            }
        } else {
            CoinGroup group = listEntity.coinGroup;
            if (group != null) {
                navigator().putString("symbol", group.symbol);
                navigator().putString("parmEntry", entryPoint); // 入口点
                navigator().start(DualBeginnerActivity.class);
                entryPoint = null;
            }
        }
    }

    /**
     * On success the product list is rebuilt with force from selectedSymbol, so new market data
     * replaces it even when the coin is unchanged, and the beginner groups are rebuilt as well. On
     * error both lists stay as they were.
     */
    private void fetchMarketData() {
        DefiMarkets.get(APP.getInstance()).y(new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                binding.refreshLayout.x();
            }

            @Override
            public void onSuccess() {
                binding.refreshLayout.x();
                updateSymbol(selectedSymbol, true);
                buildBeginnerItems();
            }
        });
    }

    /**
     * Always records the argument in selectedSymbol, but rebuilds only when it differs from the
     * built coin ignoring case, or when forced. For example, with symbol "ETH", a call with "eth"
     * and false changes only selectedSymbol. The argument must not be null.
     */
    public final void updateSymbol(String symbol, boolean forceUpdate) {
        this.selectedSymbol = symbol;
        if (!symbol.equalsIgnoreCase(this.symbol) || forceUpdate) {
            this.symbol = symbol;
            if (TextChecks.isEmpty(this.symbol)) {
                binding.submitButton.setText(AppResources.getString(R.string.select_coin));
                binding.avatar.setVisibility(View.GONE);
            } else {
                binding.submitButton.setText(symbol);
                binding.avatar.setVisibility(View.VISIBLE);
                AppResources.setTokenIcon(this, binding.avatar, symbol);
            }
            // The adapter's compact mode follows whether a coin is chosen.
            adapter.setCompactMode(TextChecks.isNotEmpty(this.symbol));
            buildItemList();
        }
    }

    public final void selectSymbol(String symbol) {
        updateSymbol(symbol, false);
    }

    /**
     * With a symbol set, each enabled market matching it gives one option, on the side where the
     * symbol sits. Base is tested first, so a market with that coin on both sides counts once, as
     * DualInvestCache.buildDualQueryParams. Without a symbol, every enabled market gives both sides, limited to DUAL-ETH-WBTC in
     * ethWbtcMode.
     */
    public final void buildItemList() {
        // Options are collected and sorted first, then wrapped as product ListEntry rows.
        List<CurrencyOption> entries = new ArrayList<>();

        List<DefiMarketsResponse.Market> markets = DefiMarkets.get(this).l("PIONEX");
        if (TextChecks.isNotEmpty(symbol)) {
            for (DefiMarketsResponse.Market market : markets) {
                if (!market.enabled) {
                    continue;
                }
                if (symbol.equalsIgnoreCase(market.base)) {
                    entries.add(new CurrencyOption(market, SharedDualInvestCache.e));
                } else if (symbol.equalsIgnoreCase(market.quote)) {
                    entries.add(new CurrencyOption(market, SharedDualInvestCache.f));
                }
            }
        } else {
            for (DefiMarketsResponse.Market market : markets) {
                if (!market.enabled) {
                    continue;
                }
                if (ethWbtcMode) {
                    if (!"DUAL-ETH-WBTC".equalsIgnoreCase(market.market)) {
                        continue;
                    }
                }
                entries.add(new CurrencyOption(market, SharedDualInvestCache.e));
                entries.add(new CurrencyOption(market, SharedDualInvestCache.f));
            }
        }
        // Sorts by the coin on the option's side: base for DualInvestCache.buildDualQueryParams, quote otherwise. The comparison
        // is case-sensitive, and Collections.sort is stable, so options for equal coins keep
        // market order.
        Collections.sort(entries, (o1, o2) -> {
            String currency1 = o1.side.equalsIgnoreCase(SharedDualInvestCache.e)
                    ? o1.market.base : o1.market.quote;
            String currency2 = o2.side.equalsIgnoreCase(SharedDualInvestCache.e)
                    ? o2.market.base : o2.market.quote;
            return currency1.compareTo(currency2);
        });
        productItems = new ArrayList<>();
        for (CurrencyOption entry : entries) {
            productItems.add(new ListEntry(entry));
        }
        if (!beginnerMode) {
            adapter.setNewInstance(productItems);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refetches markets on every resume once the layout is bound, so both lists reflect the latest
     * market data after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (binding != null) {
            // 数据刷新
            fetchMarketData();
        }
    }

    /**
     * Per-base-coin summary behind beginner rows. minApy and maxApy start as "0", which
     * buildBeginnerItems treats as "not yet set" for min.
     */
    public static class CoinGroup {
        public String symbol;           // 币种名称
        public List<String> details;
        public String apyText;          // APY 比如显示 3% - 250%
        public String minApy = "0";
        public String maxApy = "0";

        public CoinGroup(String symbol) {
            this.symbol = symbol;
            this.details = new ArrayList<>();
        }
    }

    /**
     * One product row: a market plus the side string, which the sort and the type extra for
     * DualProductsActivity read.
     */
    public static class CurrencyOption {
        public DefiMarketsResponse.Market market;
        public String side;

        public CurrencyOption(DefiMarketsResponse.Market market, String side) {
            this.market = market;
            this.side = side;
        }
    }

    /**
     * Row type for the shared adapter; getItemType returns TYPE_PRODUCT or TYPE_BEGINNER, and
     * onItemClick reads currencyOption or coinGroup according to that type.
     */
    public static class ListEntry implements MultiItemEntity {
        public static final int TYPE_PRODUCT = 0;
        public static final int TYPE_BEGINNER = 1;

        public int itemType;
        public CurrencyOption currencyOption;

        public CoinGroup coinGroup;

        public ListEntry(CurrencyOption currencyOption) {
            this.itemType = TYPE_PRODUCT;
            this.currencyOption = currencyOption;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public ListEntry(CoinGroup coinGroup) {
            this.itemType = TYPE_BEGINNER;
            this.coinGroup = coinGroup;
        }

        /**
         * Carries both objects but is typed beginner, so onItemClick reads only coinGroup from it.
         */
        public ListEntry(CoinGroup coinGroup, CurrencyOption currencyOption) {
            this.itemType = TYPE_BEGINNER;
            this.coinGroup = coinGroup;
            this.currencyOption = currencyOption;
        }
    }
}
