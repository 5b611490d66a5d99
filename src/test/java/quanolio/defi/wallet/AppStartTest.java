/*
 * Starts the app from its manifest launch intent under Robolectric, checks the splash screen, and
 * waits for it to start the next screen. The main screen is then built from that intent. setUp
 * registers a local StubBackend's URLs as the "local" server and selects it before any activity is
 * built, and tearDown stops the backend after each test.
 */
package quanolio.defi.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.walletconnect.QuanolioApiConfig;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/**
 * The app's start as a person starts it: the launcher from the manifest, then the screen it hands over to, with the
 * backend stand-in running. Each screen's texts are printed and a PNG of it is written under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // The addresses come from the backend after it has started rather than being fixed here,
        // and they are passed to putServer.
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        // The server type is saved in setUp, so every activity the test builds afterwards reads
        // the local server.
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theLauncherOpensTheMainScreen() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Screens.show(splash, "1-splash");
        assertFalse("the launcher shows no password field", splash.binding.passwordView.isShown() || splash.binding.confirmButton.isShown());

        // handOver polls the started-activity queue up to 600 times, 50 ms apart, idling the main
        // looper each time. It then returns the next started intent, which is null if none came.
        Intent next = DexRun.handOver(); // once the update check has come back
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs the work posted during setup, so the texts collected next
        // reflect the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.show(main, "2-main");
        assertFalse(texts.isEmpty());
    }
}
