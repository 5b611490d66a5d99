/*
 * Extends a candle entry with two public boolean flags, showHigh and showLow, which the
 * constructor stores and the getters return. The first five constructor arguments go unchanged to
 * CandleEntry, in the order x, shadowH, shadowL, open, close.
 */
package com.github.mikephil.charting.data;

public class CandleHighLowEntry
        extends CandleEntry {


    public boolean showHigh;

    public boolean showLow;


    public CandleHighLowEntry(float x, float shadowH, float shadowL, float open, float close, boolean showHigh, boolean showLow) {
        super(x, shadowH, shadowL, open, close);
        this.showHigh = showHigh;
        this.showLow = showLow;
    }

    public boolean isShowHigh() {
        return showHigh;
    }

    public boolean isShowLow() {
        return showLow;
    }
}
