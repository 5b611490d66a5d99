package com.walletconnect;

/**
 * Whether the app shows its dark colours ("set_color" 2), set by MainActivity with AppResources.resolveIconUrl.
 */
public class DarkModeFlag {

    public static boolean a;
}
