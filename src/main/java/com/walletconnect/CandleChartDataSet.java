/*
 * Supplies a candle chart with its entries and drawing style, keeping colors, paint styles, bar
 * spacing, line width and flags in public fields that the CandleStyleProvider getters read back.
 * The y range is collected entry by entry in calcMinMax and calcMinMaxY, and getYMax and getYMin
 * can widen it outward to the precision of an optional DecimalFormat.
 */
package com.walletconnect;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.DataSet;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class CandleChartDataSet extends DataSet<CandleEntry> implements CandleStyleProvider {

    public float barSpace = 0.1f;
    public boolean drawBars = true;
    public boolean shadowSameAsBody = false;
    public boolean showNeutral = false;
    public Paint.Style increasingStyle = Paint.Style.STROKE;
    public Paint.Style decreasingStyle = Paint.Style.FILL;
    /**
     * The four colors start from the same value; only increasing, decreasing and shadow have
     * setters, so neutralColor is changed through the public field.
     */
    public int increasingColor = 1122868;
    public int decreasingColor = 1122868;
    public int neutralColor = 1122868;
    public int shadowColor = 1122868;
    public float lineWidth = 3f;
    /**
     * When null, getYMax and getYMin return the raw bounds; when set, its pattern decides how far
     * they are rounded outward.
     */
    public DecimalFormat valueFormat = null;

    public CandleChartDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public Paint.Style getIncreasingStyle() {
        return increasingStyle;
    }

    public void setIncreasingStyle(Paint.Style increasingStyle) {
        this.increasingStyle = increasingStyle;
    }

    public void setIncreasingColor(int increasingColor) {
        this.increasingColor = increasingColor;
    }

    public void setShadowSameAsBody(boolean shadowSameAsBody) {
        this.shadowSameAsBody = shadowSameAsBody;
    }

    @Override
    public boolean isShadowSameAsBody() {
        return shadowSameAsBody;
    }

    @Override
    public int getNeutralColor() {
        return neutralColor;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public boolean isDrawBars() {
        return drawBars;
    }

    @Override
    public int getDecreasingColor() {
        return decreasingColor;
    }

    @Override
    public int getIncreasingColor() {
        return increasingColor;
    }

    @Override
    public boolean isShowNeutral() {
        return showNeutral;
    }

    /**
     * With a format set, the bound is rounded outward through text: the pattern "0.00" turns a
     * maximum of 12.3456 into 12.35. The formatted text is parsed back with the same format.
     */
    @Override
    public float getYMax() {
        if (valueFormat == null) return yMax;
        return roundBound(yMax, RoundingMode.CEILING);
    }

    private float roundBound(float value, RoundingMode mode) {
        // The clone takes the rounding mode, so valueFormat keeps its own mode for any other code
        // that formats with it; if the text cannot be parsed back, the bound comes back unrounded.
        DecimalFormat format = (DecimalFormat) valueFormat.clone();
        format.setRoundingMode(mode);
        try {
            return format.parse(format.format(value)).floatValue();
        } catch (ParseException e) {
            return value;
        }
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public float getYMin() {
        if (valueFormat == null) return yMin;
        // FLOOR moves toward negative infinity, so with "0.00" a minimum of -3.141 becomes -3.15,
        // not -3.14.
        return roundBound(yMin, RoundingMode.FLOOR);
    }

    @Override
    public Paint.Style getDecreasingStyle() {
        return decreasingStyle;
    }

    @Override
    public float getBarSpace() {
        return barSpace;
    }

    @Override
    public void calcMinMax(CandleEntry e) {
        // The entry moves the y range only when e.g() is true, with j() tested against the minimum
        // and i() against the maximum; calcMinMaxX runs for every entry.
        if (e.g()) {
            if(e.j() < yMin)
                yMin = e.j();

            if(e.i() > yMax)
                yMax = e.i();
        }

        calcMinMaxX(e);
    }

    @Override
    public void calcMinMaxY(CandleEntry e) {
        // Entries whose g() is false leave the range and its x positions untouched.
        if (!e.g())
            return;

        // Both i() and j() are tested against both bounds, and yMinX and yMaxX take e.f() of the
        // entry that set each bound: with yMin 3 and yMax 4, an entry with i() 5, j() 2 and f() 7
        // sets yMax to 5 and yMin to 2, both at x 7.
        if(e.i() < yMin) {
            yMin = e.i();
            yMinX = e.f();
        }

        if(e.i() > yMax) {
            yMax = e.i();
            yMaxX = e.f();
        }

        if(e.j() < yMin) {
            yMin = e.j();
            yMinX = e.f();
        }

        if(e.j() > yMax) {
            yMax = e.j();
            yMaxX = e.f();
        }
    }

    public void setDecreasingColor(int decreasingColor) {
        this.decreasingColor = decreasingColor;
    }

    public void setDecreasingStyle(Paint.Style decreasingStyle) {
        this.decreasingStyle = decreasingStyle;
    }

    public void setShowNeutral(boolean showNeutral) {
        this.showNeutral = showNeutral;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }
}
