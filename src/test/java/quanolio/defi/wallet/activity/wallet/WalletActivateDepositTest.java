package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.walletconnect.CurrentWalletState;
import quanolio.defi.wallet.Screens;
import com.walletconnect.AccountUtils;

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
        payActivationFromDeposit("activate-deposit");
        String wallet = CurrentWalletState.getCurrentWalletAddress(app).toLowerCase();
        assertEquals(CurrentWalletState.getOwnerKeyAddress(app).toLowerCase(), backend.state.walletOwners.get(wallet)); // created at the stand-in, for its owner
        assertEquals(4, backend.state.l1l2Activations.get(wallet).status); // and the activation carried out
        MainActivity.resetWalletFlags(); // a new start, in a fresh process: its creation check starts over
        MainActivity last = home();
        await(() -> backend.state.walletApiKeys.get(wallet).equals(AccountUtils.getContractWalletApiKey(app))); // the check found the created wallet
        await(() -> com.walletconnect.DexAccountChecker.getInstance(app).q0()); // and its L2 account, with the key the activation set
        Screens.show(last, "activate-deposit-activated");
        assertNull(createdDialog()); // once closed, it stays closed
    }
}
