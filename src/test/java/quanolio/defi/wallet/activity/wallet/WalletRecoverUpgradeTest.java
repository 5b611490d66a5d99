package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationFragment;
import stubs.backend.GuardianRoutes;

/** A wallet recovered through its guardians from the wallet manager's add, after a key import, in a process of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletRecoverUpgradeTest extends WalletRecoverSteps {

    /** A key imported, then a wallet recovered through its guardians from the wallet manager's add: a new start offers its contract upgrade; past the wallet's two-factor code its guardian approves it and the wallet's contract moves on. */
    @Test
    public void aRecoveredWalletIsUpgradedThroughItsGuardian() throws Exception {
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
        quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment choose = fragment(page.getSupportFragmentManager(), quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment.class);
        await(() -> choose.guardians.size() == 2 && choose.binding.recyclerView.getChildCount() > 2); // both guardians, and the list's blank footer
        idle(1100);
        Screens.show(page, "recovered-upgrade-guardians");
        // half of the two guardians, rounded up: one, with this phone's own key as the other signer
        assertEquals("Choose 1 guardian", choose.binding.textView.getText().toString());
        Screens.tap(choose.binding.recyclerView.getChildAt(0));
        idle(1100);
        Screens.tap(choose.binding.buttonConfirm);
        if (ShadowDialog.getLatestDialog() instanceof com.walletconnect.PasswordInputDialog && ShadowDialog.getLatestDialog().isShowing()) {
            com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) ShadowDialog.getLatestDialog();
            quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
            (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
            Screens.tap(pwd.binding.tvConfirm);
        }
        // the wallet's two-factor verification is on: the server asks for it first, on the app's code screen
        Hebao2FaActivity verify = next(Hebao2FaActivity.class);
        android.content.Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        Hebao2FaVerificationFragment code = fragment(verify.getSupportFragmentManager(), Hebao2FaVerificationFragment.class);
        Screens.show(verify, "recovered-upgrade-2fa");
        Screens.tap(code.binding.p); // send the code to the wallet's email
        await(() -> !code.binding.p.isSelected()); // the app counts down to a resend once the code is sent (the mail of the recovery's code is older)
        ((android.widget.TextView) code.binding.a).setText(backend.guardians.security.outbox.get("lost@example.com")); // the code from the mail
        idle(1100);
        Screens.show(verify, "recovered-upgrade-2fa-code");
        Screens.tap(code.binding.s);
        await(verify::isFinishing); // the server took the code: the request goes on to the guardians
        shadowOf(page).receiveResult(asked, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // submitted: the request waits for the guardian, whose code the card shows
        await(() -> fragment(page.getSupportFragmentManager(), GuardianApproveFragment.class) != null);
        GuardianApproveFragment wait = fragment(page.getSupportFragmentManager(), GuardianApproveFragment.class);
        GuardianRoutes.Approval request = backend.guardians.approvals.values().stream().filter(a -> a.metaTxType == 201).findFirst().get();
        await(() -> wait.binding.recyclerView.getChildCount() == 1); // the chosen guardian alone: this phone's own key signed it
        idle(1100);
        java.util.List<String> shown = Screens.show(page, "recovered-upgrade-wait");
        assertTrue(String.join("|", shown), shown.contains(request.securityNumber));
        assertFalse(String.join("|", shown), String.join("|", shown).toLowerCase().contains(com.walletconnect.CurrentWalletState.getOwnerKeyAddress(app).toLowerCase()));
        assertEquals("V2_0_0", backend.state.walletContractVersions.getOrDefault(WALLET, "V2_0_0"));
        // the chosen guardian approves on his phone with the code the card shows
        String chosen = backend.guardians.guardians.stream().map(g -> g.guardian).filter(g -> page.data.signers.contains(g)).findFirst().get();
        approve(request.id, chosen, wait.binding.fontTextView.getText().toString());
        await(page::isFinishing); // the card sees it approved and closes the flow
        assertEquals(GuardianRoutes.APPROVED, request.status);
        // the stand-in sent it: the wallet runs the V3 contract and is offered no upgrade
        assertEquals("V3_0_0", backend.state.walletContractVersions.get(WALLET));
        assertFalse(backend.guardians.upgrades.containsKey(WALLET));
        // the next start, in a fresh process, offers no upgrade, and takes the wallet for the V3 contract it now runs
        MainActivity.resetWalletFlags();
        com.walletconnect.LayerChecker.getInstance(app).reset();
        com.walletconnect.AccountUtils.resetCache();
        MainActivity after = home();
        await(() -> !com.walletconnect.SharedUserSettings.getShared(app).C());
        await(() -> com.walletconnect.ActivateStatusChecker.getInstance(app).isV3());
        idle(1100);
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.walletconnect.ContractUpgradeDialog && ShadowDialog.getLatestDialog().isShowing());
        Screens.show(after, "recovered-upgrade-done");
        // its layer-2 card offers the activation once the layer check has looked; Activate goes on to the activation's fee
        quanolio.defi.wallet.fragment.wallet.MainPageNewFragment card = fragment(after.getSupportFragmentManager(), quanolio.defi.wallet.fragment.wallet.MainPageNewFragment.class);
        await(() -> card.secondCardBinding.actionButton.isShown(), 120); // the layer check can take over a minute on a loaded machine (r35)
        Screens.show(after, "recovered-l2-activate");
        ShadowToast.reset();
        Screens.tap(card.secondCardBinding.actionButton);
        await(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        String next = shadowOf(app).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.endsWith("WalletGetGasSettingActivity") || next.endsWith("ReceivesActivity"));
    }
}
