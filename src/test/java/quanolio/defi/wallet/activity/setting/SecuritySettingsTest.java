/*
 * Tests the security settings. setUp points the app at a local backend, resets the API client and
 * the double-tap guard, and saves a wallet that has a contract wallet, an API key and a stored
 * password. Every switch test taps a row and then types into the password dialog with
 * enterPassword. The test then reads both the switch and the stored preference. One test starts
 * the splash screen with the app password on, to check that launch asks for it.
 */
package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import com.walletconnect.AccountUtils;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.WalletPrefsStore;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.guardian.SecurityOldActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Security settings: the app password and fingerprint switches, each behind the password check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecuritySettingsTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // The API client is reset so it is rebuilt for this test's backend URL.
        com.walletconnect.ApiClient.reset();
        // The guard's last time is pushed far into the past so the first tap is not dropped as a
        // repeat. Half of Long.MIN_VALUE is used so a difference such as now − lastTime stays
        // positive instead of overflowing.
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
        AccountUtils.verifyAndSaveWallet(app, "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318",
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.setContractWallet(app, "0x1111111111111111111111111111111111111111");
        // The smart wallet's creation leaves its API key, which marks the wallet as ready.
        AccountUtils.setContractWalletApiKey(app, "5f7de9925285f0c40babf2dc07ef8d2b");
        // The password as the set-password page stores it.
        AccountUtils.storePassword(app, "", "135790");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Idling two seconds before the tap lets any time-based guard between taps pass. Idling after
     * it runs the work the tap posted, such as showing a dialog.
     */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * It works on the most recently shown dialog, so it must be called right after the tap that
     * opens it. It fails if that dialog is not a PasswordInputDialog or is already closed.
     */
    static void enterPassword(String pwd) throws Exception {
        PasswordInputDialog dialog = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The six-digit field, as the dialog shows it for the easy password type.
        assertEquals(View.VISIBLE, dialog.binding.pwdView.binding.llEasyPwd.getVisibility());
        // The digits are typed through the input boxes, as a person types them.
        quanolio.defi.wallet.activity.wallet.PasswordChangeJobTest.typeThroughTheBoxes(dialog.binding.pwdView, pwd);
        Screens.show(dialog, "security-password-dialog");
        tap(dialog.binding.tvConfirm);
    }

    /** The app password turns on only once the wallet's password is entered; a wrong one leaves it off. */
    @Test
    public void appPasswordTurnsOnAfterThePasswordCheck() throws Exception {
        SystemSecurityActivity page = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        Screens.show(page, "security-settings");
        assertFalse(page.binding.appPwdSwitch.isChecked());

        tap(page.binding.appPwdLayout);
        // A wrong password leaves the switch off. The next call types into the latest dialog shown
        // after the refusal.
        enterPassword("000000");
        assertFalse(page.binding.appPwdSwitch.isChecked());
        enterPassword("135790");
        assertTrue(page.binding.appPwdSwitch.isChecked());
        // The preference is read with the opposite default (FALSE), so TRUE can only come from a
        // stored value.
        assertEquals(Boolean.TRUE, WalletPrefsStore.readValue(app, "OPEN_APP_NEED_PWD", Boolean.FALSE));

        // Turning the switch off takes no password: no dialog is filled in here.
        tap(page.binding.appPwdLayout);
        assertFalse(page.binding.appPwdSwitch.isChecked());
        // Here the default is TRUE, so reading FALSE proves that off was stored.
        assertEquals(Boolean.FALSE, WalletPrefsStore.readValue(app, "OPEN_APP_NEED_PWD", Boolean.TRUE));
    }

    /** With the app password on, the next start asks for it: a wrong one is refused in words and nothing opens; the right one opens the main screen. */
    @Test
    public void theStartAsksTheAppPassword() throws Exception {
        SystemSecurityActivity page = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        tap(page.binding.appPwdLayout);
        enterPassword("135790");
        assertTrue(page.binding.appPwdSwitch.isChecked());
        // Intents from the settings page are dropped, so the null check below sees only what the
        // splash screen starts.
        shadowOf(app).clearNextStartedActivities();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Input is typed only after the splash screen's update check has finished.
        DexRun.waitUntil(() -> splash.updateChecked);
        Screens.tap(splash.binding.passwordView);
        // Five digits, one short of the password, followed by confirm: the wrong-password text
        // shows and no activity starts.
        splash.binding.passwordView.binding.etEasyPwd.setText("13579");
        Screens.tap(splash.binding.confirmButton);
        java.util.List<String> texts = Screens.show(splash, "splash-app-password");
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.pwd_input_wrong)));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The full six digits, with no tap on confirm: after the idle the main screen has been
        // started.
        splash.binding.passwordView.binding.etEasyPwd.setText("135790");
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With a fingerprint enrolled the fingerprint row shows, and it turns on after the password check. */
    @Test
    public void fingerprintTurnsOnWhenTheDeviceHasOne() throws Exception {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SystemSecurityActivity page = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        // The fingerprint row is visible once the biometric manager reports that it can
        // authenticate.
        assertEquals(View.VISIBLE, page.binding.touchIdLayout.getVisibility());

        tap(page.binding.touchIdLayout);
        enterPassword("135790");
        assertTrue(page.binding.touchIdSwitch.isChecked());
        assertEquals(Boolean.TRUE, WalletPrefsStore.readValue(app, "touch_id", Boolean.FALSE));
    }

    /** The system settings' security row opens the legacy security page, whose app password switch also waits for the password. */
    @Test
    public void legacySecurityPageTurnsTheAppPasswordOn() throws Exception {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        tap(settings.binding.securityItem);
        // The tap only queues the intent. The page is then built from that same intent.
        android.content.Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SecurityOldActivity.class.getName(), next.getComponent().getClassName());

        SecurityOldActivity page = Robolectric.buildActivity(SecurityOldActivity.class, next).setup().get();
        Screens.show(page, "security-legacy");
        assertFalse(page.binding.pinSwitch.isChecked());
        tap(page.binding.pinRow);
        enterPassword("135790");
        assertTrue(page.binding.pinSwitch.isChecked());
        assertEquals(Boolean.TRUE, WalletPrefsStore.readValue(app, "OPEN_APP_NEED_PWD", Boolean.FALSE));
    }

    /** The app password turned on at Security shows on at the legacy page, in the switch a person sees under its row. */
    @Test
    public void legacySecurityPageShowsTheAppPasswordSecuritySet() throws Exception {
        SystemSecurityActivity security = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        tap(security.binding.appPwdLayout);
        enterPassword("135790");
        SecurityOldActivity page = Robolectric.buildActivity(SecurityOldActivity.class).setup().get();
        View row = page.binding.pinRow;
        // The switch is found by position rather than by binding: it is the shown switch whose top
        // is lowest while still at or below the row's bottom. This is the switch a person sees
        // under the row.
        com.kyleduo.switchbutton.SwitchButton under = null; // the first switch shown below the row
        for (View v : row.getRootView().getTouchables()) {
            if (v instanceof com.kyleduo.switchbutton.SwitchButton && v.isShown() && v.getTop() >= row.getBottom()
                    && (under == null || v.getTop() < under.getTop())) under = (com.kyleduo.switchbutton.SwitchButton) v;
        }
        // If no switch lies below the row, under stays null and this line throws instead of
        // failing the assertion.
        assertTrue(under.isChecked());
    }
}
