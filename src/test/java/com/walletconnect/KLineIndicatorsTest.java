/*
 * Checks CandleDataSet2's static indicator math on small arrays, then feeds a model two one-minute
 * K-lines and updates the second one. Robolectric supplies the application context the model is
 * built with.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanolio.defi.walletsdk.model.Interval;
import quanolio.defi.walletsdk.model.response.lightcone.GetCandlesResponse;

/** The market detail K-line's indicators (CandleDataSet2) from the K-lines it is given. */
@RunWith(RobolectricTestRunner.class)
public class KLineIndicatorsTest {

    /**
     * Builds a K-line that lasts one minute from start, with its prices and volume given as
     * strings; the other fields take fixed values.
     */
    static GetCandlesResponse.Candle k(long start, String open, String close, String high, String low, String volume) {
        return new GetCandlesResponse.Candle(start, start + 60_000L, open, close, high, low, "1", volume, null, null);
    }

    @Test
    public void movingAveragesStartOnceEnoughKLinesExist() {
        double[] close = {1, 2, 3, 4, 5, 6};
        Double[] ma5 = CandleDataSet2.ma(close, 5);
        // Index 3 has only four closes up to it, so there is no 5-period average yet; index 4
        // averages 1..5 = 3 and index 5 averages 2..6 = 4.
        assertNull(ma5[3]);
        assertEquals(3.0, ma5[4], 1e-9);
        assertEquals(4.0, ma5[5], 1e-9);
        // EMA weight 2/(n+1): from 1, then 1 + (2 - 1) / 3.
        assertEquals(4.0 / 3, CandleDataSet2.ema(close, 5)[1], 1e-9);
        // Only gains: RSI 100; a flat market: 50.
        assertEquals(100.0, CandleDataSet2.rsi(close, 3)[3], 1e-9);
        assertEquals(50.0, CandleDataSet2.rsi(new double[]{2, 2, 2, 2}, 3)[3], 1e-9);
        // Close at the highest high: %R 0; at the lowest low: 100.
        assertEquals(0.0, CandleDataSet2.wr(new double[]{1, 3}, new double[]{2, 3}, new double[]{1, 1}, 2)[1], 1e-9);
        // Trace: the highest high is 3, the lowest low is 1 and the close is 1, so (3 - 1) / (3 -
        // 1) · 100 = 100.
        assertEquals(100.0, CandleDataSet2.wr(new double[]{3, 1}, new double[]{3, 2}, new double[]{2, 1}, 2)[1], 1e-9);
    }

    @Test
    public void anUpdatedKLineRefillsTheSetsOnlyWhenItsPricesChanged() {
        CandleDataSet2 model = new CandleDataSet2(RuntimeEnvironment.getApplication());
        model.setCandles(Arrays.asList(k(0, "1", "2", "2", "1", "10"), k(60_000, "2", "3", "3", "2", "20")), Interval.ONE_MIN, false);
        assertEquals(2, model.getCandleDataSet().entries.size());
        assertEquals(2, model.getVolumeBars().entries.size());

        // "3.0" and "3" must compare as the same price, so nothing changes and false is returned;
        // a real change to close, high and volume returns true, and an index past the two K-lines
        // returns false.
        assertFalse(model.updateCandle(1, k(60_000, "2", "3.0", "3", "2", "20"), null, null, null));
        assertTrue(model.updateCandle(1, k(60_000, "2", "4", "4", "2", "25"), null, null, null));
        assertEquals(4f, model.getTimeLine().entries.get(1).c(), 1e-6f);
        assertFalse(model.updateCandle(5, k(0, "1", "1", "1", "1", "1"), null, null, null));
    }
}
