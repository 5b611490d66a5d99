/*
 * Declares what a chart data set over Entry subtypes exposes. That covers its entries by index, by
 * x value, by an x,y position or as the closest match in an EntryLookup direction, along with x
 * and y bounds and calcMinMax. It also covers colours and line, circle, dash and fill styling, the
 * legend form, label, value formatter and typeface, the axis side, and visibility, enablement and
 * highlight settings. Implementations supply all behaviour, since the interface holds no state.
 */
package com.walletconnect;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ChartDataSet<T extends Entry> {
    ChartLegend.Form getMode();

    DashPathEffect getDashPathEffect();

    boolean isDrawFilled();

    AxisSide getAxisDependency();

    float getYMax();

    float getYMin();

    int getEntryCount();

    void calcMinMax();

    float getXMin();

    float getXMax();

    T getEntryAt(int index);

    int getEntryIndex(T e);

    List<T> getEntriesForXValue(float xValue);

    T getEntryByPosition(float x, float y);

    T getClosestEntry(float xValue, float yValue, EntryLookup.Direction direction);

    List<Integer> getColors();

    int getColor(int index);

    int getEntryIndexAt(int x2);

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleHoleColor();

    PooledPointF getFillDrawable();

    boolean isVisible();

    boolean isHighlightEnabled();

    void setHighlightRange(float startX, float endX);

    float getHighlightLineWidth();

    String getLabel();

    void setAxisDependency(AxisSide dependency);

    boolean isEnabled();

    ValueFormatting.Formatter getValueFormatter();

    Typeface getValueTypeface();

    float getLineWidth();

    float getFillAlpha();

    boolean isDashed();
}
