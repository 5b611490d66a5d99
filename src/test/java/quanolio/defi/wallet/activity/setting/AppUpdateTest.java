/*
 * Runs the app's self-update flow against the WalletJobs backend, which reports version 999.0.0 as
 * the latest so the app sees a newer release. The first test opens the prompt from About and taps
 * the same button twice: first to download the APK into the app's external "apk" folder, then to
 * hand it to the installer. The second starts from the splash screen, closes a prompt that is not
 * forced, and checks that the main screen is handed on next. Both tests read the prompt through
 * UpdateUtil's static dialog and binding.
 */
package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.utils.UpdateUtil;

/** The self-update from About: check, upgrade, download from the stand-in, install. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateTest extends WalletJobs {

    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        backend.state.latestVersion = "999.0.0";
        backend.state.latestNotes = "Faster swaps";
        // Granting storage access up front lets the download start without a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Screens.tap(about.binding.updateLayout);
        await(() -> UpdateUtil.dialog != null && UpdateUtil.dialog.isShowing());
        Screens.show(about, "about-update");
        assertEquals("999.0.0", UpdateUtil.binding.i.getText().toString());
        Screens.tap(UpdateUtil.binding.a); // upgrade
        File apk = new File(app.getExternalFilesDir("apk"), "lrc_wallet.apk");
        // The download counts as done only when the file has bytes and the button shows again;
        // that same button then installs.
        await(() -> apk.length() > 0 && UpdateUtil.binding.a.getVisibility() == android.view.View.VISIBLE);
        Screens.tap(UpdateUtil.binding.a); // install
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK reaches the installer as a content URI under the app's file provider authority,
        // not as a raw file path.
        assertEquals("content://quanolio.defi.wallet.fileprovider/apk/lrc_wallet.apk", install.getData().toString());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aNonForcedPromptAtTheStartClosesAndTheMainScreenFollows() throws Exception {
        backend.state.latestVersion = "999.0.0";
        // With force off, the prompt can be closed.
        backend.state.latestForce = false;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.SplashActivity.class, launch).setup();
        await(() -> UpdateUtil.dialog != null && UpdateUtil.dialog.isShowing());
        Screens.show(UpdateUtil.dialog, "launch-update");
        Screens.tap(UpdateUtil.binding.d); // close
        // Closing clears the static reference, so a later check sees no open prompt.
        assertTrue(UpdateUtil.dialog == null);
        Intent next = quanolio.defi.wallet.DexRun.handOver();
        assertEquals(quanolio.defi.wallet.activity.wallet.MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
