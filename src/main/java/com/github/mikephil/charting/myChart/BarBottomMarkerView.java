/*
 * A marker view that shows up to five lines of text from the my_markerview layout. Callers store
 * strings with setData and may set text colours with setColors. When the chart calls b, the stored
 * strings are copied into the five FontTextViews. If the first string contains "MA5" or "BOLL",
 * the first view is hidden and each string moves down one view, so text5 is not shown. getOffset
 * centres the marker horizontally above the drawing point.
 */
package com.github.mikephil.charting.myChart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.MPPointF;
import com.walletconnect.ChartHighlight;

/**
 * self-defined bar chart marker
 */
public class BarBottomMarkerView extends MarkerView {
    public FontTextView markerTv1;
    public FontTextView markerTv2;

    public FontTextView markerTv3;

    public FontTextView markerTv4;

    public FontTextView markerTv5;

    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;

    /**
     * Number of strings given to the last non-null setData call, including any beyond five; it
     * starts at 1.
     */
    public int count = 1;


    public BarBottomMarkerView(Context context) {
        super(context, R.layout.my_markerview);

        markerTv1 = (FontTextView) findViewById(R.id.marker_tv1);
        markerTv2 = (FontTextView) findViewById(R.id.marker_tv2);
        markerTv3 = (FontTextView) findViewById(R.id.marker_tv3);
        markerTv4 = (FontTextView) findViewById(R.id.marker_tv4);
        markerTv5 = (FontTextView) findViewById(R.id.marker_tv5);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void b(Entry e, ChartHighlight highlight) {

        // Before the first setData call text1 is null and the views keep their layout text. After
        // setData it is at least an empty string, so this early return no longer applies.
        if (text1 == null) {
            return;
        }
        //均线里需要自定义
        if (text1.contains("MA5")||text1.contains("BOLL")){
            markerTv2.setText(text1);
            markerTv3.setText(text2);
            markerTv4.setText(text3);
            markerTv5.setText(text4);
            markerTv1.setVisibility(View.GONE);

        }else{
            //普通图表需要该TV1
            markerTv1.setVisibility(View.VISIBLE);
            markerTv1.setText(text1);
            markerTv2.setText(text2);
            markerTv3.setText(text3);
            markerTv4.setText(text4);
            markerTv5.setText(text5);
        }


    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height. For example, width
        // 201 and height 60 give (-100, -60), because the integer division drops the odd pixel.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * The values are passed straight to setTextColor, so they must be colour ints; a null array
     * changes nothing.
     */
    public void setColors(int... colorRes) {

        if (colorRes == null) {
            return;
        }
        // The cases have no break, so n colours set views n down to 1. For example, three colours
        // colour views 3, 2 and 1. Zero colours, or more than five, change nothing.
        switch (colorRes.length) {
            case 5:
                markerTv5.setTextColor(colorRes[4]);
            case 4:
                markerTv4.setTextColor(colorRes[3]);
            case 3:
                markerTv3.setTextColor(colorRes[2]);
            case 2:
                markerTv2.setTextColor(colorRes[1]);
            case 1:
                markerTv1.setTextColor(colorRes[0]);

        }

    }

    public void setData(String... str) {

        // All five texts are cleared first so no string from an earlier call remains. With a null
        // array they stay empty and count is left unchanged.
        text1 = "";
        text2 = "";
        text3 = "";
        text4 = "";
        text5 = "";


        if (str == null) {

            return;
        }

        count = str.length;

        // Falls through like setColors: two strings fill text2 and text1 and leave text3 to text5
        // empty. Six or more strings match no case, so every text stays empty while count still
        // records the length.
        switch (str.length) {
            case 5:
                text5 = str[4];
            case 4:
                text4 = str[3];
            case 3:
                text3 = str[2];
            case 2:
                text2 = str[1];
            case 1:
                text1 = str[0];
        }


    }
}
