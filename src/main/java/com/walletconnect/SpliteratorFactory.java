/*
 * Wraps the JDK's array spliterators from java.util.Spliterators in the app's SplittableSource
 * type, so arrays can feed code that expects that interface. Source forwards each query to the
 * wrapped spliterator. On a split, it wraps the split-off part again, so every piece stays a
 * SplittableSource. IntSource adds primitive int traversal on top of the boxed one.
 */
package com.walletconnect;

import java.util.Comparator;
import java.util.Spliterator;
import java.util.Spliterators;

/** Array spliterators (java.util.Spliterators') as SplittableSource. */
public final class SpliteratorFactory {
    public static <T> SplittableSource<T> ofArray(T[] array, int from, int to, int characteristics) {
        return new Source<>(Spliterators.spliterator(array, from, to, characteristics));
    }

    public static SplittableSource.OfInt ofIntArray(int[] array, int from, int to, int characteristics) {
        return new IntSource(Spliterators.spliterator(array, from, to, characteristics));
    }

    /**
     * S is the concrete spliterator type, so IntSource can keep the field typed as
     * Spliterator.OfInt and reach its primitive methods without a cast.
     */
    static class Source<T, S extends Spliterator<T>> implements SplittableSource<T> {
        final S s;

        Source(S s) {
            this.s = s;
        }

        public SplittableSource<T> trySplit() {
            // The JDK spliterator returns null when it won't split further; that null is passed
            // on, so callers stop splitting at the same point.
            Spliterator<T> part = s.trySplit();
            return part == null ? null : new Source<>(part);
        }

        public long estimateSize() {
            return s.estimateSize();
        }

        public long getExactSizeIfKnown() {
            return s.getExactSizeIfKnown();
        }

        public int characteristics() {
            return s.characteristics();
        }

        public boolean hasCharacteristics(int ch) {
            return s.hasCharacteristics(ch);
        }

        public Comparator<? super T> getComparator() {
            return s.getComparator();
        }

        public boolean tryAdvance(Consumer<? super T> action) {
            // The consumer here is the app's own Consumer type, so the method reference adapts it
            // to the functional interface the JDK spliterator expects.
            return s.tryAdvance(action::accept);
        }

        public void forEachRemaining(Consumer<? super T> c) {
            s.forEachRemaining(c::accept);
        }
    }

    static final class IntSource extends Source<Integer, Spliterator.OfInt> implements SplittableSource.OfInt {
        IntSource(Spliterator.OfInt s) {
            super(s);
        }

        /**
         * Overridden so a split int source yields another IntSource and not a plain boxed Source.
         */
        public SplittableSource.OfInt trySplit() {
            Spliterator.OfInt part = s.trySplit();
            return part == null ? null : new IntSource(part);
        }

        /**
         * Hands the IntConsumer straight to Spliterator.OfInt, so elements reach it as int values
         * without boxing to Integer.
         */
        public boolean tryAdvancePrimitive(java.util.function.IntConsumer c) {
            return s.tryAdvance(c);
        }

        public void forEachPrimitive(java.util.function.IntConsumer c) {
            s.forEachRemaining(c);
        }
    }
}
