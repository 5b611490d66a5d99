/*
 * Drives opening a vault position, the vault tab, trading inside the vault and closing a position
 * out, under Robolectric against a StubBackend sharing one BackendState with the tests. setUp
 * starts the backend, imports a wallet holding 1 ETH and loads tokens, balances and vault data. It
 * waits for all of them, because the screens read them as soon as they open. openTrade seeds an
 * open position holding borrowed LRC and opens the trade screen on it; the two selling tests use
 * it. Results are checked in the backend's balances, vault records and operations, read directly
 * from the state. tearDown stops the backend and clears AccountUtils' cache.
 */
package quanolio.defi.wallet.activity.defi.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Application;
import android.content.Intent;
import com.walletconnect.AccountUtils;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.TokenManager;
import com.walletconnect.VaultRepository;
import java.math.BigInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Opening a vault position with layer-2 collateral, and trading inside the vault. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultPositionJobsTest {
    BackendState state = new BackendState();
    StubBackend backend;
    BackendState.AccountInfo account;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
        account = DexRun.importWallet(state); // 1 ETH on layer 2
        TokenManager.getInstance(app).loadTokens();
        waitUntil(() -> TokenManager.findTokenBySymbol("ETH") != null);
        BalanceDataManager.getInstance(app).refreshBalances();
        VaultRepository.get(app).a0();
        VaultRepository.get(app).W();
        // The ETH balance is part of the wait because the open-position screen shows it as the
        // available amount.
        waitUntil(() -> !VaultRepository.get(app).C().isEmpty() && VaultRepository.get(app).t() != null
                && BalanceDataManager.getInstance(app).findDexBalanceBySymbol("ETH") != null);
    }

    @After
    public void tearDown() {
        backend.stop();
        AccountUtils.resetCache();
    }

    @Test
    public void theVaultTabListsTheTokensBeforeAnyPosition() throws Exception {
        quanolio.defi.wallet.activity.wallet.MainActivity main = DexRun.openMain();
        // Each poll does at most one tap. It dismisses the guide's overlay while that dims the
        // screen, and otherwise taps the vault tab, until the fragment exists.
        waitUntil(() -> { // the tab bar's vault tab; the home's network guide, once it dims the screen, takes a touch first
            if (main.vaultFragment == null && Screens.guideDims(main)) {
                Screens.tap(com.walletconnect.AppResources.overlay);
            } else if (main.vaultFragment == null) {
                Screens.tap(main.binding.panelFive);
            }
            return main.vaultFragment != null;
        });
        quanolio.defi.wallet.fragment.vault.VaultControlFragment vault = (quanolio.defi.wallet.fragment.vault.VaultControlFragment) main.vaultFragment;
        waitUntil(() -> vault.binding != null);
        // Page 1 of the vault's pager is the dashboard.
        vault.binding.viewPager.setCurrentItem(1); // its dashboard
        quanolio.defi.wallet.fragment.vault.VaultDashBoardFragment board = vault.dashBoardFragment;
        waitUntil(() -> !board.visibleTokens.isEmpty());
        // ETH appears in the listing even though no position has been opened yet.
        assertTrue(Screens.show(main, "defi-vault-tab").contains("ETH"));
    }

    @Test
    public void openingAPositionPutsEthCollateralInTheVault() throws Exception {
        // the vault home's "open position" (VaultOpenPositionActivity.launch: no extras)
        VaultOpenPositionActivity open = Robolectric.buildActivity(VaultOpenPositionActivity.class,
                new Intent(app, VaultOpenPositionActivity.class)).setup().get();
        // Without extras the screen picks ETH, the only balance the wallet holds.
        assertEquals("ETH", open.selectedSymbol);
        waitUntil(() -> "1".equals(open.availableBalance));
        open.binding.amountInput.setText("0.4");
        Screens.show(open, "defi-vault-open-position");
        // The confirm button's selected state marks an amount it accepts.
        assertTrue(open.binding.confirmButton.isSelected());
        Screens.tap(open.binding.confirmButton);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VaultStatusActivity.class.getName(), next.getComponent().getClassName());
        VaultStatusActivity status = Robolectric.buildActivity(VaultStatusActivity.class, next).setup().get();
        BackendState.VaultAccount vault = state.vaultAccounts.get(account.accountId);
        waitUntil(() -> vault != null && vault.orderHash != null && VaultRepository.get(app).t().collateralInfo != null);
        assertEquals("IN_STAKING", vault.status);
        assertEquals(0, vault.collateralTokenId);
        // 0.4 ETH at 18 decimals is 4×10^17 wei moved into collateral, leaving 6×10^17 of the 1
        // ETH in the account.
        assertEquals(new BigInteger("400000000000000000"), vault.collateralAmount);
        assertEquals(new BigInteger("600000000000000000"), state.dexBalance(account.accountId, 0));
        assertTrue(Screens.show(status, "defi-vault-open-position-status").toString().contains("0.4 ETH"));
    }

    /** An amount above the vault's maximum (1,000,000 ETH) is refused, though the balance covers it. */
    @Test
    public void anAmountAboveTheVaultMaximumIsRefused() throws Exception {
        // 2×10^24 wei is 2,000,000 ETH; on top of the 1 ETH imported, the balance becomes
        // 2,000,001 ETH, which the next wait checks in wei.
        state.creditDex(account.accountId, 0, BigInteger.TEN.pow(24).multiply(BigInteger.TWO));
        BalanceDataManager.getInstance(app).refreshBalances();
        waitUntil(() -> BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(2_000_001)).toString()
                .equals(BalanceDataManager.getInstance(app).findDexBalanceBySymbol("ETH").balance));
        VaultOpenPositionActivity open = Robolectric.buildActivity(VaultOpenPositionActivity.class,
                new Intent(app, VaultOpenPositionActivity.class)).setup().get();
        waitUntil(() -> "2000001".equals(open.availableBalance));
        open.binding.amountInput.setText("1500000");
        // 1,500,000 is within the 2,000,001 balance but over the 1,000,000 maximum, so the button
        // stays unselected.
        assertFalse(open.binding.confirmButton.isSelected());
    }

    /** The vault trade screen of an open position whose vault holds what it borrowed: lrc LRC. */
    VaultTradeActivity openTrade(BackendState.VaultAccount vault, int lrc) throws Exception {
        vault.status = "IN_STAKING";
        vault.collateralUsdt = new java.math.BigDecimal("3000");
        // LRC is token 1001 with 18 decimals; debt and holding are equal, so the vault still holds
        // everything it borrowed.
        vault.borrowed.put(1001, BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(lrc)));
        vault.balances.put(1001, BigInteger.TEN.pow(18).multiply(BigInteger.valueOf(lrc)));
        state.vaultAccounts.put(account.accountId, vault);
        VaultRepository.get(app).W();
        VaultRepository.get(app).Y(null);
        VaultRepository.get(app).Z();
        // The trade screen reads the vault data and the LRC entry on open, so all three loads must
        // finish first.
        waitUntil(() -> VaultRepository.get(app).n() != null && VaultRepository.get(app).w("LRC") != null);
        // the vault dashboard's "trade" (VaultTradeActivity on the chosen market, VAULT-VAULTLRC-VAULTUSDT at first)
        VaultTradeActivity trade = Robolectric.buildActivity(VaultTradeActivity.class,
                new Intent(app, VaultTradeActivity.class)).setup().get();
        // Waits for the order book and for a nonzero available balance, "0" being the value before
        // the vault holding arrives.
        waitUntil(() -> trade.tradeFragment.depthsResponse != null && !"0".equals(trade.tradeFragment.availableBalance));
        return trade;
    }

    @Test
    public void sellingLrcInTheVaultBuysUsdt() throws Exception {
        BackendState.VaultAccount vault = new BackendState.VaultAccount();
        VaultTradeActivity trade = openTrade(vault, 1000);
        trade.tradeFragment.binding.inputEdit1.setText("400");
        // The trade button turns selected once the form accepts the amount, and only then is the
        // tap at 298 expected to submit.
        waitUntil(() -> trade.tradeFragment.binding.textView15.isSelected());
        Screens.show(trade, "defi-vault-trade");
        Screens.tap(trade.tradeFragment.binding.columnLayout1);
        waitUntil(() -> !state.vaultOperations.isEmpty());
        // 1000 minus 400 sold leaves 600 LRC, 6×10^20 at 18 decimals.
        assertEquals(new BigInteger("600000000000000000000"), vault.balances.get(1001));
        assertEquals(new BigInteger("99800000"), vault.balances.get(1002)); // 400 LRC at 0.25 USDT, less 0.2%
    }

    @Test
    public void sellingMoreThanTheVaultHoldsBorrowsTheRestFirst() throws Exception {
        BackendState.VaultAccount vault = new BackendState.VaultAccount();
        VaultTradeActivity trade = openTrade(vault, 100);
        trade.tradeFragment.binding.inputEdit1.setText("400");
        waitUntil(() -> trade.tradeFragment.binding.textView15.isSelected());
        // The vault holds 100 LRC, so selling 400 needs 300 more borrowed.
        assertEquals("300", trade.tradeFragment.borrowAmount);
        Screens.tap(trade.tradeFragment.binding.columnLayout1);
        // the loan, then (once the balance rose) the order
        waitUntil(() -> state.vaultOperations.size() == 2);
        // The debt grows from 100 to 400 LRC, and the 400 now held is all sold, leaving zero; the
        // USDT proceeds match the first selling test.
        assertEquals(new BigInteger("400000000000000000000"), vault.borrowed.get(1001));
        assertEquals(BigInteger.ZERO, vault.balances.get(1001));
        assertEquals(new BigInteger("99800000"), vault.balances.get(1002));
    }
    @Test
    public void closingOutRepaysTheDebtAndReturnsTheCollateral() throws Exception {
        // an open position: 0.4 ETH collateral held by the broker, 100 USDT borrowed and still held by the vault
        state.creditDex(account.accountId, 0, new BigInteger("-400000000000000000"));
        state.creditDex(state.openAccount(stubs.backend.DexMarketRoutes.BROKER).accountId, 0, new BigInteger("400000000000000000"));
        BackendState.VaultAccount vault = new BackendState.VaultAccount();
        vault.status = "IN_STAKING";
        vault.orderHash = "0x" + "ab".repeat(32);
        vault.collateralTokenId = 0;
        vault.collateralAmount = new BigInteger("400000000000000000");
        // The collateral counts as 1200 USDT, well above the 100 USDT borrowed.
        vault.collateralUsdt = new java.math.BigDecimal("1200");
        vault.borrowed.put(1002, BigInteger.valueOf(100_000000L));
        vault.balances.put(1002, BigInteger.valueOf(100_000000L));
        state.vaultAccounts.put(account.accountId, vault);
        VaultRepository.get(app).W();
        waitUntil(() -> VaultRepository.get(app).t() != null && VaultRepository.get(app).t().collateralInfo != null);
        // the dashboard's close-out, confirmed (VaultDashBoardFragment.openCloseOutStatus)
        VaultStatusActivity status = Robolectric.buildActivity(VaultStatusActivity.class, new Intent(app, VaultStatusActivity.class)
                .putExtra("type", "VAULT_CLOSE_OUT").putExtra("needRefresh", true)).setup().get();
        // The close-out runs as soon as the status screen opens; FREE shows the backend finished
        // it.
        waitUntil(() -> "FREE".equals(vault.status));
        // 0.6 left in the account plus the 0.4 returned from the broker makes 1 ETH, 10^18 wei.
        assertEquals(new BigInteger("1000000000000000000"), state.dexBalance(account.accountId, 0)); // all the ETH back
        assertTrue(vault.borrowed.isEmpty());
        // The assertion expects the close-out as the first entry in the operations list.
        assertEquals("VAULT_CLOSE_OUT", state.vaultOperations.get(0).type);
        quanolio.defi.wallet.fragment.vault.VaultStatusFragment shown = (quanolio.defi.wallet.fragment.vault.VaultStatusFragment)
                status.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.status_frame);
        waitUntil(() -> shown.binding.textView1.getText().toString().contains("0.4 ETH")); // the operation, looked up by its hash
        Screens.show(status, "defi-vault-close-out");
    }
}
