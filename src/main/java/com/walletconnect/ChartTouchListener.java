package com.walletconnect;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.Chart;

/**
 * A chart's touches: on a chart that shows only a window of its x range and may be dragged, a drag
 * moves the window (from where it stood when the drag began, the saved matrix) and tells the
 * chart's gesture listener; a tap, or any touch on a chart shown whole, highlights the value under
 * the finger.
 */
public class ChartTouchListener implements View.OnTouchListener {

    public final Chart chart;
    public final Matrix savedMatrix = new Matrix();
    public float startX;
    public float startY;
    public boolean dragging;

    public ChartTouchListener(Chart chart) {
        this.chart = chart;
    }

    /** With true, the next drag starts from the window shown now (it was moved from outside). */
    public void e(boolean restart) {
        if (restart) {
            setSavedMatrix(chart.getViewPortHandler().p());
            dragging = false;
        }
    }

    public void setSavedMatrix(Matrix matrix) {
        savedMatrix.set(matrix);
    }

    public boolean pannable() {
        return chart.dragEnabled && !Float.isNaN(chart.visibleRange);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                e(true);
                if (!pannable()) chart.highlightAt(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pannable()) {
                    chart.highlightAt(event.getX());
                    break;
                }
                float dX = event.getX() - startX;
                if (!dragging && Math.abs(dX) < ViewConfiguration.get(chart.getContext()).getScaledTouchSlop()) break;
                dragging = true;
                float[] values = new float[9];
                savedMatrix.getValues(values);
                float perPixel = chart.visibleRange / Math.max(1f, chart.getContentRect().width());
                chart.moveWindow(-values[Matrix.MTRANS_X] - dX * perPixel);
                if (chart.gestureListener != null) chart.gestureListener.onChartTranslate(event, dX, event.getY() - startY);
                break;
            case MotionEvent.ACTION_UP:
                if (pannable() && !dragging) chart.highlightAt(event.getX());
                break;
            default:
                break;
        }
        return true;
    }
}
