package com.walletconnect;

import android.content.Context;

/**
 * Dark mode under its short name; the state and logic stay in DarkModeManager.
 */
public class jv0 extends DarkModeManager {

    /** Whether the app shows its dark theme (DarkModeManager.darkModeEnabled) as of the last jv0 call. */
    public static boolean a = darkModeEnabled;

    public static boolean c() {
        a = isDarkMode();
        return a;
    }

    /** Reads the stored dark-mode choice and returns whether it is dark now. */
    public static boolean b(Context context) {
        a = resolveDarkMode(context);
        return a;
    }

    /** Stores and applies a night mode (AppCompatDelegate.MODE_NIGHT_*). */
    public static void f(Context context, int mode) {
        setDarkMode(context, mode);
        a = darkModeEnabled;
    }

    /** Applies the resolved day/night mode to the given screen. */
    public static void d(Context context) {
        applyResolvedUiMode(context);
        a = darkModeEnabled;
    }
}
