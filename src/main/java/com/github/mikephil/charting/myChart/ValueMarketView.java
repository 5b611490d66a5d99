/*
 * A marker that shows an entry's value and its x-axis label, using the view_matket_view layout. On
 * each refresh, b writes a candle entry's i() through Utils.formatNumber, or any other entry's c()
 * through Utils.toPlainString. When a chart is attached, b also shows the x-axis formatter's text
 * for e.f(). getOffset centres the marker above the point and raises it a further yOffset.
 */
package com.github.mikephil.charting.myChart;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.MPPointF;
import com.walletconnect.Utils;
import com.walletconnect.ChartHighlight;

/**
 * self-defined value marker
 */
public class ValueMarketView extends MarkerView {

    public final TextView contentText;

    public TextView timeText;

    public LinearLayout container;
    public ValueMarketView(Context context) {
        super(context, R.layout.view_matket_view);

        // Field initializers run before this line, so this value replaces the 0f default.
        yOffset=  Utils.f(15);

        contentText = (TextView) findViewById(R.id.tvContent);
        timeText = (TextView) findViewById(R.id.tv_time);
        container = (LinearLayout) findViewById(R.id.ll_parent);

    }


    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void b(Entry e, ChartHighlight highlight) {

        if(e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            contentText.setText(Utils.formatNumber(ce.i(), 0, true));
        } else {

            contentText.setText(Utils.toPlainString(e.c()));
        }

        if (getChartView()!=null){
            // With no chart attached, the time text keeps its previous value.
            timeText.setText(getChartView().getXAxis().A().a(e.f(), null));

        }
        super.b(e, highlight);
    }

    public void hideContent(){
        // Removes the background and hides the value so only the time text remains; nothing in
        // this class shows them again.
        container.setBackgroundDrawable(null);
        contentText.setVisibility(View.GONE);

    }

    public float yOffset = 0f;
    @Override
    public MPPointF getOffset() {
        // For example, width 120, height 50 and yOffset 15 give (-60, -65).
        return new MPPointF(-(getWidth() / 2), -getHeight()-yOffset);

    }

    /**
     * 设置时间字体颜色
     */
    public void setTextColor(int color) {
        // Changes only the time text; the value text keeps its layout colour.
        if(timeText != null)
            timeText.setTextColor(color);
    }

}
