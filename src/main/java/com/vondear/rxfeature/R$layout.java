/*
 * Holds layout identifiers; activity_code_tool here differs in value from the id of the same name.
 */
package com.vondear.rxfeature;

public final  class R$layout {
    public static final int activity_code_tool = 2131492946;
    public static final int activity_scaner_code = 2131493056;

    private R$layout() {
    }
}
