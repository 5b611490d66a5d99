package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.rn.module.QuanolioNativeModule;

/** What the smart-wallet creation tests share: a mnemonic wallet to start from and the continuation's cards. */
public abstract class WalletCreateSteps extends WalletJobs {

    /** The continuation's cards: the email verified by its code, the fee paid, the creation confirmed at the stand-in. */
    void verifyPayConfirm(WalletCreateActivity create, String email, String wallet, String name) throws Exception {
        idle(1100);
        WalletVerifyFragment verify = (WalletVerifyFragment) top(create);
        Screens.tap(verify.binding.toggleAccountTypeText);
        idle(1100);
        verify.binding.accountInput.setText(email);
        Screens.tap(verify.binding.sendCodeButton);
        await(() -> !backend.state.sentCodes.isEmpty());
        await(() -> verify.binding.accountStepLayout.getVisibility() != android.view.View.VISIBLE); // the reply is in: the code step replaces the account input
        Screens.show(create, name + "-verify");
        // the code the stand-in mailed
        verify.binding.codeInput.getEditText().setText(backend.state.sentCodes.get(verify.securityResult.securityId));
        await(() -> top(create) instanceof WalletCreateChoosePayFragment
                && ((WalletCreateChoosePayFragment) top(create)).binding.btnConfirm.isSelected());
        assertTrue(String.join("|", Screens.show(create, name + "-pay")).contains("ETH"));
        idle(1100);
        Screens.tap(((WalletCreateChoosePayFragment) top(create)).binding.btnConfirm);
        await(() -> top(create) instanceof WalletCreateConfirmFragment);
        List<String> confirm = Screens.show(create, name + "-confirm");
        assertTrue(confirm.contains(app.getString(quanolio.defi.wallet.R.string.order_submitting)));
        // the stand-in holds the creation of this wallet, by the verified email
        assertEquals(email, backend.state.createdWallets.get(wallet.toLowerCase()).email);
    }

    /** The creating card's action: the network guide's dimming (till touched once) touched away, the card (behind the other) brought to the front. */
    void tapCardAction(quanolio.defi.wallet.fragment.wallet.MainPageNewFragment page) {
        if (Screens.guideDims(page.getActivity())) { // the network guide dims the screen till a touch takes it away, for good
            Screens.tap(com.walletconnect.pd7.overlay);
        }
        idle(1100);
        Screens.tapTop(page.cardBinding.cardCover); // the creating card lies behind the other: its top edge shows
        idle(1100);
        assertFalse(Screens.guideDims(page.getActivity())); // the switch lays the page out again, without the guide
        Screens.tap(page.cardBinding.actionButton);
    }

    static quanolio.defi.wallet.fragment.BaseCardFragment<?> top(WalletCreateActivity create) {
        return create.fragmentStack.get(create.fragmentStack.size() - 1);
    }

    /** A smart wallet from a new mnemonic, as the home screen without a wallet creates it (see WalletCreateJobsTest). */
    protected void newMnemonicWallet() throws Exception {
        com.walletconnect.AccountUtils.resetCache(); // a fresh process: no wallet of the test before remembered
        MainPageNoWalletFragment page = fragment(home().getSupportFragmentManager(), MainPageNoWalletFragment.class);
        Screens.tap(page.binding.b);
        WalletCreateMnemonicActivity mnemonic = next(WalletCreateMnemonicActivity.class);
        next(RNContainerActivity.class);
        new QuanolioNativeModule(new com.facebook.react.bridge.ReactApplicationContext(app))
                .message(com.facebook.react.bridge.JavaOnlyMap.of("name", "MnemonicBackup", "type", 1));
        idle(1100);
        WalletCreateJobsTest.typePassword(mnemonic, "135790");
        WalletCreateJobsTest.typePassword(mnemonic, "135790");
        await(mnemonic::isFinishing);
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // screens the creation asked for on the way (the home it returns to is opened by the test)
        }
    }
}
