package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertTrue;

import com.walletconnect.CurrentWalletState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.viewModel.wallet.MainPageNewViewModel;

/**
 * The home card's continue (MainPageNewFragment.onCreateCardClick) of a creation the backend's queue held past its limit;
 * in a process of its own, apart from WalletCreateContinueTest's wallet: the app's checks of this one's creation run on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletCreateQueuedContinueTest extends WalletCreateSteps {

    /**
     * The home card continues the creation of a wallet whose activation paid from a deposit went on with it, once the
     * backend's queue has held that creation past its limit (here 2 s): a new start finds it still in progress, and the
     * card opens the creation's continuation (email, fee, confirm).
     */
    @Test
    public void homeCardContinuesTheCreationPastItsDeadline() throws Exception {
        backend.state.holdContinuedCreations = true; // the continued creation waits in the backend's queue
        backend.state.enqueueTaskLimitInSeconds = "2";
        newMnemonicWallet();
        String wallet = CurrentWalletState.getCurrentWalletAddress(app);
        payActivationFromDeposit("wallet-create-continue");
        assertTrue(backend.state.queuedCreations.containsKey(wallet.toLowerCase()));
        MainActivity.resetWalletFlags(); // a new start, in a fresh process
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> CurrentWalletState.o0(app) < System.currentTimeMillis() // the queue's limit passed, the creation still in progress
                && page.viewModel.status == MainPageNewViewModel.STATUS_RECOVERING && page.cardBinding.actionButton.isShown());
        Screens.show(main, "wallet-create-continue-home");
        tapCardAction(page);
        WalletCreateActivity create = next(WalletCreateActivity.class);
        assertTrue(create.getIntent().getBooleanExtra("counterFactualContinue", false));
        verifyPayConfirm(create, "dan@example.com", wallet, "wallet-create-continued");
    }
}
