package com.walletconnect;

/**
 * Receives zero or more items followed by a completion or an error.
 *
 * @param <T> the item type
 */
public interface Observer<T> {
    /**
     * Called for each new item.
     *
     * @param t the item
     */
    void onNext(T t);

    /**
     * Called when the source has failed.
     *
     * @param e the error
     */
    void onError(Throwable e);

    /**
     * Called when the source has finished sending items.
     */
    void onComplete();
}
