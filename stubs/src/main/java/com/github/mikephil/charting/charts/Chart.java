/*
 * Stand-in for the chart library (MPAndroidChart, not served): a view that draws its data sets
 * (through its renderer w) inside its offsets, the x axis labels, the highlighted value and the
 * marker at it; a touch highlights the nearest value and tells the listener. It shows a window of
 * the x range (Y sets its width, U its start, a drag on a chart that shows less than all moves it
 * and tells the gesture listener), its y range fitted to the window when auto scale is on, and a
 * border. Members keep the short names the project calls (X offsets, y data changed, i clear,
 * r highlight, f/g animate).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.walletconnect.ChartAnimator;
import com.walletconnect.ChartGestureListener;
import com.walletconnect.ChartTouchListener;
import com.walletconnect.Legend;
import com.walletconnect.ViewPortHandler;
import com.walletconnect.Utils;
import com.walletconnect.ChartHighlight;
import com.walletconnect.IMarker;
import com.walletconnect.ChartXAxis;
import com.walletconnect.ChartValueSelectionListener;
import com.walletconnect.XAxisSettings;
import com.walletconnect.ChartElement;

public class Chart extends View {

    public ChartData data;
    public final ChartXAxis xAxis = new ChartXAxis();
    public ViewPortHandler y = new ViewPortHandler();
    public ChartAnimator z = new ChartAnimator(this);
    public DataRenderer w = new DataRenderer(this, z, y);
    /** The highlighted values, or null. */
    public ChartHighlight[] F;
    public IMarker marker;
    public ChartValueSelectionListener selectionListener;
    public boolean drawGridBackground = true;
    public boolean dragEnabled = true;
    public boolean scaleEnabled = true;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ChartElement description = new ChartElement();
    public final Legend legend = new Legend();
    public final ChartTouchListener touchListener = new ChartTouchListener(this);
    public ChartGestureListener gestureListener;
    public boolean drawBorders;
    public float borderWidth = 1f;
    public int borderColor = Color.BLACK;
    public boolean scaleXEnabled = true;
    public boolean scaleYEnabled = true;
    public boolean dragDecelerationEnabled = true;
    public float dragDecelerationFrictionCoef = 0.9f;
    public boolean doubleTapToZoomEnabled = true;
    public boolean autoScaleMinMax;
    /** The width of the x window shown (NaN: the whole range) and its least and greatest width. */
    public float visibleRange = Float.NaN;
    public float visibleRangeMin = 0f;
    public float visibleRangeMax = Float.MAX_VALUE;
    /** The x value at the window's left edge, while a window is shown. */
    public float lowX;
    /** The y range drawn, fitted at each draw. */
    public float drawYMin, drawYMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChartData getData() {
        return data;
    }

    public void setData(ChartData data) {
        this.data = data;
        this.F = null;
        if (data != null) data.t();
        invalidate();
    }

    public ChartXAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(ChartValueSelectionListener listener) {
        this.selectionListener = listener;
    }

    public ChartElement getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** The border's width in dp. */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    /** Fits the y range to the values in the x window at each draw. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public void setOnChartGestureListener(ChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public ChartTouchListener getOnTouchListener() {
        return touchListener;
    }

    public ViewPortHandler getViewPortHandler() {
        return y;
    }

    /** Where the data is drawn inside the view. */
    public RectF getContentRect() {
        return y.content;
    }

    /** The x range with the x axis' space before the first and after the last value. */
    public float rangeMin() {
        return data == null ? 0f : data.xMin - xAxis.xOffset;
    }

    public float rangeMax() {
        return data == null ? 0f : data.xMax + xAxis.yOffset;
    }

    /** Shows an x window of a width between the two (all of the range when it is narrower). */
    public void Y(float minRange, float maxRange) {
        visibleRangeMin = minRange;
        visibleRangeMax = maxRange;
        setVisibleRange(visibleRange);
    }

    public void setVisibleXRangeMinimum(float minRange) {
        visibleRangeMin = minRange;
        setVisibleRange(visibleRange);
    }

    public void setVisibleXRangeMaximum(float maxRange) {
        visibleRangeMax = maxRange;
        setVisibleRange(visibleRange);
    }

    public void setVisibleRange(float range) {
        float width = Float.isNaN(range) ? visibleRangeMax : range;
        width = Math.max(visibleRangeMin, Math.min(visibleRangeMax, width));
        visibleRange = width >= rangeMax() - rangeMin() ? Float.NaN : width;
        moveWindow(lowX);
    }

    /** Moves the window's left edge to the x value. */
    public void U(float xValue) {
        moveWindow(xValue);
    }

    /** Puts the window's left edge at the x value, kept inside the range. */
    public void moveWindow(float xValue) {
        if (Float.isNaN(visibleRange)) {
            lowX = rangeMin();
        } else {
            lowX = Math.max(rangeMin(), Math.min(rangeMax() - visibleRange, xValue));
        }
        y.p().setTranslate(-lowX, 0f);
        invalidate();
    }

    public float getLowestVisibleX() {
        return Float.isNaN(visibleRange) ? rangeMin() : lowX;
    }


    public void X(float left, float top, float right, float bottom) {
        y.offsetLeft = left;
        y.offsetTop = top;
        y.offsetRight = right;
        y.offsetBottom = bottom;
        invalidate();
    }

    /** Animates the data in along x over the given milliseconds. */
    public void f(int millis) {
        z.animate(millis, true);
    }

    /** Animates the data in along y over the given milliseconds. */
    public void g(int millis) {
        z.animate(millis, false);
    }

    /** Removes the data and any highlight. */
    public void i() {
        data = null;
        F = null;
        invalidate();
    }

    /** Shows the view at the given x (the whole range is always shown, so it only redraws). */
    public void q(float xValue, float yValue, boolean animated) {
        invalidate();
    }

    /** Highlights the value (null clears the highlight), telling the listener when asked. */
    public void r(ChartHighlight highlight, boolean callListener) {
        Entry e = null;
        if (highlight != null && data != null && data.f(highlight.d()) != null) {
            e = data.f(highlight.d()).entryForX(highlight.h());
        }
        if (e != null && Float.isNaN(highlight.j())) highlight.y = e.c();
        F = e == null ? null : new ChartHighlight[]{highlight};
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.a();
            else selectionListener.b(e, highlight);
        }
        invalidate();
    }

    /** Whether a value is highlighted. */
    public boolean v() {
        return F != null && F.length > 0 && F[0] != null;
    }

    /** The data changed: recomputes its range and redraws. */
    public void y() {
        if (data != null) data.t();
        invalidate();
    }

    /** The highest x value shown. */
    public float getHighestVisibleX() {
        if (data == null) return 0f;
        return Float.isNaN(visibleRange) ? data.xMax : Math.min(data.xMax, lowX + visibleRange);
    }

    /** Draws the marker at each highlighted value. */
    public void l(Canvas c) {
        if (marker == null || !v() || data == null) return;
        for (ChartHighlight h : F) {
            DataSet<? extends Entry> set = data.f(h.d());
            Entry e = set == null ? null : set.entryForX(h.h());
            if (e == null) continue;
            marker.b(e, h);
            marker.a(c, h.e(), h.drawY);
        }
    }

    public float toPxX(float x) {
        if (!Float.isNaN(visibleRange)) {
            return y.content.left + (x - lowX) / visibleRange * y.content.width();
        }
        float span = data == null || data.xMax <= data.xMin ? 1f : rangeMax() - rangeMin();
        float min = data == null || data.xMax < data.xMin ? 0f : rangeMin();
        return y.content.left + (x - min) / span * y.content.width();
    }

    public float toPxY(float value) {
        float span = drawYMax <= drawYMin ? 1f : drawYMax - drawYMin;
        return y.content.bottom - (value - drawYMin) / span * y.content.height();
    }

    /** The y range to draw: the data's, or with auto scale that of the values in the window. */
    public void fitY() {
        drawYMin = data == null ? 0f : data.yMin;
        drawYMax = data == null ? 1f : data.yMax;
        if (data == null || !autoScaleMinMax) return;
        float low = getLowestVisibleX() - 0.5f, high = getHighestVisibleX() + 0.5f;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.dataSets) {
            for (Entry e : set.entries) {
                if (e.f() < low || e.f() > high) continue;
                if (e instanceof com.github.mikephil.charting.data.CandleEntry) {
                    com.github.mikephil.charting.data.CandleEntry c = (com.github.mikephil.charting.data.CandleEntry) e;
                    if (!c.g()) continue;
                    min = Math.min(min, c.j());
                    max = Math.max(max, c.i());
                } else {
                    min = Math.min(min, e.c());
                    max = Math.max(max, e.c());
                }
            }
        }
        if (min <= max) {
            drawYMin = min;
            drawYMax = max;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        y.setSize(getWidth(), getHeight());
        if (data == null || data.entryCount() == 0) {
            labelPaint.setColor(Color.rgb(247, 189, 51));
            labelPaint.setTextSize(Utils.f(12f));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }
        fitY();
        if (drawBorders) {
            labelPaint.setStyle(Paint.Style.STROKE);
            labelPaint.setStrokeWidth(Utils.f(borderWidth));
            labelPaint.setColor(borderColor);
            canvas.drawRect(y.content, labelPaint);
            labelPaint.setStyle(Paint.Style.FILL);
        }
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(y.content);
        w.b(canvas);
        canvas.restoreToCount(save);
        if (v()) w.f(canvas, F);
        l(canvas);
    }

    public void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled || !xAxis.drawLabels) return;
        labelPaint.setColor(xAxis.textColor);
        labelPaint.setTextSize(Utils.f(10f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        int count = xAxis.labelCount;
        float first = getLowestVisibleX(), last = Float.isNaN(visibleRange) ? data.xMax : getHighestVisibleX();
        float step = (last - first) / Math.max(1, count - 1);
        if (xAxis.granularityEnabled && step < xAxis.granularity) step = xAxis.granularity;
        boolean bottom = xAxis.position != XAxisSettings.Position.TOP && xAxis.position != XAxisSettings.Position.TOP_INSIDE;
        float baseline = bottom ? getHeight() - Utils.f(2f) : labelPaint.getTextSize();
        for (int k = 0; k < count; k++) {
            float value = first + k * step;
            if (value > last + 1e-3f) break;
            String label = xAxis.A().a(value, xAxis);
            float x = toPxX(value);
            float half = labelPaint.measureText(label) / 2f;
            if (xAxis.avoidFirstLastClipping || xAxis.labelsInside) {
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, baseline, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.g() == 0) return super.onTouchEvent(event);
        return touchListener.onTouch(this, event);
    }

    /** Highlights the value of the first set that has one nearest the touched x. */
    public void highlightAt(float px) {
        y.setSize(getWidth(), getHeight());
        float span = Math.max(1e-6f, y.content.width());
        float low = getLowestVisibleX();
        float width = Float.isNaN(visibleRange) ? rangeMax() - rangeMin() : visibleRange;
        float xValue = low + (px - y.content.left) / span * width;
        for (int i = 0; i < data.g(); i++) {
            DataSet<? extends Entry> set = data.f(i);
            if (set.entries.isEmpty()) continue;
            Entry e = set.entryForX(xValue);
            if (e != null && set.highlightEnabled) r(new ChartHighlight(e.f(), e.c(), i), true);
            return;
        }
    }
}
