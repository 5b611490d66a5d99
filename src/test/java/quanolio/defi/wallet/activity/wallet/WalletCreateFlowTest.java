package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.walletconnect.lia;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseLayerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePAssetsTypeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePFeeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;

/** Smart-wallet creation through WalletCreateActivity: verify the email, pay the fee, confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletCreateFlowTest extends WalletCreateSteps {

    @Test
    public void createSmartWalletVerifiesTheEmailPaysTheFeeAndIsSaved() throws Exception {
        newMnemonicWallet();
        String wallet = lia.S(app);
        // the home card's "continue creating" opens the flow so
        Intent go = new Intent(app, WalletCreateActivity.class).putExtra("counterFactualContinue", true);
        WalletCreateActivity create = Robolectric.buildActivity(WalletCreateActivity.class, go).setup().get();
        verifyPayConfirm(create, "amy@example.com", wallet, "wallet-create");
        create.onBackPressed();
        assertTrue(create.isFinishing());
        assertEquals(1, lia.t0(app).size()); // the app keeps the wallet once, in the file it was made with
        assertEquals(lia.P(app).toLowerCase(), backend.state.walletOwners.get(wallet.toLowerCase())); // the created wallet's record: its owner
        assertTrue(backend.state.walletApiKeys.containsKey(wallet.toLowerCase())); // and its key
        // back on the main screen the flow returns to, the wallet is shown
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1100);
        List<String> home = Screens.show(main, "wallet-create-home");
        assertTrue(String.join("|", home).contains(wallet.substring(0, 6)));
    }

    /** A fresh creation (no wallet address yet): the wallet is computed for the owner, created at the stand-in and made current. */
    @Test
    public void freshCreateComputesTheWalletAndMakesItCurrent() throws Exception {
        newMnemonicWallet();
        WalletCreateActivity create = Robolectric.buildActivity(WalletCreateActivity.class, new Intent(app, WalletCreateActivity.class)).setup().get();
        idle(1100);
        WalletVerifyFragment verify = (WalletVerifyFragment) top(create);
        verify.binding.accountInput.setText("cy@example.com");
        Screens.tap(verify.binding.sendCodeButton);
        java.util.function.Supplier<String> sent = () -> backend.state.walletCreations.values().stream()
                .filter(c -> "cy@example.com".equals(c.email)).map(c -> backend.state.sentCodes.get(c.securityId)).findFirst().orElse(null);
        await(() -> sent.get() != null);
        await(() -> verify.binding.accountStepLayout.getVisibility() != android.view.View.VISIBLE);
        verify.binding.codeInput.getEditText().setText(sent.get());
        await(() -> top(create) instanceof WalletCreateChoosePayFragment
                && ((WalletCreateChoosePayFragment) top(create)).binding.btnConfirm.isSelected());
        Screens.show(create, "wallet-create-fresh-pay");
        idle(1100);
        Screens.tap(((WalletCreateChoosePayFragment) top(create)).binding.btnConfirm);
        await(() -> top(create) instanceof WalletCreateConfirmFragment);
        Screens.show(create, "wallet-create-fresh-confirm");
        String created = backend.state.createdWallets.entrySet().stream()
                .filter(e -> "cy@example.com".equals(e.getValue().email)).findFirst().get().getKey();
        assertEquals(com.walletconnect.WalletManager.getOwnerAddress(app).toLowerCase(), backend.state.computedWallets.get(created));
        assertEquals(created, com.walletconnect.WalletManager.getContractWalletAddress(app).toLowerCase());
    }

    /**
     * A new wallet's activation (the home card's Activate) asks for its fee at the wallet's address; once the person has
     * deposited there, a new start's layer card sees the balance and its Continue pays from it: the stand-in creates the
     * wallet and carries the activation out, and the next start finds the created wallet and its L2 account with its key.
     */
    @Test
    public void aDepositToTheShownAddressPaysTheActivation() throws Exception {
        newMnemonicWallet();
        WalletActivatePacketActivity activate = activation(home());
        Screens.tap(((WalletCreateChooseLayerFragment) card(activate, 0)).binding.continueButton); // nothing covers the fee yet
        Screens.tap(((WalletCreatePFeeFragment) card(activate, 1)).binding.showFeeButton);
        Screens.tap(((WalletCreatePAssetsTypeFragment) card(activate, 2)).binding.menuItem3.getRoot()); // a deposit to the wallet
        WalletCreatePChoosePayFragment pay = (WalletCreatePChoosePayFragment) card(activate, 3);
        Screens.tap(pay.binding.firstLayout.getChildAt(0));
        idle(1100);
        Screens.tap(pay.binding.confirmButton);
        String address = ((WalletCreatePConfirmFragment) card(activate, 4)).binding.addressText.getText().toString().trim();
        Screens.show(activate, "activate-deposit-address");
        backend.state.creditWallet(address, stubs.backend.BackendState.ETH, new java.math.BigInteger("50000000000000000"));
        activate.finish();
        MainActivity main = home(); // a new start loads the wallet's balances
        await(() -> com.walletconnect.em.b0(app).B(app, stubs.backend.BackendState.ETH, new java.math.BigDecimal("10000000000000000")));
        WalletActivatePacketActivity again = activation(main);
        Screens.show(again, "activate-deposit-seen");
        Screens.tap(((WalletCreateChooseLayerFragment) card(again, 0)).binding.continueButton);
        WalletActivatePacket2Activity paid = next(WalletActivatePacket2Activity.class);
        assertTrue(paid.getIntent().getBooleanExtra("packetL1L2", false)); // paid from layer 1
        WalletCreateChoosePayFragment fee = (WalletCreateChoosePayFragment) paid.cardFragments.get(0);
        await(() -> fee.binding.feeTokenContainer.getChildCount() > 0 && fee.binding.btnConfirm.isSelected()); // the creation's fee, locked
        Screens.show(paid, "activate-deposit-pay");
        idle(1100);
        Screens.tap(fee.binding.btnConfirm);
        await(() -> paid.cardFragments.size() > 1); // the stand-in went on with the creation; the password confirms it
        android.view.View pwd = paid.cardFragments.get(1).getView();
        PasswordChangeJobTest.type(PasswordChangeJobTest.passwordView(pwd), "135790");
        idle(1100);
        clickText(pwd, app.getString(quanolio.defi.wallet.R.string.cex_swap_0231));
        await(() -> paid.cardFragments.get(paid.cardFragments.size() - 1) instanceof quanolio.defi.wallet.fragment.walletoperation.WalletCreatePSubmitFragment);
        Screens.show(paid, "activate-deposit-submitted");
        String wallet = lia.S(app).toLowerCase();
        assertEquals(lia.P(app).toLowerCase(), backend.state.walletOwners.get(wallet)); // created at the stand-in, for its owner
        assertEquals(4, backend.state.l1l2Activations.get(wallet).status); // and the activation carried out
        MainActivity.resetWalletFlags(); // a new start, in a fresh process: its creation check starts over
        MainActivity last = home();
        await(() -> backend.state.walletApiKeys.get(wallet).equals(lia.G(app))); // the check found the created wallet
        await(() -> com.walletconnect.l91.i0(app).q0()); // and its L2 account, with the key the activation set
        Screens.show(last, "activate-deposit-activated");
    }

    private WalletActivatePacketActivity activation(MainActivity main) throws Exception {
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.cardBinding.actionButton.isShown());
        tapCardAction(page);
        WalletActivatePacketActivity activate = next(WalletActivatePacketActivity.class);
        await(() -> ((WalletCreateChooseLayerFragment) activate.fragmentStack.get(0)).binding.continueButton.isSelected()); // its fee is in
        return activate;
    }

    private static Object card(WalletActivatePacketActivity activate, int index) throws Exception {
        await(() -> activate.fragmentStack.size() > index);
        idle(1100);
        return activate.fragmentStack.get(index);
    }

    /** Registering a new wallet's email passes the GeeTest captcha first: refused, no code is sent; passed, the code goes out. */
    @Test
    public void registrationWaitsForTheCaptcha() throws Exception {
        newMnemonicWallet();
        backend.state.captchaId = "gt-wallet-register";
        WalletCreateActivity create = Robolectric.buildActivity(WalletCreateActivity.class, new Intent(app, WalletCreateActivity.class)).setup().get();
        idle(1100);
        WalletVerifyFragment verify = (WalletVerifyFragment) top(create); // a new registration starts on the email input
        verify.binding.accountInput.setText("bob@example.com");
        int sent = backend.state.sentCodes.size();
        com.geetest.captcha.GTCaptcha4Client.setOutcome(false, "{}");
        Screens.tap(verify.binding.sendCodeButton);
        Thread.sleep(1500);
        idle(1100);
        assertEquals(sent, backend.state.sentCodes.size());

        com.geetest.captcha.GTCaptcha4Client.setOutcome(true, "{\"captcha_id\":\"gt-wallet-register\",\"lot_number\":\"1\",\"pass_token\":\"ok\"}");
        Screens.tap(verify.binding.sendCodeButton);
        await(() -> backend.state.sentCodes.size() > sent);
        await(() -> verify.binding.accountStepLayout.getVisibility() != android.view.View.VISIBLE); // the reply is in
        assertTrue(backend.state.walletCreations.values().stream().anyMatch(c -> "bob@example.com".equals(c.email)));
        backend.state.captchaId = "";
    }

    /** A second wallet from the wallet manager's "Create a new wallet": the card says it shares the seed phrase, its confirm adds the wallet. */
    @Test
    public void aNewWalletFromTheManagerSharesTheSeedPhrase() throws Exception {
        newMnemonicWallet();
        home();
        quanolio.defi.wallet.activity.setting.WalletManagerActivity manager = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.setting.WalletManagerActivity.class).setup().get();
        idle(1100);
        Screens.tap(manager.managerDialogBinding.contentLayout);
        Screens.tap(next(WalletAddChooseActivity.class).binding.firstOption);
        WalletCreateMnemonicActivity card = next(WalletCreateMnemonicActivity.class);
        List<String> texts = Screens.show(card, "create-new-same-seed");
        assertTrue(texts.toString(), texts.contains(app.getString(quanolio.defi.wallet.R.string.wallet_create_same_seed_info)));
        clickText(card.getWindow().getDecorView(), app.getString(quanolio.defi.wallet.R.string.confirm));
        await(() -> lia.t0(app).size() == 2);
        assertEquals(lia.t0(app).get(0).owner, lia.P(app));
    }
}
