package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertTrue;

import com.walletconnect.lia;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.viewModel.wallet.MainPageNewViewModel;

/** The home card's continue (MainPageNewFragment.onCreateCardClick) opens the smart-wallet creation's continuation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletCreateContinueTest extends WalletCreateSteps {

    /**
     * The home card continues a counterfactual wallet whose continued deployment is under way past its deadline. The
     * stand-in's test network (Sepolia) never checks an L2 account (LayerChecker trades on Ethereum/Goerli only), so the
     * branch needs a source other than CREATE and the DEX-create flag: the state is written through lia's setters.
     */
    @Test
    public void homeCardContinuesTheCreationPastItsDeadline() throws Exception {
        newMnemonicWallet();
        String wallet = lia.S(app);
        lia.c1(app); // no create source
        lia.j1(app, true); // the continued deployment under way, as gh3.O0 stores a continuation
        lia.G1(app, System.currentTimeMillis() - 1); // its deadline passed
        lia.e1(app, "true"); // the DEX account may be created
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        await(() -> page.viewModel.status == MainPageNewViewModel.STATUS_RECOVERING
                && page.cardBinding.actionButton.isShown());
        Screens.show(main, "wallet-create-continue-home");
        Screens.tap(com.walletconnect.pd7.overlay); // the network guide dims the screen till a touch takes it away
        idle(1100);
        Screens.tapTop(page.cardBinding.cardCover); // the creating card lies behind the other: its top edge shows
        idle(1100);
        Screens.tap(com.walletconnect.pd7.overlay); // the switch lays the page out again, and the guide with it
        Screens.tap(page.cardBinding.actionButton);
        WalletCreateActivity create = next(WalletCreateActivity.class);
        assertTrue(create.getIntent().getBooleanExtra("counterFactualContinue", false));
        verifyPayConfirm(create, "dan@example.com", wallet, "wallet-create-continue");
    }
}
