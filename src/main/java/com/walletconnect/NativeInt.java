/*
 * Wraps a Java int as a NativeNumber<Integer> and reports a native size of 4 bytes. Each
 * constructor passes its value up to NativeNumber.
 */
package com.walletconnect;

public final class NativeInt extends NativeNumber<Integer> {
    public NativeInt(final int value) {
        super(value);
    }

    public NativeInt(final Integer value) {
        // The boxed value goes through checkNull before it is stored.
        super(checkNull(value));
    }

    /**
     * The no-argument form stores 0.
     */
    public NativeInt() {
        super(0);
    }

    @Override
    public int nativeSize(final TypeFactory elt) {
        // Four bytes is the width of a 32-bit int.
        return 4;
    }

    @Override
    public void fromNative(final TypeFactory elt, final NativeMemory mem, final long offset) {
        throw null;
    }

    @Override
    public void toNative(final TypeFactory elt, final NativeMemory mem, final long offset) {
        value.intValue();
        throw null;
    }
}
