/*
 * Holds app_name, with the same value as the rxarcgiskit string class.
 */
package com.vondear.rxfeature;

public final  class R$string {
    public static final int app_name = 2131886281;

    private R$string() {
    }
}
