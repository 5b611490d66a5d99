/*
 * Drives the vault's borrow, repay, operations-history and debt-details screens under Robolectric
 * against a StubBackend that reads and writes one BackendState, which the tests also seed and
 * inspect directly. setUp starts that backend, imports a wallet and gives it an open vault with
 * 3000 USDT of collateral. It then loads the tokens, the exchange and the vault data, waiting for
 * each load before moving on. Each test fills in a screen and taps it, then builds the next
 * activity from the intent that tap started. It waits until both the backend's state and that
 * screen show the result. tearDown stops the backend and clears AccountUtils' cache so the next
 * test starts from nothing.
 */
package quanolio.defi.wallet.activity.defi.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.walletconnect.AccountUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.VaultRepository;
import java.math.BigDecimal;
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
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Borrowing from the vault against its collateral and paying it back: the amount, then the status screen that submits it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultLoanJobsTest {
    /**
     * JUnit makes a new instance per test, so each test gets an empty state that is shared only by
     * its own backend and assertions.
     */
    BackendState state = new BackendState();
    StubBackend backend;
    BackendState.AccountInfo account;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The backend must run before importWallet and the loads below, which all reach it.
        backend = DexRun.startBackend(state);
        // a fresh process: the double-tap guard remembers no earlier tap (its clock restarts with each test)
        account = DexRun.importWallet(state);
        // an open position: collateral worth 3000 USDT
        BackendState.VaultAccount vault = new BackendState.VaultAccount();
        // Without this status and collateral there is nothing to borrow against, and the loan
        // screen's maximum would stay at zero.
        vault.status = "IN_STAKING";
        vault.collateralUsdt = new BigDecimal("3000");
        state.vaultAccounts.put(account.accountId, vault);
        TokenManager.getInstance(app).loadTokens();
        // Token loading is asynchronous; the vault loads and the symbol lookups in the tests need
        // USDT to be known first.
        waitUntil(() -> TokenManager.findTokenBySymbol("USDT") != null);
        ExchangeContracts.get(app).v(true); // the exchange, as the main page loads it: transfers are signed for it
        // what the vault tab loads: its tokens and the account's vault
        VaultRepository.get(app).a0();
        VaultRepository.get(app).W();
        // Both vault loads finish in the background; the screens read these results, so opening
        // them earlier would show empty data.
        waitUntil(() -> !VaultRepository.get(app).C().isEmpty() && VaultRepository.get(app).t() != null);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clears account state cached across tests, which would otherwise carry this wallet into
        // the next test.
        AccountUtils.resetCache();
    }

    @Test
    public void borrowingUsdtAddsToTheVaultsDebt() throws Exception {
        // the token page's "borrow" (DexTokenDetailActivity.onVaultLoanClick)
        VaultLoanActivity loan = Robolectric.buildActivity(VaultLoanActivity.class,
                new Intent(app, VaultLoanActivity.class).putExtra("symbol", "USDT")).setup().get();
        // A value of "0" counts as not yet loaded, so the wait holds out for the computed limit
        // rather than the initial one.
        waitUntil(() -> loan.loanFragment.maxAmount != null && !"0".equals(loan.loanFragment.maxAmount));
        // 70% of 3000 is 2100, shown with four decimals.
        assertEquals("2100.0000", loan.loanFragment.maxAmount); // 70% of the collateral
        loan.loanFragment.binding.etAmount.setText("100");
        Screens.show(loan, "defi-vault-borrow");
        // Advances the main looper's clock by three seconds and runs whatever is due in that time,
        // before the confirm tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.tap(loan.loanFragment.binding.btnConfirm);
        // Robolectric records the started intent without launching it, so the status screen is
        // built by hand from that same intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VaultStatusActivity.class.getName(), next.getComponent().getClassName());
        VaultStatusActivity status = Robolectric.buildActivity(VaultStatusActivity.class, next).setup().get();
        // The first wait shows that the backend received the borrow; the second shows that the
        // status screen found the operation again.
        waitUntil(() -> !state.vaultOperations.isEmpty());
        waitUntil(() -> DexRun.shows(status, "Succeeded")); // the operation, looked up by its hash
        // Token 1002 holds the USDT debt; 100 USDT with six decimals is 100,000000 base units.
        assertEquals(BigInteger.valueOf(100_000000L), state.vaultAccounts.get(account.accountId).borrowed.get(1002));
        List<String> texts = Screens.show(status, "defi-vault-borrow-status");
        assertTrue(texts.toString(), texts.toString().contains("100 USDT"));
    }

    @Test
    public void repayingPartOfALoanLowersTheDebt() throws Exception {
        // a loan of 100 USDT, held in the vault
        BackendState.VaultAccount vault = state.vaultAccounts.get(account.accountId);
        // The debt and the vault's holding are both 100 USDT, so the repay list has a row to show;
        // the reloads below make the app see them before the screen opens.
        vault.borrowed.put(1002, BigInteger.valueOf(100_000000L));
        vault.balances.put(1002, BigInteger.valueOf(100_000000L));
        VaultRepository.get(app).W();
        VaultRepository.get(app).Y(null);
        waitUntil(() -> VaultRepository.get(app).u(1002) != null && VaultRepository.get(app).x(1002) != null);
        VaultLoanActivity loan = Robolectric.buildActivity(VaultLoanActivity.class,
                new Intent(app, VaultLoanActivity.class).putExtra("symbol", "USDT")).setup().get();
        Screens.tap(loan.binding.loanRateText); // the repay tab: what the vault owes
        waitUntil(() -> loan.repayFragment.adapter != null && loan.repayFragment.adapter.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        androidx.recyclerview.widget.RecyclerView rows = loan.repayFragment.binding.recyclerView;
        // Row 0 is the USDT debt seeded above, the only one in the vault.
        Screens.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VaultLoanRepayActivity.class.getName(), next.getComponent().getClassName());
        VaultLoanRepayActivity repay = Robolectric.buildActivity(VaultLoanRepayActivity.class, next).setup().get();
        repay.binding.amountInput.setText("40");
        Screens.show(repay, "defi-vault-repay");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.tap(repay.binding.repayButton);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(VaultStatusActivity.class.getName(), next.getComponent().getClassName());
        VaultStatusActivity status = Robolectric.buildActivity(VaultStatusActivity.class, next).setup().get();
        waitUntil(() -> !state.vaultOperations.isEmpty());
        waitUntil(() -> DexRun.shows(status, "Succeeded"));
        // 100 minus the 40 repaid leaves 60 USDT, 60,000000 base units; vault is the same object
        // the backend updates, so it is read directly.
        assertEquals(BigInteger.valueOf(60_000000L), vault.borrowed.get(1002));
        List<String> texts = Screens.show(status, "defi-vault-repay-status");
        // The whole text list is the failure message, so a miss prints what the screen showed.
        assertTrue(texts.toString(), texts.toString().contains("40 USDT"));
    }

    @Test
    public void theOperationsListShowsTheVaultsBorrowsAndRepayments() throws Exception {
        // the stand-in's history of this account: a borrow of 100 USDT, then a repayment of 40
        for (String type : new String[] {"VAULT_BORROW", "VAULT_REPAY"}) {
            BackendState.VaultOperation op = new BackendState.VaultOperation();
            // The hash length follows the type name: "0x12" for VAULT_BORROW and "0x11" for
            // VAULT_REPAY, so the two operations get distinct hashes.
            op.hash = "0x" + type.length();
            op.accountId = account.accountId;
            op.type = type;
            op.tokenOut = op.tokenIn = 1002;
            op.amountOut = BigInteger.valueOf(100_000000L);
            // Both amounts are set on both operations; the assertions below expect a borrow to
            // show its 100 and a repayment its 40.
            op.amountIn = BigInteger.valueOf(40_000000L);
            // Each insert goes to the front, so the list ends as the repayment followed by the
            // borrow: newest first.
            state.vaultOperations.add(0, op);
        }
        // the vault tab's history icon (VaultControlFragment.openOperations) opens it with no extras
        VaultOperationsActivity ops = Robolectric.buildActivity(VaultOperationsActivity.class,
                new Intent(app, VaultOperationsActivity.class)).setup().get();
        // The counts are checked only once total has reached zero or more.
        waitUntil(() -> ops.total >= 0);
        assertEquals(2, ops.adapter.getItemCount());
        // Row 0 is the repayment (debt paid away, minus sign); row 1 is the borrow (plus sign).
        assertEquals("-40 USDT", ops.adapter.getItem(0).amountText);
        assertEquals("+100 USDT", ops.adapter.getItem(1).amountText);
        Screens.show(ops, "defi-vault-operations");
    }

    /** The dashboard's debt details of a position that borrowed 100 USDT: its debt in the chosen currency. */
    @Test
    public void debtDetailsShowWhatThePositionOwes() throws Exception {
        BackendState.VaultAccount vault = state.vaultAccounts.get(account.accountId);
        // 32 bytes in hex, 64 digits after "0x", the shape of an order hash.
        vault.orderHash = "0x" + "ab".repeat(32);
        vault.collateralTokenId = 0;
        vault.borrowed.put(1002, BigInteger.valueOf(100_000000L));
        com.walletconnect.CurrencyConverter.getInstance(app).refresh(); // the prices, as the app's start loads them
        // The debt's value in the chosen currency needs a USDT price, so the wait lasts until one
        // is above zero.
        waitUntil(() -> com.walletconnect.CurrencyConverter.getInstance(app).getLegalValueBySymbol("USDT", 1) > 0);
        VaultRepository.get(app).W();
        // The screen is built only after the repository holds the collateral and the 100 USDT
        // total, since it is opened with no extras.
        waitUntil(() -> VaultRepository.get(app).t().collateralInfo != null && "100".equals(VaultRepository.get(app).t().totalBorrowedOfUsdtShown));
        VaultDebtDetailsActivity debt = Robolectric.buildActivity(VaultDebtDetailsActivity.class).setup().get();
        // The assertion expects the 100 USDT debt to read as $100.00.
        assertEquals("$100.00", debt.binding.totalDebtText.getText().toString());
        Screens.show(debt, "defi-vault-debt-details");
    }
}
