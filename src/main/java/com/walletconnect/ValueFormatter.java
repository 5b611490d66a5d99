package com.walletconnect;

/**
 * Formats values into labels.
 */
public interface ValueFormatter {

    /**
     * @param value the value to be formatted
     * @param axis  the axis the value belongs to
     * @return formatted string label
     */
    String format(float value, ComponentBase axis);
}
