/*
 * Stand-in for the chart library (MPAndroidChart, not served): draws a chart's data sets (b): a
 * line set as a line (straight, stepped or smoothed) with its fill, a set of candles as bars from
 * open to close with their high-low shadow, a bar set as bars from zero; and the highlighted
 * values (f).
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.ChartAnimator;
import com.walletconnect.ViewPortHandler;
import com.walletconnect.Utils;
import com.walletconnect.ChartHighlight;
import com.walletconnect.LineChartDataSet;

import java.util.List;

/**
 * Unlike the library, where DataRenderer is abstract and each chart type has its own renderer,
 * this one class draws lines, candles and bars itself and draws no value labels.
 */
public class DataRenderer {

    public final Chart chart;
    public final ChartAnimator b;
    public final ViewPortHandler a_4;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(Chart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.b = animator;
        this.a_4 = viewPortHandler;
    }

    /** Draws every data set of the chart. */
    public void b(Canvas c) {
        ChartData data = chart.getData();
        if (data == null) return;
        for (DataSet<? extends Entry> set : data.dataSets) {
            if (set.entries.isEmpty()) continue;
            if (set instanceof BarDataSet) drawBars(c, (BarDataSet) set);
            else if (set.entries.get(0) instanceof CandleEntry) drawCandles(c, set);
            else drawLine(c, set);
        }
    }

    /** Draws the highlight lines and dot of each highlighted value, and keeps where it was drawn. */
    public void f(Canvas c, ChartHighlight[] highlights) {
        ChartData data = chart.getData();
        if (data == null || highlights == null) return;
        for (ChartHighlight h : highlights) {
            DataSet<? extends Entry> set = data.f(h.d());
            if (set == null || !set.highlightEnabled) continue;
            float x = chart.toPxX(h.h());
            float y = chart.toPxY(h.j() * b.d());
            h.m(x, y);
            boolean horizontal = true, vertical = true, dot = false;
            float radius = 0f;
            int color = set.color;
            if (set instanceof LineChartDataSet) {
                LineChartDataSet line = (LineChartDataSet) set;
                horizontal = line.drawHorizontalHighlight;
                vertical = line.drawVerticalHighlight;
                dot = line.drawHighlightCircle;
                radius = line.highlightCircleRadius;
                color = line.highlightColor;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.f(1f));
            paint.setColor(color);
            if (vertical) c.drawLine(x, a_4.content.top, x, a_4.content.bottom, paint);
            if (horizontal) c.drawLine(a_4.content.left, y, a_4.content.right, y, paint);
            if (dot) {
                paint.setStyle(Paint.Style.FILL);
                c.drawCircle(x, y, radius, paint);
            }
        }
    }

    public void drawLine(Canvas c, DataSet<? extends Entry> set) {
        List<? extends Entry> entries = set.entries;
        int count = Math.max(1, Math.round(entries.size() * b.c()));
        LineChartDataSet line = set instanceof LineChartDataSet ? (LineChartDataSet) set : null;
        LineChartDataSet.a mode = line == null ? LineChartDataSet.a.LINEAR : line.mode;
        Path path = new Path();
        float px = 0f, py = 0f;
        for (int i = 0; i < count; i++) {
            float x = chart.toPxX(entries.get(i).f());
            float y = chart.toPxY(entries.get(i).c() * b.d());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (mode == LineChartDataSet.a.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else if (mode == LineChartDataSet.a.CUBIC_BEZIER || mode == LineChartDataSet.a.HORIZONTAL_BEZIER) {
                // Both control points sit halfway between the two x values, so cubic sets are
                // drawn like horizontal ones and the library's cubic intensity is not used.
                float mid = (px + x) / 2f;
                path.cubicTo(mid, py, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            px = x;
            py = y;
        }
        if (line != null && line.drawFilled && count > 1) {
            Path fill = new Path(path);
            // The fill always runs down to the content area's bottom, whereas the library asks the
            // set's fill formatter where the fill ends.
            fill.lineTo(px, a_4.content.bottom);
            fill.lineTo(chart.toPxX(entries.get(0).f()), a_4.content.bottom);
            fill.close();
            int save = c.save();
            c.clipPath(fill);
            if (line.fillDrawable != null) {
                line.fillDrawable.setBounds((int) a_4.content.left, (int) a_4.content.top,
                        (int) a_4.content.right, (int) a_4.content.bottom);
                line.fillDrawable.draw(c);
            } else {
                c.drawColor((line.fillAlpha << 24) | (line.fillColor & 0xffffff));
            }
            c.restoreToCount(save);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(Utils.f(line == null ? 1f : line.lineWidth));
        c.drawPath(path, paint);
        if (line != null && line.drawCircles) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                float x = chart.toPxX(entries.get(i).f());
                float y = chart.toPxY(entries.get(i).c() * b.d());
                paint.setColor(line.circleColor);
                // Fixed 4 and 2 dp radii and a white hole here; the library takes these from the
                // data set.
                c.drawCircle(x, y, Utils.f(4f), paint);
                if (line.drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    c.drawCircle(x, y, Utils.f(2f), paint);
                }
            }
        }
    }

    public void drawCandles(Canvas c, DataSet<? extends Entry> set) {
        List<? extends Entry> entries = set.entries;
        float half = Math.max(1f, (chart.toPxX(1f) - chart.toPxX(0f)) * 0.4f);
        paint.setStrokeWidth(Utils.f(1f));
        for (Entry e : entries) {
            CandleEntry ce = (CandleEntry) e;
            if (!ce.g()) continue;
            float x = chart.toPxX(ce.f());
            // Fixed rising and falling colours, not the set's increasing and decreasing colours as
            // in the library.
            paint.setColor(ce.close >= ce.open ? Color.rgb(38, 166, 154) : Color.rgb(239, 83, 80));
            paint.setStyle(Paint.Style.STROKE);
            c.drawLine(x, chart.toPxY(ce.i() * b.d()), x, chart.toPxY(ce.j() * b.d()), paint);
            paint.setStyle(Paint.Style.FILL);
            float top = chart.toPxY(Math.max(ce.open, ce.close) * b.d());
            float bottom = chart.toPxY(Math.min(ce.open, ce.close) * b.d());
            c.drawRect(x - half, top, x + half, Math.max(bottom, top + 1f), paint);
        }
    }

    public void drawBars(Canvas c, BarDataSet set) {
        float half = Math.max(1f, (chart.toPxX(1f) - chart.toPxX(0f)) * 0.4f);
        float base = chart.toPxY(Math.max(chart.drawYMin, Math.min(chart.drawYMax, 0f)));
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.entries.size(); i++) {
            Entry e = set.entries.get(i);
            float x = chart.toPxX(e.f());
            float top = chart.toPxY(e.c() * b.d());
            paint.setColor(set.colorAt(i));
            c.drawRect(x - half, Math.min(top, base), x + half, Math.max(Math.max(top, base), Math.min(top, base) + 1f), paint);
        }
    }
}
