package com.walletconnect;

import android.content.Context;

/**
 * Dark mode under its short name; the state and logic stay in DarkModeManager.
 */
public class DarkMode extends DarkModeManager {

    /** Whether the app shows its dark theme (DarkModeManager.darkModeEnabled) as of the last DarkMode call. */
    public static boolean a = darkModeEnabled;

    public static boolean checkDarkMode() {
        a = isDarkMode();
        return a;
    }

    /** Reads the stored dark-mode choice and returns whether it is dark now. */
    public static boolean loadDarkMode(Context context) {
        a = resolveDarkMode(context);
        return a;
    }

    /** Stores and applies a night mode (AppCompatDelegate.MODE_NIGHT_*). */
    public static void storeDarkMode(Context context, int mode) {
        setDarkMode(context, mode);
        a = darkModeEnabled;
    }

    /** Applies the resolved day/night mode to the given screen. */
    public static void applyUiMode(Context context) {
        applyResolvedUiMode(context);
        a = darkModeEnabled;
    }
}
