/*
 * Stand-in for the chart library (MPAndroidChart, not served): the renderer of a combined chart,
 * which draws its candle and line sets alike (see DataRenderer).
 */
package com.walletconnect;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.renderer.DataRenderer;

public class CombinedChartRenderer extends DataRenderer {

    public CombinedChartRenderer(Chart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
