package com.walletconnect;

/**
 * The items a wheel shows: count of them from first on.
 */
public class ItemsRange {
    public final int first;
    public final int count;

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
