package com.walletconnect;

/** A clock ItemShuffler reads its age from. */
public interface TimestampSource {
    long getTimestamp();
}
