/*
 * Shows a market detail screen for one DEX trading pair. It has a title bar with price, change and
 * fiat estimate, a line chart of candle closes for a 15-minute, 4-hour or 1-day interval, and
 * depth and coin-detail fragments. bindLayout builds the pair from the "market" extra and initView
 * wires the clicks. initOther adds the fragments, configures the chart and calls setInterval,
 * which refreshes the ticker, requests candles and registers the interval with DexMarketSocket.
 * One candle request at a time is held in subscription4; its result goes into the shared
 * DexMarkets store, and drawCandles reads it back from there. EventBus events refresh the ticker,
 * switch the pair or show the latest trade price, and each exit path compares market with the
 * stored DEX_CHOOSE_MARKET preference to choose its socket calls.
 */
package quanolio.defi.wallet.activity.dex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.myChart.ValueMarketView;
import com.walletconnect.RunningSubscription;
import com.walletconnect.IAxisValueFormatter;
import com.walletconnect.AxisBase;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.FavoriteStore;
import com.walletconnect.DexClient;
import com.walletconnect.LineDataSetBounds;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.ChartHighlight;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.ChartXAxis;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.ChartValueSelectionListener;
import com.walletconnect.LineChartData;
import com.walletconnect.RxSubscriber;
import com.walletconnect.LineChartDataSet;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDexMarketDetailsEasyBinding;
import quanolio.defi.wallet.fragment.dex.DexCoinDetailsFragment;
import quanolio.defi.wallet.fragment.dex.DexMarketDepthFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;
import com.walletconnect.IoScheduler;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.TokenManager;

public class DexMarketDetailEasyActivity extends BaseActivity {
    /**
     * Pair description in BASE-QUOTE form such as "LRC-ETH"; several methods split it on "-" and
     * read index 1, so the dash must be present.
     */
    public String market;
    /**
     * The pending candle request; non-null only while a request is in flight, cleared in onNext
     * and onError, and cancelled before each new load and in onDestroy.
     */
    public RunningSubscription subscription4;
    public ActivityDexMarketDetailsEasyBinding binding;
    /**
     * Current chart interval; setInterval reads the old value before overwriting it, so bindLayout
     * must set it before the first setInterval call.
     */
    public Interval interval;
    /**
     * Shared store that loadCandles writes candles into and that drawCandles, the chart listener,
     * onEvent and updateTickerView read from.
     */
    public DexMarkets marketData;
    /**
     * Date labels indexed by candle position; the axis formatters turn an x value into the label
     * at that index, so drawCandles rebuilds it together with the entries.
     */
    public List<String> xLabels;
    public DexMarketDepthFragment depthFragment;
    public DexCoinDetailsFragment coinDetailsFragment;
    public boolean favorite = false;
    /**
     * Ticker close minus open as a double; drawCandles hands it to updateChartColors so a newly
     * drawn line gets the color of the ticker's sign.
     */
    public double priceChange = .0;
    public FavoriteStore favorites;
    public TradingPair tradingPair;
    /**
     * Close of the last ticker shown; the chart selection listener measures a selected candle's
     * close against it.
     */
    public String lastPrice = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered at creation so onEvent can run from then on; onDestroy unregisters to balance
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a pending candle request so its callbacks stop reaching the binding once the
        // activity is destroyed.
        if (subscription4 != null && !subscription4.isUnsubscribed()) {
            subscription4.unsubscribe();
        }
        subscription4 = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        // Handles three event types: ticker refresh, pair change and new fills; any other type
        // passes through with no effect.
        if (eventBusBase != null && eventBusBase.type == EventBusType.DEXBalanceTicker) {
            updateTickerView();
        } else if (eventBusBase.type == EventBusType.DEXChangeMarketNoChangeItem) {
            EventBusDexChangeItem data = (EventBusDexChangeItem) eventBusBase;
            // Skips the reload when the event carries the pair already shown, so choosing the same
            // market does not resubscribe.
            if (!data.getTradingPair().equals(tradingPair)) {
                tradingPair = data.getTradingPair();
                applyTradingPair();
            }
        } else if (eventBusBase.type == EventBusType.DEXMarketFills) {
            // trades信息
            List<GetMarketTradesResponse.Trade> tradeList = marketData.K();
            // The trade at the end of the list supplies the shown price, written as its raw string
            // without the ticker's precision formatting.
            if (tradeList != null && tradeList.size() > 0)
                binding.titleLayout.closePriceText.setText(tradeList.get(tradeList.size() - 1).price);
        }
    }

    /**
     * Moves the screen to tradingPair: hands socket state from the old market to the new one,
     * refreshes the mining button, star and coin details, then reloads through setInterval.
     */
    private void applyTradingPair() {
        // market still holds the previous description here, so saveMarketState runs for the old
        // pair and saveMarketSelection for the new one, with precision 0.
        if (!market.equalsIgnoreCase(tradingPair.getDescription())) {
            saveMarketState(market);
            saveMarketSelection(tradingPair.getDescription(), 0);
        }
        if (favorites.q(tradingPair)) {
            binding.titleLayout.miningButton.setVisibility(View.VISIBLE);
        } else {
            binding.titleLayout.miningButton.setVisibility(View.GONE);
        }
        favorite = favorites.r(tradingPair);
        binding.titleLayout.favoriteIcon.setImageResource(favorite ? R.drawable.st_aigh_blue_star_icon_dex : R.drawable.gy_antigh_blue_star_icon_dex);
        String tokenAddress = SharedTokenManager.getShared(APP.getInstance()).d(tradingPair.getBaseSymbol());
        coinDetailsFragment.setToken(tradingPair.getBaseSymbol(), tokenAddress);
        // Must be set before setInterval, which loads candles and calls DexMarketSocket.x for the field's
        // market.
        market = tradingPair.getDescription();
        // Passing the unchanged interval makes setInterval skip its K call, because both
        // descriptions match; the old market already got K inside saveMarketState.
        setInterval(interval);
    }

    /**
     * Configures the chart with no drag or zoom, only the X axis drawn, a ValueMarketView marker,
     * index-based labels and a listener that previews a tapped candle. xLabels is created here, so
     * this must run before drawCandles clears it.
     */
    private void setupChart() {
        binding.lineChart.setDrawGridBackground(false);
        //禁止拖动进行数据查看
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setScaleEnabled(false);
        binding.lineChart.setShowDefaultBg(false);

        binding.lineChart.getXAxis().g(true);
        binding.lineChart.getAxisRight().g(false);
        binding.lineChart.getAxisLeft().g(false);
        binding.lineChart.setHighLightMode(3);
        binding.lineChart.X(0f, DensityUtil.dp2px(this, 24f), 0f, DensityUtil.dp2px(this, 16f));
        ValueMarketView mv = new ValueMarketView(this);

        mv.setChartView(binding.lineChart);
        mv.d();
        mv.setTextColor(AppResources.getColor(R.color.md_white));
        binding.lineChart.setMarker(mv);
        xLabels = new ArrayList<>();
        binding.lineChart.getXAxis().V(new IAxisValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                // x values are entry indexes; anything outside 0 to size-1 gives an empty label,
                // so with 96 candles the values 96 and -1 both yield "". The int cast truncates,
                // so 3.7 reads index 3.
                if (value >= xLabels.size() || value < 0) return "";
                String month = xLabels.get((int) value);
                return month;
            }
        });

        // 设置手势监听
        binding.lineChart.setOnChartValueSelectedListener(new ChartValueSelectionListener() {
            @Override
            public void b(Entry e, ChartHighlight h) {
                // The entry's x is the candle's list index, because drawCandles builds entries
                // with x = i in candle order.
                List<GetCandlesResponse.Candle> candles = marketData.D();
                if (candles == null || candles.size() == 0) return;
                // 增加越界检验
                if ((int) e.f() >= candles.size()) return;
                GetCandlesResponse.Candle candle = candles.get((int) e.f());
                String open = candle.getOpen();
                String max = candle.getHigh();
                String min = candle.getLow();
                String close = candle.getClose();
                // Only the close is used: the title shows that close and its change against the
                // ticker's close, so lastPrice 2.0 and close 2.1 give +5.00%.
                updatePriceDisplay(DexMarketDetailEasyActivity.this.lastPrice, close);
            }

            @Override
            public void a() {
                // Clearing the selection brings the title back to the live ticker values.
                updateTickerView();
            }
        });

        ChartXAxis xAxis = binding.lineChart.getXAxis();
        xAxis.M(false);
        xAxis.L(false);
        xAxis.N(true);
        xAxis.S(4, true);
        // 设置文本颜色
        xAxis.h(AppResources.getColor(R.color.dark_text66));
        // 设置X轴的显示位置
        xAxis.c0(ChartXAxis.a.BOTTOM);
        xAxis.M(false);

        xAxis.Q(0.7f);
        xAxis.T(0.5f);

        xAxis.l(3f, 6f, 0f);
        xAxis.U(0.5f);
        xAxis.a0(true);
        xAxis.O(true);
        xAxis.b0(true);
        xAxis.V(new IAxisValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                if (value >= xLabels.size() || value < 0) return "";
                String month = xLabels.get((int) value);
                return month;
            }
        });
    }

    /**
     * Switches the chart interval: releases the old interval on the socket when it differs,
     * recolors the three interval labels, refreshes the ticker, reloads candles and then registers
     * the new interval for market with DexMarketSocket.x.
     */
    public void setInterval(Interval interval) {
        // 首先取消掉上一个订阅的事件
        if (!this.interval.getDescription().equals(interval.getDescription())) {
            DexMarketSocket.get(this).K(this.interval.getDescription(), market);
        }
        this.interval = interval;
        AppResources.createRoundedDrawable(AppResources.getColor(R.color.line_text_unable_color), 4f);
        AppResources.createRoundedDrawable(AppResources.getColor(R.color.md_white), 4f);
        // 设置字体颜色
        binding.textOne.setTextColor(interval == Interval.FIFTEEN_MIN ? AppResources.getColor(2131099836) : AppResources.getColor(R.color.dark_text66));
        binding.textThree.setTextColor(interval == Interval.FOUR_HOURS ? AppResources.getColor(2131099836) : AppResources.getColor(R.color.dark_text66));
        binding.textTwo.setTextColor(interval == Interval.ONE_DAY ? AppResources.getColor(2131099836) : AppResources.getColor(R.color.dark_text66));
        updateTickerView();
        loadCandles();
        DexMarketSocket.get(this).x(interval.getDescription(), market);
    }

    public void clearChart() {
        // Used before each load and when drawCandles has fewer than two candles to show.
        binding.lineChart.r(null, false);
        binding.lineChart.i();
    }

    public final void onFifteenMinClick(View v) {
        // A tap on the already-active interval does nothing, and taps that
        // DoubleTapGuard.isFastClick(5L) reports as too quick are dropped before any reload
        // starts.
        if (this.interval != Interval.FIFTEEN_MIN) {
            if (DoubleTapGuard.isFastClick(5L)) {
                return;
            }
            setInterval(Interval.FIFTEEN_MIN);
        }
    }

    public final void onFourHoursClick(View v) {
        // Same guard as onFifteenMinClick, for the 4-hour interval wired to textThree.
        if (this.interval != Interval.FOUR_HOURS) {
            if (DoubleTapGuard.isFastClick(5L)) {
                return;
            }
            setInterval(Interval.FOUR_HOURS);
        }
    }

    public final void onOneDayClick(View v) {
        // Same guard as onFifteenMinClick, for the 1-day interval wired to textTwo.
        if (interval != Interval.ONE_DAY) {
            if (DoubleTapGuard.isFastClick(5L)) {
                return;
            }
            setInterval(Interval.ONE_DAY);
        }
    }

    private void onCloseClick(View v) {
        // If this market is not the stored DEX_CHOOSE_MARKET, its state is saved and the stored
        // market is selected again with DexMarkets's E() value; otherwise only K is called for the
        // current interval.
        if (!market.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            saveMarketState(market);
            saveMarketSelection((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""), DexMarkets.get(APP.getInstance()).E());
        } else {
            DexMarketSocket.get(this).K(interval.getDescription(), market);
        }
        finish();
    }

    private void openMarketList(View v) {
        // 市场列表
        DexChangeItemActivity.startWithChangeMarket(this, market, false);
    }

    /**
     * Same target as openMarketList; this one is wired to the pair title text.
     */
    private void openMarketListFromTitle(View v) {
        DexChangeItemActivity.startWithChangeMarket(this, market, false);
    }

    private void toggleFavorite(View v) {
        // 收藏/取消
        if (favorite) {
            favorites.y(this, tradingPair);
            favorite = false;
        } else {
            favorites.e(this, tradingPair);
            favorite = true;
        }
        binding.titleLayout.favoriteIcon.setImageResource(favorite ? R.drawable.st_aigh_blue_star_icon_dex : R.drawable.gy_antigh_blue_star_icon_dex);
    }

    private void openLiquidityMining(View v) {
        // 跳转流动性挖矿页面
        getRouter().d("market", tradingPair.getDescription());
        getRouter().i(LiquidityMiningActivity.class);
    }

    private void shareChart(View v) {
        // The permission result arrives as a boolean; saveChartImage renders only when it is true,
        // so a denied request does nothing.
        ShareImageUtils.requestStoragePermission(this).G(RxUtils.createSubscriber(aBoolean -> saveChartImage(aBoolean)));
    }

    private void saveChartImage(Boolean aBoolean) {
        if (aBoolean) {
            // Uses the measured size, so rootLayout must already be laid out; Bitmap.createBitmap
            // rejects a width or height of 0.
            Bitmap bitmap = Bitmap.createBitmap(binding.rootLayout.getMeasuredWidth(), binding.rootLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            binding.rootLayout.draw(canvas);
            Log.i("dialog", "y = " + getWindow().getAttributes().y);
            // The snapshot gets a watermark before it is handed to the share flow.
            ShareImageUtils.shareBitmap(this, ShareImageUtils.addWatermark(this, bitmap));
        }
    }

    /**
     * For the market being selected: z with the given precision, then I; applyTradingPair passes 0
     * and the other callers pass DexMarkets's E() value.
     */
    private void saveMarketSelection(String market, int precision) {
        DexMarketSocket.get(this).z(precision, market);
        DexMarketSocket.get(this).I(market);
    }

    /**
     * For the market being left: K with the current interval, N with DexMarkets's E() value, then
     * O. Every market switch pairs this with saveMarketSelection.
     */
    private void saveMarketState(String market) {
        DexMarketSocket.get(this).K(interval.getDescription(), market);
        DexMarketSocket.get(this).N(DexMarkets.get(APP.getInstance()).E(), market);
        DexMarketSocket.get(this).O(market);
    }

    @Override
    public void bindLayout() {
        // Sets up the state the other setup methods read: binding, market, interval, marketData,
        // favorites and tradingPair.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dex_market_details_easy);

        market = getIntent().getStringExtra("market");
        if (TextChecks.isEmpty(market)) {
            // A missing or empty extra falls back to "LRC-ETH".
            market = "LRC-ETH";
        }
        binding.confirmButton.setText(AppResources.getString(R.string.string_trade));
        interval = Interval.FIFTEEN_MIN;
        marketData = DexMarkets.get(this);
        favorites = FavoriteManager.getInstance(this);
        tradingPair = new TradingPair();
        // Splitting "LRC-ETH" gives base "LRC" and quote "ETH"; a description with no "-" throws
        // ArrayIndexOutOfBoundsException here.
        tradingPair.setQuoteSymbol(market.split("-")[1]);
        tradingPair.setBaseSymbol(market.split("-")[0]);
        tradingPair.setDescription(market);
    }

    @Override
    public void initView() {
        binding.titleLayout.pairText.setText(tradingPair.getBaseSymbol() + " / " + tradingPair.getQuoteSymbol());
        binding.titleLayout.closeButton.setOnClickListener(this::onCloseClick);
        binding.titleLayout.marketListButton.setOnClickListener(this::openMarketList);
        binding.titleLayout.pairText.setOnClickListener(this::openMarketListFromTitle);
        // Star state is read once here; later changes come from toggleFavorite and
        // applyTradingPair.
        favorite = favorites.r(tradingPair);
        binding.titleLayout.favoriteIcon.setImageResource(favorite ? R.drawable.st_aigh_blue_star_icon_dex : R.drawable.gy_antigh_blue_star_icon_dex);
        binding.titleLayout.favoriteIcon.setOnClickListener(this::toggleFavorite);
        // 判断此交易对是否可进行流动性挖矿
        if (favorites.q(tradingPair)) {
            binding.titleLayout.miningButton.setVisibility(View.VISIBLE);
        } else {
            binding.titleLayout.miningButton.setVisibility(View.GONE);
        }
        binding.titleLayout.miningButton.setOnClickListener(this::openLiquidityMining);
        binding.titleLayout.shareButton.setOnClickListener(this::shareChart);
        binding.titleLayout.detailButton.setOnClickListener(this::openMarketDetail);
        binding.titleLayout.chartIcon.setImageResource(R.drawable.dex_k_chart_selected_icon);
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(this::selectMarketForTrade);
        // Wiring: textOne picks 15 minutes, textThree 4 hours and textTwo 1 day, matching the
        // color choices in setInterval.
        binding.textOne.setOnClickListener(this::onFifteenMinClick);
        binding.textThree.setOnClickListener(this::onFourHoursClick);
        binding.textTwo.setOnClickListener(this::onOneDayClick);
    }

    // 跳转详情页K线图
    public final void openMarketDetail(View view) {
        // Replaces this screen with DexMarketDetailActivity for the same market. K for the current
        // interval runs before finish, and the exit animation is set right after finish so it
        // applies to this transition.
        Intent intent = new Intent(this, DexMarketDetailActivity.class);
        intent.putExtra("market", market);
        startActivity(intent);
        DexMarketSocket.get(this).K(interval.getDescription(), market);
        finish();
        // activity过渡动画
        overridePendingTransition(R.anim.anim_stay, R.anim.anim_bottom_out_silent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same socket bookkeeping as onCloseClick, run after the superclass back handling instead
        // of before an explicit finish().
        if (!market.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            saveMarketState(market);
            saveMarketSelection((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""), DexMarkets.get(APP.getInstance()).E());
        } else {
            DexMarketSocket.get(this).K(interval.getDescription(), market);
        }
    }

    /**
     * 选择此交易对
     */
    public final void selectMarketForTrade(View view) {
        // isFastClick(1L) drops repeated taps so the events below are posted once per accepted
        // tap.
        if (DoubleTapGuard.isFastClick(1L)) return;
        // DexMarketSocket.r runs only when the chosen market changes; the new choice is stored below either
        // way.
        if (!this.market.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            DexMarketSocket.get(this).r(this.market);
        }

        // Stored whether or not it changed, so every later DEX_CHOOSE_MARKET comparison treats
        // this market as the chosen one.
        WalletPrefsStore.writeValue(this, "quanolio:DEX_CHOOSE_MARKET", this.market);

        // Posts FragmentChange_Main with index 2, then FragmentChange_Trade with index 0, then
        // DEXChangeItem. That last event's pair is rebuilt from the description string rather than
        // reusing tradingPair, and it is always flagged isAmm.
        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
        EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 0));
        EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, TradingPair.builder().baseSymbol(this.market.split("-")[0]).quoteSymbol(this.market.split("-")[1])
                .description(this.market).isAmm(true).build()));
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        // The coin details fragment gets symbol and tokenAddress arguments, and refreshData is
        // called before the fragment is added to the container.
        coinDetailsFragment = new DexCoinDetailsFragment();
        Bundle bundle = new Bundle();
        String tokenAddress = SharedTokenManager.getShared(APP.getInstance()).d(tradingPair.getBaseSymbol());
        bundle.putString("symbol", tradingPair.getBaseSymbol());
        bundle.putString("tokenAddress", tokenAddress);
        coinDetailsFragment.setArguments(bundle);
        coinDetailsFragment.refreshData();

        // Depth and coin details go into fl_container and fl_detail_container in two separate
        // commits.
        depthFragment = DexMarketDepthFragment.newInstance(false, market);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, depthFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_detail_container, coinDetailsFragment).commit();
        // setupChart must come first because the candle load started by setInterval ends in
        // drawCandles, which uses xLabels; interval is already FIFTEEN_MIN, so no K call runs.
        setupChart();
        setInterval(Interval.FIFTEEN_MIN);
        // When this screen opened a market other than the stored choice, the stored market gets
        // N/O and this market is selected with DexMarkets's E() value; onCloseClick and onBackPressed do
        // the reverse.
        if (!market.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            DexMarketSocket.get(this).N(DexMarkets.get(APP.getInstance()).E(), (String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""));
            DexMarketSocket.get(this).O((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""));
            saveMarketSelection(market, DexMarkets.get(APP.getInstance()).E());
        }
    }

    /**
     * 更新币种信息
     */
    private void updateTickerView() {
        // Fills the title and stats rows from marketData's ticker for tradingPair; with no ticker
        // every field shows "--" in the zero-change color.
        binding.titleLayout.pairText.setText(tradingPair.getBaseSymbol() + " / " + tradingPair.getQuoteSymbol());
        GetTickersResponse.Ticker ticker = marketData.U(tradingPair);
        if (ticker == null) {
            binding.titleLayout.closePriceText.setText("--");
            binding.titleLayout.changeText.setText("--");
            binding.titleLayout.closePriceText.setTextColor(AppResources.colorForChange(0.0));
            binding.titleLayout.changeText.setTextColor(AppResources.colorForChange(0.0));
            binding.valueText.setText("--");
            binding.rateText.setText("--");
            binding.priceText.setText("--");
        } else {
            try {
                // Change is (close − open) / open × 100: open 2.00 and close 1.90 give −0.10, the
                // negative color and about −5%. The non-negative branch adds "+", so zero change
                // also gets a plus sign.
                priceChange = Amounts.toDouble(Amounts.subtract(ticker.getClose(), ticker.getOpen()));
                //update view style
                binding.titleLayout.closePriceText.setTextColor(AppResources.colorForChange(priceChange));
                binding.titleLayout.changeText.setTextColor(AppResources.colorForChange(priceChange));
                if (priceChange < 0) {
                    binding.titleLayout.changeText.setText(Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(ticker.getClose(), ticker.getOpen()), ticker.getOpen()), "100") + "%");
                } else {
                    binding.titleLayout.changeText.setText("+" + Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(ticker.getClose(), ticker.getOpen()), ticker.getOpen()), "100") + "%");
                }
                // valueText shows the high, rateText the low and priceText the quote volume, so
                // the view names do not match their contents.
                binding.valueText.setText(Amounts.formatOrEmpty(ticker.getHigh(), ticker.getPrecisionForPrice(),
                        ticker.getPrecisionForPrice()));
                binding.rateText.setText(Amounts.formatOrEmpty(ticker.getLow(), ticker.getPrecisionForPrice(),
                        ticker.getPrecisionForPrice()));
                binding.priceText.setText("" + Amounts.formatPrice(ticker.getVolumeQuoteShown(), TokenManager.getPrecisionBySymbol(ticker.getTradingPair().getQuoteSymbol())));
            } catch (Exception e) {
                // A failure above leaves the change at "--", but the close price and fiat lines
                // below still run.
                binding.titleLayout.changeText.setText("--");
            }
            binding.titleLayout.closePriceText.setText(Amounts.formatOrEmpty(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
            // Kept for the chart selection listener, which compares a tapped candle's close with
            // it.
            lastPrice = ticker.getClose();
            // If formatting produced an empty string the price shows "--" and the fiat estimate is
            // cleared.
            if (TextChecks.isEmpty(binding.titleLayout.closePriceText.getText().toString().trim())) {
                binding.titleLayout.closePriceText.setText("--");
                binding.titleLayout.convertedPriceText.setText("");
            } else {
                // Fiat estimate is the converter's value for the quote symbol times the close, to
                // two decimals; a rate of 3000 with close 0.0002 shows about 0.60.
                binding.titleLayout.convertedPriceText.setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat(Amounts.multiply(String.valueOf(FiatPriceConverter.getConverter(this).u(tradingPair.getQuoteSymbol())), ticker.getClose()), 2));
            }
        }
    }

    public void loadCandles() {
        // Shows the spinner, clears the chart and calls marketData.k(), then cancels any request
        // still pending, so only the newest interval's response can land.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.labelText.setVisibility(View.GONE);
        clearChart();
        marketData.k();
        if (subscription4 != null) {
            if (!subscription4.isUnsubscribed()) {
                subscription4.unsubscribe();
            }
        }
        // Candle counts cover fixed spans: 96 × 15 min is 24 hours, 42 × 4 h is 7 days, and the
        // default 30 × 1 day, used for ONE_DAY and any other interval, is 30 days.
        int size = 30;
        if (interval == Interval.FOUR_HOURS) {
            size = 42;
        } else if (interval == Interval.FIFTEEN_MIN) {
            size = 96;
        }
        DexClient dexApiClient = new DexClient();
        subscription4 = dexApiClient
                .G(market, interval.getDescription(), size)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .G(new RxSubscriber<BaseResponseV3<GetCandlesResponse>>() {
                    @Override
                    public void onNext(BaseResponseV3<GetCandlesResponse> result) {

                        // Only a successful response with data is stored, but drawCandles runs
                        // either way and draws whatever candles marketData then holds.
                        if (result.getData() != null &&
                                result.getResultInfo().isSuccessful()) {
                            marketData.q(result.getData().candles, interval, market);
                        }
                        hideOverlay();
                        unsubscribe();
                        drawCandles();
                        // Cleared so onDestroy and the next load see no request in flight.
                        subscription4 = null;
                    }

                    @Override
                    public void onCompleted() {
                        showDefaultOverlay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the spinner is hidden and labelText shown; the chart stays
                        // empty from the clear at the start of the load.
                        hideOverlay();
                        unsubscribe();
                        subscription4 = null;
                        binding.progressBar.setVisibility(View.GONE);
                        binding.labelText.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 更新 币种价格显示
     *
     * @param lastPrice 参考价格
     * @param curPrice  当前价格
     */
    public final void updatePriceDisplay(String lastPrice, String curPrice) {
        try {
            // Change is (cur − last) / last × 100 at precision 2: last 2.0 and cur 2.1 give
            // "+5.00%", and equal prices give "0%".
            double raiseRate = Amounts.toDouble(Amounts.subtract(curPrice, lastPrice));
            //update view style
            binding.titleLayout.changeText.setTextColor(AppResources.colorForChange(raiseRate));
            String change = Amounts.subtract(curPrice, lastPrice);
            StringBuffer buffer = new StringBuffer();
            if (raiseRate > 0) {
                buffer.append("+");
            }
            // Decimal places for the shown price come from curPrice's own string: "0.01234" gives
            // 5, and "12" with no dot gives 4.
            int offest = curPrice.indexOf(".") < 0 ? -1 : curPrice.length() - curPrice.indexOf(".") - 1;
            if (offest < 0) offest = 4;
            if (raiseRate > 0) {
                buffer.append(Amounts.formatOrEmpty(
                        Amounts.multiply(Amounts.divide(Amounts.subtract(curPrice, lastPrice), lastPrice), "100"),
                        2, 2) + "%");
            } else if (raiseRate < 0) {
                buffer.append(Amounts.formatOrEmpty(
                        Amounts.multiply(Amounts.divide(Amounts.subtract(curPrice, lastPrice), lastPrice), "100"),
                        2, 2) + "%");
            } else {
                buffer.append("0%");
            }
            // 设置图表的颜色
            updateChartColors(raiseRate);
            binding.titleLayout.changeText.setText(buffer.toString());
            binding.titleLayout.closePriceText.setText(Amounts.formatOrEmpty(curPrice, offest, offest));
            binding.titleLayout.convertedPriceText.setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat(Amounts.multiply(String.valueOf(FiatPriceConverter.getConverter(this).u(tradingPair.getQuoteSymbol())), curPrice), 2));
        } catch (Exception e) {
            // Any exception from the arithmetic or formatting shows "--" and "0%" instead.
            binding.titleLayout.closePriceText.setText("--");
            binding.titleLayout.changeText.setText("0%");
        }
    }

    // 更新图表K线颜色
    public final void updateChartColors(double raiseRate) {

        // With no chart data yet the rate is only kept in priceChange; drawCandles applies it once
        // it has created the data.
        if (binding.lineChart.getData() == null) {
            priceChange = raiseRate;
            return;
        }
        // Only the first data set is recolored; drawCandles creates exactly one.
        LineChartDataSet lineDataSet = (LineChartDataSet) ((LineChartData) binding.lineChart.getData()).f(0);

        if (lineDataSet == null) return;

        // AppResources.resolveIconUrl swaps which sign of the rate gets the dex_k_up_color set and which gets the green
        // set.
        if ((raiseRate < 0 && !AppResources.c)
                || (raiseRate >= 0 && AppResources.c)) {
            lineDataSet.y1(AppResources.getDrawable(R.drawable.gradient));
            lineDataSet.o1(AppResources.getColor(R.color.dex_k_up_color));
            lineDataSet.a1(AppResources.getColor(R.color.dex_k_up_color));
        } else {
            lineDataSet.y1(AppResources.getDrawable(R.drawable.gradient_green));
            lineDataSet.o1(AppResources.getColor(R.color.dex_k_up_color_green));
            lineDataSet.a1(AppResources.getColor(R.color.dex_k_up_color_green));
        }
    }

    /**
     * 更新K线
     */
    public final void drawCandles() {
        // Needs at least two candles; with fewer the chart is cleared and labelText shown.
        binding.progressBar.setVisibility(View.GONE);
        List<GetCandlesResponse.Candle> cs = marketData.D();
        if (cs == null || cs.size() < 2) {
            clearChart();
            binding.labelText.setVisibility(View.VISIBLE);
            return;
        } else {
            binding.labelText.setVisibility(View.GONE);
        }
        xLabels.clear();

        List<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < cs.size(); i++) {
            yValues.add(new Entry(i,
                    Amounts.toDoubleOrZero(cs.get(i).close).floatValue()));
            // 15-minute and 4-hour candles get date and time labels, and daily candles get date
            // only.
            if (interval == Interval.FIFTEEN_MIN) {
                xLabels.add(DateFormatUtils.formatWithPattern(cs.get(i).start.longValue(), "MM/dd HH:mm"));
            } else if (interval == Interval.FOUR_HOURS) {
                xLabels.add(DateFormatUtils.formatWithPattern(cs.get(i).start.longValue(), "MM/dd HH:mm"));
            } else {
                xLabels.add(DateFormatUtils.formatWithPattern(cs.get(i).start.longValue(), "MM/dd"));
            }
        }
        // 设置线条
        if (binding.lineChart.getData() != null &&
                ((LineChartData) binding.lineChart.getData()).g() > 0) {
            // 更新数据
            LineChartDataSet set1 = (LineChartDataSet) ((LineChartData) binding.lineChart.getData()).f(0);
            // Reuses the existing set: entries are replaced, the data is refreshed and the chart
            // redrawn, so the styling from the first draw is kept.
            set1.m1(yValues);
            set1.X0();
            ((LineChartData) binding.lineChart.getData()).t();
            binding.lineChart.y();
        } else {
            // 创建数据
            LineChartDataSet set1 = new LineChartDataSet(yValues, "DataSet 1");
            // First draw only: builds the single styled set, starting with the up color and
            // gradient fill.
            set1.b1(false);
            set1.a1(AppResources.getColor(R.color.dex_k_up_color));
            set1.B1(AppResources.getColor(R.color.dex_k_line_color));
            set1.z1(2f);
            set1.C1(false);
            set1.e1(false);
            set1.D1(false);
            set1.E1(LineChartDataSet.a.USE_PATH);
            set1.v1(true);
            set1.y1(AppResources.getDrawable(R.drawable.gradient));
            set1.w1(255);
            set1.f1(true);
            set1.q1(false);
            set1.r1(false);
            set1.t1(true);
            set1.s1(DensityUtil.dp2px(this, 3f));
            set1.o1(AppResources.getColor(R.color.dex_k_up_color));
            List<LineDataSetBounds> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineChartData lineData = new LineChartData(dataSets);
            binding.lineChart.setData(lineData);
            binding.lineChart.y();
        }
        // Runs after both branches so the line takes the ticker's sign instead of the up color set
        // on first creation.
        updateChartColors(priceChange);
        binding.lineChart.f(1000);
    }
}
