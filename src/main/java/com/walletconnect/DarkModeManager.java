/*
 * Turns the stored DARK_MODE preference into the app's light or dark look. resolveDarkMode reads
 * the preference and caches the answer in darkModeEnabled, which isDarkMode returns. setUiMode and
 * WalletManager2.setDarkTheme then push that answer into the application resources and the wallet
 * theme.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;

import quanolio.defi.wallet.view.APP;

public class DarkModeManager {
    public static boolean darkModeEnabled;

    public static void applyDarkModeSetting(Context context) {
        boolean dark = resolveDarkMode(context);
        // In follow-system mode the stored -1 is kept, and only the resolved answer is applied, so
        // the saved choice is not overwritten.
        if ((Integer) SharedPrefsManager.getValue(context, "DARK_MODE", 16) == -1) {
            AppCompatDelegate.setDefaultNightMode(-1); // MODE_NIGHT_FOLLOW_SYSTEM
            setUiMode(dark);
            WalletManager2.setDarkTheme(dark);
            return;
        }
        // Any other stored value is written back as 2 or 1 by setDarkMode, so an unset preference
        // (read as 16) ends up stored as 1 after the first call.
        int mode = dark ? 2 : 1; // MODE_NIGHT_YES : MODE_NIGHT_NO
        setDarkMode(context, mode);
    }
    //-1: use system setting
    //2:  is dark mode
    //anything else (also not found): not dark mode

    public static boolean resolveDarkMode(Context context) {
        int mode = (Integer) SharedPrefsManager.getValue(context, "DARK_MODE",
            16);
        boolean isDark = mode == 2;

        if (mode == -1) {
            Configuration config = context.getResources().getConfiguration();
            isDark =
                (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == 32;  //yes 32 no 16
        }

        // The assignment caches the result, so isDarkMode is only current after this method or
        // setDarkMode has run.
        return darkModeEnabled = isDark;
    }

    public static boolean isDarkMode() {
        return darkModeEnabled;
    }

    public static void applyResolvedUiMode(Context context) {
        setUiMode(resolveDarkMode(context));
    }

    public static void setUiMode(boolean enabled) {
        DisplayMetrics metrics =
            APP.getInstance().getResources().getDisplayMetrics();
        Configuration conf =
            APP.getInstance().getResources().getConfiguration();
        // Clears only the night bits and sets yes or no, leaving every other uiMode bit unchanged.
        conf.uiMode = conf.uiMode & ~Configuration.UI_MODE_NIGHT_MASK |
            (enabled ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        APP.getInstance().getResources().updateConfiguration(conf, metrics);
    }

    public static void setDarkMode(Context context, int darkMode) {
        SharedPrefsManager.putValue(context, "DARK_MODE",
            darkMode);
        AppCompatDelegate.setDefaultNightMode(darkMode);
        // Only 2 counts as dark, so passing -1 here leaves darkModeEnabled false whatever the
        // system uses.
        darkModeEnabled = darkMode == 2; // MODE_NIGHT_YES

        setUiMode(darkModeEnabled);

        WalletManager2.setDarkTheme(darkModeEnabled);
    }

    /** Applies the saved dark mode setting to a screen's resources (applyResolvedUiMode). */
    public static void applyTo(Context context) {
        applyResolvedUiMode(context);
    }
}
