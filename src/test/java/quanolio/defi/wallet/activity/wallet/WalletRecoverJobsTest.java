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
}
