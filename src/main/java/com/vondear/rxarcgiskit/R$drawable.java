/*
 * Holds one drawable identifier constant and cannot be instantiated.
 */
package com.vondear.rxarcgiskit;

public final  class R$drawable {
    public static final int plotting_scale_new = 2131231868;

    private R$drawable() {
    }
}
