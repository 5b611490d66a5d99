package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import com.walletconnect.CreateWalletDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseLayerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePAssetsTypeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePFeeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePSubmitFragment;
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
    void tapCardAction(quanolio.defi.wallet.fragment.wallet.MainPageNewFragment page) throws InterruptedException {
        // the guide comes 300 ms after the page is laid out, which a busy machine may reach late: wait for it (or for it seen)
        await(() -> Screens.guideDims(page.getActivity())
                || !"".equals(com.walletconnect.WalletPrefsStore.readValue(page.getActivity(), "CHANGE_NETWORK_GUIDE", "")));
        if (Screens.guideDims(page.getActivity())) { // the network guide dims the screen till a touch takes it away, for good
            Screens.tap(com.walletconnect.AppResources.overlay);
        }
        idle(1100);
        Screens.tapTop(page.cardBinding.cardCover); // the creating card lies behind the other: its top edge shows
        idle(1100);
        assertFalse(Screens.guideDims(page.getActivity())); // the switch lays the page out again, without the guide
        Screens.tap(page.cardBinding.actionButton);
    }

    /**
     * A new wallet's activation paid from a deposit: the activation (the home card's Activate) shows the wallet's address
     * to deposit its fee at; the submitted activation waits at the stand-in till the deposit is in, then the app's check of
     * its state shows "wallet created"; a new start's layer card sees the balance and its Continue goes on with the
     * creation (WalletActivatePacket2Activity), whose fee is paid and confirmed with the password. Screens named name-*.
     */
    WalletActivatePacket2Activity payActivationFromDeposit(String name) throws Exception {
        WalletActivatePacketActivity activate = activation(home());
        Screens.tap(((WalletCreateChooseLayerFragment) card(activate, 0)).binding.continueButton); // nothing covers the fee yet
        Screens.tap(((WalletCreatePFeeFragment) card(activate, 1)).binding.showFeeButton);
        Screens.tap(((WalletCreatePAssetsTypeFragment) card(activate, 2)).binding.menuItem3.getRoot()); // a deposit to the wallet
        WalletCreatePChoosePayFragment pay = (WalletCreatePChoosePayFragment) card(activate, 3);
        Screens.tap(pay.binding.firstLayout.getChildAt(0));
        idle(1100);
        Screens.tap(pay.binding.confirmButton);
        String address = ((WalletCreatePConfirmFragment) card(activate, 4)).binding.addressText.getText().toString().trim();
        Screens.show(activate, name + "-address");
        stubs.backend.WalletRoutes.Activation submitted = backend.state.l1l2Activations.get(address.toLowerCase());
        assertEquals(2, submitted.status); // submitted, its fee not in yet: nothing carried out, no "wallet created"
        assertTrue(createdDialog() == null);
        backend.state.creditWallet(address, stubs.backend.BackendState.ETH, new java.math.BigInteger("50000000000000000"));
        assertEquals(4, submitted.status); // the deposit paid the fee: carried out
        await(() -> createdDialog() != null, 120); // the L2 account the activation opened, seen by the app's check each 60 s
        CreateWalletDialog created = createdDialog();
        assertTrue(Screens.show(created, name + "-created").contains(app.getString(quanolio.defi.wallet.R.string.wallet_created_success)));
        Screens.tap(created.findViewById(quanolio.defi.wallet.R.id.confirm_button));
        assertFalse(created.isShowing());
        activate.finish();
        MainActivity main = home(); // a new start loads the wallet's balances
        await(() -> com.walletconnect.BalanceRepository.get(app).B(app, stubs.backend.BackendState.ETH, new java.math.BigDecimal("10000000000000000")));
        WalletActivatePacketActivity again = activation(main);
        Screens.show(again, name + "-seen");
        Screens.tap(((WalletCreateChooseLayerFragment) card(again, 0)).binding.continueButton);
        WalletActivatePacket2Activity paid = next(WalletActivatePacket2Activity.class);
        assertTrue(paid.getIntent().getBooleanExtra("packetL1L2", false)); // paid from layer 1
        WalletCreateChoosePayFragment fee = (WalletCreateChoosePayFragment) paid.cardFragments.get(0);
        await(() -> fee.binding.feeTokenContainer.getChildCount() > 0 && fee.binding.btnConfirm.isSelected()); // the creation's fee, locked
        Screens.show(paid, name + "-pay");
        idle(1100);
        Screens.tap(fee.binding.btnConfirm);
        await(() -> paid.cardFragments.size() > 1); // the stand-in went on with the creation; the password confirms it
        android.view.View pwd = paid.cardFragments.get(1).getView();
        PasswordChangeJobTest.type(PasswordChangeJobTest.passwordView(pwd), "135790");
        idle(1100);
        clickText(pwd, app.getString(quanolio.defi.wallet.R.string.cex_swap_0231));
        await(() -> paid.cardFragments.get(paid.cardFragments.size() - 1) instanceof WalletCreatePSubmitFragment);
        Screens.show(paid, name + "-submitted");
        return paid;
    }

    /** The "wallet created" dialog on the screen, among all the dialogs shown (another may have opened after it), or null. */
    static CreateWalletDialog createdDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CreateWalletDialog && dialog.isShowing()) return (CreateWalletDialog) dialog;
        }
        return null;
    }

    /** The home card's Activate: the activation, once its layer card's fee is in. */
    WalletActivatePacketActivity activation(MainActivity main) throws Exception {
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.cardBinding.actionButton.isShown());
        tapCardAction(page);
        WalletActivatePacketActivity activate = next(WalletActivatePacketActivity.class);
        await(() -> ((WalletCreateChooseLayerFragment) activate.fragmentStack.get(0)).binding.continueButton.isSelected()); // its fee is in
        return activate;
    }

    static Object card(WalletActivatePacketActivity activate, int index) throws Exception {
        await(() -> activate.fragmentStack.size() > index);
        idle(1100);
        return activate.fragmentStack.get(index);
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
