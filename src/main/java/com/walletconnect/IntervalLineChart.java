package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * A market's closing price as a line over 24 hours of 15-minute candles, 7 days of 4-hour ones or
 * 30 days, on a screen's line chart: setInterval chooses the candles, reload asks for them, cancel
 * drops a load still running, clear empties the chart.
 */
public abstract class IntervalLineChart {

    public Context context;
    public Interval interval = Interval.FIFTEEN_MIN;
    /** One time label per candle; entry x values index it. */
    public List<String> xLabels = new ArrayList<>();
    public Subscription2 request;

    public IntervalLineChart(Context context) {
        this.context = context;
    }

    /** The chart to draw on, or null while the screen has none. */
    public abstract LineChart chart();

    /** The market shown, "LRC-ETH". */
    public abstract String market();

    /** Shows the loading state (true) or the result: empty when fewer than two candles came. */
    public void onLoading(boolean loading, boolean empty) {
    }

    public Interval getInterval() {
        return interval;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    /** Candles to ask for: 96 × 15 min, 42 × 4 h, else 30 days. */
    public int candleCount() {
        if (interval == Interval.FIFTEEN_MIN) {
            return 96;
        }
        return interval == Interval.FOUR_HOURS ? 42 : 30;
    }

    public void cancel() {
        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
        }
        request = null;
    }

    public void clear() {
        cancel();
        LineChart chart = chart();
        if (chart != null) {
            chart.r(null, false);
            chart.i();
        }
    }

    public void reload() {
        cancel();
        final String market = market();
        if (StringUtils2.isEmpty(market)) {
            return;
        }
        final Interval asked = interval;
        onLoading(true, false);
        request = new DexApiClient().getCandlesDefault(market, asked.getDescription(), candleCount())
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetCandlesResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoading(false, true);
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetCandlesResponse> response) {
                        // An answer for an interval or market left since is dropped.
                        if (asked == interval && market.equals(market()) && response.getData() != null
                                && response.getResultInfo().isSuccessful()) {
                            MarketDataManager store = MarketDataManager.getInstance(context);
                            store.clearCandles();
                            store.loadCandles(response.getData().candles, asked, market);
                            draw(store.getCandles());
                        } else if (asked == interval && market.equals(market())) {
                            onLoading(false, true);
                        }
                        unsubscribe();
                    }
                });
    }

    /** A line needs two points: fewer candles clear the chart. */
    public void draw(List<GetCandlesResponse.Candle> candles) {
        LineChart chart = chart();
        if (chart == null) {
            return;
        }
        if (candles == null || candles.size() < 2) {
            chart.i();
            onLoading(false, true);
            return;
        }
        onLoading(false, false);
        xLabels.clear();
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < candles.size(); i++) {
            values.add(new Entry(i, Amounts.toDoubleOrZero(candles.get(i).close).floatValue()));
            xLabels.add(DateFormatUtils.formatWithPattern(candles.get(i).start, interval == Interval.ONE_DAY ? "MM/dd" : "MM/dd HH:mm"));
        }
        chart.getXAxis().V((value, axis) -> value < 0 || value >= xLabels.size() ? "" : xLabels.get((int) value));
        LineChartDataSet line = new LineChartDataSet(values, "price");
        line.b1(false);
        line.a1(AppResources.getColor(R.color.dex_k_up_color));
        line.z1(2f);
        line.C1(false);
        line.e1(false);
        line.E1(LineChartDataSet.a.USE_PATH);
        line.v1(true);
        line.y1(AppResources.getDrawable(R.drawable.gradient));
        line.q1(false);
        line.r1(false);
        List<LineChartDataSet> sets = new ArrayList<>();
        sets.add(line);
        chart.setData(new LineChartData(sets));
        chart.y();
    }
}
