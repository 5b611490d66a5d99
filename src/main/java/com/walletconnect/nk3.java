package com.walletconnect;

/**
 * A chart's fill formatter: a gives the y value a line set's fill reaches down (or up) to.
 */
public interface nk3 {
    float a(sk3 dataSet, yj4 dataProvider);
}
