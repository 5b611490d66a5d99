/*
 * A CombinedChart that installs its own renderer and draws two optional markers on each frame: a
 * top marker at the canvas origin and a time marker along the bottom edge. Callers attach the
 * markers with setTopMarker and setMarkerBottom, which measure and lay them out at once. After the
 * chart's own drawing, l refreshes and redraws the markers, but only when v() returns true. Both
 * markers are sized to the full screen width, not the chart's width.
 */
package com.github.mikephil.charting.myChart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.walletconnect.CombinedChartRenderer;
import com.walletconnect.IMarker;

/**
 * 刷新自定义markerview
 */

public class MyCombinedChart extends CombinedChart {

    public BarBottomMarkerView topMarkerView;

    public BarTimeMarketView timeMarkerView;

    public MyCombinedChart( Context context) {
        super(context);
        initRenderer(context);
    }


    public void initRenderer(Context context) {
        // Replaces the renderer field with a CombinedChartRenderer built from this chart and two
        // inherited fields. Each constructor calls this after super.
        this.w = new CombinedChartRenderer(this, this.z, this.y);
    }


    public BarTimeMarketView getTimeMarketView() {
        return timeMarkerView;
    }

    public IMarker getTopMarker() {
        return topMarkerView;
    }

    // 绘制顶部标桩与底部时间标桩
    @Override
    public void l(Canvas c) {
        // The chart is drawn first so the markers paint on top of it.
        super.l(c);

        if (!v())
            return;

        int mScreenWidth = this.getResources().
                getDisplayMetrics().widthPixels;
        // Exact screen width paired with an UNSPECIFIED height lets each marker take whatever
        // height its content needs.
        int mScreenWidthSpec = MeasureSpec.makeMeasureSpec(mScreenWidth, MeasureSpec.EXACTLY);


        if (topMarkerView != null) {
            // Passing nulls is enough because BarBottomMarkerView.b reads only its stored strings.
            topMarkerView.b(null, null);
            // Measured again after the text update, since new text can change its size.
            topMarkerView.measure(mScreenWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            topMarkerView.layout(0, 0, topMarkerView.getMeasuredWidth(), topMarkerView.getMeasuredHeight());
            topMarkerView.a(c, 0, 0);
        }

        if (timeMarkerView != null) {
            timeMarkerView.measure(mScreenWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            timeMarkerView.layout(0, 0, timeMarkerView.getMeasuredWidth(), timeMarkerView.getMeasuredHeight());
            // The time marker is drawn only when F has at least one element. Its x comes from
            // F[0].e() and its y is the chart height.
            if (F != null && F.length > 0) {
                timeMarkerView.a(c, F[0].e(), getHeight());
            }
        }

    }

    public void setMarkerBottom(BarTimeMarketView timeMarkerView) {
        // The marker is measured right away, so it must not be null and it has a size before the
        // first frame.
        this.timeMarkerView = timeMarkerView;
        int mScreenWidth = this.getResources().
                getDisplayMetrics().widthPixels;
        int mScreenWidthSpec = MeasureSpec.makeMeasureSpec(mScreenWidth, MeasureSpec.EXACTLY);


        this.timeMarkerView.measure(mScreenWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.timeMarkerView.layout(0, 0, timeMarkerView.getMeasuredWidth(), timeMarkerView.getMeasuredHeight());

    }

    public void setTopMarker(BarBottomMarkerView topMarkerView) {
        // As with the time marker, a null argument cannot be passed because measuring follows
        // immediately.
        this.topMarkerView = topMarkerView;
        int mScreenWidth = this.getResources().
                getDisplayMetrics().widthPixels;
        int mScreenWidthSpec = MeasureSpec.makeMeasureSpec(mScreenWidth, MeasureSpec.EXACTLY);


        this.topMarkerView.measure(mScreenWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        this.topMarkerView.layout(0, 0, topMarkerView.getMeasuredWidth(), topMarkerView.getMeasuredHeight());
    }


    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRenderer(context);
    }

}
