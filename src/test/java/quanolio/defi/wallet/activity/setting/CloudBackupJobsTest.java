package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.walletconnect.AlertDialogBuilder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import stubs.drive.StubDrive;
import com.walletconnect.AccountUtils;

/** Cloud backup to Google Drive and its restore, against the Drive stand-in of stubs/drive. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudBackupJobsTest extends WithWallet {
    static final String EMAIL = "alice@example.org";
    /** the owner key of WithWallet's seed phrase (its first account) */
    static final String OWNER = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
    StubDrive drive;

    @Before
    public void startDrive() throws Exception {
        drive = new StubDrive().start();
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER);
        System.setProperty("drive.rootUrl", drive.rootUrl());
    }

    @After
    public void stopDrive() {
        System.clearProperty("drive.rootUrl");
        drive.stop();
    }

    /** Stand-in for Google's sign-in screen: it keeps the account where Google's sign-in keeps it and answers the app's request. */
    void answerSignIn(Activity screen) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(request != null);
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(EMAIL, "com.google"));
        com.google.android.gms.auth.api.signin.internal.zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /**
     * From the wallet's cloud-backup options: a cloud password is set, Google sign-in, and the
     * wallet's encrypted backup lands in the Drive's app data space.
     */
    @Test
    public void backupUploadsTheEncryptedWalletToDrive() throws Exception {
        account = backend.state.openAccount(WALLET);
        importWallet();
        WalletGoogleOptionsActivity options = org.robolectric.Robolectric.buildActivity(WalletGoogleOptionsActivity.class).setup().get();
        Screens.show(options, "cloud-options");
        tap(options.binding.settingItem1); // no cloud password yet: set one
        WalletGoogleSetPwdActivity setPwd = next(WalletGoogleSetPwdActivity.class);
        setPwd.binding.passwordInput.setText("cloud-pass-1");
        setPwd.binding.confirmInput.setText("cloud-pass-1");
        tap(setPwd.binding.confirmButton);
        GoogleBackupActivity backup = next(GoogleBackupActivity.class);
        Screens.show(backup, "cloud-backup");
        tap(backup.binding.buttonConfirm); // connect: no Google account known yet
        tap(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).rightButton);
        answerSignIn(backup);
        await(() -> !drive.files.isEmpty() && drive.files.values().iterator().next().content.contains("\"e\""));
        await(() -> backup.backupEnabled);
        java.util.List<String> shown = Screens.show(backup, "cloud-backup-done");
        assertTrue(shown.toString(), shown.contains(EMAIL));
        StubDrive.DriveFile file = drive.files.values().iterator().next();
        assertEquals("appDataFolder", file.space);
        assertEquals("V2_wallet_recovery_" + OWNER + "_DO_NOT_DELETE", file.name.toLowerCase().replace("v2_", "V2_").replace("_do_not_delete", "_DO_NOT_DELETE"));
        assertTrue(file.content, file.content.contains(WALLET));
        assertTrue(file.content, !file.content.contains("abandon")); // the seed phrase only encrypted
    }

    /**
     * A fresh install restores from the Drive backup (the form the backup above writes): sign-in,
     * the backup's row touched in the list, its cloud password, a new app password, and the wallet is
     * the app's current one again, with its layer-2 account, shown on the home.
     */
    @Test
    public void restoreFromDriveBackupBringsTheWalletBack() throws Exception {
        backend.state.walletApiKey(WALLET);
        stubs.backend.BackendState.AccountInfo l2 = backend.state.openAccount(WALLET); // the wallet's layer-2 account, as the server keeps it
        com.walletconnect.LayerChecker.getInstance(app).reset(); // a fresh process: no layer-2 state of the test before
        quanolio.defi.wallet.activity.wallet.MainActivity main = home();
        String body = "{\"m\":\"abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about\"}";
        StubDrive.DriveFile file = new StubDrive.DriveFile();
        file.id = "b1";
        file.name = "V2_wallet_recovery_" + OWNER + "_DO_NOT_DELETE";
        file.space = "appDataFolder";
        file.content = "{\"v\":\"android:1\",\"s1\":\"V2\",\"w\":\"" + WALLET + "\",\"o\":\"" + OWNER + "\",\"e\":\""
                + com.walletconnect.CryptoHelper.getInstance(app).encryptData(com.walletconnect.AccountUtils.hashPassword("cloud-pass-1"), body)
                + "\",\"wsc\":[{\"w1\":\"" + WALLET + "\",\"s1\":\"1\",\"c1\":\"Ethereum\"}]}";
        drive.files.put(file.id, file);
        // the recovery screen, as the onboarding's "CheckOldBackup" opens it
        quanolio.defi.wallet.activity.wallet.WalletRecoverFromCloudActivity restore =
                org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.WalletRecoverFromCloudActivity.class).setup().get();
        idle(500);
        answerSignIn(restore);
        quanolio.defi.wallet.fragment.walletoperation.WalletRecoverCloudListFragment list =
                (quanolio.defi.wallet.fragment.walletoperation.WalletRecoverCloudListFragment) restore.fragments.get(0);
        await(() -> list.items.size() == 1 && list.items.get(0).backup.v != null);
        java.util.List<String> listed = Screens.show(restore, "cloud-restore-list");
        assertTrue(listed.toString(), listed.contains("1 Wallets") && !listed.contains(app.getString(R.string.wallet_recover_cloud_list_0467)));
        tap(list.binding.c.findViewHolderForAdapterPosition(0).itemView); // the backup's row, touched
        tap(list.binding.e);
        View cloudPwd = restore.fragments.get(1).getView(); // the backup's cloud password
        Screens.show(restore, "cloud-restore-password");
        type(cloudPwd.findViewById(R.id.password_view), "cloud-pass-1");
        tap(cloudPwd.findViewById(R.id.confirm_button));
        View appPwd = restore.fragments.get(2).getView(); // this install's app password, twice
        assertTrue(restore.fragments.get(2) instanceof quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment);
        type(appPwd.findViewById(R.id.button_container), "123456");
        idle(500);
        type(appPwd.findViewById(R.id.button_container), "123456");
        await(() -> restore.isFinishing());
        assertEquals(WALLET.toLowerCase(), com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase());
        assertEquals(OWNER, com.walletconnect.CurrentWalletState.getOwnerKeyAddress(app).toLowerCase());
        assertEquals(com.walletconnect.AccountUtils.hashPassword("cloud-pass-1"), com.walletconnect.SharedPrefsManager.getValue(app, "PASSWORD_CLOUD", ""));
        await(() -> com.walletconnect.AccountUtils.getAccount(app) != null); // its layer-2 account, fetched from the server
        assertEquals(Integer.valueOf(l2.accountId), com.walletconnect.AccountUtils.getAccount(app).accountId);
        java.util.List<String> home = Screens.show(main, "cloud-restore-home"); // the home it came from now shows the wallet
        assertTrue(home.toString(), home.contains("0x3333...3333") && home.contains("Send"));
    }

    /** Types into a password field where it shows (digits or text). */
    static void type(quanolio.defi.wallet.views.PasswordView view, String text) {
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = view.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText(text);
    }
}
