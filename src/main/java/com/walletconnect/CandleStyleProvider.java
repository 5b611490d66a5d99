package com.walletconnect;

import android.graphics.Paint;

/**
 * How a set of candles is drawn: the colours and paint styles of rising, falling and unchanged
 * candles, the shadow's colour (or the body's), the space between candles and whether bodies or
 * only open/close ticks are drawn.
 */
public interface CandleStyleProvider {

    float getBarSpace();

    boolean isShadowSameAsBody();

    int getShadowColor();

    int getNeutralColor();

    boolean isShowNeutral();

    int getIncreasingColor();

    int getDecreasingColor();

    Paint.Style getIncreasingStyle();

    Paint.Style getDecreasingStyle();

    boolean isDrawBars();
}
