/*
 * Declares a source of elements that can be split. trySplit returns another source of the same
 * type, several methods report size, characteristic bits and a comparator, and tryAdvance or
 * forEachRemaining feed elements to a Consumer. OfPrimitive adds variants that take a primitive
 * consumer type T_CONS. OfInt and OfDouble bind it to IntConsumer and DoubleConsumer, and OfLong
 * binds it to LongConsumer.
 */
package com.walletconnect;

import java.util.Comparator;

public interface SplittableSource<T> {

    SplittableSource<T> trySplit();

    long estimateSize();

    long getExactSizeIfKnown();

    int characteristics();

    boolean hasCharacteristics(int ch);

    Comparator<? super T> getComparator();

    boolean tryAdvance(Consumer<? super T> action);

    void forEachRemaining(Consumer<? super T> c);

    /**
     * T_CONS fixes the consumer type of the two primitive methods, and each subinterface below
     * names itself as T_SPLITR.
     */
    interface OfPrimitive<T, T_CONS, T_SPLITR extends SplittableSource.OfPrimitive<T, T_CONS, T_SPLITR>>
            extends SplittableSource<T> {
        boolean tryAdvancePrimitive(T_CONS c);
        void forEachPrimitive(T_CONS c);
    }

    interface OfInt extends SplittableSource.OfPrimitive<Integer, java.util.function.IntConsumer, SplittableSource.OfInt> {

        boolean tryAdvancePrimitive(java.util.function.IntConsumer c);

        void forEachPrimitive(java.util.function.IntConsumer c);

        @Override
        void forEachRemaining(Consumer<? super Integer> c);
    }

    interface OfLong extends SplittableSource.OfPrimitive<Long, java.util.function.LongConsumer, SplittableSource.OfLong> {
        /**
         * These two are declared alongside the inherited tryAdvancePrimitive and forEachPrimitive,
         * which OfLong does not redeclare, so an implementor provides both pairs.
         */
        boolean tryAdvanceLong(java.util.function.LongConsumer c);
        void forEachLong(java.util.function.LongConsumer c);
        @Override
        void forEachRemaining(Consumer<? super Long> c);
    }

    interface OfDouble extends SplittableSource.OfPrimitive<Double, java.util.function.DoubleConsumer, SplittableSource.OfDouble> {
        boolean tryAdvancePrimitive(java.util.function.DoubleConsumer c);
        void forEachPrimitive(java.util.function.DoubleConsumer c);
        @Override
        void forEachRemaining(Consumer<? super Double> c);
    }
}
