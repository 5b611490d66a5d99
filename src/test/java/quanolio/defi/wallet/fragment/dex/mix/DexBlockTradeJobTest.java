/*
 * Checks the trade tab's block-trade page end to end and its depth arithmetic on its own. The
 * first test funds the wallet with LRC and a desk account with ETH, opens the block-trade page,
 * types an amount to sell, and checks the quote, the settled balances and the records screen. The
 * second test builds the page's fragment without a screen, gives it a one-level book, and checks
 * the volume it computes. Set-up and tear-down come from a DexSwapJobsTest instance, so both files
 * share one way to start the backend and clear the app's static managers.
 */
package quanolio.defi.wallet.fragment.dex.mix;

import static org.junit.Assert.assertTrue;
import static quanolio.defi.wallet.DexRun.shows;
import static quanolio.defi.wallet.DexRun.waitUntil;
import com.walletconnect.AccountUtils;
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
import quanolio.defi.wallet.fragment.dex.DexTradeControlFragment;
import quanolio.defi.wallet.fragment.dex.DexTradeFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The trade tab's block-trade page: the swap jobs' set-up, in a process of its own (the app's managers keep state). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DexBlockTradeJobTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh DexSwapJobsTest with
     * its own BackendState.
     */
    final DexSwapJobsTest run = new DexSwapJobsTest();

    @Before
    public void setUp() throws Exception {
        run.setUp();
    }

    @After
    public void tearDown() {
        // Without this the next test would meet this test's account, sockets and managers, which
        // are kept in static fields.
        run.tearDown();
    }

    @Test
    public void blockTradeSellsLrcToTheDeskAndListsIt() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(run.state); // 1 ETH on L2
        run.state.creditDex(account.accountId, 1, new BigInteger("1000000000000000000000")); // 1000 LRC
        // The desk needs ETH on its own account, or it has nothing to pay for the LRC it buys.
        int desk = run.state.openAccount(stubs.backend.BtradeRoutes.DESK).accountId;
        run.state.creditDex(desk, 0, new BigInteger("10000000000000000000")); // 10 ETH to buy with
        DexTradeControlFragment control = run.tradeTab();
        CexSwapFragment cex = control.cexSwapFragment;
        // The page's index is looked up, because tradeTab builds the pages from the fetched
        // config.
        control.binding.viewPager.setCurrentItem(control.fragments.indexOf(cex));
        // Until the book, the LRC side and a nonzero balance are all loaded, typing an amount
        // gives no quote to check.
        waitUntil(() -> cex.depths != null && "LRC".equals(cex.baseToken) && !"0".equals(cex.maxBalance));
        cex.binding.sellInput.requestFocus(); // the user taps the amount to sell
        cex.binding.sellInput.setText("100");
        waitUntil(() -> cex.binding.swapButton.isSelected());
        List<String> texts = Screens.show(cex.getActivity(), "dex-cex-swap");
        // the desk's best bid: the LRC/ETH price ratio, 0.25 / 3000, less 0.1%
        assertTrue(texts.toString(), cex.binding.buyInput.getText().toString().startsWith("0.00832"));
        DexSwapJobsTest.tap(cex.binding.swapButton);
        waitUntil(() -> run.state.dexBalance(account.accountId, 1).equals(new BigInteger("900000000000000000000")));
        // The ETH gained, without the 1 ETH importWallet credited.
        BigInteger eth = run.state.dexBalance(account.accountId, 0).subtract(new BigInteger("1000000000000000000"));
        // 100 LRC at 0.25 / 3000 less 0.1% is 0.008325 ETH, so the settled amount must land just
        // below that quote.
        assertTrue("bought " + eth, eth.compareTo(new BigInteger("8300000000000000")) > 0 && eth.compareTo(new BigInteger("8325000000000000")) < 0);
        DexSwapJobsTest.tap(cex.binding.recordsButton);
        // Robolectric only records the started intent, so the records screen is built from it by
        // hand.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(cex.getActivity().getApplication()).getNextStartedActivity();
        quanolio.defi.wallet.activity.dex.CexSwapRecordsActivity records =
                org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.dex.CexSwapRecordsActivity.class, next).setup().get();
        waitUntil(() -> shows(records, "100 LRC"));
        List<String> listed = Screens.show(records, "dex-cex-records");
        assertTrue(listed.toString(), listed.contains("100 LRC"));
    }

    /** Selling ETH on LRC-ETH through an ask of 15000 LRC for 1.5 ETH: 1.5 ETH takes the whole level, so it buys 15000 LRC. */
    @Test
    public void aWholeAskLevelBoughtWithEthGivesItsLrc() {
        // The fragment is never attached: only the fields the calculation reads are set.
        CexSwapFragment cex = new CexSwapFragment();
        cex.market = quanolio.defi.walletsdk.model.CexMarket.builder().market("BTRADE-LRC-ETH").build();
        cex.baseToken = "ETH";
        cex.depths = new quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse();
        quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse.Slot ask =
                new quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse.Slot("0.0001", 0.0001, "15000", 15000.0, "1.5", 1.5, 1, "15000");
        cex.depths.asks = new java.util.ArrayList<>(List.of(ask));
        cex.depths.asksList = List.of(ask);
        String bought = cex.calculateFilledVolume("1.5", true);
        // compareTo ignores scale, so a result such as "15000.0" still passes.
        assertTrue(bought, new java.math.BigDecimal(bought).compareTo(new java.math.BigDecimal("15000")) == 0);
    }
}
