/*
 * Shows the detail screen for one DEX trading pair: a header with the latest ticker, a candlestick
 * or depth chart driven by a KLinePresenter, and a three-page pager for depth rows, trade history
 * and coin details. The market symbol comes from the "market" intent extra and is split on "-"
 * into base and quote for a TradingPair shared by the chart, favourites and fragments. The pair
 * stored under "quanolio:DEX_CHOOSE_MARKET" is the one the socket serves elsewhere; entering a
 * different pair here makes socket calls for it, and leaving by back makes the mirrored calls so
 * the stored pair is served again. EventBus events refresh the ticker, chart and history while the
 * activity is registered, and can swap the pair in place through refreshMarket.
 */
package quanolio.defi.wallet.activity.dex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.Amounts;
import com.walletconnect.KLinePresenter;
import com.walletconnect.CurrentSwap;
import com.walletconnect.ActivityStack;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.FavoriteStore;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SharedTokenManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityMarketDetailBinding;
import quanolio.defi.wallet.fragment.dex.DexCoinDetailsFragment;
import quanolio.defi.wallet.fragment.dex.DexMarketDepthFragment;
import quanolio.defi.wallet.fragment.dex.DexMarketHistoryFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.TradeType;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBuySell;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetMarketTradesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.FavoriteManager;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.TokenManager;

/**
 * Implements View.OnClickListener so one onClick handles the interval buttons, indicator toggles,
 * panel openers and the buy and sell shortcuts.
 */
public class DexMarketDetailActivity extends BaseActivity implements View.OnClickListener {

    public ActivityMarketDetailBinding binding;

    /**
     * Hyphenated "BASE-QUOTE" symbol of the pair on screen; refreshMarket replaces it only after
     * it has been used to make the socket calls for the previous pair.
     */
    public String marketSymbol;
    public TradingPair tradingPair;
    public KLinePresenter chartManager;
    /**
     * Last value applied by setChartInterval and persisted as "chart_selector_type"; starting at 0
     * matches no case, so any stored type from 1 to 12 gets past the early-return check on the
     * first call.
     */
    public int chartType = 0;
    public int tabIndex = 0;
    public List<Fragment> fragments;
    public DexMarketDepthFragment depthFragment;
    public DexMarketHistoryFragment historyFragment;
    public DexCoinDetailsFragment coinDetailsFragment;
    public DexMarkets marketManager;
    public FavoriteStore favoriteManager;
    /**
     * Mirrors whether the pair is a favourite; onResume reloads it and toggleFavorite flips it
     * after each store call.
     */
    public boolean favorited = false;
    /**
     * True between onStart and onStop, so DEXKline events only reach the chart while the screen is
     * visible.
     */
    public boolean klineActive = false;
    /**
     * Value of chartManager.u() captured when the six-months button switches to the line chart,
     * handed back to chartManager.p when any other interval is chosen.
     */
    public int savedInterval = 0;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_market_detail);
        marketSymbol = getIntent().getStringExtra("market");
        // When TextChecks.isEmpty holds for the intent extra, the screen falls back to LRC-ETH, so later code
        // always has a hyphenated symbol.
        if (TextChecks.isEmpty(marketSymbol)) {
            marketSymbol = "LRC-ETH";
        }
        marketManager = DexMarkets.get(this);
        favoriteManager = FavoriteManager.getInstance(this);

        tradingPair = new TradingPair();
        // Index 1 of the split is the quote and index 0 the base, so "LRC-ETH" gives base LRC and
        // quote ETH.
        tradingPair.setQuoteSymbol(marketSymbol.split("-")[1]);
        tradingPair.setBaseSymbol(marketSymbol.split("-")[0]);
        tradingPair.setDescription(marketSymbol);
        chartManager = new KLinePresenter(this, this, tradingPair.getDescription());
        chartManager.w(binding.klineChart, binding.candleChart, binding.depthChart);

        // With nothing stored the default 5 applies, which selects the one-hour interval and its
        // button.
        int type = (Integer) WalletPrefsStore.readValue(this, "chart_selector_type", 5);
        setChartInterval(type);

        // The case-insensitive comparison means these calls run only when this screen's market
        // differs from the one under "quanolio:DEX_CHOOSE_MARKET".
        if (!marketSymbol.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            // The N and O calls take the stored pair while switchMarket takes this screen's pair;
            // onMarketBackClick and onBackPressed reverse the roles on the way out.
            DexMarketSocket.get(this).N(DexMarkets.get(APP.getInstance()).E(), (String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""));
            DexMarketSocket.get(this).O((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""));

            switchMarket(marketSymbol, DexMarkets.get(APP.getInstance()).E());
        }
    }

    @Override
    public void initView() {
        binding.titleBar.tvTitle.setText(tradingPair.getBaseSymbol() + "/" + tradingPair.getQuoteSymbol());
        binding.titleBar.ivBack.setOnClickListener(binding->this.onMarketBackClick(binding));
        binding.titleBar.ivSwitch.setOnClickListener(binding->this.openChangeItem(binding));
        binding.titleBar.tvTitle.setOnClickListener(binding->this.openChangeItemFromName(binding));
        binding.titleBar.ivFavorite.setOnClickListener(binding->this.toggleFavorite(binding));
        // favoriteManager.q decides whether the mining icon shows; refreshMarket repeats this
        // check whenever the pair changes.
        if (favoriteManager.q(tradingPair)) {
            binding.titleBar.ivMining.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.ivMining.setVisibility(View.GONE);
        }
        binding.titleBar.ivMining.setOnClickListener(binding->this.openLiquidityMining(binding));
        binding.titleBar.ivShare.setOnClickListener(binding->this.shareScreenshot(binding));
    }

    /**
     * Mirrors the socket calls of bindLayout: when this pair is not the stored one,
     * saveChosenMarket releases it and switchMarket goes back to the stored pair at the depth
     * DexMarkets.E() gives; otherwise only K is called with the chart's pair and this symbol.
     * onBackPressed repeats the same logic.
     */
    private void onMarketBackClick(View v) {
        if (!marketSymbol.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            saveChosenMarket(marketSymbol);
            switchMarket((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""), DexMarkets.get(APP.getInstance()).E());
        } else {
            DexMarketSocket.get(this).K(chartManager.s().getDescription(), marketSymbol);
        }
        finish();
    }

    private void openChangeItem(View v) {
        DexChangeItemActivity.startWithChangeMarket(this, marketSymbol, false);
    }

    private void openChangeItemFromName(View v) {
        DexChangeItemActivity.startWithChangeMarket(this, marketSymbol, false);
    }

    /**
     * Calls y when the pair is a favourite and e when it is not, then flips the flag and picks the
     * filled or outline icon from the new value.
     */
    private void toggleFavorite(View v) {
        if (favorited) {
            favoriteManager.y(this, tradingPair);
            favorited = false;
        } else {
            favoriteManager.e(this, tradingPair);
            favorited = true;
        }
        binding.titleBar.ivFavorite.setImageResource(favorited ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_outline);
    }

    private void openLiquidityMining(View v) {
        getRouter().addParam("market", tradingPair.getDescription());
        getRouter().navigateTo(LiquidityMiningActivity.class);
    }

    /**
     * Bound to the translucent mask so a tap outside the indicator or more panel closes both
     * panels and the mask together.
     */
    private void hideOverlays(View v) {
        binding.indicatorPanel.setVisibility(View.GONE);
        binding.morePanel.setVisibility(View.GONE);
        binding.panelMask.setVisibility(View.GONE);
    }

    /**
     * Maps 0 to none, 1 to vol, 2 to kdj, 3 to macd and 4 to rsi so exactly one button is
     * selected; a value outside 0 to 4 leaves all five unselected.
     */
    public final void setIndicatorSelection(int visibleCount) {
        binding.none.setSelected(visibleCount == 0);
        binding.vol.setSelected(visibleCount == 1);
        binding.kdj.setSelected(visibleCount == 2);
        binding.macd.setSelected(visibleCount == 3);
        binding.rsi.setSelected(visibleCount == 4);
    }

    /**
     * Applies chart type 1 to 12 to the buttons, the "more" label and the chart interval, then
     * persists it; onActivityResult sets chartType to -1 first so that the same type is applied
     * again.
     */
    public final void setChartInterval(int type) {
        if (chartType == type) return;

        // Types 3, 5, 7, 9 and 11 have their own buttons or view, so "more" is unselected and
        // shows its default text; any other type marks "more" selected, since the interval was
        // picked from its panel.
        if (type == 3 || type == 5 || type == 7 || type == 9 || type == 11) {
            binding.tvMore.setSelected(false);
            binding.tvMore.setText(AppResources.getString(R.string.more));
        } else {
            binding.tvMore.setSelected(true);
        }
        // Leaving the line chart: when the new type is not 12 and u() still returns the 3 that the
        // six-months button set, the value saved in savedInterval is handed back to p, e.g. 1
        // saved, 3 set for the line chart, 1 restored on picking type 5.
        if (type != 12 && chartManager.u() == 3) {
            chartManager.p(savedInterval);
        }
        binding.btn15.setSelected(type == 3);
        binding.btnH1.setSelected(type == 5);
        binding.btnH4.setSelected(type == 7);
        binding.btnDay.setSelected(type == 9);

        // Cases 1, 2, 4, 6, 10 and 12 also put their interval name on the "more" label; cases 3,
        // 5, 7, 9 and 8 only change the interval, and case 11 changes visibility without touching
        // the interval.
        switch (type) {
            case 1:
                chartManager.y(Interval.ONE_MIN);
                binding.tvMore.setText(AppResources.getString(R.string.min1));
                break;

            case 2:
                chartManager.y(Interval.FIVE_MIN);
                binding.tvMore.setText(AppResources.getString(R.string.min5));
                break;

            case 3:
                chartManager.y(Interval.FIFTEEN_MIN);
                break;

            case 4:
                chartManager.y(Interval.THIRTY_MIN);
                binding.tvMore.setText(AppResources.getString(R.string.min30));
                break;

            case 5:
                chartManager.y(Interval.ONE_HOUR);
                break;

            case 6:
                chartManager.y(Interval.TWO_HOURS);
                binding.tvMore.setText(AppResources.getString(R.string.hour2));
                break;

            case 7:
                chartManager.y(Interval.FOUR_HOURS);
                break;

            case 8:
                chartManager.y(Interval.TWELVE_HOURS);
                break;

            case 9:
                chartManager.y(Interval.ONE_DAY);
                break;

            case 10:
                chartManager.y(Interval.ONE_WEEK);
                binding.tvMore.setText(AppResources.getString(R.string.week1));
                break;

            case 11:
                // show the depth chart in place of the candlestick charts
                binding.subChart.setVisibility(View.GONE);
                binding.kLineChart.setVisibility(View.GONE);
                binding.depthChart.setVisibility(View.VISIBLE);
                binding.depthChartInfo.setVisibility(View.VISIBLE);
                break;

            case 12:
                chartManager.y(Interval.LINE);
                binding.tvMore.setText(AppResources.getString(R.string.line));
                break;
        }

        // Saved after the switch, so a later call with the same type returns at once and the next
        // launch of the screen restores this choice.
        chartType = type;
        WalletPrefsStore.writeValue(this, "chart_selector_type", type);
    }

    @Override
    public void initOther() {
        // When AppResources.c holds, the buy button takes the background for a positive change and
        // the sell button the one for a negative change.
        if (AppResources.c) {
            binding.goDepth.setBackgroundResource(AppResources.backgroundForChange(1.0));
            binding.goIndicators.setBackgroundResource(AppResources.backgroundForChange(-1.0));
        }

        updateTicker();
        // Static marketIndex gets DexMarkets.L for the current symbol here and again in
        // refreshMarket after each pair change.
        marketIndex = DexMarkets.get(APP.getInstance()).L(marketSymbol);
    }

    /**
     * Fills the header from marketManager.U for the current pair; called on start, on each
     * DEXBalanceTicker event and after a pair change.
     */
    public final void updateTicker() {
        binding.titleBar.tvTitle.setText(tradingPair.getBaseSymbol() + "/" + tradingPair.getQuoteSymbol());
        GetTickersResponse.Ticker ticker = marketManager.U(tradingPair);

        // Without a ticker, every header field shows "--" and the neutral color from AppResources.colorForChange(0.0).
        if (ticker == null) {
            binding.titleBar.tvPrice.setText("--");
            binding.titleBar.tvChangeRate.setText("--");
            binding.titleBar.tvPrice.setTextColor(AppResources.colorForChange(0.0));
            binding.titleBar.tvChangeRate.setTextColor(AppResources.colorForChange(0.0));
            binding.titleBar.tvHigh.setText("--");
            binding.titleBar.tvLow.setText("--");
            binding.titleBar.tvVolume.setText("--");
            return;
        }

        try {
            // Sign of close minus open picks one colour for price and change rate; zero gives the
            // same neutral colour as a missing ticker.
            double v = Amounts.toDouble(Amounts.subtract(ticker.getClose(), ticker.getOpen()));
            binding.titleBar.tvPrice.setTextColor(AppResources.colorForChange(v));
            binding.titleBar.tvChangeRate.setTextColor(AppResources.colorForChange(v));
            // Change is (close - open) / open times "100"; close 2.5 over open 2 gives 0.5 / 2 =
            // 0.25, shown with a leading plus as 25 and a percent sign, while a negative result
            // carries its own minus and a zero change also gets the plus.
            if (v<0) {
                binding.titleBar.tvChangeRate.setText(Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(ticker.getClose(), ticker.getOpen()), ticker.getOpen()), "100") + "%");
            } else {
                binding.titleBar.tvChangeRate.setText("+" + Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(ticker.getClose(), ticker.getOpen()), ticker.getOpen()), "100") + "%");
            }
            binding.titleBar.tvHigh.setText(Amounts.formatOrEmpty(ticker.getHigh(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
            binding.titleBar.tvLow.setText(Amounts.formatOrEmpty(ticker.getLow(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));
            // Volume is rounded to the precision TokenManager gives for the quote symbol, and the
            // + "" turns the result into text.
            binding.titleBar.tvVolume.setText(Amounts.formatPrice(ticker.getVolumeQuoteShown(), TokenManager.getPrecisionBySymbol(ticker.getTradingPair().getQuoteSymbol())) + "");
        } catch (Exception e) {
            binding.titleBar.tvChangeRate.setText("--");
        }
        binding.titleBar.tvPrice.setText(Amounts.formatOrEmpty(ticker.getClose(), ticker.getPrecisionForPrice(), ticker.getPrecisionForPrice()));

        // A blank formatted close falls back to "--" and clears the fiat line, so no fiat estimate
        // is shown without a price.
        if (TextChecks.isEmpty(binding.titleBar.tvPrice.getText().toString().trim())) {

            binding.titleBar.tvPrice.setText("--");
            binding.titleBar.tvFiatPrice.setText("");

        } else {

            // Fiat estimate is the converter's value for the quote symbol times the close,
            // formatted to 2 places after " ≈ " and the currency symbol.
            binding.titleBar.tvFiatPrice.setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(this) + Amounts.formatFiat(Amounts.multiply(String.valueOf(FiatPriceConverter.getConverter(this).u(tradingPair.getQuoteSymbol())), ticker.getClose()), 2));
        }
    }

    @Override
    public void initData() {
        // Titles and fragments share the same order, depth, history, details, which onPageSelected
        // and refreshTab rely on when they cast by position.
        String[] titles = new String[3];
        titles[0] = getString(R.string.depth_levels);
        titles[1] = getString(R.string.history);
        titles[2] = getString(R.string.details);
        fragments = new ArrayList<>();
        depthFragment = DexMarketDepthFragment.newInstance(true, marketSymbol);
        historyFragment = new DexMarketHistoryFragment();
        fragments.add(depthFragment);
        fragments.add(historyFragment);
        coinDetailsFragment = new DexCoinDetailsFragment();
        Bundle b = new Bundle();
        String tokenAddress = SharedTokenManager.getShared(APP.getInstance()).d(tradingPair.getBaseSymbol());
        b.putString("symbol", tradingPair.getBaseSymbol());
        b.putString("tokenAddress", tokenAddress);
        coinDetailsFragment.setArguments(b);
        // Coin details gets the base symbol and its token address from SharedTokenManager as
        // arguments before refreshData; refreshMarket later passes a new pair through setToken.
        coinDetailsFragment.refreshData();
        fragments.add(coinDetailsFragment);

        setupViewPager(titles);
        updateTitles();

        binding.btn1.setOnClickListener(this);
        binding.sixMonths.setOnClickListener(this);
        binding.btnWeek.setOnClickListener(this);
        binding.btnDay.setOnClickListener(this);
        binding.btnH4.setOnClickListener(this);
        binding.btnH2.setOnClickListener(this);
        binding.btnH1.setOnClickListener(this);

        binding.goIndicators.setOnClickListener(this);
        binding.goDepth.setOnClickListener(this);

        binding.btn5.setOnClickListener(this);
        binding.btn15.setOnClickListener(this);

        binding.btn30.setOnClickListener(this);
        binding.ma.setOnClickListener(this);
        binding.kdj.setOnClickListener(this);
        binding.bollinger.setOnClickListener(this);
        binding.vol.setOnClickListener(this);
        binding.macd.setOnClickListener(this);
        binding.rsi.setOnClickListener(this);
        binding.none.setOnClickListener(this);

        binding.lightconeInfo.setOnClickListener(this);
        binding.lightconeIndicators.setOnClickListener(this);
        binding.getRoot().findViewById(R.id.reset).setOnClickListener(this);

        // Only the mask uses hideOverlays; other clicks close the panels at the start of onClick.
        binding.panelMask.setOnClickListener(binding->this.hideOverlays(binding));
    }

    public final void setupViewPager(String[] titles) {
        binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 3 keeps all three pages alive, so the fragment casts and calls below find
        // their pages already created.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page restyles the tabs and refreshes depth rows on page 0 or history
                // on page 1; page 2 is only restyled.
                if (position == 0) {
                    ((DexMarketDepthFragment) fragments.get(position)).updateRows();
                    selectTab0Style();
                } else if (position == 1) {
                    selectTab1Style();
                    ((DexMarketHistoryFragment) fragments.get(position)).updateHistory();
                } else if (position == 2) {
                    selectTab2Style();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.tabDepth.setOnClickListener(binding->this.showTab0(binding));
        binding.tabHistory.setOnClickListener(binding->this.showTab1(binding));
        binding.tabDetails.setOnClickListener(binding->this.showTab2(binding));
        binding.fullScreen.setOnClickListener(binding->this.openHorizontalMarket(binding));
    }

    public final void showTab0(View v) {
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Active tab gets text_color at 18 and the other two colorPrimary at 16; the two methods below
     * follow the same rule and also record tabIndex.
     */
    public final void selectTab0Style() {
        tabIndex = 0;
        binding.tabDepth.setTextColor(AppResources.getColor(R.color.text_color));
        binding.tabDepth.setTextSize(18);
        binding.tabHistory.setTextSize(16);
        binding.tabHistory.setTextColor(AppResources.getColor(R.color.colorPrimary));
        binding.tabDetails.setTextSize(16);
        binding.tabDetails.setTextColor(AppResources.getColor(R.color.colorPrimary));
    }

    public final void showTab1(View v) {
        binding.viewPager.setCurrentItem(1);
    }

    public final void selectTab1Style() {
        tabIndex = 1;
        binding.tabHistory.setTextColor(AppResources.getColor(R.color.text_color));
        binding.tabHistory.setTextSize(18);
        binding.tabDepth.setTextSize(16);
        binding.tabDepth.setTextColor(AppResources.getColor(R.color.colorPrimary));
        binding.tabDetails.setTextSize(16);
        binding.tabDetails.setTextColor(AppResources.getColor(R.color.colorPrimary));
    }

    public final void showTab2(View v) {
        binding.viewPager.setCurrentItem(2);
    }

    public final void selectTab2Style() {
        tabIndex = 2;
        binding.tabDetails.setTextColor(AppResources.getColor(R.color.text_color));
        binding.tabDetails.setTextSize(18);
        binding.tabDepth.setTextSize(16);
        binding.tabDepth.setTextColor(AppResources.getColor(R.color.colorPrimary));
        binding.tabHistory.setTextSize(16);
        binding.tabHistory.setTextColor(AppResources.getColor(R.color.colorPrimary));
    }

    /**
     * The bitmap is drawn only after the storage permission request delivers its Boolean to
     * saveScreenshot.
     */
    public final void shareScreenshot(View v) {
        ShareImageUtils.requestStoragePermission(this)
                .G(RxUtils.createSubscriber(this::saveScreenshot));
    }

    public final void saveScreenshot(Boolean aBoolean) {
        if (aBoolean) {
            // Sizes the bitmap from shareLayout's measured width and height, draws the layout into
            // it, then shares a watermarked copy; a false permission result shares nothing.
            Bitmap bitmap = Bitmap.createBitmap(binding.shareLayout.getMeasuredWidth(), binding.shareLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            binding.shareLayout.draw(canvas);
            android.util.Log.i("dialog", "y = " + getWindow().getAttributes().y);
            ShareImageUtils.shareBitmap(this, ShareImageUtils.addWatermark(this, bitmap));
        }
    }

    public final void openHorizontalMarket(View v) {
        getRouter().addParam("market", marketSymbol);
        getRouter().navigateTo(DexMarketDetailHorizontalActivity.class);
    }

    /**
     * Every click first closes both panels, the mask and the depth info view.
     */
    @Override
    public void onClick(View v) {
        binding.indicatorPanel.setVisibility(View.GONE);
        binding.morePanel.setVisibility(View.GONE);
        binding.panelMask.setVisibility(View.GONE);
        binding.depthChartInfo.setVisibility(View.GONE);
        // Buy, sell and the two panel openers keep the chart views as they are; any other click
        // shows the candlestick charts and hides the depth chart.
        if (!(v.getId() == R.id.go_depth || v.getId() == R.id.go_indicators || v.getId() == R.id.lightcone_info || v.getId() == R.id.lightcone_indicators)) {
            binding.subChart.setVisibility(View.VISIBLE);
            binding.kLineChart.setVisibility(View.VISIBLE);
            binding.depthChart.setVisibility(View.GONE);
        }
        if (v.getId() == R.id.go_depth) {
            EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tradingPair));
            // DexMarketSocket r and WalletPrefsStore.writeValue are called only when the pair differs, case-insensitively, from the
            // value under "quanolio:DEX_CHOOSE_MARKET".
            if (!tradingPair.getDescription().equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
                DexMarketSocket.get(this).r(tradingPair.getDescription());
                WalletPrefsStore.writeValue(this, "quanolio:DEX_CHOOSE_MARKET", tradingPair.getDescription());
            }
            // Buy and sell differ only in the TradeType given to CurrentSwap and the flag in
            // EventBusBuySell, true for buy and false for sell; both post the pair, store it as
            // the chosen market when it differs, switch to main tab 2 and trade tab 1, then close
            // this screen.
            CurrentSwap.getSwap(APP.getInstance()).r(TradeType.buy);
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
            EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, true));
            finish();
            ActivityStack.getInstance().c();
        } else if (v.getId() == R.id.go_indicators) {
            EventBus.getDefault().post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, tradingPair));
            if (!tradingPair.getDescription().equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
                DexMarketSocket.get(this).r(tradingPair.getDescription());
                WalletPrefsStore.writeValue(this, "quanolio:DEX_CHOOSE_MARKET", tradingPair.getDescription());
            }
            CurrentSwap.getSwap(APP.getInstance()).r(TradeType.sell);
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 2));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Trade, 1));
            EventBus.getDefault().post(new EventBusBuySell(EventBusType.DexSpotChangeBuySell, false));
            finish();
            ActivityStack.getInstance().c();
        } else if (v.getId() == R.id.six_months) {
            // The current u() value is saved before p(3) so setChartInterval can restore it when a
            // non-line interval is picked.
            savedInterval = chartManager.u();
            chartManager.p(3);
            setChartInterval(12);
        } else if (v.getId() == R.id.btn1) {
            setChartInterval(1);
        } else if (v.getId() == R.id.btn5) {
            setChartInterval(2);
        } else if (v.getId() == R.id.btn15) {
            setChartInterval(3);
        } else if (v.getId() == R.id.btn30) {
            setChartInterval(4);
        } else if (v.getId() == R.id.btnH1) {
            setChartInterval(5);
        } else if (v.getId() == R.id.btnH2) {
            setChartInterval(6);
        } else if (v.getId() == R.id.btnH4) {
            setChartInterval(7);
        } else if (v.getId() == R.id.btnDay) {
            setChartInterval(9);
        } else if (v.getId() == R.id.btnWeek) {
            setChartInterval(10);
        } else if (v.getId() == R.id.bollinger) {
            // Bollinger sends 0 to p and MA sends 1, the same values the indicator panel and
            // onActivityResult read back from u() to select these buttons.
            chartManager.p(0);
            binding.ma.setSelected(false);
            binding.bollinger.setSelected(true);
        } else if (v.getId() == R.id.ma) {
            chartManager.p(1);
            binding.ma.setSelected(true);
            binding.bollinger.setSelected(false);
        } else if (v.getId() == R.id.vol) {
            // The four sub-indicators and none pass 0 to 4 to o and the same number to
            // setIndicatorSelection, keeping the buttons in step with the chart.
            chartManager.o(1);
            setIndicatorSelection(1);
        } else if (v.getId() == R.id.kdj) {
            chartManager.o(2);
            setIndicatorSelection(2);
        } else if (v.getId() == R.id.macd) {
            chartManager.o(3);
            setIndicatorSelection(3);
        } else if (v.getId() == R.id.rsi) {
            chartManager.o(4);
            setIndicatorSelection(4);
        } else if (v.getId() == R.id.reset) {
            chartManager.n();
        } else if (v.getId() == R.id.none) {
            chartManager.o(0);
            setIndicatorSelection(0);
        } else if (v.getId() == R.id.lightcone_info) {
            binding.morePanel.setVisibility(View.VISIBLE);
            binding.panelMask.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.lightcone_indicators) {
            binding.indicatorPanel.setVisibility(View.VISIBLE);
            binding.panelMask.setVisibility(View.VISIBLE);
            // Opening the indicator panel reads u() and q() back from the chart so the buttons
            // show what is actually applied.
            int lastVisibleIndex = chartManager.u();
            binding.ma.setSelected(lastVisibleIndex == 1);
            binding.bollinger.setSelected(lastVisibleIndex == 0);
            setIndicatorSelection(chartManager.q());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!marketSymbol.equalsIgnoreCase((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""))) {
            saveChosenMarket(marketSymbol);
            switchMarket((String) WalletPrefsStore.readValue(this, "quanolio:DEX_CHOOSE_MARKET", ""), DexMarkets.get(APP.getInstance()).E());
        } else {
            DexMarketSocket.get(this).K(chartManager.s().getDescription(), marketSymbol);
        }
    }

    /**
     * Calls K with the chart's pair and the given symbol, then N and O with the given symbol;
     * onMarketBackClick, onBackPressed and refreshMarket use it for the pair being left.
     */
    public final void saveChosenMarket(String marketSymbol) {
        DexMarketSocket.get(this).K(chartManager.s().getDescription(), marketSymbol);
        DexMarketSocket.get(this).N(DexMarkets.get(APP.getInstance()).E(), marketSymbol);
        DexMarketSocket.get(this).O(marketSymbol);
    }

    /**
     * The depth argument goes to z and the symbol to both z and I; refreshMarket passes 0 and the
     * other callers DexMarkets.E().
     */
    public final void switchMarket(String marketSymbol, int depth) {
        DexMarketSocket.get(this).z(depth, marketSymbol);
        DexMarketSocket.get(this).I(marketSymbol);
    }

    /**
     * Labels the buy and sell buttons with the base symbol; refreshMarket calls it again so they
     * follow the new pair.
     */
    public final void updateTitles() {
        binding.goDepth.setText(getString(R.string.go_buy_sym, tradingPair.getBaseSymbol()));
        binding.goIndicators.setText(getString(R.string.go_sell_sym, tradingPair.getBaseSymbol()));
        binding.goDepth.setSelected(true);
        binding.goIndicators.setSelected(true);
    }

    /**
     * Index 0 refreshes depth rows and 1 the history; any other index does nothing.
     */
    public void refreshTab(int index) {
        if (index == 0) {
            DexMarketDepthFragment frag = (DexMarketDepthFragment) fragments.get(0);
            if (frag != null)
                frag.updateRows();
        } else if (index == 1) {
            DexMarketHistoryFragment frag = (DexMarketHistoryFragment) fragments.get(1);
            if (frag != null)
                frag.updateHistory();
        }
    }

    /**
     * Static, so it holds the index of the last symbol this screen set; 6 until initOther or
     * refreshMarket writes it.
     */
    public static int marketIndex = 6;

    /**
     * Switches the screen to the pair that an event has just put in tradingPair, while
     * marketSymbol still holds the previous symbol.
     */
    private void refreshMarket() {
        // Socket calls run only for a real change, releasing the old symbol and switching to the
        // new description at depth 0.
        if (!marketSymbol.equalsIgnoreCase(tradingPair.getDescription())) {
            saveChosenMarket(marketSymbol);
            switchMarket(tradingPair.getDescription(), 0);
        }

        chartManager.z(tradingPair.getDescription());
        // Updated only after the socket and chart calls above, which need the old and new symbols
        // both available.
        marketSymbol = tradingPair.getDescription();
        if (favoriteManager.q(tradingPair)) {
            binding.titleBar.ivMining.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.ivMining.setVisibility(View.GONE);
        }
        chartManager.x();

        updateTicker();
        String dexToken = SharedTokenManager.getShared(APP.getInstance()).d(tradingPair.getBaseSymbol());
        coinDetailsFragment.setToken(tradingPair.getBaseSymbol(), dexToken);

        // Depth and history are refreshed for the new pair; the size check guards the two index
        // lookups.
        if (fragments != null && fragments.size() > 1) {
            ((DexMarketDepthFragment) fragments.get(0)).updateRows();
            ((DexMarketHistoryFragment) fragments.get(1)).updateHistory();
        }

        updateTitles();
        marketIndex = DexMarkets.get(APP.getInstance()).L(marketSymbol);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("detailss","resule");
        if (data != null) {
            if (requestCode == 1) {
                // Each extra defaults to the current chart state, so a result missing a key leaves
                // that setting unchanged.
                int ma = data.getIntExtra("ma", chartManager.u());
                int macd = data.getIntExtra("macd", chartManager.q());
                int tp = data.getIntExtra("time", chartType);

                // Resets the type to -1 so setChartInterval does not return early when the
                // returned type equals the current one and reapplies it.
                chartType = -1;
                setChartInterval(tp);

                binding.subChart.setVisibility(View.VISIBLE);
                binding.kLineChart.setVisibility(View.VISIBLE);
                binding.depthChart.setVisibility(View.GONE);
                binding.depthChartInfo.setVisibility(View.GONE);

                // Sub-indicator and main overlay are only resent when they differ from what the
                // chart reports now.
                if (macd != chartManager.q()) {
                    chartManager.o(macd);
                    setIndicatorSelection(macd);
                }
                if (ma != chartManager.u()) {
                    chartManager.p(ma);
                    binding.ma.setSelected(ma == 1);
                    binding.bollinger.setSelected(ma == 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which must already have set binding for this line to work.
        binding.mainLayout.setBackground(null);
        // Registered from onCreate to onDestroy, so events still arrive while stopped; klineActive
        // limits only the chart refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null && event.type == EventBusType.DEXBalanceTicker) {
            updateTicker();

        } else if (event.type == EventBusType.DEXMarket) {

        } else if (event.type == EventBusType.DEXChangeMarketNoChangeItem) {
            EventBusDexChangeItem _event = (EventBusDexChangeItem) event;
            // An event for the pair already shown is ignored; a different pair replaces
            // tradingPair before refreshMarket reads it.
            if(!_event.getTradingPair().equals(tradingPair)) {
                tradingPair = _event.getTradingPair();
                refreshMarket();
            }

        } else if (event.type == EventBusType.DEXKline) {
            if (klineActive)
                chartManager.A();
        } else if (event.type == EventBusType.DEXDepthKline) {

        } else if (event.type == EventBusType.DEXMarketFills) {
            List<GetMarketTradesResponse.Trade> data = marketManager.K();
            if (data != null && data.size() > 0) {
                // Shows the price of the newest trade, first in the list (pushed trades go to its
                // head). An empty or null list leaves the header price as it was.
                binding.titleBar.tvPrice.setText(data.get(0).price);
            }
            if (historyFragment != null)
                historyFragment.updateHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (binding != null) {
            // Reloaded on each resume so a favourite change made on another screen shows when
            // returning here.
            favorited = favoriteManager.r(tradingPair);
            binding.titleBar.ivFavorite.setImageResource(favorited ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_outline);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("detailss","onStart");
        klineActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("detailss","onStop");
        klineActive = false;
    }
}
