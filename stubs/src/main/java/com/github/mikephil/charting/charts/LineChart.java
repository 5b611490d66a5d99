/*
 * Stand-in for the chart library (MPAndroidChart, not served): a line chart with its two y axes
 * (the project's YAxis), its optional default background and its highlight mode.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.walletconnect.AxisSettings;
import com.walletconnect.YAxis;

public class LineChart extends Chart {

    public final YAxis axisLeft = new YAxis(AxisSettings.AxisSide.LEFT);
    public final YAxis axisRight = new YAxis(AxisSettings.AxisSide.RIGHT);
    public boolean showDefaultBg = true;
    public int highLightMode;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Paints the grey grid background behind the data or not. */
    public void setShowDefaultBg(boolean show) {
        this.showDefaultBg = show;
    }

    public void setHighLightMode(int mode) {
        this.highLightMode = mode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showDefaultBg && drawGridBackground) canvas.drawColor(Color.rgb(240, 240, 240));
        super.onDraw(canvas);
    }
}
