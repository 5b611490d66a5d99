package com.walletconnect;

/**
 * A highlighted value (ChartHighlight) named by its x, its y (NaN: the value's own), its data set and, for
 * stacked bars, the stack's index.
 */
public class Highlight extends ChartHighlight {

    public int stackIndex;

    public Highlight(float x, float y, int dataSetIndex, int stackIndex) {
        super(x, y, dataSetIndex);
        this.stackIndex = stackIndex;
    }
}
