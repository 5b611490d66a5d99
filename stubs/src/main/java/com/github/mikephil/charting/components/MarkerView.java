/*
 * Stand-in for the chart library (MPAndroidChart, not served): a marker made of a layout, drawn at
 * the highlighted value by its offset (getOffset), kept inside the chart it belongs to.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.MPPointF;
import com.walletconnect.ChartHighlight;
import com.walletconnect.IMarker;

public class MarkerView extends RelativeLayout implements IMarker {

    public Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        d();
    }

    /** Measures and lays out the marker at its wrapped size. */
    public void d() {
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setChartView(Chart chart) {
        this.chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF();
    }

    /** The offset at the point, moved so the marker stays inside the chart. */
    @Override
    public MPPointF c(float posX, float posY) {
        MPPointF offset = getOffset();
        MPPointF result = new MPPointF(offset.c, offset.d);
        if (chartView != null) {
            if (posX + result.c < 0) result.c = -posX;
            else if (posX + getWidth() + result.c > chartView.getWidth()) result.c = chartView.getWidth() - posX - getWidth();
            if (posY + result.d < 0) result.d = -posY;
            else if (posY + getHeight() + result.d > chartView.getHeight()) result.d = chartView.getHeight() - posY - getHeight();
        }
        return result;
    }

    /** Refreshes the marker for the entry: measures and lays it out again. */
    @Override
    public void b(Entry e, ChartHighlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void a(Canvas canvas, float posX, float posY) {
        MPPointF offset = c(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.c, posY + offset.d);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
