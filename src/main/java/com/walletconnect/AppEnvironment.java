package com.walletconnect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Locale;

import quanolio.defi.wallet.model.StrLocal;
import quanolio.defi.wallet.utils.LanguageManager;
import quanolio.defi.wallet.view.APP;

/**
 * The app's own facts: its version, install channel and language.
 */
public class AppEnvironment {

    /** The installed version name, e.g. "3.7.8"; "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two dotted versions part by part as numbers ("3.10.0" is after "3.9.2"); a missing
     * part counts as 0 and letters are ignored. Negative, zero or positive as a is before, equal
     * to or after b.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? part(x[i]) : 0;
            long q = i < y.length ? part(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    static long part(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** The install channel from the manifest's "CHANNEL" meta-data; "" when none is set. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The language code the backend expects for the chosen app language. */
    public static String getLanguageCode(Context context) {
        return LanguageManager.getInstance(context).getLangCode();
    }

    /** Makes the chosen app language the process locale, before the screens are rebuilt. */
    public static void applyAppLocale() {
        StrLocal local = LanguageManager.getInstance(APP.getInstance()).getCurrentLocal();
        if (local != null && local.local != null) {
            Locale.setDefault(Locale.forLanguageTag(local.local));
        }
    }
}
