package com.walletconnect;

/** Turns one element of a ReactiveStream into another value (map, flatMap). */
public interface ElementMapper<T, R> {
    R apply(T t);
}
