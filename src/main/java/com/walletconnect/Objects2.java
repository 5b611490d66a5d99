package com.walletconnect;

/** Null-safe object helpers under the name OptionalValue and ForEachOp use: java.util.Objects'. */
public final class Objects2 {

    private Objects2() {
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object o) {
        return java.util.Objects.hashCode(o);
    }
}
