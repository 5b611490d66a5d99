/*
 * Stand-in for the chart library (MPAndroidChart, not served): a data set as a chart's data reads
 * it: its y range (n lowest, e highest), x range (f0 lowest, J0 highest), the y axis side it is
 * drawn against (O), its entry count, the entry at an x (j0) and its y range within an x range (H).
 */
package com.walletconnect;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    float n();

    float e();

    float f0();

    float J0();

    ChartYAxis.a O();

    int getEntryCount();

    T j0(float xValue, float yValue);

    void H(float fromX, float toX);
}
