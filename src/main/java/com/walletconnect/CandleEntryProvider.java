package com.walletconnect;

import java.util.ArrayList;

/**
 * The candles a combined chart draws; none when made without a set (the line view).
 */
public class CandleEntryProvider {

    public final CandleDataSet set;

    public CandleEntryProvider() {
        this(new CandleDataSet(new ArrayList<>(), "candles"));
    }

    public CandleEntryProvider(CandleDataSet set) {
        this.set = set;
    }

    /** The candles changed: their range is measured again. */
    public void notifyDataChanged() {
        set.X0();
    }
}
