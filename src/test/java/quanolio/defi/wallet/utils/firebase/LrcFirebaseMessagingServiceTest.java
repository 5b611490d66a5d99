/*
 * Checks the whole path of a push message, from delivery to the screen it finally opens, against a
 * local stub backend. Each test starts a fresh stub backend and points the app's server settings
 * at it. The test then brings the app up through its launch screens and hands a delivery intent to
 * the messaging service. It reads back the notification that was posted and replays that
 * notification's tap intent on MainActivity. Finally it checks which activity MainActivity starts
 * next and what data that activity carries.
 */
package quanolio.defi.wallet.utils.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.walletsdk.websocket.response.HebaoActionType;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** A push message becomes a notification; its tap opens the screen of its action type through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LrcFirebaseMessagingServiceTest {
    /**
     * A new backend is built in setUp and stopped in tearDown, so no stub state carries from one
     * test to the next.
     */
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        // The stub's URLs are registered under the name "local" before that name is selected on
        // the next line, so the chosen server type already has addresses when the app reads it.
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Shaped like a delivery from the messaging platform: the RECEIVE action, a title and body in
     * the gcm.notification extras, and the app's own action_type and data_json. posted() checks
     * this title and body, and the last assertion checks the data_json.
     */
    Intent push(String actionType) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("action_type", actionType);
        message.putExtra("data_json", "{\"hash\":\"0xabc\"}");
        message.putExtra("gcm.notification.title", "Received");
        message.putExtra("gcm.notification.body", "1 ETH arrived");
        return message;
    }

    /**
     * Takes the most recently posted notification, the last one in the shadow manager's list; if
     * nothing was posted, get(-1) throws and the test fails.
     */
    Notification posted() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification n = all.get(all.size() - 1);
        assertEquals("Received", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("1 ETH arrived", n.extras.getString(Notification.EXTRA_TEXT));
        return n;
    }

    @Test
    public void aTappedPushOpensItsScreenThroughTheRunningApp() throws Exception {
        // Splash and main are started in turn, as the launcher would start them, so the app is
        // already running when the push arrives.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Robolectric.buildActivity(MainActivity.class, quanolio.defi.wallet.DexRun.handOver()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets the activities recorded so far, so that getNextStartedActivity later returns
        // only what the tap caused.
        shadowOf(app).clearNextStartedActivities();

        // create() runs the service's onCreate before any message is handled.
        LrcFirebaseMessagingService service = Robolectric.buildService(LrcFirebaseMessagingService.class).create().get();
        service.handleIntent(push(String.valueOf(HebaoActionType.L2_RECEIVE)));

        // The shadow hands back the intent wrapped inside the notification's PendingIntent, which
        // is what a tap would send.
        Intent tap = shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(String.valueOf(HebaoActionType.L2_RECEIVE), tap.getStringExtra("extraType"));
        // The tap is replayed by building MainActivity with it; idling the main looper lets any
        // work it posts reach the next activity start.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainPageActivityActivity.class.getName(), opened.getComponent().getClassName());
        // The data_json of the push reaches the opened screen unchanged, as extraData.
        assertEquals("{\"hash\":\"0xabc\"}", opened.getStringExtra("extraData"));
    }
}
