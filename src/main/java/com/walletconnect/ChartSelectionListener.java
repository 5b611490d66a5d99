package com.walletconnect;

import com.github.mikephil.charting.data.Entry;

/**
 * Told when a chart's value is selected or the selection is cleared (ChartValueSelectionListener) under readable names.
 */
public interface ChartSelectionListener extends ChartValueSelectionListener {

    void onNothingSelected();

    void onValueSelected(Entry entry, Highlight h);

    @Override
    default void a() {
        onNothingSelected();
    }

    @Override
    default void b(Entry e, ChartHighlight h) {
        onValueSelected(e, h instanceof Highlight ? (Highlight) h : new Highlight(h.h(), h.j(), h.d(), 0));
    }
}
