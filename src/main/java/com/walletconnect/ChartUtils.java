package com.walletconnect;

/**
 * The axes' dp to pixels (Utils2 does it).
 */
public class ChartUtils extends Utils2 {

    public static float toPixels(float dp) {
        return convertDpToPixel(dp);
    }
}
