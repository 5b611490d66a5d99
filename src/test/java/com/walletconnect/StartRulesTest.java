/*
 * Runs five independent start-up checks under Robolectric against the test application. They cover
 * the crash log kept in a file and reloaded, deleting a data folder recursively, and moving an old
 * wallet to per-owner preferences. They also cover reading the connection kind from
 * ConnectivityManager, and the notification check that may open the system settings. Each test
 * sets the platform state it needs through shadows before calling the code under test.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import quanolio.defi.walletsdk.model.NetworkStatus;

/** The rules the app's start rests on: the crash log, clearing data, the connection, notifications. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void crashLinesSurviveARestartAndOnlyTheLastFiftyAreKept() {
        // 52 lines go in so that two must drop out: with a cap of 50, init reloads crash-2 through
        // crash-51, oldest first.
        for (int i = 0; i < 52; i++) {
            LogBuffer.append(app, "crash-" + i);
        }
        // Emptying the in-memory list leaves only what append wrote to disk, so init has to
        // rebuild the lines from the file.
        LogBuffer.lines.clear(); // a new process
        LogBuffer.init(app);
        assertEquals(50, LogBuffer.lines.size());
        // Something precedes the message and a space on each line, so only the suffix is compared.
        assertTrue(LogBuffer.lines.get(0).endsWith(" crash-2"));
        assertTrue(LogBuffer.lines.get(49).endsWith(" crash-51"));
    }

    @Test
    public void clearingDataDeletesAFolderWithEverythingInIt() throws Exception {
        File root = Files.createTempDirectory("appdata").toFile();
        File nested = new File(root, "shared_prefs/deep");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "share_data.xml").createNewFile());
        assertTrue(FileDeleter.deleteRecursively(root));
        assertFalse(root.exists());
        // Deleting a folder that is already gone still returns true, so clearing twice does not
        // count as a failure.
        assertTrue(FileDeleter.deleteRecursively(root)); // already gone
    }

    /** A wallet kept by an older version moves to its own files; its group's file is named by its owner. */
    @Test
    public void aMigratedLegacyWalletKeepsItsGroupSettingsUnderItsOwner() {
        quanolio.defi.walletsdk.model.WalletEntityOld old = new quanolio.defi.walletsdk.model.WalletEntityOld();
        old.setAddress("0x1111111111111111111111111111111111111111");
        old.setContractAddress("0x2222222222222222222222222222222222222222");
        // The old wallet is stored under the legacy currentWallet key before migrateOldWallet
        // runs. The nickname written afterwards is expected in the file WalletPrefsStore reads
        // under the owner's formatted label.
        SharedPrefsManager.putValue(app, "currentWallet", old);
        SharedPrefsManager.migrateOldWallet(app);
        SharedPrefsManager.putValue(app, "wallet_group:ACCOUNT_GROUP_NICKNAME", "Savings");
        assertEquals("Savings", WalletPrefsStore.readFromFile(app, AccountUtils.formatLabel(old.getAddress()), "wallet_group:ACCOUNT_GROUP_NICKNAME", ""));
        // resetPrefixes runs last so that the prefix state this test leaves behind does not reach
        // later tests.
        SharedPrefsManager.resetPrefixes();
    }

    @Test
    public void connectionKindFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network drives getStatus through Wi-Fi, then mobile, then none. With
        // no active network, isConnected is false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkStatus.NETWORK_WIFI, NetworkStatusChecker.getStatus(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkStatus.NETWORK_MOBILE, NetworkStatusChecker.getStatus(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NetworkStatus.NETWORK_NONE, NetworkStatusChecker.getStatus(app));
        assertFalse(NetworkStatusChecker.isConnected(app));
    }

    @Test
    public void notificationsOffOpenTheAppsNotificationSettingsOnlyWhenAsked() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, check returns false either way, but only the true argument
        // starts the settings screen for this package. Once notifications are on, check returns
        // true and starts nothing.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(NotificationPermission.check(app, false));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(NotificationPermission.check(app, true));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        shadowOf(nm).setNotificationsEnabled(true);
        assertTrue(NotificationPermission.check(app, true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
