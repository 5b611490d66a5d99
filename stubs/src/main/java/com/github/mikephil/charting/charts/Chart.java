/*
 * Stand-in for the chart library (MPAndroidChart, not served): a view that draws its data sets
 * (through its renderer w) inside its offsets, the x axis labels, the highlighted value and the
 * marker at it; a touch highlights the nearest value and tells the listener. Members keep the
 * short names the project calls (X offsets, y data changed, i clear, r highlight, f/g animate).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.walletconnect.ChartAnimator;
import com.walletconnect.ViewPortHandler;
import com.walletconnect.rl9;
import com.walletconnect.uh3;
import com.walletconnect.wk3;
import com.walletconnect.woa;
import com.walletconnect.ww5;
import com.walletconnect.XAxisSettings;

public class Chart extends View {

    public ChartData data;
    public final woa xAxis = new woa();
    public ViewPortHandler y = new ViewPortHandler();
    public ChartAnimator z = new ChartAnimator(this);
    public DataRenderer w = new DataRenderer(this, z, y);
    /** The highlighted values, or null. */
    public uh3[] F;
    public wk3 marker;
    public ww5 selectionListener;
    public boolean drawGridBackground = true;
    public boolean dragEnabled = true;
    public boolean scaleEnabled = true;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

    public woa getXAxis() {
        return xAxis;
    }

    public void setMarker(wk3 marker) {
        this.marker = marker;
    }

    public wk3 getMarker() {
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

    public void setOnChartValueSelectedListener(ww5 listener) {
        this.selectionListener = listener;
    }

    /** Sets the offsets (pixels) between the view's edges and the drawn data. */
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
    public void r(uh3 highlight, boolean callListener) {
        Entry e = null;
        if (highlight != null && data != null && data.f(highlight.d()) != null) {
            e = data.f(highlight.d()).entryForX(highlight.h());
        }
        F = e == null ? null : new uh3[]{highlight};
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
        return data == null ? 0f : data.xMax;
    }

    /** Draws the marker at each highlighted value. */
    public void l(Canvas c) {
        if (marker == null || !v() || data == null) return;
        for (uh3 h : F) {
            DataSet<? extends Entry> set = data.f(h.d());
            Entry e = set == null ? null : set.entryForX(h.h());
            if (e == null) continue;
            marker.b(e, h);
            marker.a(c, h.e(), h.drawY);
        }
    }

    public float toPxX(float x) {
        float span = data == null || data.xMax <= data.xMin ? 1f : data.xMax - data.xMin;
        float min = data == null || data.xMax < data.xMin ? 0f : data.xMin;
        return y.content.left + (x - min) / span * y.content.width();
    }

    public float toPxY(float value) {
        float span = data == null || data.yMax <= data.yMin ? 1f : data.yMax - data.yMin;
        float min = data == null || data.yMax < data.yMin ? 0f : data.yMin;
        return y.content.bottom - (value - min) / span * y.content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        y.setSize(getWidth(), getHeight());
        if (data == null || data.entryCount() == 0) {
            labelPaint.setColor(Color.rgb(247, 189, 51));
            labelPaint.setTextSize(rl9.f(12f));
            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, labelPaint);
            return;
        }
        drawXAxis(canvas);
        w.b(canvas);
        if (v()) w.f(canvas, F);
        l(canvas);
    }

    public void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled || !xAxis.drawLabels) return;
        labelPaint.setColor(xAxis.textColor);
        labelPaint.setTextSize(rl9.f(10f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        int count = xAxis.labelCount;
        float step = (data.xMax - data.xMin) / Math.max(1, count - 1);
        if (xAxis.granularityEnabled && step < xAxis.granularity) step = xAxis.granularity;
        boolean bottom = xAxis.position != XAxisSettings.Position.TOP && xAxis.position != XAxisSettings.Position.TOP_INSIDE;
        float baseline = bottom ? getHeight() - rl9.f(2f) : labelPaint.getTextSize();
        for (int k = 0; k < count; k++) {
            float value = data.xMin + k * step;
            if (value > data.xMax + 1e-3f) break;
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
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            y.setSize(getWidth(), getHeight());
            float span = Math.max(1e-6f, y.content.width());
            float xValue = data.xMin + (event.getX() - y.content.left) / span * (data.xMax - data.xMin);
            Entry e = data.f(0).entryForX(xValue);
            if (e != null && data.f(0).highlightEnabled) r(new uh3(e.f(), e.c(), 0), true);
        }
        return true;
    }
}
