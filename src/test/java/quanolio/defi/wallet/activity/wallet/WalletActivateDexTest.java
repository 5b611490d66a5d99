package quanolio.defi.wallet.activity.wallet;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AccountUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateIKnowConfirmFragment;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/** Opening the DEX (layer-2) account: the notice's points acknowledged lead to the account screen, which opens it, then the activation's pay card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletActivateDexTest extends WalletJobs {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    @Test
    public void acknowledgingTheNoticeLeadsToTheAccountScreenThenItsPayCard() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.setContractWallet(app, "0x4444444444444444444444444444444444444444"); // its smart wallet
        home(); // the app's start (its config)
        WalletActivateDexIKnowActivity notice = Robolectric.buildActivity(WalletActivateDexIKnowActivity.class).setup().get();
        idle(1100);
        WalletCreateIKnowConfirmFragment card = fragment(notice.getSupportFragmentManager(), WalletCreateIKnowConfirmFragment.class);
        Screens.show(notice, "activate-dex-notice");
        // the layer-2 notice shows three points (the fourth is the layer-1 one): each must be ticked
        assertFalse(card.binding.llItem4.isShown());
        for (android.view.View item : new android.view.View[] {card.binding.llItem1, card.binding.llItem2, card.binding.llItem3}) {
            assertFalse(card.binding.btnNext.isSelected());
            idle(1100);
            Screens.tap(item);
        }
        idle(1100);
        Screens.tap(card.binding.btnNext);
        WalletActivateDexActivity account = next(WalletActivateDexActivity.class);
        List<String> shown = Screens.show(account, "activate-dex-account");
        assertTrue(String.join("|", shown), shown.contains(app.getString(quanolio.defi.wallet.R.string.Activate_Account)));
        Screens.tap(account.binding.secondLayout);
        // the stand-in opened the wallet's DEX account; the activation's pay card follows (started with no extras)
        WalletActivateActivity pay = next(WalletActivateActivity.class);
        assertTrue(backend.state.accountsByOwner.containsKey(com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase()));
        Screens.show(pay, "activate-dex-pay");
        assertTrue(fragment(pay.getSupportFragmentManager(), WalletCreateChoosePayFragment.class).isAdded());
    }
}
