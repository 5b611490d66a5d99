/*
 * Checks that choosing EUR in the system settings' currency chooser both stores the currency and
 * changes the price symbol the app shows. setUp runs a fixed order: it starts a local backend,
 * registers its URLs as the "local" server and selects it, runs the launch path (splash screen,
 * then main screen), and saves a wallet. Each test then opens its screen through open(). tearDown
 * stops the backend.
 */
package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.idle;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.saveWallet;
import static quanolio.defi.wallet.activity.setting.SettingsJobsTest.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.walletconnect.QuanolioApiConfig;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;
import com.walletconnect.CurrencyFormatter;

/**
 * The fiat currency setting, in a class of its own: the currency is kept by app-wide
 * singletons that hold the Application of the test that first used them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CurrencySettingJobTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // The backend is started before anything reads its URLs, since the next lines register
        // them.
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // The server entry is registered and selected before any screen starts, so the launch
        // path's requests reach this backend.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The main screen is built from the intent DexRun.handOver() gives back, after the splash
        // screen has been set up.
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        idle(100);
        // The wallet is saved only after the main screen is up.
        saveWallet("0x1111111111111111111111111111111111111111", "0x2222222222222222222222222222222222222222", "wallet-1", "Main");
        // Intents queued by the launch are dropped, so later checks of started activities see only
        // the test's own.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Each test's setUp starts its own backend, so this one is stopped after every test.
        backend.stop();
    }

    <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume with an explicit intent. The
        // idle afterwards gives the screen's posted work half a second to run.
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        idle(500);
        return activity;
    }

    @Test
    public void currencyChangeSetsThePriceSymbolAndShowsIt() throws Exception {
        SystemSettingActivity settings = open(SystemSettingActivity.class);
        // The symbol is read before the change, to compare it with the one after.
        String dollar = com.walletconnect.AppCurrency.currentSymbol();
        tap(settings.binding.currencyItem);
        // The chooser row is picked by the app's own EUR string, so it matches whatever language
        // the resources give.
        AppSettingsJobsTest.pick(com.walletconnect.AppResources.getString(quanolio.defi.wallet.R.string.eur));
        assertEquals(quanolio.defi.walletsdk.model.Currency.EUR, com.walletconnect.CurrencyFormatter.getCurrency(app));
        // The message carries both symbols (before -> after), so a failure shows what stayed.
        assertTrue(dollar + " -> " + com.walletconnect.AppCurrency.currentSymbol(), !dollar.equals(com.walletconnect.AppCurrency.currentSymbol()));
        Screens.show(settings, "settings-currency-eur");
    }

}
