package quanolio.defi.wallet.fragment.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quanolio.defi.wallet.DexRun.waitUntil;

import java.math.BigInteger;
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

/**
 * The older quotation tab (DexControlFragment: favourite and spot pages, the spot page's quote tabs).
 * Nothing in the app hosts it (MarketControlFragment is the market tab), so the test puts it on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DexControlJobTest {
    StubBackend backend;
    BackendState state = new BackendState();

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
    }

    @After
    public void tearDown() {
        backend.stop();
        com.walletconnect.AccountUtils.resetCache();
    }

    @Test
    public void spotPageOffersTheQuoteTabsAndListsTheirPairs() throws Exception {
        DexRun.importWallet(state); // the markets load for a wallet with its DEX account
        MainActivity main = DexRun.openMain();
        Screens.tap(main.binding.panelThree); // the market tab loads the markets and their tickers
        waitUntil(() -> DexRun.shows(main, "LRC"));
        DexControlFragment control = new DexControlFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, control).commitNow();
        control.binding.viewPager.setCurrentItem(1);
        waitUntil(() -> control.spotFragment.binding != null && control.spotFragment.binding.tabLayout.getTabCount() == 4);
        com.google.android.material.tabs.TabLayout tabs = control.spotFragment.binding.tabLayout;
        assertTrue("ETH".contentEquals(tabs.getTabAt(0).getText()) && "LRC".contentEquals(tabs.getTabAt(3).getText()));
        DexQuotationSpotFragment eth = (DexQuotationSpotFragment) control.spotFragment.fragments.get(0);
        waitUntil(() -> !eth.tickers.isEmpty());
        List<String> texts = Screens.show(main, "dex-control");
        assertTrue(texts.toString(), texts.contains("USD*") && eth.tickers.get(0).ticker.market.equals("LRC-ETH"));
    }

    /** The AMM quotation page (DexQuotationSwapFragment) on the main screen, listing the stand-in's LRC/ETH pool and a USDT/ETH one. */
    DexQuotationSwapFragment swapPage() throws Exception {
        state.addAmmPool(2, 0, 20).lpSupply = BigInteger.valueOf(500_00000000L);
        DexRun.importWallet(state);
        MainActivity main = DexRun.openMain();
        com.walletconnect.AmmPoolStore store = com.walletconnect.AmmPoolStore.getPoolStore(main);
        store.Y(); // the pools' markets, which the page matches the pool statuses to
        waitUntil(() -> store.t() != null && store.t().size() == 2);
        DexQuotationSwapFragment swap = new DexQuotationSwapFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, swap).commitNow();
        waitUntil(() -> swap.pools != null && swap.pools.size() == 2);
        return swap;
    }

    @Test
    public void priceSortKeepsTheOrderOfPoolsWithoutAPrice() throws Exception {
        DexQuotationSwapFragment swap = swapPage(); // the stand-in keeps no trades, so neither pool has a price
        String first = swap.pools.get(0).poolStatus.market;
        swap.binding.rightLayout.performClick(); // price, high to low
        swap.binding.rightLayout.performClick(); // then low to high
        assertEquals(first, swap.pools.get(0).poolStatus.market);
    }

    @Test
    public void changeSortListsPoolsWithoutTrades() throws Exception {
        DexQuotationSwapFragment swap = swapPage(); // the stand-in keeps no trades: the pools' ohlc is empty
        swap.binding.leftLayout.performClick(); // change, high to low
        assertEquals(9, swap.sortType);
        assertEquals(2, swap.pools.size());
    }
}
