package com.walletconnect;

/**
 * A {@link Queue} that re-declares {@link #poll()}.
 *
 * @param <T> the type of elements held in this queue
 */
public interface PollableQueue<T> extends Queue<T> {
    /**
     * Same signature as the inherited method; implementations need only Queue's poll.
     */
    @Override
    T poll();
}
