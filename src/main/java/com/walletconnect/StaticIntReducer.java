package com.walletconnect;

import java.util.function.IntBinaryOperator;

/**
 * Reducer that keeps the larger of two int values.
 */
public final class StaticIntReducer implements IntBinaryOperator {

    /**
     * Holds no state, so one shared instance can serve every caller.
     */
    public static final StaticIntReducer INSTANCE = new StaticIntReducer();

    /**
     * Returns the shared instance.
     */
    public static IntBinaryOperator getInstance() {
        return INSTANCE;
    }

    @Override
    public int applyAsInt(final int existingValue, final int newValue) {
        // The result does not depend on argument order: max(3, 7) and max(7, 3) both give 7.
        return Math.max(existingValue, newValue);
    }

}
