package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import com.walletconnect.CreateWalletDialog;
import com.walletconnect.lia;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseLayerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePAssetsTypeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePFeeFragment;

/** A new wallet's activation paid from a deposit to its address; in a process of its own, apart from WalletCreateFlowTest's creations and their timers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletActivateDepositTest extends WalletCreateSteps {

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
        await(() -> ShadowDialog.getLatestDialog() instanceof CreateWalletDialog && ShadowDialog.getLatestDialog().isShowing()); // the L2 account the activation opened
        CreateWalletDialog created = (CreateWalletDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.show(created, "activate-deposit-created").contains(app.getString(quanolio.defi.wallet.R.string.wallet_created_success)));
        Screens.tap(created.findViewById(quanolio.defi.wallet.R.id.confirm_button));
        assertFalse(created.isShowing());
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
        assertFalse(ShadowDialog.getLatestDialog() instanceof CreateWalletDialog && ShadowDialog.getLatestDialog().isShowing()); // once closed, it stays closed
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
}
