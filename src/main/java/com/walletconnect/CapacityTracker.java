/*
 * Sizes grow with the index: 0 and 1 give 16, 2 gives 32, 3 gives 64, and each further index
 * doubles up to a cap of 2^30. currentValue adds base to the offset stored at the current index,
 * or returns base alone at index 0.
 */
package com.walletconnect;

public abstract class CapacityTracker {

    public final int initialSize = 4;

    public int index;
    public int base;
    public long[] offsets;

    public int capacityFor(int index) {
        if (index == 0 || index == 1) {
            return 1 << initialSize;
        } else {
            return 1 << Math.min(initialSize + index - 1, 30);
        }
    }

    public abstract void reset();

    public long currentValue() {
        return index == 0 ? base : offsets[index] + base;
    }
}
