/*
 * Stand-in for the chart library (MPAndroidChart, not served): one candle (high, low, open, close
 * at an x); its y value is the middle of the shadow.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public float shadowHigh;
    public float shadowLow;
    public float open;
    public float close;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        this.shadowHigh = shadowH;
        this.shadowLow = shadowL;
        this.open = open;
        this.close = close;
    }

    /** Whether the candle holds prices (an empty candle, all four at 0, takes no part in the y range). */
    public boolean g() {
        return shadowHigh != 0f || shadowLow != 0f || open != 0f || close != 0f;
    }

    /** The highest price. */
    public float i() {
        return shadowHigh;
    }

    /** The lowest price. */
    public float j() {
        return shadowLow;
    }
}
