/*
 * A marker that draws a time label, set with setData, near the bottom of the chart. Its draw
 * method a skips an empty label. Otherwise it measures the text plus padding with its own 12sp
 * paint, centres that width on the x position and clamps it inside the view's width. It then
 * translates the canvas and draws the view there.
 */
package com.github.mikephil.charting.myChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.github.mikephil.charting.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.walletconnect.MPPointF;
import com.walletconnect.Utils;
import com.walletconnect.ChartHighlight;

public class BarTimeMarketView extends MarkerView {
    public FontTextView timeView;
    /**
     * Used only to measure the label width in a; nothing is drawn with it.
     */
    public Paint paint;

    public BarTimeMarketView(Context context) {

        super(context, R.layout.bottom_markerview);

        timeView =  findViewById(R.id.tv_time);

        paint = new Paint();
        paint.setTextSize(Utils.convertSpToPixel(context, 12));


    }

    @Override
    public void b(Entry e, ChartHighlight highlight) {
        // The label comes from setData, so the entry and highlight are ignored here.
        Log.i("","");
    }

    /**
     * draw the bottom-markerView
     */
    @Override
    public void a(Canvas canvas, float posX, float posY) {


        if (timeView == null || timeView.getText().toString().trim().equals("")) {
            return;
        }

        // draw the marker at the specified position
        MPPointF offset = c(posX, posY);

        int saveId = canvas.save();
        // The label width is the trimmed text width at 12sp plus Utils.f(20).
        float textWidth = paint.measureText(String.valueOf(timeView.getText().toString().trim()))+ Utils.f(20);

        // Centres the label on posX, then clamps its start to the range 0 to width minus
        // textWidth. For example, posX 10 with textWidth 60 gives -20, which is clamped to 0.
        float posx = posX - textWidth / 2;
        if (posx<0){
            posx =0;
        }
        if (posx > (getWidth() - textWidth)) {
            posx = (getWidth() - textWidth);
        }

        // Only one field of the computed offset is applied, to the vertical position; the
        // horizontal position comes from the clamp above.
        canvas.translate(posx, posY + offset.d);

        draw(canvas);
        // Undoes the translation so later drawing on this canvas is not shifted.
        canvas.restoreToCount(saveId);

    }


    @Override
    public MPPointF getOffset() {
        // No horizontal shift; the marker is lifted by its full height.
        return new MPPointF(0, -getHeight());

    }



    public void setData(String time) {

        // A null time keeps the previous label.
        if (time == null) {
            return;
        }

        timeView.setText(time);
    }

}
