/*
 * Checks that the notification hub sends each of its three rows to its own list screen. Each test
 * starts a local StubBackend and points the app's API config at it, so any calls made while the
 * hub is built reach that server, and teardown stops it. The test builds the hub through
 * Robolectric's full lifecycle and drains the main looper. It then snapshots the hub and taps the
 * rows in turn, checking after each tap which activity the app asked to start.
 */
package quanolio.defi.wallet.activity.activite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import quanolio.defi.wallet.activity.setting.AnnouncementActivity;
import quanolio.defi.wallet.activity.setting.NotificationActivity;
import quanolio.defi.wallet.activity.setting.SystemNoticeActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The notification hub (the bell of the home page) leads to the user's notifications, system notices and announcements. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainNotificationActivityTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // The server is registered under the name "local" and the next line selects it. Both run
        // before any activity is built, so its requests are made after the switch.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theHubOpensEachList() throws Exception {
        MainNotificationActivity hub = Robolectric.buildActivity(MainNotificationActivity.class,
                new Intent(app, MainNotificationActivity.class)).setup().get();
        // Runs the work posted during creation before the snapshot and the taps.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(hub, "notification-hub");
        Screens.tap(hub.binding.notificationLayout);
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent from the tap just before it.
        assertEquals(NotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(hub.binding.systemNoticeLayout);
        assertEquals(SystemNoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(hub.binding.announcementLayout);
        assertEquals(AnnouncementActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
