/*
 * Shows a full-screen chart for one trading pair, given as "BASE-QUOTE" in the "market" extra, and
 * lets the user pick an MA type, a MACD type and a candle interval. Each choice goes to a
 * MarketChartPresenter bound to the depth, main and kline charts. onCreate reads the pair and the
 * saved interval, wires the click listeners, adds a draw listener that keeps the selector
 * highlights in step with the presenter, and fills the ticker header. The chosen interval is saved
 * in shared preferences under "chart_selector_type". On back or close the three selections go back
 * to the caller as result extras, and DEXKline events from the EventBus refresh the chart.
 */
package quanolio.defi.wallet.activity.dex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.CurrencyConverter;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DecimalUtils;
import com.walletconnect.MarketChartPresenter;
import com.walletconnect.MarketDataManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.ActivityMarketDetaiHorizontalBinding;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.TradingPair;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DexMarketDetailHorizontalActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any other method touches the views.
     */
    public ActivityMarketDetaiHorizontalBinding binding;

    /**
     * Created in initData. Every selector change is forwarded to it, and the draw listener reads
     * the MA and MACD types back from it.
     */
    public MarketChartPresenter chartPresenter;

    /**
     * Current selections, returned by finishWithResult as "ma", "macd" and "time". Interval codes
     * 1–7, 9, 10 and 12 have click handlers, and 12 is the line mode.
     */
    public int maType = 1;
    public int intervalType = 1;
    public int macdType = 1;

    /**
     * Filled by initData from the "market" extra; base and quote are the parts before and after
     * the first "-".
     */
    public String market;
    public String baseSymbol;
    public String quoteSymbol;


    /**
     * Ignored while the line mode (interval 12) is active, because that mode forces presenter MA
     * type 3. Clicking the type that is already active also does nothing.
     */
    private void onMaOneClick(View view) {
        if (maType == 1 || intervalType == 12) return;
        maType = 1;
        binding.turnoverText.setSelected(true);
        binding.high24Text.setSelected(false);
        chartPresenter.setMaType(1);
    }

    private void onMacdThreeClick(View view) {
        selectMacdType(3);
    }

    private void onMacdFourClick(View view) {
        selectMacdType(4);
    }

    private void onMacdTwoClick(View view) {
        selectMacdType(2);
    }

    private void onMacdOneClick(View view) {
        selectMacdType(1);
    }

    private void onIntervalOneMinClick(View view) {
        selectInterval(1);
    }

    private void onIntervalFiveMinClick(View view) {
        selectInterval(2);
    }

    private void onIntervalFifteenMinClick(View view) {
        selectInterval(3);
    }

    private void onCloseClick(View view) {
        finishWithResult();
        finish();
    }


    /**
     * Mirrors onMaOneClick: type 0 highlights high24Text and clears turnoverText.
     */
    private void onMaZeroClick(View view) {

        if (maType == 0 || intervalType == 12) return;
        maType = 0;
        binding.turnoverText.setSelected(false);
        binding.high24Text.setSelected(true);
        chartPresenter.setMaType(0);
    }

    private void onIntervalThirtyMinClick(View view) {
        selectInterval(4);
    }

    private void onIntervalOneHourClick(View view) {
        selectInterval(5);
    }

    private void onIntervalTwoHourClick(View view) {
        selectInterval(6);
    }

    private void onIntervalFourHourClick(View view) {
        selectInterval(7);
    }

    private void onIntervalOneDayClick(View view) {
        selectInterval(9);
    }

    private void onIntervalOneWeekClick(View view) {
        selectInterval(10);
    }

    private void onIntervalLineClick(View view) {
        selectInterval(12);
    }

    /**
     * Both the back key and the close icon end here, so the caller always gets result code 1
     * carrying the current selections.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("ma", maType);
        data.putExtra("macd", macdType);
        data.putExtra("time", intervalType);

        setResult(1, data);
        finish();
    }

    /**
     * The highlights are refreshed on every call, even when the type is unchanged, and the
     * presenter is told only about a real change. This lets the draw listener resync the views
     * without resetting the chart. Mapping: 1 is low24Text, 2 is changeText, 3 is lastPriceText, 4
     * is unitText.
     */
    public final void selectMacdType(int type) {
        binding.low24Text.setSelected(type == 1);
        binding.changeText.setSelected(type == 2);
        binding.unitText.setSelected(type == 4);
        binding.lastPriceText.setSelected(type == 3);
        if (type == macdType) return;
        macdType = type;
        chartPresenter.setMacdType(type);
    }

    /**
     * Like selectMacdType, this always highlights and then returns early when the code is
     * unchanged. At startup initData writes the saved code straight into the field, so the draw
     * listener's call only highlights, and the interval reaches the presenter through
     * updateInterval instead.
     */
    public final void selectInterval(int intervalType) {

        binding.askAmountText.setSelected(intervalType == 1);
        binding.volumeText.setSelected(intervalType == 2);
        binding.bidPriceText.setSelected(intervalType == 3);
        binding.openPriceText.setSelected(intervalType == 4);
        binding.askPriceText.setSelected(intervalType == 5);
        binding.lowPriceText.setSelected(intervalType == 6);
        binding.closePriceText.setSelected(intervalType == 7);
        binding.bidAmountText.setSelected(intervalType == 9);
        binding.highPriceText.setSelected(intervalType == 10);
        binding.amplitudeText.setSelected(intervalType == 12);
        if (intervalType == this.intervalType) return;
        this.intervalType = intervalType;
        // When leaving line mode while the presenter still uses MA type 3, the MA type is reset to
        // 0 and high24Text is highlighted. Otherwise the presenter would keep the MA type that
        // only line mode sets.
        if (intervalType!=12 && this.chartPresenter.getMaType() == 3) {
            maType = 0;
            binding.high24Text.setSelected(true);
            this.chartPresenter.setMaType(maType);
        }
        // A code with no case leaves the presenter interval unchanged but is still saved below.
        switch (this.intervalType) {
            case 1:
                this.chartPresenter.setInterval(Interval.ONE_MIN);
                break;
            case 2:
                this.chartPresenter.setInterval(Interval.FIVE_MIN);
                break;
            case 3:
                this.chartPresenter.setInterval(Interval.FIFTEEN_MIN);
                break;
            case 4:
                this.chartPresenter.setInterval(Interval.THIRTY_MIN);
                break;
            case 5:
                this.chartPresenter.setInterval(Interval.ONE_HOUR);
                break;
            case 6:
                this.chartPresenter.setInterval(Interval.TWO_HOURS);
                break;
            case 7:
                this.chartPresenter.setInterval(Interval.FOUR_HOURS);
                break;
            case 8:
                this.chartPresenter.setInterval(Interval.TWELVE_HOURS);
                break;
            case 9:
                this.chartPresenter.setInterval(Interval.ONE_DAY);
                break;
            case 10:
                this.chartPresenter.setInterval(Interval.ONE_WEEK);
                break;
            // Line mode sets presenter MA type 3 before the interval; that is the value the check
            // above looks for when leaving line mode.
            case 12:
                this.chartPresenter.setMaType(3);
                this.chartPresenter.setInterval(Interval.LINE);
                break;
        }
        // Saved only when the code changes, and read back by initData on the next launch.
        SharedPrefsManager.putValue(this, "chart_selector_type", this.intervalType);
    }

    /**
     * An OnDrawListener fires on every draw pass of the main chart, so this body runs over and
     * over, not once. Each pass refreshes the chart, copies the presenter's MA type into maType
     * and the two MA highlights, and reapplies the interval and MACD highlights through the select
     * methods. It then pushes the current interval to the presenter with updateInterval.
     */
    public void initChartListener() {
        binding.mainChart.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                getPresenter(DexMarketDetailHorizontalActivity.this).refreshChart();
                // Here the presenter decides the MA type. After line mode sets type 3, maType
                // becomes 3 and neither turnoverText nor high24Text stays selected.
                setMaType(DexMarketDetailHorizontalActivity.this, getPresenter(DexMarketDetailHorizontalActivity.this).getMaType());

                binding.turnoverText.setSelected(getMaType(DexMarketDetailHorizontalActivity.this) == 1);
                binding.high24Text.setSelected(getMaType(DexMarketDetailHorizontalActivity.this) == 0);
                applyInterval(DexMarketDetailHorizontalActivity.this, getIntervalType(DexMarketDetailHorizontalActivity.this));
                applyMacdType(DexMarketDetailHorizontalActivity.this, getPresenter(DexMarketDetailHorizontalActivity.this).getMacdType());
                // Uses the same code-to-Interval table as selectInterval, but calls
                // updateInterval; a code with no case makes no call.
                switch (getIntervalType(DexMarketDetailHorizontalActivity.this)) {
                    case 1:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.ONE_MIN);
                        break;
                    case 2:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.FIVE_MIN);
                        break;
                    case 3:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.FIFTEEN_MIN);
                        break;
                    case 4:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.THIRTY_MIN);

                        break;
                    case 5:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.ONE_HOUR);

                        break;
                    case 6:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.TWO_HOURS);

                        break;
                    case 7:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.FOUR_HOURS);

                        break;
                    case 8:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.TWELVE_HOURS);
                        break;
                    case 9:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.ONE_DAY);
                        break;
                    case 10:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.ONE_WEEK);
                        break;
                    case 12:
                        getPresenter(DexMarketDetailHorizontalActivity.this).updateInterval(Interval.LINE);
                        break;
                }
            }
        });
    }

    /**
     * Returns the selections with result code 1 instead of the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_market_detai_horizontal);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
        // Order matters: initData needs binding for bindCharts, and initChartListener and
        // updateTickerInfo need the binding plus the pair and presenter that initData sets.
        initData();

        bindClickListeners();
        initChartListener();
        updateTickerInfo();
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them only
        // briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    /**
     * Fills the header from the ticker MarketDataManager finds for the pair. The description is
     * always shown, but the price and change only when a ticker is found.
     */
    private void updateTickerInfo() {
        TradingPair tp = TradingPair.builder().quoteSymbol(quoteSymbol).baseSymbol(baseSymbol).description(market).build();
        GetTickersResponse.Ticker ticker_ = MarketDataManager.getInstance(this).findTickerByPair(tp);
        binding.tabTextFour.setText(tp.getDescription());
        if (ticker_ == null) return;
        try {
            // The change is close minus open, worked out on decimal strings. Its sign picks the
            // trend colour for both the price and the percent text.
            double priceChange = DecimalUtils.parseDoubleOrZero(DecimalUtils.subtractFormatted(ticker_.getClose(), ticker_.getOpen()));
            binding.tabTextTwo.setTextColor(ResourceUtils.getTrendColor(priceChange));
            binding.tabTextOne.setTextColor(ResourceUtils.getTrendColor(priceChange));
            // Percent = (close − open) / open × 100. For example open "100" and close "110" give
            // 10 / 100 × 100 = 10, shown as "+10%". A negative result already carries its minus
            // sign, so only the other branch adds "+". Any exception while working this out shows
            // "--".
            if (priceChange < 0) {
                binding.tabTextOne.setText(DecimalUtils.multiplyFormatted(DecimalUtils.divideStrings(DecimalUtils.subtractFormatted(ticker_.getClose(), ticker_.getOpen()), ticker_.getOpen()), "100") + "%");
            } else {
                String percent = DecimalUtils.multiplyFormatted(DecimalUtils.divideStrings(DecimalUtils.subtractFormatted(ticker_.getClose(), ticker_.getOpen()), ticker_.getOpen()), "100");
                binding.tabTextOne.setText("+" + percent + "%");
            }
        } catch (Exception exception) {
            binding.tabTextOne.setText("--");
        }

        // The close is formatted using the price precision as both bounds; an empty result becomes
        // "--".
        binding.tabTextTwo.setText(DecimalUtils.formatRange(ticker_.getClose(), ticker_.getPrecisionForPrice(), ticker_.getPrecisionForPrice()));
        if (StringUtils2.isEmpty(binding.tabTextTwo.getText().toString().trim())) {
            binding.tabTextTwo.setText("--");
        }
        // With no price the fiat line is cleared. Otherwise it shows close × the converter rate
        // for the quote symbol at scale 2, after " ≈ " and the currency symbol; for example rate
        // 2000 and close "0.5" give 1000.
        if ("--".equals(binding.tabTextTwo.getText().toString().trim())) {
            binding.tabTextTwo.setText("--");
            binding.tabTextThree.setText("");
        } else {
            String value = DecimalUtils.multiplyStrings(String.valueOf(CurrencyConverter.getInstance(this).getRate(quoteSymbol)), ticker_.getClose());
            binding.tabTextThree.setText(" ≈ " + CurrencyFormatter.getSymbol(this) + DecimalUtils.formatWithScale(value, 2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the chart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event.type == EventBusType.DEXKline) {
            chartPresenter.refreshChart();
        }
    }

    /**
     * Static accessors used by the anonymous draw listener to reach the activity's fields and
     * methods.
     */
    public static MarketChartPresenter getPresenter(DexMarketDetailHorizontalActivity activity) {
        return activity.chartPresenter;
    }


    public static int getMaType(DexMarketDetailHorizontalActivity activity) {
        return activity.maType;
    }

    public static int getIntervalType(DexMarketDetailHorizontalActivity activity) {
        return activity.intervalType;
    }


    public static void setMaType(DexMarketDetailHorizontalActivity activity, int maType) {
        activity.maType = maType;
    }

    public static void applyMacdType(DexMarketDetailHorizontalActivity activity, int macdType) {
        activity.selectMacdType(macdType);
    }

    public static void applyInterval(DexMarketDetailHorizontalActivity activity, int intervalType) {
        activity.selectInterval(intervalType);
    }

    /**
     * A missing or empty "market" falls back to "LRC-ETH", which gives base "LRC" and quote "ETH".
     */
    public void initData() {
        market = getIntent().getStringExtra("market");
        if (StringUtils2.isEmpty(market)) {
            market = "LRC-ETH";
        }
        baseSymbol = market.split("-")[0];
        quoteSymbol = market.split("-")[1];
        chartPresenter = new MarketChartPresenter(this, this, market, baseSymbol);
        chartPresenter.bindCharts(binding.depthChart, binding.mainChart, binding.klineChart);
        // Defaults to 5 (one hour) when nothing is saved, and a stored 11 is also replaced with 5.
        // The field is set directly rather than through selectInterval, so the presenter is not
        // told here.
        intervalType = (int) SharedPrefsManager.getValue(this, "chart_selector_type", 5);
        if (intervalType == 11) intervalType = 5;
    }

    /**
     * The view names do not match their roles, so this wiring is the reference. high24Text and
     * turnoverText choose MA 0 and 1, the next four choose MACD types, and the last ten choose
     * intervals.
     */
    public void bindClickListeners() {
        binding.backIcon.setOnClickListener(this::onCloseClick);

        binding.high24Text.setOnClickListener(this::onMaZeroClick);
        binding.turnoverText.setOnClickListener(this::onMaOneClick);

        binding.lastPriceText.setOnClickListener(this::onMacdThreeClick);
        binding.unitText.setOnClickListener(this::onMacdFourClick);
        binding.changeText.setOnClickListener(this::onMacdTwoClick);
        binding.low24Text.setOnClickListener(this::onMacdOneClick);

        binding.askAmountText.setOnClickListener(this::onIntervalOneMinClick);
        binding.volumeText.setOnClickListener(this::onIntervalFiveMinClick);
        binding.bidPriceText.setOnClickListener(this::onIntervalFifteenMinClick);
        binding.openPriceText.setOnClickListener(this::onIntervalThirtyMinClick);
        binding.askPriceText.setOnClickListener(this::onIntervalOneHourClick);
        binding.lowPriceText.setOnClickListener(this::onIntervalTwoHourClick);
        binding.closePriceText.setOnClickListener(this::onIntervalFourHourClick);
        binding.bidAmountText.setOnClickListener(this::onIntervalOneDayClick);
        binding.highPriceText.setOnClickListener(this::onIntervalOneWeekClick);
        binding.amplitudeText.setOnClickListener(this::onIntervalLineClick);
    }

}
