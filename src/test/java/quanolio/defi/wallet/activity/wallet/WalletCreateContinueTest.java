package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.walletconnect.CurrentWalletState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseLayerFragment;

/** The home card's continue (MainPageNewFragment.onCreateCardClick) for a wallet the home's create card made. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletCreateContinueTest extends WalletCreateSteps {

    /**
     * A new smart wallet is counterfactual (source CREATE, no L2 account yet): after a new start its card opens the
     * activation, whose card shows the fee and lets Continue lock it at the stand-in. (The card's continuation of the
     * creation itself, WalletCreateActivity with counterFactualContinue, comes only once the L2 account exists and an
     * earlier continuation's window has passed.)
     */
    @Test
    public void homeCardOfANewWalletOpensItsActivation() throws Exception {
        newMnemonicWallet();
        String wallet = CurrentWalletState.getCurrentWalletAddress(app);
        MainActivity main = home(); // a new start, with the wallet as the creation stored it
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.cardBinding.actionButton.isShown());
        tapCardAction(page);
        WalletActivatePacketActivity activate = next(WalletActivatePacketActivity.class);
        WalletCreateChooseLayerFragment layer = (WalletCreateChooseLayerFragment) activate.fragmentStack.get(0);
        await(() -> layer.binding.continueButton.isSelected());
        Screens.show(activate, "wallet-create-continue-activate");
        idle(1100);
        Screens.tap(layer.binding.continueButton); // no loading mask stays over the card: its fee came back
        await(() -> activate.fragmentStack.size() > 1);
        // not covered by the new wallet: the fee to deposit (0.001 ETH, the stand-in's), its minimum and the way to deposit
        assertTrue(Screens.show(activate, "wallet-create-continue-fee").contains("0.001"));
        assertTrue(backend.state.l1l2Activations.containsKey(wallet.toLowerCase()));
        assertEquals(1, backend.state.l1l2Activations.get(wallet.toLowerCase()).status);
    }
}
