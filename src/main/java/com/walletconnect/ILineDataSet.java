package com.walletconnect;

/**
 * A line data set as a chart's line data holds it (sk3 under its readable name).
 */
public interface ILineDataSet extends sk3 {
}
