/*
 * Holds the layout identifiers the three marker views pass to the MarkerView constructor, one
 * layout per marker class.
 */
package com.github.mikephil.charting;

public final class R$layout {
    public static final int bottom_markerview = 2131493168;
    public static final int my_markerview = 2131493645;
    public static final int view_matket_view = 2131493717;

    private R$layout() {
    }
}
