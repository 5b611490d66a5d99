/*
 * Drives the swap page's swap-mining entry end to end against the backend state. It seeds a 1000
 * LRC campaign on the first pool with two traders' volumes, and a static config naming a current
 * swap_mining activity for AMM-LRC-ETH. It then forces the remote settings to fetch, waits for the
 * swap tab's mining entry, taps it, and builds the ranking page from the queued intent. The test
 * checks the ranks, the volume-based reward split, the column alignment and the estimated reward,
 * then the wallet's mining income page. Set-up, tear-down, the backend state, the trade tab and
 * tapping all come from a DexSwapJobsTest instance.
 */
package quanolio.defi.wallet.fragment.dex.mix;

import static org.junit.Assert.assertTrue;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.view.View;
import java.math.BigInteger;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.activite.AcriviteSwapMiningActivity;
import stubs.backend.BackendState;

/** The swap page's swap-mining entry and the campaign's ranking page (AcriviteSwapMiningActivity), with the swap jobs' set-up, in a process of its own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwapMiningJobTest {
    /**
     * The swap jobs' fixture is held rather than extended, so its setUp and tearDown must be
     * called by hand for run.state and run.tradeTab() to be usable.
     */
    final DexSwapJobsTest run = new DexSwapJobsTest();

    @Before
    public void setUp() throws Exception {
        run.setUp();
    }

    @After
    public void tearDown() {
        run.tearDown();
    }

    @Test
    public void swapMiningPageRanksTheWalletAmongTheSwappers() throws Exception {
        BackendState state = run.state;
        BackendState.AccountInfo account = DexRun.importWallet(state);
        BackendState.AmmPool pool = state.ammPools.get(0); // the stand-in's pool of 120000 LRC and 10 ETH
        // a campaign of 1000 LRC on the pool: another trader swapped 3 ETH, the wallet 1 ETH
        BackendState.SwapMining campaign = new BackendState.SwapMining(1, new BigInteger("1000000000000000000000"));
        // Volumes are in wei: 3000000000000000000 is 3 ETH at 18 decimals, so the two traders
        // total 4 ETH.
        campaign.volumes.put("0x00000000000000000000000000000000000000b1", new BigInteger("3000000000000000000"));
        // The wallet's key is its owner lower-cased, in the same form as the other trader's key.
        campaign.volumes.put(account.owner.toLowerCase(), new BigInteger("1000000000000000000"));
        // The campaign is filed under the pool's market, the same market the ranking page later
        // reports as AMM-LRC-ETH.
        state.swapMinings.put(pool.market, campaign);
        // Seconds, not milliseconds: the config's since and until are written in seconds, 86400
        // being one day.
        long now = System.currentTimeMillis() / 1000;
        // The window runs from one day before now to six days after, so the campaign is current
        // when the app reads it.
        state.staticConfigs.put("static", "{\"activities\":[{\"type\":\"swap_mining\",\"pairs\":[\"AMM-LRC-ETH\"],\"since\":\"" + (now - 86400)
                + "\",\"until\":\"" + (now + 6 * 86400) + "\",\"totalRank\":\"25\",\"link\":{\"en\":\"https://example.org/swap-mining\"}}]}");
        com.walletconnect.RemoteSettings config = com.walletconnect.RemoteSettings.get(org.robolectric.RuntimeEnvironment.getApplication());
        config.p1(); // as the app's start fetches its configs
        // The swap tab is fetched only after the settings answer non-null for swap_mining on
        // AMM-LRC-ETH.
        waitUntil(() -> config.W("swap_mining", "AMM-LRC-ETH") != null);
        TradeMixSwapFragment swap = (TradeMixSwapFragment) run.tradeTab().fragments.get(0);
        waitUntil(() -> swap.binding.miningLayout.getVisibility() == View.VISIBLE);
        assertTrue("the campaign's entry shows", swap.binding.miningLayout.getVisibility() == View.VISIBLE);
        DexSwapJobsTest.tap(swap.binding.miningLayout);
        // Robolectric records a started activity without launching it, so the page is built from
        // the intent the tap queued.
        AcriviteSwapMiningActivity page = Robolectric.buildActivity(AcriviteSwapMiningActivity.class,
                Shadows.shadowOf(swap.getActivity().getApplication()).getNextStartedActivity()).setup().get();
        // Two rows ranked by volume: 3 ETH before 1 ETH puts the wallet second.
        waitUntil(() -> page.rankingList.size() == 2 && page.binding.myRank.getText().toString().contains("2"));
        List<String> texts = Screens.show(page, "swap-mining");
        // Each share is the trader's part of the 4 ETH: 3/4 × 1000 = 750 LRC and 1/4 × 1000 = 250
        // LRC.
        assertTrue(texts.toString(), page.market.equals("AMM-LRC-ETH") && page.binding.myVolume.getText().toString().contains("1"));
        // the rewards split by volume: 750 and 250 LRC
        assertTrue(texts.toString(), texts.contains("750") && texts.contains("250") && texts.contains("(LRC)"));
        // each unit follows its header's word, the reward and volume figures ending where their headers end
        assertTrue(texts.toString(), texts.indexOf("(LRC)") == texts.indexOf("Rewards") + 1 && texts.indexOf("(ETH)") == texts.indexOf("Volume") + 1
                && texts.indexOf("Address") == texts.indexOf("Rewards") - 1);
        View top = page.binding.recyclerView.getChildAt(0);
        // The top row's reward and volume cells are compared by element 1 of Screens.span with the
        // header units' spans, so each column lines up under its header.
        assertTrue("the ranking's columns", Screens.span(top.findViewById(quanolio.defi.wallet.R.id.view_bf1_2))[1] == Screens.span(page.binding.rewardSymbol)[1]
                && Screens.span(top.findViewById(quanolio.defi.wallet.R.id.view_ad6_2))[1] == Screens.span(page.binding.volumeSymbol)[1]);
        // my estimated reward: the wallet's 250 LRC, not the campaign's 1000
        String estimate = page.binding.estimatedReward.getText().toString();
        // The leading space requires 250 to start a separate figure rather than end a larger one.
        assertTrue(estimate, estimate.contains(" 250") && estimate.contains("LRC") && !estimate.contains("1000"));
        // the wallet's mining income: its 250 LRC
        quanolio.defi.wallet.activity.defi.WithdrawMiningActivity income =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.defi.WithdrawMiningActivity.class).setup().get();
        // The income list loads asynchronously, so the test waits until it has at least one entry.
        waitUntil(() -> income.incomes != null && !income.incomes.isEmpty());
        texts = Screens.show(income, "mining-income");
        // The first income is the wallet's 250 LRC share from the campaign above.
        assertTrue(income.incomes.get(0).amount, income.incomes.get(0).amount.startsWith("250"));
    }
}
