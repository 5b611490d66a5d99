/*
 * Stand-in for the chart library (MPAndroidChart, not served): a chart of candles and lines
 * together, drawn by its combined renderer (CombinedChartRenderer); its data is the project's CombinedData.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.walletconnect.CombinedData;
import com.walletconnect.CombinedChartRenderer;

public class CombinedChart extends LineChart {

    public CombinedChart(Context context) {
        super(context);
        w = new CombinedChartRenderer(this, z, y);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        w = new CombinedChartRenderer(this, z, y);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        w = new CombinedChartRenderer(this, z, y);
    }

    /** The data as bars, candles and lines, or null when none is set. */
    public CombinedData getCombinedData() {
        return data instanceof CombinedData ? (CombinedData) data : null;
    }
}
