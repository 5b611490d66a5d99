package com.walletconnect;

/**
 * A line data set as a chart's line data holds it (LineDataSetBounds under its readable name).
 */
public interface ILineDataSet extends LineDataSetBounds {
}
