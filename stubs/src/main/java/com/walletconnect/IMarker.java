/*
 * Stand-in for the chart library (MPAndroidChart, not served): a marker drawn at a highlighted value:
 * b refreshes its content for the entry, c gives its offset at a point, a draws it there.
 */
package com.walletconnect;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

public interface IMarker {

    void a(Canvas canvas, float posX, float posY);

    void b(Entry e, ChartHighlight highlight);

    MPPointF c(float posX, float posY);

    MPPointF getOffset();
}
