package quanolio.defi.wallet.activity.wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Recovering a smart wallet through its guardians, from the home screen without a wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletRecoverJobsTest extends WalletRecoverSteps {

    @Test
    public void recoverAWalletThroughItsGuardians() throws Exception {
        recover();
    }

    /** A mistyped email on the verification card: the stand-in refuses it, the app says so and stays at the email for another try. */
    @Test
    public void aMistypedEmailIsRefusedOnTheVerifyCard() throws Exception {
        WalletRecoverActivity recover = toVerifyCard();
        recover.verifyFragment.binding.accountInput.setText("lots@example.com");
        quanolio.defi.wallet.Screens.tap(quanolio.defi.wallet.Screens.scrolledTo(recover.verifyFragment.binding.sendCodeButton));
        await(() -> org.robolectric.shadows.ShadowToast.showedToast("not the wallet's account"));
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, recover.verifyFragment.binding.accountStepLayout.getVisibility());
        com.walletconnect.AccountUtils.resetCache(); // the next test a fresh process: no wallet of this one remembered
    }
}
