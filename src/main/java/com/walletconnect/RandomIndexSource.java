package com.walletconnect;

/** The random source ItemShuffler picks swap positions with. */
public class RandomIndexSource extends java.util.Random {
    /** An index in 0..size-1. */
    public int nextIndex(int size) {
        return nextInt(size);
    }
}
