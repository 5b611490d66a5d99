/*
 * Wraps the range from startInclusive up to endExclusive of an int or object array as a
 * SplittableSource, passing the same flags for both kinds.
 */
package com.walletconnect;

public final class SpliteratorUtils {

    // 1040: characteristic flags passed on to the array spliterator
    public static SplittableSource.OfInt intSpliterator(int[] array, int startInclusive, int endExclusive) {
        return SpliteratorFactory.ofIntArray(array, startInclusive, endExclusive, 1040);
    }

    public static <T> SplittableSource<T> objectSpliterator(T[] array, int startInclusive, int endExclusive) {
        return SpliteratorFactory.ofArray(array, startInclusive, endExclusive, 1040);
    }

}
