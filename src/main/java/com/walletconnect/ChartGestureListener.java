package com.walletconnect;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.Chart;

/**
 * Keeps charts in step: when the source chart's window moves, each of the other charts shows the
 * same window, then the callback hears it.
 */
public class ChartGestureListener {

    public interface GestureCallback {
        void onGesture();
    }

    public final Chart source;
    public final Chart[] others;
    public GestureCallback callback;

    public ChartGestureListener(Chart source, Chart[] others) {
        this.source = source;
        this.others = others;
    }

    public ChartGestureListener setCallback(GestureCallback callback) {
        this.callback = callback;
        return this;
    }

    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        for (Chart other : others) {
            if (other == null || other.getData() == null) continue;
            other.visibleRange = source.visibleRange;
            other.moveWindow(source.getLowestVisibleX());
        }
        if (callback != null) {
            callback.onGesture();
        }
    }
}
