/*
 * Shared singleton functions: an identity that returns its argument unchanged and a predicate
 * returning true for any input, including null.
 */
package com.walletconnect;

public final class Functions {

    public enum IdentityFunction implements CallFunction<Object, Object> {
        INSTANCE;

        @Override
        public Object call(Object obj) {
            return obj;
        }
    }

    public static <T> CallFunction<T, T> identity() {
        // One untyped instance serves every T because it hands back its input unchanged.
        return (CallFunction<T, T>) IdentityFunction.INSTANCE;
    }

    public static <T> CallFunction<? super T, Boolean> alwaysTrue() {
        return AlwaysTrueFunction.INSTANCE;
    }

    public enum AlwaysTrueFunction implements CallFunction<Object, Boolean> {
        INSTANCE;

        @Override
        public Boolean call(Object obj) {
            return Boolean.TRUE;
        }
    }
}
