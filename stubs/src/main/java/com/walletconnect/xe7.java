/*
 * Stand-in for Reword's interceptor (dev.b3nedikt.reword, not served) under its short name: the
 * one instance the language settings register with kw9 (ViewPump). Its work, giving views the
 * texts of the chosen language, is done here by LocaleManager's LocalizedResources.
 */
package com.walletconnect;

public class xe7 {

    public static final xe7 a = new xe7();

    private xe7() {
    }
}
