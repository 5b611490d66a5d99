package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Rules the security, settings and services screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class GuardSettingsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The Touch ID row of the security settings shows only when a fingerprint can be checked. */
    @Test
    public void fingerprintFollowsTheDevice() {
        ShadowBiometricManager bm = Shadow.extract(context.getSystemService(BiometricManager.class));
        bm.setCanAuthenticate(false);
        assertFalse(FingerprintSupport.isFingerprintAvailable(context));
        bm.setCanAuthenticate(true);
        assertTrue(FingerprintSupport.isFingerprintAvailable(context));
    }

    /** The update check and About's update row need a connected network. */
    @Test
    public void updateCheckNeedsAConnectedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(NetworkConnectivity.isConnected(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkConnectivity.isConnected(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkConnectivity.isConnected(context));
    }

    /** Language files of an older app version go, folder and all; the current folder stays. */
    @Test
    public void oldLanguageFoldersAreRemovedWhole() throws Exception {
        File root = new File(context.getCacheDir(), "lang");
        File old = new File(root, "100/nested");
        File current = new File(root, "101");
        assertTrue(old.mkdirs() && current.mkdirs());
        assertTrue(new File(old, "en.xml").createNewFile());
        assertTrue(FileTreeDeleter.delete(new File(root, "100")));
        assertFalse(new File(root, "100").exists());
        assertTrue(current.exists());
        assertFalse(FileTreeDeleter.delete(new File(root, "100")));
    }

    /** A paged activity load hands its "no more data" answer to the screen's a(). */
    @Test
    public void pagedLoadResultReachesTheScreen() {
        final List<Boolean> got = new ArrayList<>();
        BoolResultCallback callback = new PageLoadCallback() {
            @Override
            public void a(boolean result) {
                got.add(result);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        };
        callback.onResult(true);
        callback.onResult(false);
        assertEquals(List.of(true, false), got);
    }
}
