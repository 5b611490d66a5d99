package com.walletconnect;

/**
 * Whether the app shows its dark colours ("set_color" 2), set by MainActivity with pd7.c.
 */
public class y70 {

    public static boolean a;
}
