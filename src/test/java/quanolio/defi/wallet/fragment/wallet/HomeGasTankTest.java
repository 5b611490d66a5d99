package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;

/** Home (JOBS.md section 1): a V3 smart wallet's L1 card has a gas-tank subtab showing its deposits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGasTankTest extends WithWallet {
    static final String LRC = "0xbbbbca6a901c926f240b89eacb641d8aec7aeafd";

    @Test
    public void gasTankSubtabShowsTheDeposits() throws Exception {
        account = backend.state.openAccount(WALLET);
        // a V3 wallet (the config names the V3 contract), the gas-tank switch on, 50 LRC deposited at the paymaster
        backend.state.walletContractVersions.put(WALLET, "V3_0_0");
        backend.state.supportContracts.put("V3_0_0", "0x0000000000000000000000000000000000f4c7a3");
        backend.state.staticConfigs.put("common", "{\"switch_config\":\"{\\\"userop_gas_tank\\\":\\\"on\\\"}\"}");
        backend.state.gasTankDeposits.put(WALLET + "|" + LRC, new BigInteger("50000000000000000000"));
        importWallet();
        backend.state.walletOwners.put(WALLET, com.walletconnect.lia.P(app).toLowerCase());
        idle(3000); // the main screen asks for the wallet's contract version 3 s after it opens
        await(() -> com.walletconnect.nj9.A(app).G());
        MainActivity main = home();
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        MainPageNewControlFragment tabs = page.controlFragment;
        tap(page.cardBinding.cardCover); // the L1 card: tokens, NFTs, gas tank
        assertEquals(3, tabs.fragments.size());
        tap(tabs.binding.textThree);
        assertTrue(tabs.fragments.get(tabs.getCurrentTab()) instanceof MainPageGasTankFragment);
        await(() -> !tabs.gasTankFragment.items.isEmpty());
        String shown = String.join(" | ", Screens.show(main, "home-gas-tank"));
        assertTrue(shown, shown.contains("Gastank level: $12.50 | LRC | 50 | $12.50 | USDT | --"));
        // its history: the wallet's activity filtered to gas-tank deposits
        tap(tabs.gasTankFragment.binding.secondTextView);
        android.content.Intent history = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.wallet.MainPageActivityActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("501", history.getStringExtra("hebaoTxType"));
    }
}
