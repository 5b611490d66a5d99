package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.utils.LanguageManager;

/**
 * Language: a developer imports a language file. Alone in its class: the string table
 * LocaleManager keeps is static, and an app started after another in the same process would wrap the
 * earlier table into its own context.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageImportJobTest extends WithWallet {
    /** Developer mode's import of a language file by its address: the app restarts on its strings. */
    @Test
    public void languageFileIsImportedAndItsStringsShown() throws Exception {
        backend.state.languageFiles.put("night.xml",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><resources><string name=\"confirm\">Go ahead</string></resources>");
        home();
        DeveloperModeActivity developer = Robolectric.buildActivity(DeveloperModeActivity.class).setup().get();
        tap(developer.binding.secondLayout);
        ImportLanguageActivity page = next(ImportLanguageActivity.class);
        page.binding.editText.setText(backend.baseUrl() + "download/language?file=night.xml");
        tap(page.binding.buttonConfirm);
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        LanguageManager languages = LanguageManager.getInstance(app);
        assertTrue(languages.isDebug());
        MainActivity main = next(MainActivity.class);
        assertEquals("Go ahead", main.getString(quanolio.defi.wallet.R.string.confirm));
        quanolio.defi.wallet.Screens.show(main, "language-imported");
    }
}
