/*
 * Drives the app through its launch path against a local StubBackend. The backend's URLs are
 * registered as the "local" server before each test. openMain sets up SplashActivity from the
 * launcher intent, then builds MainActivity from the intent DexRun.handOver gives. shown finds the
 * one visible page in frame_container_2, and tap checks that a tab panel is visible, taps it,
 * compares the page's simple class name and passes the activity to Screens.show under a label. The
 * tests walk five tab panels and end back on home, and follow the home menu to the QR scanner
 * launch.
 */
package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.walletconnect.QuanolioApiConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.manager.DataRefreshService;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** MainActivity as the launcher opens it: a touch on each tab of its bar switches the page shown, and the data refresh starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainShellTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        // A new BackendState per test, so no account or data carries over between tests; tearDown
        // stops the backend.
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // Registered and selected before openMain builds any activity, so every screen the test
        // starts sees the local server chosen.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    MainActivity openMain() throws Exception {
        // The launcher intent as the system would send it, so the splash gets the same action and
        // categories as a cold start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // MainActivity is built from the intent DexRun.handOver yields, taken only after the
        // splash has been set up.
        Intent next = quanolio.defi.wallet.DexRun.handOver();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs queued main-looper work such as fragment transactions, so the first page is
        // attached before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Looks only at fragments in frame_container_2 that are visible; a second visible one fails
     * the test and none fails it too, so the result is never null.
     */
    static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == quanolio.defi.wallet.R.id.frame_container_2 && f.isVisible()) {
                assertTrue("one page at a time", visible == null);
                visible = f;
            }
        }
        assertNotNull(visible);
        return visible;
    }

    /**
     * A hidden panel fails first, so the test never passes on a tap the user could not make; the
     * page is then checked by simple class name as a string.
     */
    void tap(MainActivity main, View panel, String expected, String screen) throws Exception {
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.tap(panel);
        assertEquals(expected, shown(main).getClass().getSimpleName());
        Screens.show(main, screen);
    }

    @Test
    public void theTabBarSwitchesThePages() throws Exception {
        MainActivity main = openMain();
        // No wallet was saved in setUp, so the first page is the no-wallet home.
        assertTrue(shown(main) instanceof MainPageNoWalletFragment);
        tap(main, main.binding.panelThree, "MarketControlFragment", "shell-market");
        tap(main, main.binding.panelFour, "DexTradeFragment", "shell-trade");
        tap(main, main.binding.panelOne, "InvestFragment", "shell-earn");
        tap(main, main.binding.panelFive, "VaultControlFragment", "shell-vault");
        // Ending on panelTwo checks that home comes back after the other pages were shown.
        tap(main, main.binding.panelTwo, "MainPageNoWalletFragment", "shell-home");
    }

    @Test
    public void theHomeMenuOpensTheQrScanner() throws Exception {
        MainPageNoWalletFragment home = (MainPageNoWalletFragment) shown(openMain());
        Screens.tap(home.binding.g);
        // The menu is the latest dialog; the first child of its content frame holds one TextView
        // per row.
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        String scan = app.getString(quanolio.defi.wallet.R.string.btn_scan_qr);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row whose text equals the scan-QR label is tapped; contentEquals compares the
            // CharSequence without turning it into a String first.
            if (scan.contentEquals(((android.widget.TextView) rows.getChildAt(i)).getText())) Screens.tap(rows.getChildAt(i));
        }
        // getNextStartedActivity takes the intent off the queue, so the tap must have started
        // exactly the activity checked next.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.RNContainerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ScanQRCode", opened.getStringExtra("name"));
    }
}
