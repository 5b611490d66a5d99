/*
 * Base for a stream of R values made from a held upstream source of T values.
 */
package com.walletconnect;

public abstract class TransformingSource<T,R> extends StreamBase<R> {

    public final StreamSource<T> source;

    public TransformingSource(StreamSource<T> source) {
        this.source = source;
    }

}
