package com.walletconnect;

/**
 * A line data set of a chart, as the fill formatter reads it: n() is its lowest y value and
 * e() its highest.
 */
public interface LineDataSetBounds {

    float n();

    float e();
}
