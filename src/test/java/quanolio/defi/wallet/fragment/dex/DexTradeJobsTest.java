package quanolio.defi.wallet.fragment.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static quanolio.defi.wallet.DexRun.shows;
import static quanolio.defi.wallet.DexRun.waitUntil;

import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The DEX jobs of the main screen's market and trade tabs, run from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DexTradeJobsTest {
    StubBackend backend;
    BackendState state = new BackendState();

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void marketTabListsTheFavouriteTokensWithTheirPrices() throws Exception {
        MainActivity main = DexRun.openMain();
        main.binding.panelThree.performClick();
        waitUntil(() -> shows(main, "LRC"));
        List<String> texts = Screens.show(main, "dex-markets");
        assertTrue(texts.toString(), texts.contains("LRC") && texts.contains("ETH") && texts.contains("$3000"));
    }

    @Test
    public void tradeTabOffersThePagesTheConfigSwitchesOn() throws Exception {
        state.staticConfigs.put("common", "{\"switch_config\":\"{\\\"swap\\\":\\\"true\\\",\\\"order_book\\\":\\\"true\\\",\\\"dex_stop_limit\\\":\\\"true\\\",\\\"block_trade\\\":\\\"false\\\"}\"}");
        // the first start fetches the network's config; the trade pages are built from it on the next start
        MainActivity first = DexRun.openMain();
        waitUntil(() -> com.walletconnect.mb8.T(first).S0("swap"));
        MainActivity main = DexRun.openMain();
        main.binding.panelFour.performClick();
        waitUntil(() -> shows(main, "Swap"));
        List<String> texts = Screens.show(main, "dex-trade");
        DexTradeControlFragment control = ((DexTradeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG3")).controlFragment;
        assertTrue(texts.toString(), texts.contains("Swap") && texts.contains("Orderbook"));
        assertEquals(3, control.fragments.size());
        assertTrue(control.fragments.get(1) instanceof TradeSpotFragment);
        assertTrue(control.fragments.get(2) instanceof quanolio.defi.wallet.fragment.dex.mix.StopLimitFragment);
        assertNull("block trade is switched off", control.cexSwapFragment);
    }
}
