package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.fragment.dex.mix.TradeMixSwapFragment;
import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The price line of the swap screen's market (fragment.marketId) over 24 hours of 15-minute
 * candles, 7 days of 4-hour ones or 30 days: t reads the interval, q sets it and reloads, x
 * reloads, v drops a load still running, s clears the line (a new market was chosen).
 */
public class pw8 {

    public TradeMixSwapFragment fragment;
    public Context context;
    public Interval interval = Interval.FIFTEEN_MIN;
    /** One time label per candle; entry x values index it. */
    public List<String> xLabels = new ArrayList<>();
    public Subscription2 request;

    public pw8(TradeMixSwapFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public Interval t() {
        return interval;
    }

    public void q(Interval interval) {
        this.interval = interval;
        x();
    }

    public void s() {
        v();
        LineChart chart = chart();
        if (chart != null) {
            chart.r(null, false);
            chart.i();
        }
    }

    public void v() {
        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
        }
        request = null;
    }

    /** Candles to ask for: 96 × 15 min, 42 × 4 h, else 30 days. */
    public int candleCount() {
        if (interval == Interval.FIFTEEN_MIN) {
            return 96;
        }
        return interval == Interval.FOUR_HOURS ? 42 : 30;
    }

    public void x() {
        v();
        final String market = fragment.marketId;
        if (StringUtils2.isEmpty(market)) {
            return;
        }
        final Interval asked = interval;
        request = new DexApiClient().getCandlesDefault(market, asked.getDescription(), candleCount())
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<GetCandlesResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<GetCandlesResponse> response) {
                        // An answer for an interval or market left since is dropped.
                        if (asked == interval && market.equals(fragment.marketId) && response.getData() != null
                                && response.getResultInfo().isSuccessful()) {
                            MarketDataManager store = MarketDataManager.getInstance(context);
                            store.clearCandles();
                            store.loadCandles(response.getData().candles, asked, market);
                            draw(store.getCandles());
                        }
                        unsubscribe();
                    }
                });
    }

    public LineChart chart() {
        return fragment.binding == null ? null : fragment.binding.lineChart;
    }

    /** A line needs two points: fewer candles clear the chart. */
    public void draw(List<GetCandlesResponse.Candle> candles) {
        LineChart chart = chart();
        if (chart == null) {
            return;
        }
        if (candles == null || candles.size() < 2) {
            chart.i();
            return;
        }
        xLabels.clear();
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < candles.size(); i++) {
            values.add(new Entry(i, gu5.h(candles.get(i).close).floatValue()));
            xLabels.add(kw0.e(candles.get(i).start, interval == Interval.ONE_DAY ? "MM/dd" : "MM/dd HH:mm"));
        }
        chart.getXAxis().V((value, axis) -> value < 0 || value >= xLabels.size() ? "" : xLabels.get((int) value));
        zj4 line = new zj4(values, "price");
        line.b1(false);
        line.a1(pd7.i(R.color.dex_k_up_color));
        line.z1(2f);
        line.C1(false);
        line.e1(false);
        line.E1(zj4.a.USE_PATH);
        line.v1(true);
        line.y1(pd7.n(R.drawable.gradient));
        line.q1(false);
        line.r1(false);
        List<zj4> sets = new ArrayList<>();
        sets.add(line);
        chart.setData(new xj4(sets));
        chart.y();
    }
}
