/*
 * Robolectric tests that drive the externally owned wallet screens through their real views,
 * against the backend that the WalletJobs base class holds in `backend`. The first test walks the
 * whole creation path: naming, backup tips, a notice dialog, the mnemonic backup, and each quiz
 * round. It then checks that the backend's `eoaWallets` list grew by exactly one and that the
 * confirm screen finished. The failure test skips the quiz and calls `submitMnemonic` directly
 * with a fixed word list. It expects the failure toast and a closed progress dialog. The import
 * tests check the home-screen route to importing from a phrase, and the toggle between phrase and
 * private-key modes.
 */
package quanolio.defi.wallet.activity.eoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.QuanolioApiConfig;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.fragment.wallet.EoaBackupMnemonicFragment;
import quanolio.defi.wallet.fragment.wallet.EoaMnemonicConfirmFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** EOA wallets: create (name, tips, mnemonic backup, quiz, register) and import from a mnemonic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EoaWalletTest extends WalletJobs {
    @Test
    public void createEoaWalletBacksUpItsMnemonicAndRegistersIt() throws Exception {
        EoaWalletNameActivity name = Robolectric.buildActivity(EoaWalletNameActivity.class).setup().get();
        name.binding.nameInput.setText("Savings");
        // Letting more than a second pass before each tap keeps it clear of the app's guard that
        // drops taps within a second of the last one.
        idle(1100);
        Screens.tap(name.binding.confirmButton);
        EoaWalletBackupTipsActivity tips = next(EoaWalletBackupTipsActivity.class);
        assertEquals("Savings", tips.walletName);
        Screens.tap(tips.binding.confirmButton);
        // The tips screen's confirm button opens a notice dialog; its right button continues to
        // the backup screen.
        AlertDialogBuilder notice = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        Screens.tap(notice.rightButton);
        EoaBackupMnemonicActivity backup = next(EoaBackupMnemonicActivity.class);
        Screens.show(backup, "eoa-backup");
        // The confirm button belongs to the fragment hosted in `mnemonigFragmentLayout`, not to
        // the activity's own binding.
        Screens.tap(((EoaBackupMnemonicFragment) backup.getSupportFragmentManager()
                .findFragmentById(quanolio.defi.wallet.R.id.mnemonigFragmentLayout)).binding.confirmButton);
        EoaMnemonicConfirmActivity confirm = next(EoaMnemonicConfirmActivity.class);
        // Counting first lets the later assertion hold whatever wallets the backend already had.
        int before = backend.state.eoaWallets.size();
        // Each round exposes its quiz as `nextFragment`, and `answerIndex` picks the correct
        // option of the four; the idle after the tap lets the next round appear.
        for (int round = 0; round < confirm.roundCount; round++) {
            EoaMnemonicConfirmFragment quiz = confirm.nextFragment;
            Screens.show(confirm, "eoa-confirm-" + round);
            android.view.View[] options = {quiz.binding.item1.optionLayout, quiz.binding.item2.optionLayout,
                    quiz.binding.item3.optionLayout, quiz.binding.item4.optionLayout};
            Screens.tap(options[quiz.answerIndex]);
            idle(1100);
        }
        // Registration finishes asynchronously, so the test waits for the list to grow before
        // asserting that exactly one wallet was added.
        await(() -> backend.state.eoaWallets.size() > before);
        assertEquals(before + 1, backend.state.eoaWallets.size());
        await(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aPhraseThatFailsToImportClosesTheProgress() throws Exception {
        // twelve words whose checksum fails: importing them throws on the registration thread
        EoaBackupMnemonicFragment.mnemonicWords = new java.util.ArrayList<>(java.util.Collections.nCopies(12, "abandon"));
        EoaMnemonicConfirmActivity confirm = Robolectric.buildActivity(EoaMnemonicConfirmActivity.class).setup().get();
        // Clearing the last toast ensures the wait below matches only a toast raised by this
        // submission.
        com.walletconnect.AppToast.last = null;
        confirm.submitMnemonic();
        String failed = app.getString(quanolio.defi.wallet.R.string.wallet_create_mnemonic_wallet_create_fail);
        await(() -> failed.equals(com.walletconnect.AppToast.last), 10);
        // The short idle lets the dismissal, posted to the main looper after the toast, run before
        // the dialog's state is checked.
        idle(100);
        assertTrue(!confirm.progressDialog.isShowing());
    }

    @Test
    public void importEoaWalletFromTheHomeScreenRegistersItAndAsksForAPassword() throws Exception {
        MainActivity main = home();
        MainPageNoWalletFragment home = fragment(main.getSupportFragmentManager(), MainPageNoWalletFragment.class);
        // The first tap opens an alert, whose right button opens a menu; the restore entry is
        // found by its visible text.
        Screens.tap(home.binding.k);
        Screens.tap(((AlertDialogBuilder) ShadowDialog.getLatestDialog()).rightButton);
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        clickText(menu.getWindow().getDecorView(), app.getString(quanolio.defi.wallet.R.string.btn_restore_wallet));
        EoaImportWalletActivity importer = next(EoaImportWalletActivity.class);
        importer.binding.mnemonicInput.setText(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        Screens.tap(importer.binding.importButton);
        // Peeking leaves the started intent in place, so `getNextStartedActivity` below still
        // returns it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Screens.show(importer, "eoa-import");
        Intent setPassword = shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.wallet.SetPasswordActivity.class.getName(),
                setPassword.getComponent().getClassName());
        // The backend holds the derived address in lowercase, matching this literal.
        assertTrue(backend.state.eoaWallets.contains("0x9858effd232b4033e47d90003d41ec34ecaeda94"));
    }

    @Test
    public void theImportPagesSwitchLinkOffersTheOtherMode() throws Exception {
        EoaImportWalletActivity importer = Robolectric.buildActivity(EoaImportWalletActivity.class).setup().get();
        Screens.show(importer, "eoa-import-phrase-mode");
        // Phrase mode is the default, and the link names the other mode; one tap shows the
        // private-key input and flips the label.
        assertEquals("Use a private key", importer.binding.switchModeText.getText().toString());
        Screens.tap(importer.binding.switchModeText);
        assertEquals(android.view.View.VISIBLE, importer.binding.privateKeyInput.getVisibility());
        Screens.show(importer, "eoa-import-key-mode");
        assertEquals("Use a recovery phrase", importer.binding.switchModeText.getText().toString());
    }
}
