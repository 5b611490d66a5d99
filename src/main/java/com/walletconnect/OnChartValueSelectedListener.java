package com.walletconnect;

/**
 * Told when a chart's value is selected or the selection is cleared; the same listener as
 * ChartSelectionListener under the name the trend charts use.
 */
public interface OnChartValueSelectedListener extends ChartSelectionListener {
}
