/*
 * Chooses a PreferenceStore implementation by Android API level, using the modern store on API 24
 * and above and the legacy store below it.
 */
package com.walletconnect;

import android.os.Build;

public class SdkDependentFactory {
    public static PreferenceStore create() {
        if (Build.VERSION.SDK_INT >= 24) {
            return ModernPreferenceStore.create();
        }
        return LegacyPreferenceStore.create();
    }

    public static PreferenceStore createFor(String preferenceKey) throws ApiException {
        return Build.VERSION.SDK_INT >= 24 ? ModernPreferenceStore.createFor(preferenceKey) : LegacyPreferenceStore.createFor(preferenceKey);
    }
}
