package quanolio.defi.wallet.activity.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.walletconnect.AccountUtils;
import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.TokenManager;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.adapter.dex.DexAmmAdapter;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;
import com.walletconnect.SlippageHelper;

/** Adding liquidity to an AMM pool and taking it out again, from the pools list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AmmLiquidityJobsTest {
    static final BigInteger E18 = BigInteger.TEN.pow(18);
    BackendState state = new BackendState();
    StubBackend backend;
    BackendState.AccountInfo account;
    BackendState.AmmPool pool;

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
        account = DexRun.importWallet(state); // 1 ETH on L2
        state.creditDex(account.accountId, 1, E18.multiply(BigInteger.valueOf(1000))); // 1000 LRC
        pool = state.ammPools.get(0); // the stand-in's pool of 120000 LRC and 10 ETH, 1000 LP tokens (8 decimals) issued
        // what the main page loads first: the exchange's tokens and the account's balances
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).loadTokens();
        waitUntil(() -> TokenManager.findTokenBySymbol("LP-LRC-ETH") != null);
        BalanceDataManager.getInstance(RuntimeEnvironment.getApplication()).refreshAll();
        waitUntil(() -> BalanceDataManager.getInstance(RuntimeEnvironment.getApplication()).getDexBalance(state.token(1).address) != null);
    }

    @After
    public void tearDown() {
        backend.stop();
        AccountUtils.resetCache();
    }

    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the app drops taps that come too fast
        Screens.tap(v);
    }

    /** The pools list, its first row's button (add or remove) tapped, and the screen it opens. */
    <T extends Activity> T fromPoolsList(Class<T> screen, boolean add) throws Exception {
        AmmActivity list = Robolectric.buildActivity(AmmActivity.class, new Intent(RuntimeEnvironment.getApplication(), AmmActivity.class)).setup().get();
        waitUntil(() -> list.adapter != null && list.adapter.items.size() > 0 && list.adapter.items.get(0).poolStatus != null);
        DexAmmAdapter.ViewHolderItemOpen row = (DexAmmAdapter.ViewHolderItemOpen) list.binding.poolList.findViewHolderForAdapterPosition(list.adapter.getHeaderCount());
        View button = add ? row.binding.confirmButton : row.binding.removeButton;
        Screens.scrolledTo(button);
        tap(button);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(screen, next).setup().get();
        return a;
    }

    @Test
    public void earnPoolsListShowsThePool() throws Exception {
        quanolio.defi.wallet.activity.defi.AmmListActivity pools = Robolectric.buildActivity(quanolio.defi.wallet.activity.defi.AmmListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), quanolio.defi.wallet.activity.defi.AmmListActivity.class)).setup().get();
        quanolio.defi.wallet.fragment.defi.InvestAmmFragment page = (quanolio.defi.wallet.fragment.defi.InvestAmmFragment)
                pools.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.container);
        waitUntil(() -> !page.filteredItems.isEmpty());
        assertTrue(Screens.show(pools, "defi-amm-list").toString().contains("LRC"));
    }

    @Test
    public void addingLiquidityPutsBothTokensInThePool() throws Exception {
        AmmInActivity in = fromPoolsList(AmmInActivity.class, true);
        waitUntil(() -> in.binding.feeText.getVisibility() == View.VISIBLE);
        in.binding.baseAmountEdit.setText("120"); // 120 LRC: the pool's ratio asks 0.01 ETH with it
        List<String> texts = Screens.show(in, "defi-amm-add");
        assertEquals("0.01", in.binding.quoteAmountEdit.getText().toString());
        tap(in.binding.baseInputLayout);
        AlertDialogBuilder confirm = (AlertDialogBuilder) ShadowDialog.getLatestDialog();
        assertTrue(confirm.messageView.getText().toString(), confirm.messageView.getText().toString().contains("120 LRC"));
        tap(confirm.rightButton);
        waitUntil(() -> state.dexBalance(account.accountId, pool.lpTokenId).signum() > 0);
        // 120 LRC of 120000 is 0.1% of the pool: 1 LP token (less nothing: the ETH side gives the same share)
        assertEquals(BigInteger.valueOf(1_00000000L), state.dexBalance(account.accountId, pool.lpTokenId));
        assertEquals(E18.multiply(BigInteger.valueOf(880)), state.dexBalance(account.accountId, 1));
        assertEquals(E18.multiply(BigInteger.valueOf(120120)), state.dexBalance(state.account(pool.address).accountId, 1));
        assertTrue(texts.toString(), texts.toString().contains("LRC"));
    }

    /** A custom slippage typed on the add screen, 0.53%, is kept as 53 bps (0.53f × 100 falls just below 53). */
    @Test
    public void aTypedSlippageIsKeptAsTyped() throws Exception {
        AmmInActivity in = fromPoolsList(AmmInActivity.class, true);
        waitUntil(() -> in.binding.feeText.getVisibility() == View.VISIBLE);
        Screens.scrolledTo(in.binding.slippageText);
        tap(in.binding.slippageText);
        shadowOf(Looper.getMainLooper()).idle();
        in.slippageDialog.binding.amountInput.setText("0.53");
        tap(in.slippageDialog.binding.confirmButton);
        assertEquals(53, com.walletconnect.SlippageHelper.getSlippage(in));
        assertEquals("0.53%", in.binding.slippageText.getText().toString());
    }

    /** A slippage above the 50% cap typed, 60%, leaves confirm unselected: a tap on it keeps the stored slippage and the dialog; a preset makes it confirm again. */
    @Test
    public void anOutOfRangeSlippageIsNotConfirmed() throws Exception {
        AmmInActivity in = fromPoolsList(AmmInActivity.class, true);
        waitUntil(() -> in.binding.feeText.getVisibility() == View.VISIBLE);
        Screens.scrolledTo(in.binding.slippageText);
        tap(in.binding.slippageText);
        shadowOf(Looper.getMainLooper()).idle();
        in.slippageDialog.binding.amountInput.setText("60");
        tap(in.slippageDialog.binding.confirmButton);
        assertEquals(SlippageHelper.DEFAULT_SLIPPAGE, SlippageHelper.getSlippage(in));
        assertTrue(in.slippageDialog.isShowing());
        // A cleared custom value, then the 1% preset where the bar already stands, confirms 1%.
        in.slippageDialog.binding.amountInput.setText("1");
        in.slippageDialog.binding.amountInput.setText("");
        tap(in.slippageDialog.binding.maxText);
        tap(in.slippageDialog.binding.confirmButton);
        assertEquals(100, SlippageHelper.getSlippage(in));
    }

    /** With a second pool (80000 LRC and 20000 USDT, 500 LP) the earn tab's pools list shows both at their value, and adding to it quotes at its reserves. */
    @Test
    public void aSecondPoolIsListedAndQuotedAtItsReserves() throws Exception {
        BackendState.AmmPool usdt = state.addAmmPool(1, 2, 20);
        usdt.apyBips = "800";
        usdt.lpSupply = BigInteger.valueOf(500_00000000L);
        state.creditDex(state.account(usdt.address).accountId, 1, E18.multiply(BigInteger.valueOf(80000)));
        state.creditDex(state.account(usdt.address).accountId, 2, BigInteger.valueOf(20000_000000L));
        waitUntil(() -> !TokenManager.getInstance(RuntimeEnvironment.getApplication()).loading); // the start's load, begun before the pool
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).loadTokens();
        waitUntil(() -> TokenManager.findTokenBySymbol("LP-LRC-USDT") != null);
        com.walletconnect.FiatPriceConverter.getConverter(RuntimeEnvironment.getApplication()).E(true); // the main page's prices
        waitUntil(() -> com.walletconnect.FiatPriceConverter.getConverter(RuntimeEnvironment.getApplication()).getPrice("LP-LRC-USDT") == 80);
        com.walletconnect.AmmPoolStore.getPoolStore(RuntimeEnvironment.getApplication()).X(); // and its pools (MainActivity)
        quanolio.defi.wallet.activity.defi.AmmListActivity pools = Robolectric.buildActivity(quanolio.defi.wallet.activity.defi.AmmListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), quanolio.defi.wallet.activity.defi.AmmListActivity.class)).setup().get();
        quanolio.defi.wallet.fragment.defi.InvestAmmFragment page = (quanolio.defi.wallet.fragment.defi.InvestAmmFragment)
                pools.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.container);
        waitUntil(() -> page.filteredItems.size() == 2 && page.filteredItems.stream().allMatch(item -> item.poolStatus != null));
        shadowOf(Looper.getMainLooper()).idle();
        String texts = Screens.show(pools, "defi-amm-two-pools").toString();
        assertTrue(texts, texts.contains("LRC/USDT") && texts.contains("LRC/ETH") && texts.contains("40,000") && texts.contains("60,000"));
        int row = page.filteredItems.get(0).market.market.equals(usdt.market) ? 0 : 1;
        DexAmmAdapter.ViewHolderItemOpen holder = (DexAmmAdapter.ViewHolderItemOpen) page.binding.recyclerView.findViewHolderForAdapterPosition(page.adapter.getHeaderCount() + row);
        Screens.scrolledTo(holder.binding.confirmButton);
        tap(holder.binding.confirmButton);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AmmInActivity.class.getName(), next.getComponent().getClassName());
        AmmInActivity in = Robolectric.buildActivity(AmmInActivity.class, next).setup().get();
        waitUntil(() -> in.binding.feeText.getVisibility() == View.VISIBLE && in.snapShot != null); // the quote is worked out from the pool's reserves
        in.binding.baseAmountEdit.setText("100"); // 100 LRC: the pool's ratio asks 25 USDT with it
        Screens.show(in, "defi-amm-add-second-pool");
        assertEquals("25", in.binding.quoteAmountEdit.getText().toString());
    }

    @Test
    public void removingLiquidityPaysOutTheShare() throws Exception {
        // the account holds 10 of the pool's 1000 LP tokens
        state.creditDex(account.accountId, pool.lpTokenId, BigInteger.valueOf(10_00000000L));
        // the main page's prices (the LP token's from its pool: 60000 USD over 1000 LP) and balances: a share worth 600 USD
        com.walletconnect.FiatPriceConverter.getConverter(RuntimeEnvironment.getApplication()).E(true);
        waitUntil(() -> com.walletconnect.FiatPriceConverter.getConverter(RuntimeEnvironment.getApplication()).getPrice("LP-LRC-ETH") == 60);
        BalanceDataManager balances = BalanceDataManager.getInstance(RuntimeEnvironment.getApplication());
        int[] polls = {0}; // asked again now and then, as the home does, until the account's LP tokens are in
        waitUntil(() -> { if (polls[0]++ % 20 == 0) balances.refreshBalances(); return balances.findDexBalanceByTokenId(pool.lpTokenId) != null; });
        AmmOutActivity out = fromPoolsList(AmmOutActivity.class, false);
        waitUntil(() -> out.fee != null && !out.fee.isEmpty() && out.lpBalance != null); // the share is worked out from the pool's snapshot and the LP balance
        tap(out.binding.tvPercent50); // half of them
        Screens.show(out, "defi-amm-remove");
        tap(out.binding.confirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = com.walletconnect.PopupBuilder.current;
        assertTrue(((android.widget.TextView) confirm.findViewById(quanolio.defi.wallet.R.id.title)).getText().toString().contains("600 LRC"));
        tap(confirm.findViewById(quanolio.defi.wallet.R.id.left_text));
        waitUntil(() -> state.dexBalance(account.accountId, pool.lpTokenId).equals(BigInteger.valueOf(5_00000000L)));
        synchronized (state) { } // the stand-in pays the tokens out after the burn, under the same lock
        // 5 of 1000 LP: 0.5% of 120000 LRC and of 10 ETH, less the fee in ETH
        assertEquals(BigInteger.valueOf(995_00000000L), pool.lpSupply);
        assertEquals(E18.multiply(BigInteger.valueOf(1600)), state.dexBalance(account.accountId, 1));
        BigInteger fee = backend.transfers.fee(state.token(0));
        assertEquals(E18.add(E18.divide(BigInteger.valueOf(20))).subtract(fee), state.dexBalance(account.accountId, 0));
        String done = out.getString(quanolio.defi.wallet.R.string.ammpool_submit_status_processed);
        waitUntil(() -> done.equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))); // the app reads the exit back
    }

    @Test
    public void rewardsEntryListsThePoolsRewards() throws Exception {
        // 40 LRC of liquidity mining earned on the pool, priced as the main page prices tokens (0.25 USD an LRC)
        state.miningRewards.add(new BackendState.MiningReward(account.accountId, "LRC-ETH", System.currentTimeMillis(), 1, "40000000000000000000"));
        com.walletconnect.FiatPriceConverter.getConverter(RuntimeEnvironment.getApplication()).E(true);
        waitUntil(() -> com.walletconnect.FiatPriceConverter.getConverter(RuntimeEnvironment.getApplication()).getPrice("LRC") > 0);
        AmmActivity pools = Robolectric.buildActivity(AmmActivity.class, new Intent(RuntimeEnvironment.getApplication(), AmmActivity.class)).setup().get();
        waitUntil(() -> !"--".contentEquals(pools.headBinding.balanceText.getText()) && pools.headBinding.balanceText.length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.tap(pools.headBinding.balanceLayout); // the rewards total of the pools' header
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AmmAllRewardsActivity.class.getName(), next.getComponent().getClassName());
        AmmAllRewardsActivity rewards = Robolectric.buildActivity(AmmAllRewardsActivity.class, next).setup().get();
        waitUntil(() -> rewards.rewards.size() > 0);
        String texts = Screens.show(rewards, "defi-amm-rewards").toString();
        assertEquals(1, rewards.rewards.size());
        assertTrue(texts, texts.contains("AMM-LRC-ETH") && texts.contains("40 LRC") && texts.contains("10"));
    }
}
