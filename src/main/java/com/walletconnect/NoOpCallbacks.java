package com.walletconnect;

/**
 * Callbacks that do nothing: a() serves as an item callback or as a completion callback.
 */
public final class NoOpCallbacks {

    private NoOpCallbacks() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Empty<T> empty() {
        return (Empty<T>) Empty.INSTANCE;
    }

    public static final class Empty<T> implements Action1<T>, RequestParams {
        static final Empty<Object> INSTANCE = new Empty<>();

        @Override
        public void call(T t) {
        }

        @Override
        public void call() {
        }
    }
}
