package com.walletconnect;

import android.content.Context;

import java.util.Locale;

import quanolio.defi.walletsdk.model.response.lightcone.LanguageContent;

/**
 * Language and explorer links under their short names; the logic is LocaleHelper's.
 */
public class kg4 extends LocaleHelper {
}
