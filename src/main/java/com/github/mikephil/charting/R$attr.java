/*
 * Holds the integer resource identifier of the fontPath attribute; the private constructor stops
 * instances.
 */
package com.github.mikephil.charting;

public final class R$attr {
    public static final int fontPath = 2130969236;

    private R$attr() {
    }
}
