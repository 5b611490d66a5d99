package quanolio.defi.wallet.activity.eoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.WalletJobs;
import stubs.backend.BackendState;
import com.walletconnect.AccountUtils;

/** A wallet imported by its private key from the home screen, alone in its process (the app's start and screens as a person has them). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EoaKeyImportJobTest extends WalletJobs {
    /**
     * Imported by its key from home: the wallet is kept with its own address, the app finds the owner's L2 account
     * and key, and the wallet's key from the backend, and a DEX order it places reaches the exchange
     * and is listed under the spot form.
     */
    @Test
    public void privateKeyImportFromHomeFindsItsL2AccountAndPlacesAnOrder() throws Exception {
        String key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
        BackendState.AccountInfo l2 = quanolio.defi.wallet.DexRun.keyedAccount(backend.state, key);
        // the exchange holds 1 ETH for the account (the balances the app reads at the import): a buy order from the spot panel reaches the stand-in
        backend.state.creditDex(l2.accountId, 0, new java.math.BigInteger("1000000000000000000"));
        quanolio.defi.wallet.DexRun.importKeyFromHome(key);
        await(() -> com.walletconnect.LayerChecker.getInstance(app).isAccountCreated());
        assertEquals(l2.owner, com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase());
        assertEquals(1, com.walletconnect.AccountUtils.getValidWallets(app).size());
        assertEquals(l2.apiKey, com.walletconnect.AccountStore.getAccount(app).getApiKey());
        quanolio.defi.wallet.fragment.dex.TradeSpotFragment spot = quanolio.defi.wallet.DexRun.placeSpotBuy(app);
        await(() -> quanolio.defi.wallet.DexRun.ordersOf(backend, l2).contains("\"side\":\"BUY\""));
        // the open order is listed under the spot form, with its cancel action
        String cancel = app.getString(quanolio.defi.wallet.R.string.cancel_order);
        await(() -> { spot.binding.listView.scrollToPosition(spot.orderAdapter.getItemCount() - 1); return quanolio.defi.wallet.DexRun.shows(spot.requireActivity(), cancel); });
        assertTrue(quanolio.defi.wallet.Screens.show(spot.requireActivity(), "eoa-import-open-order").contains("LRC/ETH"));
    }
}
