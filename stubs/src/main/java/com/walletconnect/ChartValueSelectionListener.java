/*
 * Stand-in for the chart library (MPAndroidChart, not served): told when a value is selected (b) or
 * the selection is cleared (a).
 */
package com.walletconnect;

import com.github.mikephil.charting.data.Entry;

public interface ChartValueSelectionListener {

    void a();

    void b(Entry e, ChartHighlight h);
}
