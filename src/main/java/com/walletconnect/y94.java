package com.walletconnect;

/**
 * JSON by class: b writes an object, a reads one back. x94 does the work.
 */
public final class y94 {

    private y94() {
    }

    public static String b(Object object) {
        return x94.d(object);
    }

    public static <T> T a(String json, Class<T> type) {
        return x94.b(json, type);
    }
}
