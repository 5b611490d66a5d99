package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertNotNull;

import java.math.BigInteger;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import stubs.backend.BackendState;

/** What the gas tank tests share: a V3 wallet's tank with the paymaster, on the home's L1 card. Each
 *  test class runs in its own process: a deposit's gas price refresh (a 12 s timer) must not reach another test's start. */
public abstract class GasTankSteps extends WithWallet {

    /** A V3 wallet (its version one the config names) with 40 LRC and 12 USDT in the paymaster's tank and 100 LRC on
     *  L1, imported; its home's gas tank tab opened on the L1 card. */
    MainActivity tankOfAV3Wallet() throws Exception {
        BackendState s = backend.state;
        account = s.openAccount(WALLET);
        String lrc = s.token(1).address;
        s.walletApiKey(WALLET); // the wallet exists before the app imports it
        s.walletContractVersions.put(WALLET.toLowerCase(), "V3_0_0");
        s.walletOwners.put(WALLET.toLowerCase(), OWNER);
        s.supportContracts.put("V3_0_0", "0x0000000000000000000000000000000000f4c7b3");
        s.staticConfigs.put("common", "{\"switch_config\":\"{\\\"userop_gas_tank\\\":\\\"true\\\"}\"}");
        s.gasTankDeposits.put((WALLET + "|" + lrc).toLowerCase(), new BigInteger("40000000000000000000"));
        s.gasTankDeposits.put((WALLET + "|" + s.token(2).address).toLowerCase(), new BigInteger("12000000"));
        s.creditWallet(WALLET, lrc, new BigInteger("100000000000000000000")); // 100 LRC on L1 to deposit from
        importWallet();
        home();
        await(() -> !com.walletconnect.AccountUtils.getWalletContractVersion(app).isEmpty()); // asked a moment after the start
        MainActivity main = home(); // the app opened again, now knowing the wallet's version
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        MainPageNewControlFragment tabs = page.controlFragment;
        assertNotNull("a gas tank page for a V3 wallet", tabs.gasTankFragment);
        Screens.tapTop(page.cardBinding.cardCover); // the L1 card (behind the other: its top edge shows) holds the gas tank tab
        tap(tabs.binding.textThree);
        await(() -> !tabs.gasTankFragment.items.isEmpty());
        return main;
    }
}
