/*
 * Drives app settings screens end to end under Robolectric against a StubBackend started fresh for
 * each test. setUp points the app at that backend, launches the splash screen and then the main
 * screen, which gets the intent DexRun.handOver returns, and saves one wallet. open builds an
 * activity directly, while next builds the activity the app last asked to start, after checking
 * its class. Each test then checks the setting's effect in state the app reads later: the saved
 * fee-token order, a static colour flag, the backend's points records, the analytics flag.
 * tearDown stops the backend after every test.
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
import com.walletconnect.PayTokenManager;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.PayTokenOrder;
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

/** App settings that take effect: fee-token order, language file, currency, colours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSettingsJobsTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // Registers a server named "local" with the backend's URLs and selects it before any
        // activity starts, so the splash and main screens already talk to this backend.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        idle(100);
        saveWallet("0x1111111111111111111111111111111111111111", "0x2222222222222222222222222222222222222222", "wallet-1", "Main");
        // Drops the activity starts queued during launch, so a test's first next() sees only what
        // its own taps start.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    <T extends Activity> T open(Class<T> type) {
        // Runs the full create/start/resume setup, then idles so the screen's loading work has run
        // before the test reads its views.
        T activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        idle(500);
        return activity;
    }

    <T extends Activity> T next(Class<T> type) {
        // Takes the oldest queued start, so successive calls return the started activities in
        // order; null means the tap started nothing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    @Test
    public void feeTokenPinnedToTheTopIsSavedAsTheFirstChoice() throws Exception {
        // Seeds the saved order ETH, LRC, USDT, so USDT sits at adapter position 2 in the list.
        PayTokenOrder.get(app).g(Arrays.asList("ETH", "LRC", "USDT")); // the order as the pay list saved it before
        tap(open(SystemSettingActivity.class).binding.payListItem);
        PayListActivity payList = next(PayListActivity.class);
        List<String> texts = Screens.show(payList, "settings-pay-list-order");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ETH", "LRC", "USDT")));
        // USDT's arrow pins it to the top; the order is saved and is what the fee choice reads
        tap(payList.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView
                .findViewById(quanolio.defi.wallet.R.id.arrow_view));
        // Reset before reading, so the assertion checks the order the manager loads after the tap,
        // not a list it held before.
        PayTokenManager.getInstance(app).reset(app);
        assertEquals(Arrays.asList("USDT", "ETH", "LRC"), PayTokenManager.getInstance(app).getPayTokens());
    }
    /** Taps the row of the latest picker dialog that shows text. */
    public static void pick(String text) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the first match is tapped when several rows contain it.
        picker.getWindow().getDecorView().findViewsWithText(rows, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no row " + text, !rows.isEmpty());
        tap(rows.get(0));
    }

    @Test
    public void colourChangeSwapsUpAndDownColoursAndRestartsMain() throws Exception {
        SystemSettingActivity settings = open(SystemSettingActivity.class);
        // The flag is static, so it is read before the tap; the assertion below expects the pick
        // to flip it.
        boolean before = com.walletconnect.AppResources.c;
        tap(settings.binding.colorItem);
        pick(com.walletconnect.AppResources.getString(2131888339));
        assertEquals(!before, com.walletconnect.AppResources.c);
        // Passes only if choosing the colour started a new main screen.
        next(MainActivity.class);
    }
    @Test
    public void pointsHistoryListsTheDaysSignInReward() throws Exception {
        quanolio.defi.wallet.activity.wallet.PointsActivity points = open(quanolio.defi.wallet.activity.wallet.PointsActivity.class);
        SettingsJobsTest.await(() -> points.signInDetail != null);
        tap(points.binding.firstCaption);
        String wallet = com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase();
        // The backend keys records by lower-cased address, so the wallet address is lower-cased
        // before the lookup.
        SettingsJobsTest.await(() -> backend.state.pointRecords.containsKey(wallet));
        tap(points.binding.fifthTitle);
        quanolio.defi.wallet.activity.wallet.PointsDetailActivity history = next(quanolio.defi.wallet.activity.wallet.PointsDetailActivity.class);
        // Waits until the header view is gone before the list's texts are read.
        SettingsJobsTest.await(() -> history.binding.headerView.getVisibility() == android.view.View.GONE);
        idle(500);
        List<String> texts = Screens.show(history, "settings-points-history");
        assertTrue(texts.toString(), texts.contains("+10"));
    }

    /** Analytics turned off in the app settings stays off: the screen shows it off and the next main screen keeps collection off. */
    @Test
    public void analyticsTurnedOffStaysOffAfterARestart() throws Exception {
        tap(open(SystemSettingActivity.class).binding.analyticsItem);
        // A second, fresh settings screen shows that the unchecked box comes from the saved
        // setting, not from the tapped screen's view state.
        assertTrue(!open(SystemSettingActivity.class).binding.analyticsCheckBox.isChecked());
        // Forces the static flag on, so the next assertion passes only if building MainActivity
        // turns collection off again from the saved setting.
        com.walletconnect.AnalyticsTracker.a = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(!com.walletconnect.AnalyticsTracker.a);
    }
}
