package quanolio.defi.wallet.activity.eoa;

import static org.junit.Assert.assertEquals;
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
import quanolio.defi.wallet.fragment.wallet.EoaOutputPrivateKeyFragment;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/** Exporting an EOA wallet's key: the export screen shows the private key it was imported with. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EoaOutputWalletTest extends WalletJobs {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    @Test
    public void exportShowsThePrivateKeyOfAKeyImportedWallet() throws Exception {
        // a wallet imported from its private key, as the EOA import keeps it
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        EoaOutputWalletActivity export = Robolectric.buildActivity(EoaOutputWalletActivity.class).setup().get();
        idle(1100);
        List<String> shown = Screens.show(export, "eoa-export");
        // a key-imported wallet has no mnemonic page: the key page only
        assertEquals(1, export.fragments.size());
        assertEquals(KEY, ((EoaOutputPrivateKeyFragment) export.fragments.get(0)).binding.textView.getText().toString());
        assertTrue(shown.contains(KEY));
    }
}
