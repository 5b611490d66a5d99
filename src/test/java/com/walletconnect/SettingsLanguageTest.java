/*
 * Sets French as the app locale with only one French text stored in memory, then reads two app
 * strings through a wrapped context. The stored text comes back translated, and the other string
 * keeps its default text.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.Map;

import quanolio.defi.wallet.R;

/** The settings' language choice, through the classes the language screen calls. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageTest {
    /**
     * The locale in force before the test is captured when the test object is built and put back
     * after the test. LocaleManager's locale is reached through static calls, so a change would
     * otherwise carry into later tests.
     */
    private final Locale before = LocaleManager.getLocale();

    @After
    public void restoreLocale() {
        LocaleManager.setLocale(before);
    }

    @Test
    public void aChosenLanguageReplacesTheAppTextsItHoldsAndLeavesTheOthers() {
        LocaleManager.setStringRepository(new MemoryStringRepository());
        Restring.putStrings(Locale.FRENCH, Map.of("referral", "Parrainage"));
        LocaleManager.setLocale(Locale.FRENCH);

        // a fresh context of the app: the app's own one was wrapped when it started
        Context app = RuntimeEnvironment.getApplication();
        Context context = LocaleManager.wrapContext(
                app.createConfigurationContext(app.getResources().getConfiguration()));
        assertEquals("Parrainage", context.getResources().getText(R.string.referral).toString());
        assertEquals("Referral code", context.getResources().getText(R.string.referral_code).toString());
    }
}
