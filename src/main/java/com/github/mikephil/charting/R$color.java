/*
 * Holds integer resource identifiers for the chart_01 to chart_06 colours, the ma5 to ma30 colours
 * and the two marker colours. Code refers to them by these constant names, and the private
 * constructor keeps the class from being instantiated.
 */
package com.github.mikephil.charting;

public final class R$color {
    public static final int chart_01_0E1920_FFFFFF = 2131099752;
    public static final int chart_03_B8BCC7_636471 = 2131099753;
    public static final int chart_04_DFE3EC_3F4059 = 2131099754;
    public static final int chart_05_F6F6FA_282A3F = 2131099755;
    public static final int chart_06_FFFFFF_202135 = 2131099756;
    public static final int ma10 = 2131100365;
    public static final int ma20 = 2131100366;
    public static final int ma30 = 2131100367;
    public static final int ma5 = 2131100368;
    public static final int marker_bg2 = 2131100370;
    public static final int marker_text_color = 2131100371;

    private R$color() {
    }
}
