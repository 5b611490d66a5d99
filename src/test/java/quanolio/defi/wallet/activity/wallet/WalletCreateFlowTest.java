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
import com.walletconnect.CurrentWalletState;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import com.walletconnect.AccountUtils;

/** Smart-wallet creation through WalletCreateActivity: verify the email, pay the fee, confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletCreateFlowTest extends WalletCreateSteps {

    @Test
    public void createSmartWalletVerifiesTheEmailPaysTheFeeAndIsSaved() throws Exception {
        newMnemonicWallet();
        String wallet = CurrentWalletState.getCurrentWalletAddress(app);
        // the home card's "continue creating" opens the flow so
        Intent go = new Intent(app, WalletCreateActivity.class).putExtra("counterFactualContinue", true);
        WalletCreateActivity create = Robolectric.buildActivity(WalletCreateActivity.class, go).setup().get();
        verifyPayConfirm(create, "amy@example.com", wallet, "wallet-create");
        create.onBackPressed();
        assertTrue(create.isFinishing());
        assertEquals(1, AccountUtils.getValidWallets(app).size()); // the app keeps the wallet once, in the file it was made with
        assertEquals(CurrentWalletState.getOwnerKeyAddress(app).toLowerCase(), backend.state.walletOwners.get(wallet.toLowerCase())); // the created wallet's record: its owner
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

    /** The flow left on the pay card and opened again: the saved, verified data has no wallet yet, so it is computed again and the pay card shows. */
    @Test
    public void reopenedAfterTheEmailIsVerifiedShowsThePayCard() throws Exception {
        newMnemonicWallet();
        WalletCreateActivity create = Robolectric.buildActivity(WalletCreateActivity.class, new Intent(app, WalletCreateActivity.class)).setup().get();
        idle(1100);
        WalletVerifyFragment verify = (WalletVerifyFragment) top(create);
        verify.binding.accountInput.setText("dee@example.com");
        Screens.tap(verify.binding.sendCodeButton);
        java.util.function.Supplier<String> sent = () -> backend.state.walletCreations.values().stream()
                .filter(c -> "dee@example.com".equals(c.email)).map(c -> backend.state.sentCodes.get(c.securityId)).findFirst().orElse(null);
        await(() -> sent.get() != null);
        await(() -> verify.binding.accountStepLayout.getVisibility() != android.view.View.VISIBLE);
        verify.binding.codeInput.getEditText().setText(sent.get());
        await(() -> top(create) instanceof WalletCreateChoosePayFragment);
        create.finish();
        WalletCreateActivity again = Robolectric.buildActivity(WalletCreateActivity.class, new Intent(app, WalletCreateActivity.class)).setup().get();
        await(() -> !again.fragmentStack.isEmpty() && top(again) instanceof WalletCreateChoosePayFragment);
        Screens.show(again, "wallet-create-reopened-pay");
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
        await(() -> AccountUtils.getValidWallets(app).size() == 2);
        assertEquals(AccountUtils.getValidWallets(app).get(0).owner, CurrentWalletState.getOwnerKeyAddress(app));
    }
}
