/*
 * Holds integer resource identifiers for two background drawables; instances are not allowed.
 */
package com.github.mikephil.charting;

public final class R$drawable {
    public static final int market_bg = 2131231743;
    public static final int view_market_bg = 2131232034;

    private R$drawable() {
    }
}
