package com.walletconnect;

import android.content.Context;

import java.util.Locale;

import quanolio.defi.walletsdk.model.response.lightcone.LanguageContent;

/**
 * Language and explorer links under their short names; the logic is LocaleHelper's.
 */
public class kg4 extends LocaleHelper {

    /** The block explorer of the current network, ending in "/". */
    public static String a(Context context) {
        return getExplorerUrl(context);
    }

    /** The layer-2 explorer, ending in "/". */
    public static String e() {
        return getLayer2ExplorerUrl();
    }

    /** The language code of pages that come in one language per code. */
    public static String c(Context context) {
        return getDefaultLanguageCode(context);
    }

    /** The text of a server-provided text in the shown language. */
    public static String d(LanguageContent content) {
        return getEnglishText(content);
    }

    /** Whether the language keeps its plural wording for a count of one. */
    public static boolean f(Context context) {
        return isFeatureEnabled(context);
    }

    /** Applies a chosen locale to the app's resources. */
    public static void g(Context context, Locale locale) {
        updateLocale(context, locale);
    }
}
