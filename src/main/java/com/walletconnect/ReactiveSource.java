package com.walletconnect;

import java.util.Iterator;

/** The base of a ReactiveStream: its elements in order, and closing it. S is the stream type itself. */
public interface ReactiveSource<T, S extends ReactiveSource<T, S>> extends AutoCloseable {
    Iterator<T> iterator();

    @Override
    void close();
}
