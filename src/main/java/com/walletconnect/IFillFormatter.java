package com.walletconnect;

/**
 * A chart's fill formatter: a gives the y value a line set's fill reaches down (or up) to.
 */
public interface IFillFormatter {
    float a(LineDataSetBounds dataSet, LineDataProvider dataProvider);
}
