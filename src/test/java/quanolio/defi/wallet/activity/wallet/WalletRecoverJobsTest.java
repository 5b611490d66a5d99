package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.walletconnect.AlertDialogBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;

/** Recovering a smart wallet through its guardians, from the home screen without a wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecoverJobsTest extends WalletJobs {
    static final String WALLET = "0x3333333333333333333333333333333333333333";
    static final String G1 = "0x4444444444444444444444444444444444444444";
    static final String G2 = "0x5555555555555555555555555555555555555555";

    @Test
    public void recoverAWalletThroughItsGuardians() throws Exception {
        // the lost wallet, known to the backend, with two confirmed guardians
        backend.state.walletApiKey(WALLET);
        backend.state.ensNames.put("lost.quanolio.eth", WALLET);
        backend.guardians.putGuardian(WALLET, G1, "", "IS_GUARDIAN");
        backend.guardians.putGuardian(WALLET, G2, "", "IS_GUARDIAN");
        home();
        // the wallet manager's "add" chooser: recover from guardians, then the notice's OK
        WalletAddChooseActivity choose = org.robolectric.Robolectric.buildActivity(WalletAddChooseActivity.class).setup().get();
        choose.binding.fifthOption.performClick();
        ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).rightButton.performClick();
        WalletRecoverActivity recover = next(WalletRecoverActivity.class);
        // the wallet to recover, by its ENS name
        android.view.View card = recover.createEnsFragment.getView();
        ((android.widget.EditText) card.findViewById(quanolio.defi.wallet.R.id.wallet_input)).setText("lost.quanolio.eth");
        Screens.show(recover, "recover-1");
        card.findViewById(quanolio.defi.wallet.R.id.wallet_next).performClick();
        await(() -> recover.checkAddressFragment != null && recover.checkAddressFragment.binding.buttonConfirm.isSelected());
        System.out.println("DBG " + recover.checkAddressFragment + " " + (recover.checkAddressFragment == null ? "" : recover.checkAddressFragment.contractVersions + " " + recover.checkAddressFragment.createData.getAddress()) + " cards=" + recover.cardFragments + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Screens.show(recover, "recover-2");
        recover.checkAddressFragment.binding.buttonConfirm.performClick();
        await(() -> recover.cardFragments.size() > 2);
        Screens.show(recover, "recover-3");
        System.out.println("DBG2 dialog=" + ShadowDialog.getLatestDialog() + " toasts=" + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " cards=" + recover.cardFragments);
        if (ShadowDialog.getLatestDialog() instanceof AlertDialogBuilder) System.out.println("DBG3 " + ((AlertDialogBuilder) ShadowDialog.getLatestDialog()).messageView.getText() + ShadowDialog.getLatestDialog().isShowing());
    }
}
