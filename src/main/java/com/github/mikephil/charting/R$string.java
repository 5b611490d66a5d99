/*
 * Holds the integer resource identifier of the chart_no_data string; instances are not allowed.
 */
package com.github.mikephil.charting;

public final class R$string {
    public static final int chart_no_data = 2131886562;

    private R$string() {
    }
}
