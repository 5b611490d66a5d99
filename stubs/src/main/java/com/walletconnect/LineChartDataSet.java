/*
 * Stand-in for the chart library (MPAndroidChart, not served): a line data set, its mode (E1), its
 * fill below the line, its circles and the highlight it draws, under the short names the project calls;
 * it is the project's line data set (LineDataSetBounds).
 */
package com.walletconnect;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class LineChartDataSet extends DataSet<Entry> implements LineDataSetBounds {

    public enum a { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER, USE_PATH }

    public a mode = a.LINEAR;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public int circleColor = Color.rgb(140, 234, 255);
    public boolean drawIcons = true;
    public boolean drawFilled;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public Drawable fillDrawable;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    public boolean drawHighlightCircle;
    public float highlightCircleRadius = 4f;
    public int highlightColor = Color.rgb(255, 187, 115);

    public LineChartDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** The circles' colour. */
    public void B1(int color) {
        this.circleColor = color;
    }

    /** Draws a circle at each point or not. */
    public void C1(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    /** Leaves a hole in each circle or not. */
    public void D1(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void E1(a mode) {
        this.mode = mode;
    }

    /** Draws the entries' icons or not. */
    public void e1(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    /** The highlight's colour. */
    public void o1(int color) {
        this.highlightColor = color;
    }

    /** Draws the horizontal highlight line or not. */
    public void q1(boolean enabled) {
        this.drawHorizontalHighlight = enabled;
    }

    /** Draws the vertical highlight line or not. */
    public void r1(boolean enabled) {
        this.drawVerticalHighlight = enabled;
    }

    /** The radius in pixels of the dot drawn on the highlighted point. */
    public void s1(float radius) {
        this.highlightCircleRadius = radius;
    }

    /** Draws a dot on the highlighted point or not. */
    public void t1(boolean enabled) {
        this.drawHighlightCircle = enabled;
    }

    /** Fills the area below the line or not. */
    public void v1(boolean filled) {
        this.drawFilled = filled;
    }

    /** The fill's alpha, 0..255 (with a fill colour). */
    public void w1(int alpha) {
        this.fillAlpha = alpha;
    }

    /** The fill's colour (no drawable then). */
    public void x1(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    /** The fill's drawable. */
    public void y1(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    /** The line's width in dp (0.2 to 10). */
    public void z1(float width) {
        this.lineWidth = Math.max(0.2f, Math.min(10f, width));
    }
}
