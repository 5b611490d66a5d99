/*
 * Builds the launch path with Robolectric, pulls the started service's intent from the shadow
 * application, and runs the service's timer task by hand, so one refresh happens at once instead
 * of on a schedule. setUp registers the StubBackend before any activity is built, and tearDown
 * stops it after each test.
 */
package quanolio.defi.wallet.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import androidx.startup.InitializationProvider;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.FiatPriceConverter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The periodic refresh: the main screen coming to the foreground starts it, and a run reloads the backend's prices. */
@RunWith(RobolectricTestRunner.class)
public class DataRefreshServiceTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // Registers the backend's URLs under "local" and selects that server type before any
        // screen starts, so the app's requests go to this backend.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theForegroundAppRefreshesPricesFromTheBackend() throws Exception {
        // At process start Android runs the manifest's startup provider, which sets up ProcessLifecycleOwner
        Robolectric.setupContentProvider(InitializationProvider.class, "quanolio.defi.wallet.androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Splash gets the launcher intent, as at a real start; MainActivity is then built from the
        // intent DexRun.handOver() returns.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        // Runs the queued main-thread work, so that any service start posted during launch is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the main screen starts the refresh", started);
        assertEquals(DataRefreshService.class.getName(), started.getComponent().getClassName());
        // A recorded service start runs nothing by itself, so the service is built from that
        // intent and gets onCreate and onStartCommand (flags 0, startId 1); timerTask must be set
        // after that.
        DataRefreshService service = Robolectric.buildService(DataRefreshService.class, started).create().startCommand(0, 1).get();
        assertNotNull(service.timerTask);

        // The price is changed before the run, so reading 3210 proves it came from a fresh fetch.
        backend.state.tokenBySymbolOrAddress("ETH").priceUsd = "3210";
        service.timerTask.run();
        assertEquals(1, DataRefreshService.getRefreshCount());
        // The new price arrives asynchronously, so this polls up to 600 times, 50 ms apart (about
        // 30 s), idling the main looper on each pass, and stops once the converter reports 3210.
        for (int i = 0; i < 600 && FiatPriceConverter.getConverter(app).u("ETH") != 3210.0; i++) {
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserted again after the loop, so a timeout fails here.
        assertEquals(3210.0, FiatPriceConverter.getConverter(app).u("ETH"), 0.0);
        service.onDestroy();
    }
}
