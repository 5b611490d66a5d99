/*
 * Immutable pairing of a display name with a keystoreName. UNKNOWN is a shared fallback whose
 * keystoreName is null, and toString returns the name.
 */
package com.walletconnect;

public class NamedValue {
    public static final NamedValue UNKNOWN = new NamedValue("UNKNOWN", null);

    public final String name;
    public final String keystoreName;

    public NamedValue(String name, String keystoreName) {
        this.name = name;
        this.keystoreName = keystoreName;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads a NamedValue from data starting at startIdx, with getSize reporting its size.
     */
    public interface Decoder {
        int getSize();

        NamedValue decode(byte[] data, int startIdx);
    }

    @Override
    public String toString() {
        return getName();
    }
}
