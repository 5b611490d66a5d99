package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.activite.MainNotificationActivity;
import quanolio.defi.wallet.fragment.setting.AnnouncementFragment;
import quanolio.defi.wallet.fragment.setting.NotificationsFragment;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import stubs.backend.BackendState;

/** Notifications of a wallet imported from its seed phrase: read marks, announcements, the web page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationJobsTest extends WithWallet {

    /** The bell's hub, then the user's notifications: one read by a tap, then all by the title's mark. */
    @Test
    public void notificationsAreMarkedReadOneThenAll() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.walletOwners.put(WALLET, OWNER); // listed under its seed's owner (else the app's L2 set-up stalls)
        BackendState.UserNotification first = backend.state.notifyUser(account.accountId, "Red packet received", 0, "Ethereum");
        BackendState.UserNotification second = backend.state.notifyUser(account.accountId, "Order filled", 0, "Ethereum");
        importWallet();
        quanolio.defi.wallet.activity.wallet.MainActivity main = home();
        // the app sets up the wallet's L2 account itself (its key, then its API key): the list is read once it has
        await(() -> com.walletconnect.LayerChecker.getInstance(app).isAccountCreated());
        tap(fragment(main.getSupportFragmentManager(), quanolio.defi.wallet.fragment.wallet.MainPageNewFragment.class).binding.notificationButton); // home's bell
        MainNotificationActivity hub = next(MainNotificationActivity.class);
        tap(hub.binding.notificationLayout);
        NotificationActivity screen = next(NotificationActivity.class);
        NotificationsFragment list = fragment(screen.getSupportFragmentManager(), NotificationsFragment.class);
        await(() -> list.adapter.getData().size() == 2);
        idle(500);
        java.util.List<String> texts = Screens.show(screen, "notifications");
        assertTrue(texts.toString(), texts.contains("Order filled") && !texts.contains("No notifications yet")); // its rows, not the empty text
        assertEquals("Order filled", list.adapter.getData().get(0).message); // newest first
        // the list's row tap (its rows are not laid out under the test's window, so the adapter's listener is called as a tap calls it)
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, screen.getWindow().getDecorView(), 1);
        await(() -> list.adapter.getData().get(1).read);
        assertTrue(first.read);
        assertFalse(second.read);
        tap(list.binding.titleView.rightImage);
        await(() -> list.adapter.getData().get(0).read);
        assertTrue(second.read);
    }

    /** A page that the server refuses (a non-zero code) at a pull at the list's end comes with the next pull. */
    @Test
    public void aRefusedPageComesWithTheNextPull() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.walletOwners.put(WALLET, OWNER);
        java.util.List<BackendState.UserNotification> mine = new java.util.ArrayList<>();
        for (int i = 0; i < 25; i++) mine.add(backend.state.notifyUser(account.accountId, "Notice " + i, 0, "Ethereum"));
        stubs.backend.StubBackend.Route served = backend.routes.get("GET api/v3/user/notification");
        try {
            importWallet();
            home();
            await(() -> com.walletconnect.LayerChecker.getInstance(app).isAccountCreated());
            NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
            NotificationsFragment list = fragment(screen.getSupportFragmentManager(), NotificationsFragment.class);
            await(() -> list.adapter.getData().size() == 20);
            backend.route("GET", "api/v3/user/notification", r -> {
                throw new stubs.backend.StubBackend.ApiError(500, "busy");
            });
            list.binding.refreshLayout.startLoadMore(); // the pull at the list's end, refused
            await(() -> !list.binding.refreshLayout.loading);
            backend.route("GET", "api/v3/user/notification", served);
            list.binding.refreshLayout.startLoadMore(); // the next pull
            await(() -> list.adapter.getData().size() > 20, 10);
        } finally {
            backend.route("GET", "api/v3/user/notification", served);
            backend.state.userNotifications.removeAll(mine); // the class's stand-in serves its other cases too
        }
    }

    /** An announcement of the static config: a tap marks it read and opens its link on the web page screen. */
    @Test
    public void announcementOpensItsLinkAndIsMarkedRead() throws Exception {
        backend.state.staticConfigs.put("static", "{\"notifications\":[{\"uid\":\"7\",\"name\":{\"en\":\"Maintenance\"},"
                + "\"content\":{\"en\":\"Upgrade on Friday\"},\"link\":{\"en\":\"https://example.org/notice/7\"}}]}");
        account = backend.state.openAccount(WALLET);
        importWallet();
        MainNotificationActivity hub = Robolectric.buildActivity(MainNotificationActivity.class).setup().get();
        tap(hub.binding.announcementLayout);
        AnnouncementActivity screen = next(AnnouncementActivity.class);
        AnnouncementFragment list = fragment(screen.getSupportFragmentManager(), AnnouncementFragment.class);
        idle(500);
        assertTrue(Screens.show(screen, "announcements").contains("Maintenance"));
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, screen.getWindow().getDecorView(), 0);
        DefaultWebViewActivity page = next(DefaultWebViewActivity.class);
        Screens.show(page, "announcement-page");
        assertEquals("https://example.org/notice/7", shadowOf(page.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        assertEquals("7", com.walletconnect.SharedPrefsManager.getValue(app, "quanolio:OFFICIAL_RADE_NOTICE", ""));
    }

}
