package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;

/** A wallet recovered through its guardians from the wallet manager's add, after a key import, in a process of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletRecoverUpgradeTest extends WalletRecoverSteps {

    /** A key imported, then a wallet recovered through its guardians from the wallet manager's add: a new start offers its contract upgrade, and the offer opens it. */
    @Test
    public void aRecoveredWalletIsOfferedItsUpgrade() throws Exception {
        backend.guardians.upgrades.put(WALLET, "0x6666666666666666666666666666666666666666");
        quanolio.defi.wallet.DexRun.importKeyFromHome("4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
        recover();
        backend.guardians.security.enable(WALLET, "lost@example.com"); // two-factor verification turned on for it
        MainActivity.resetWalletFlags(); // a new process: no wallet check of the start before is under way
        MainActivity main = home(); // the new start: the recovered wallet's record comes in after the start's first checks
        idle(1100);
        assertFalse(Screens.guideDims(main)); // the network guide, touched away once, stays away
        // the home offers it by itself once the wallet's two-factor status and the upgrade's answer are in; its confirm opens the upgrade
        await(() -> ShadowDialog.getLatestDialog() instanceof com.walletconnect.ContractUpgradeDialog && ShadowDialog.getLatestDialog().isShowing());
        com.walletconnect.ContractUpgradeDialog offer = (com.walletconnect.ContractUpgradeDialog) ShadowDialog.getLatestDialog();
        idle(1100);
        Screens.show(offer, "recovered-upgrade-offer");
        Screens.tap(offer.binding.tvConfirm);
        WalletUpgradeContractActivity page = next(WalletUpgradeContractActivity.class);
        Screens.show(page, "recovered-upgrade-notice");
        Screens.tap(fragment(page.getSupportFragmentManager(), quanolio.defi.wallet.fragment.walletoperation.WalletUpgradeContractNoticeFragment.class).binding.a);
        // the upgrade is free: past its fee step it asks which guardians approve it
        await(() -> fragment(page.getSupportFragmentManager(), quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment.class) != null);
        idle(1100);
        Screens.show(page, "recovered-upgrade-guardians");
    }
}
