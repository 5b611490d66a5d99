package com.walletconnect;

/** An action run with one value (OptionalValue.ifPresent, ReactiveStream.forEach). */
public interface Consumer<T> {
    void accept(T t);
}
