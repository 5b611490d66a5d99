/*
 * Drives the APR chart screen: i prepares a fixed line chart, o requests the APRs on the IO
 * scheduler and hands a successful result to draw on the observe scheduler. draw sorts the points
 * by time and refills xLabels, which the x-axis formatter set in i reads by index, so each label
 * matches the entry at the same index.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DefiAprChartActivity;
import quanolio.defi.walletsdk.model.response.lightcone.DefiApysResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The APR chart of a DeFi product (the screen's defiType and product): i sets the chart up, o
 * loads the APRs (in percent) and draws them, with the newest one and the mean of the last seven
 * over the chart.
 */
public class DefiAprChartPresenter extends BasePresenter<DefiAprChartActivity> {

    /**
     * Index k holds the date label of the entry at x = k; draw rebuilds it on every successful
     * load.
     */
    public List<String> xLabels = new ArrayList<>();

    public DefiAprChartPresenter(DefiAprChartActivity view, Context context) {
        super(view, context);
    }

    public LineChart chart() {
        return view.binding.chart;
    }

    public void i() {
        LineChart chart = chart();
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setShowDefaultBg(false);
        chart.getAxisLeft().g(false);
        chart.getXAxis().c0(ChartXAxis.a.BOTTOM);
        chart.getXAxis().S(4, true);
        // Values outside the label list give an empty label and a fractional value is truncated,
        // so 2.7 reads the label at index 2.
        chart.getXAxis().V((value, axis) -> value < 0 || value >= xLabels.size() ? "" : xLabels.get((int) value));
    }

    public void o() {
        view.binding.pb.setVisibility(View.VISIBLE);
        new ContractHelper(context).getDefiApys(0, 0, view.defiType, view.product)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(new Subscriber2<BaseResponseV3<DefiApysResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be gone by the time the request ends, so it is checked
                        // before the progress bar is hidden.
                        if (view != null) {
                            view.binding.pb.setVisibility(View.GONE);
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onNext(BaseResponseV3<DefiApysResponse> response) {
                        if (view != null) {
                            view.binding.pb.setVisibility(View.GONE);
                            // A failed result or missing data leaves the chart and texts as they
                            // were.
                            if (response.getResultInfo().isSuccessful() && response.getData() != null) {
                                draw(response.getData().apys);
                            }
                        }
                        unsubscribe();
                    }
                });
    }

    /** The APRs oldest first; the newest is shown as the current one, the last seven's mean as the week's. */
    public void draw(List<DefiApysResponse.DefiApys> apys) {
        // A null or empty list hands the chart to its i() and returns before the APR texts are
        // touched.
        if (apys == null || apys.isEmpty()) {
            chart().i();
            return;
        }
        // Sorting a copy leaves the caller's list in its own order.
        List<DefiApysResponse.DefiApys> sorted = new ArrayList<>(apys);
        sorted.sort((a, b) -> Long.compare(a.createdAt, b.createdAt));
        xLabels.clear();
        List<Entry> values = new ArrayList<>();
        String week = "0";
        for (int k = 0; k < sorted.size(); k++) {
            values.add(new Entry(k, Amounts.toDecimal(sorted.get(k).apy).floatValue()));
            xLabels.add(DateFormatUtils.formatWithPattern(sorted.get(k).createdAt, "MM/dd"));
            // Only the last seven indices add to the week sum: with 10 points k runs 3 to 9, with
            // 4 points all of 0 to 3 count.
            if (k >= sorted.size() - 7) {
                week = Amounts.add(week, sorted.get(k).apy);
            }
        }
        // The divisor matches how many points were summed, so with 4 points the sum is divided by
        // 4, not 7.
        int weekCount = Math.min(7, sorted.size());
        view.binding.tvApy.setText(Amounts.formatOrEmpty(sorted.get(sorted.size() - 1).apy, 2, 2) + "%");
        view.binding.tvWeekApr.setText(Amounts.formatOrEmpty(Amounts.divide(week, weekCount), 2, 2) + "%");
        LineChartDataSet line = new LineChartDataSet(values, "APR");
        line.b1(false);
        line.a1(AppResources.getColor(R.color.dex_k_up_color));
        line.z1(2f);
        line.C1(false);
        line.v1(true);
        line.y1(AppResources.getDrawable(R.drawable.gradient));
        List<LineChartDataSet> sets = new ArrayList<>();
        sets.add(line);
        chart().setData(new LineChartData(sets));
        chart().y();
    }
}
