package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;

/** Locking a smart wallet the phone does not hold (lost with another phone), from the home screen without a wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletLockJobsTest extends WalletJobs {
    static final String WALLET = "0x6666666666666666666666666666666666666666";
    static final String G1 = "0x4444444444444444444444444444444444444444";

    /** Home's lock button: the wallet's address, its check, its guardians, and the lock screen. */
    @Test
    public void lockAWalletThroughItsGuardians() throws Exception {
        backend.state.walletApiKey(WALLET);
        backend.guardians.putGuardian(WALLET, G1, "", "IS_GUARDIAN");
        backend.guardians.freeMetaTxs.put(WALLET, 1);
        backend.guardians.security.accounts.put(WALLET, "mine@example.com");
        WalletRecoverActivity lock = checkCard(WALLET);
        Screens.show(lock, "lock-2");
        Screens.tap(lock.checkAddressFragment.binding.buttonConfirm);
        await(() -> lock.chooseGuardianFragment != null && lock.chooseGuardianFragment.binding != null);
        idle(1100);
        Screens.show(lock, "lock-3");
        androidx.recyclerview.widget.RecyclerView list = lock.chooseGuardianFragment.binding.recyclerView;
        quanolio.defi.wallet.Screens.tap(list.getChildAt(0));
        Screens.tap(lock.chooseGuardianFragment.binding.buttonConfirm);
        await(() -> lock.verifyFragment != null && lock.verifyFragment.binding != null);
        idle(1100);
        Screens.show(lock, "lock-4");
        lock.verifyFragment.binding.accountInput.setText("mine@example.com");
        Screens.tap(lock.verifyFragment.binding.sendCodeButton);
        await(() -> backend.guardians.security.outbox.containsKey("mine@example.com"));
        await(() -> lock.verifyFragment.binding.accountStepLayout.getVisibility() == android.view.View.GONE); // the reply is in: the code step alone
        lock.verifyFragment.binding.codeInput.getEditText().setText(backend.guardians.security.outbox.get("mine@example.com"));
        idle(1100);
        WalletLockingActivity locked = next(WalletLockingActivity.class);
        java.util.List<String> texts = Screens.show(locked, "lock-5");
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("Wallet locked", "This wallet is locked.", "Exit")));
        assertTrue(backend.guardians.locked.contains(WALLET));
    }

    /** Without a free meta transaction the stand-in can't send the lock of an older wallet: the check card says so and stays. */
    @Test
    public void lockWithoutAFreeTransactionSaysSo() throws Exception {
        String wallet = "0x7777777777777777777777777777777777777777";
        backend.state.walletApiKey(wallet);
        backend.guardians.putGuardian(wallet, G1, "", "IS_GUARDIAN");
        WalletRecoverActivity lock = checkCard(wallet);
        Screens.tap(lock.checkAddressFragment.binding.buttonConfirm);
        await(() -> org.robolectric.shadows.ShadowToast.showedToast(app.getString(quanolio.defi.wallet.R.string.activity_status_error_0433)));
        assertTrue(lock.chooseGuardianFragment == null && !backend.guardians.locked.contains(wallet));
    }

    /** The server asks for two factors while the wallet has fewer usable ones: the lock ends as a failure, never also as a success. */
    @Test
    public void tooFewTwoFactorOptionsEndTheLockAsAFailureOnly() {
        com.walletconnect.WalletLocker locker = com.walletconnect.WalletLocker.c(app);
        locker.lockRequest = quanolio.defi.walletsdk.model.request.guardian.OfficialLockUnlockRequest.builder().wallet(WALLET).build();
        quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse response = new com.google.gson.Gson().fromJson(
                "{\"data\":{\"actionResult\":\"CHALLENGE\",\"twoFactorInfo\":{\"status\":1,\"twoFactorOptions\":{\"options\":[],\"requireCount\":1}}}}",
                quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse.class);
        java.util.List<String> outcomes = new java.util.ArrayList<>();
        locker.handleLockResponse(new com.walletconnect.WalletLocker.a() {
            public quanolio.defi.wallet.activity.BaseActivity b() { return null; }
            public void c(quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse r) { outcomes.add("success"); }
            public void a() { outcomes.add("failure"); }
        }, response);
        locker.i();
        org.junit.Assert.assertEquals(java.util.List.of("failure"), outcomes);
    }

    /** Home's lock button, the wallet's address typed in, and its check card once the wallet's networks are in. */
    WalletRecoverActivity checkCard(String wallet) throws Exception {
        MainActivity main = home();
        Screens.tap(fragment(main.getSupportFragmentManager(), quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment.class).binding.i);
        WalletRecoverActivity lock = next(WalletRecoverActivity.class);
        android.view.View card = lock.createEnsFragment.getView();
        ((android.widget.EditText) card.findViewById(quanolio.defi.wallet.R.id.wallet_input)).setText(wallet);
        Screens.tap(card.findViewById(quanolio.defi.wallet.R.id.wallet_next));
        await(() -> lock.checkAddressFragment != null && lock.checkAddressFragment.binding.buttonConfirm.isSelected());
        return lock;
    }
}
