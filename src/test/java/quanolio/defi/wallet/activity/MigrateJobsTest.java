package quanolio.defi.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.walletconnect.AccountUtils;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.CurrentWalletState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.setupWallet.migrateAccount.MigrateAccountOverviewActivity;
import quanolio.defi.wallet.activity.setupWallet.migrateAccount.MigrateAccountOverviewNotifyActivity;
import quanolio.defi.wallet.activity.setupWallet.migrateAccount.MigrateAccountQRCodeActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;

/** Migration by QR: the old device shows its wallet as a QR and lets it go; the scanning device takes it in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MigrateJobsTest extends WithWallet {
    /** the owner key of WithWallet's seed phrase (its first account) */
    static final String OWNER = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
    static final String OWNER_KEY = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727";

    void password(String pwd) {
        PasswordInputDialog dialog = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = dialog.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText(pwd);
        tap(dialog.binding.tvConfirm);
    }

    /** What a camera reads from the QR on screen (the bitmap is the code alone, drawn without a margin). */
    static String read(android.widget.ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /**
     * The notice, the password and the countdown reveal the wallet's QR (its seed phrase only
     * encrypted); "migrate" removes the wallet here; scanned from the no-wallet onboarding with the
     * same password, the wallet is this device's again, and so is its L2 account (the key its owner set there).
     */
    @Test
    public void walletMovesThroughItsMigrationQr() throws Exception {
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER);
        account = quanolio.defi.wallet.DexRun.keyedAccount(backend.state, OWNER_KEY, WALLET);
        importWallet();
        AccountUtils.setEmailAddress(app, "alice@example.com"); // the wallet's registration, as its creation keeps it
        MigrateNoticeActivity notice = Robolectric.buildActivity(MigrateNoticeActivity.class).setup().get();
        Screens.show(notice, "migrate-notice");
        tap(notice.binding.confirmButton);
        password("123456");
        MigrateAccountQRCodeActivity qr = next(MigrateAccountQRCodeActivity.class);
        idle(3500); // the countdown
        tap(qr.binding.activateButton);
        Screens.show(qr, "migrate-qr");
        String payload = read(qr.binding.qrCodeImage);
        assertTrue(payload, payload.contains(WALLET) && payload.contains("QuanolioWalletSmart") && !payload.contains("abandon"));
        tap(qr.binding.migrateText);
        tap(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).rightButton);
        await(qr::isFinishing);
        assertEquals(0, AccountUtils.getValidWallets(app).size());

        // the scanning device: the app started, its onboarding's "migrate" entry
        home();
        MigrateAccountOverviewNotifyActivity intro = Robolectric.buildActivity(MigrateAccountOverviewNotifyActivity.class).setup().get();
        tap(intro.findViewById(quanolio.defi.wallet.R.id.btnAccept)); // no app password here yet: nothing to confirm
        MigrateAccountOverviewActivity overview = next(MigrateAccountOverviewActivity.class);
        Intent scan = shadowOf(overview).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRActivity.class.getName(), scan.getComponent().getClassName());
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        scanner.n(payload); // the camera's decoder hands over what it read
        shadowOf(overview).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        password("123456"); // the old device's password opens the seed phrase
        await(overview.binding.confirmButton::isSelected);
        Screens.show(overview, "migrate-imported");
        tap(overview.binding.confirmButton);
        assertTrue(overview.isFinishing());
        assertEquals(WALLET.toLowerCase(), CurrentWalletState.getCurrentWalletAddress(app).toLowerCase());
        assertEquals(OWNER, CurrentWalletState.getOwnerKeyAddress(app).toLowerCase());
        await(() -> com.walletconnect.AccountStore.getAccount(app) != null
                && account.apiKey.equals(com.walletconnect.AccountStore.getAccount(app).apiKey));
    }

    /** Wallet text scanned instead of the QR's JSON (ens, wallet, register and seed phrase, one a line) is taken in too. */
    @Test
    public void walletTextScannedIsImported() throws Exception {
        AccountUtils.resetCache(); // a fresh process: no wallet or password of the test before remembered
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER);
        backend.state.walletApiKey(WALLET);
        home();
        MigrateAccountOverviewNotifyActivity intro = Robolectric.buildActivity(MigrateAccountOverviewNotifyActivity.class).setup().get();
        tap(intro.findViewById(quanolio.defi.wallet.R.id.btnAccept));
        MigrateAccountOverviewActivity overview = next(MigrateAccountOverviewActivity.class);
        Intent scan = shadowOf(overview).getNextStartedActivityForResult().intent;
        String seed = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
        shadowOf(overview).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "alice.eth,\n" + WALLET + ",\n" + WALLET + ",\n" + seed));
        await(overview.binding.confirmButton::isSelected);
        assertEquals(WALLET.toLowerCase(), CurrentWalletState.getCurrentWalletAddress(app).toLowerCase());
    }
}
