package com.walletconnect;

public class LineFillFormatter implements IFillFormatter {
    /**
     * Returns 0 when the data set spans zero; otherwise the chart's lower edge (or 0) for
     * non-negative data and its upper edge (or 0) for negative data.
     */
    @Override
    public float a(LineDataSetBounds dataSet, LineDataProvider dataProvider) {
        float fillMin = 0f;
        float chartMaxY = dataProvider.getYChartMax();
        float chartMinY = dataProvider.getYChartMin();

        ChartLineData data = dataProvider.getLineData();

        // A set with e() above zero and n() below zero spans zero and fills to 0.
        if (dataSet.e() > 0 && dataSet.n() < 0) {
            fillMin = 0f;
        } else {
            float max;
            float min;

            if (data.p() > 0)
                max = 0f;
            else
                max = chartMaxY;

            if (data.r() < 0)
                min = 0f;
            else
                min = chartMinY;

            // For example, with n() at 5 and r() at 2 the fill goes to the chart minimum; with r()
            // at -1 it goes to 0.
            fillMin = (dataSet.n() >= 0) ? min : max;
        }

        return fillMin;
    }
}
