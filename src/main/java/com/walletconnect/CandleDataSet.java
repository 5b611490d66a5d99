package com.walletconnect;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/**
 * The candles of a K-line chart, with the colour of the highlight drawn on one and whether the
 * shadow (high-low line) takes the candle's colour.
 */
public class CandleDataSet extends DataSet<CandleEntry> {

    public boolean shadowColorSameAsCandle;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    public void setShadowColorSameAsCandle(boolean same) {
        this.shadowColorSameAsCandle = same;
    }

    public void setHighlightEnabled(boolean enabled) {
        f1(enabled);
    }

    public void setHighLightColor(int color) {
        a1(color);
    }
}
