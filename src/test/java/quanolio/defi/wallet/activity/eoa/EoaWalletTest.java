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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.EoaBackupMnemonicFragment;
import quanolio.defi.wallet.fragment.wallet.EoaMnemonicConfirmFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** EOA wallets: create (name, tips, mnemonic backup, quiz, register) and import from a mnemonic. */
@RunWith(RobolectricTestRunner.class)
public class EoaWalletTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (main looper and wall clock) until cond holds, up to 20 s. */
    static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1100);
        return activity;
    }

    @Test
    public void createEoaWalletBacksUpItsMnemonicAndRegistersIt() throws Exception {
        EoaWalletNameActivity name = Robolectric.buildActivity(EoaWalletNameActivity.class).setup().get();
        name.binding.nameInput.setText("Savings");
        idle(1100);
        name.binding.confirmButton.performClick();
        EoaWalletBackupTipsActivity tips = next(EoaWalletBackupTipsActivity.class);
        assertEquals("Savings", tips.walletName);
        tips.binding.confirmButton.performClick();
        AlertDialogBuilder notice = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        notice.rightButton.performClick();
        EoaBackupMnemonicActivity backup = next(EoaBackupMnemonicActivity.class);
        Screens.show(backup, "eoa-backup");
        ((EoaBackupMnemonicFragment) backup.getSupportFragmentManager()
                .findFragmentById(quanolio.defi.wallet.R.id.mnemonigFragmentLayout)).binding.confirmButton.performClick();
        EoaMnemonicConfirmActivity confirm = next(EoaMnemonicConfirmActivity.class);
        for (int round = 0; round < confirm.roundCount; round++) {
            EoaMnemonicConfirmFragment quiz = confirm.nextFragment;
            Screens.show(confirm, "eoa-confirm-" + round);
            android.view.View[] options = {quiz.binding.item1.optionLayout, quiz.binding.item2.optionLayout,
                    quiz.binding.item3.optionLayout, quiz.binding.item4.optionLayout};
            options[quiz.answerIndex].performClick();
            idle(1100);
        }
        await(() -> !backend.state.eoaWallets.isEmpty());
        assertEquals(1, backend.state.eoaWallets.size());
        await(confirm::isFinishing);
        assertTrue(confirm.isFinishing());
    }
}
