package com.walletconnect;

import android.content.Context;

import com.github.mikephil.charting.myChart.MyCombinedChart;

/**
 * The market detail page's three K-line charts (ChartController) under the names its presenter
 * calls: the main chart (candles), the sub chart (the chosen indicator) and the volume chart.
 */
public class ChartRenderer extends ChartController {

    public ChartRenderer(Context context, MyCombinedChart mainChart, MyCombinedChart subChart, MyCombinedChart volumeChart) {
        super(context, mainChart, subChart, volumeChart);
    }

    public MyCombinedChart getMainChart() {
        return getTopChart();
    }

    public MyCombinedChart getSubChart() {
        return getMiddleChart();
    }

    public void setCandleData(CandleDataSet2 model) {
        setChartData(model);
    }

    public void clearData() {
        refreshCharts();
    }

    public void moveToIndex(int index, boolean highlight) {
        scrollToIndex(index, highlight);
    }

    public void scrollToIndex(int index) {
        scrollToIndex(index, false);
    }

    public void refreshVisibleRange(boolean notify, float range, int index) {
        onDataRefreshed(notify, range, index);
    }

    /** Back to the newest 50 K-lines. */
    public void resetView() {
        if (model != null) {
            applyViewport(50f, model.getKLines().size());
        }
    }

    /** Shows count K-lines ending at the newest. */
    public void setVisibleRange(int count) {
        if (model != null) {
            applyViewport(count, model.getKLines().size() - count + 1);
        }
    }

    public int getLastVisibleIndex() {
        return (int) topChart.getHighestVisibleX();
    }

    public int getVisibleCount() {
        return (int) (topChart.getHighestVisibleX() - topChart.getLowestVisibleX()) + 1;
    }
}
