/*
 * Stand-in for the chart library (MPAndroidChart, not served): a list of entries with its label,
 * colour and x/y range; X0 recomputes the range after the entries changed, m1 replaces them. It
 * is the library's data set IDataSet (the side of the y axis it is drawn against, O).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import com.walletconnect.ChartYAxis;
import com.walletconnect.IDataSet;

public class DataSet<T extends Entry> implements IDataSet<T> {

    public List<T> entries;
    public String label;
    public int color = Color.rgb(140, 234, 255);
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public float xMin, xMax, yMin, yMax;
    /** The x values of the lowest and highest y values. */
    public float yMinX, yMaxX;
    public float lineWidth = 1f;
    public ChartYAxis.a axisDependency = ChartYAxis.a.LEFT;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        X0();
    }

    /** Recomputes the x and y range from the entries (calcMinMax of each). */
    public void X0() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T e : entries) calcMinMax(e);
    }

    /** Widens the ranges to take in the entry; an empty candle takes no part in the y range. */
    public void calcMinMax(T e) {
        calcMinMaxX(e);
        calcMinMaxY(e);
    }

    public void calcMinMaxX(T e) {
        xMin = Math.min(xMin, e.f());
        xMax = Math.max(xMax, e.f());
    }

    /** Widens the y range to take in the entry, keeping the x of the lowest and highest values. */
    public void calcMinMaxY(T e) {
        float low = e.c(), high = e.c();
        if (e instanceof CandleEntry) {
            CandleEntry c = (CandleEntry) e;
            if (!c.g()) return;
            low = c.j();
            high = c.i();
        }
        if (low < yMin) {
            yMin = low;
            yMinX = e.f();
        }
        if (high > yMax) {
            yMax = high;
            yMaxX = e.f();
        }
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** The line's width in dp. */
    public float getLineWidth() {
        return lineWidth;
    }

    /** The line's colour. */
    public void a1(int color) {
        this.color = color;
    }

    /** Writes each value over its point or not. */
    public void b1(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /** Lets a touch highlight a value or not. */
    public void f1(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    /** Replaces the entries; X0 then recomputes the range. */
    public void m1(List<T> entries) {
        this.entries = entries;
    }

    /** The lowest y value. */
    public float n() {
        return yMin;
    }

    /** The highest y value. */
    public float e() {
        return yMax;
    }

    /** The entry closest to the x value, or null when there is none. */
    public T entryForX(float x) {
        T best = null;
        for (T e : entries) {
            if (best == null || Math.abs(e.f() - x) < Math.abs(best.f() - x)) best = e;
        }
        return best;
    }

    @Override
    public float f0() {
        return xMin;
    }

    @Override
    public float J0() {
        return xMax;
    }

    @Override
    public ChartYAxis.a O() {
        return axisDependency;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T j0(float xValue, float yValue) {
        return entryForX(xValue);
    }

    /** The y range of the entries from fromX to toX. */
    @Override
    public void H(float fromX, float toX) {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T e : entries) {
            if (e.f() < fromX || e.f() > toX) continue;
            yMin = Math.min(yMin, e instanceof CandleEntry ? ((CandleEntry) e).j() : e.c());
            yMax = Math.max(yMax, e instanceof CandleEntry ? ((CandleEntry) e).i() : e.c());
        }
    }
}
