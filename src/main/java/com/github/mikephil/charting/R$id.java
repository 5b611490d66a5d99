/*
 * Holds the view identifiers the marker views pass to findViewById: marker_tv1 to marker_tv5 in
 * BarBottomMarkerView, tv_time in BarTimeMarketView and ValueMarketView, and tvContent and
 * ll_parent in ValueMarketView.
 */
package com.github.mikephil.charting;

public final class R$id {
    public static final int ll_parent = 2131297416;
    public static final int marker_tv1 = 2131297582;
    public static final int marker_tv2 = 2131297583;
    public static final int marker_tv3 = 2131297584;
    public static final int marker_tv4 = 2131297585;
    public static final int marker_tv5 = 2131297586;
    public static final int tvContent = 2131298217;
    public static final int tv_time = 2131299165;

    private R$id() {
    }
}
