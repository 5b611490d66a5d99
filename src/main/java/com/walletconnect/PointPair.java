package com.walletconnect;

/** An x/y pair: Lottie's ScaleXY. */
public class PointPair extends com.airbnb.lottie.value.ScaleXY {
    public PointPair(float x, float y) {
        super(x, y);
    }
}
