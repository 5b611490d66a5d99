package quanolio.defi.wallet.activity.eoa;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quanolio.defi.wallet.WalletJobs;
import stubs.backend.BackendState;

/** A wallet imported by its private key from the home screen, alone in its process (the app's start and screens as a person has them). */
@RunWith(RobolectricTestRunner.class)
public class EoaKeyImportJobTest extends WalletJobs {
    /** Imported by its key from home: the wallet is kept with its own address, and the app finds the owner's L2 account and key. */
    @Test
    public void privateKeyImportFromHomeKeepsTheWalletAndFindsItsL2Account() throws Exception {
        String key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
        BackendState.AccountInfo l2 = quanolio.defi.wallet.DexRun.keyedAccount(backend.state, key);
        quanolio.defi.wallet.DexRun.importKeyFromHome(key);
        await(() -> com.walletconnect.LayerChecker.getInstance(app).isAccountCreated());
        assertEquals(l2.owner, com.walletconnect.lia.S(app).toLowerCase());
        assertEquals(1, com.walletconnect.lia.t0(app).size());
        assertEquals(l2.apiKey, com.walletconnect.AccountStore.getAccount(app).getApiKey());
    }
}
