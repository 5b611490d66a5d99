package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

import quanolio.defi.wallet.activity.dex.StopLimitChartActivity;
import quanolio.defi.walletsdk.model.Interval;

/**
 * The stop-limit chart screen's price line (IntervalLineChart) of its market under the names the
 * screen calls: v sets the chart up (its three interval labels choose 15 min, 4 h and 1 day), w
 * reads the interval, t sets it, E loads the candles. The loading bar and the empty label follow
 * the load.
 */
public class StopLimitPriceChart extends IntervalLineChart {

    public StopLimitChartActivity activity;

    public StopLimitPriceChart(StopLimitChartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public LineChart chart() {
        return activity.binding == null ? null : activity.binding.lineChart;
    }

    @Override
    public String market() {
        return activity.market;
    }

    @Override
    public void onLoading(boolean loading, boolean empty) {
        if (activity.binding == null) {
            return;
        }
        activity.binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        activity.binding.emptyLabel.setVisibility(!loading && empty ? View.VISIBLE : View.GONE);
    }

    public void v() {
        LineChart chart = chart();
        if (chart == null) {
            return;
        }
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setShowDefaultBg(false);
        chart.getAxisLeft().g(false);
        activity.binding.eighthLabel.setOnClickListener(view -> choose(Interval.FIFTEEN_MIN));
        activity.binding.ninthLabel.setOnClickListener(view -> choose(Interval.FOUR_HOURS));
        activity.binding.tenthLabel.setOnClickListener(view -> choose(Interval.ONE_DAY));
    }

    /** A label's interval, loaded only when it is not the one shown. */
    public void choose(Interval interval) {
        if (interval != getInterval()) {
            t(interval);
            E();
        }
    }

    public Interval w() {
        return getInterval();
    }

    public void t(Interval interval) {
        setInterval(interval);
        if (activity.binding != null) {
            activity.binding.eighthLabel.setSelected(interval == Interval.FIFTEEN_MIN);
            activity.binding.ninthLabel.setSelected(interval == Interval.FOUR_HOURS);
            activity.binding.tenthLabel.setSelected(interval == Interval.ONE_DAY);
        }
    }

    public void E() {
        reload();
    }
}
