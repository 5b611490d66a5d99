/*
 * Tests the token detail screen and a 24-decimal amount conversion against a stub backend that
 * each test starts and stops. setUp points the app's "local" server at the stub and derives the
 * owner address from KEY, and importWallet stores that wallet and its L2 account in the app. The
 * detail test credits the owner on the stub, waits for tokens and balances to load, and opens
 * WalletDetailActivity. It then polls the visible text with texts until the balance appears before
 * checking the chart, the history and the row dialog.
 */
package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.TokenManager;
import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianDetailActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.wallet.fragment.wallet.ImportContactsDescFragment;
import quanolio.defi.wallet.fragment.wallet.ImportContactsListFragment;
import stubs.backend.BackendState;
import stubs.backend.ContactRoutes;
import stubs.backend.StubBackend;

/** Token detail, in a process of its own: the balances it reads are the app's process-wide caches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TokenDetailJobsTest {
    /**
     * KEY is shared with AddressBookJobsTest, so both derive the same owner address from it.
     */
    static final String KEY = AddressBookJobsTest.KEY;
    StubBackend backend;
    BackendState state;
    Application app;
    String owner;

    @Before
    public void setUp() throws Exception {
        state = new BackendState();
        // The stub must be running first, because the next line reads its URLs.
        backend = new StubBackend(state).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        // The "local" entry must be registered just above before it is saved as the active server.
        QuanolioApiConfig.saveServerType(app, "local");
        owner = Credentials.create(KEY).getAddress();
    }

    /** A wallet imported from its key, with its L2 account. */
    void importWallet() throws Exception {
        // The steps run in this order: the wallet is saved from KEY, then its password, then the
        // account is opened at the stub. The account id and API key the stub returns are then
        // stored in AccountStore.
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "123456");
        BackendState.AccountInfo account = state.openAccount(owner);
        AccountUtils.setContractWallet(app, owner);
        AccountUtils.setContractWalletApiKey(app, state.walletApiKey(owner));
        AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(owner)
                .apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void idle() {
        AddressBookJobsTest.idle();
    }

    /**
     * Walks the view tree depth first and collects trimmed, non-blank text. An invisible view
     * returns before its children are visited, so a hidden layout holding "7.000000" adds nothing
     * to the list.
     */
    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().trim().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString().trim());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Token detail, as a home coin row opens it (symbol and address): the page names the token and its L1 balance. */
    @Test
    public void tokenDetailShowsTheTokenAndItsBalance() throws Exception {
        // The amount is 7 whole tokens if token(1) has 18 decimals, which the expected "7.000000"
        // below implies. The second address is the sender that the history row must show as
        // "0x2222".
        state.creditWallet(owner, state.token(1).address, new BigInteger("7000000000000000000"), "0x2222222222222222222222222222222222222222");
        importWallet();
        TokenManager.getInstance(app).loadTokens();
        // Polls for up to 300 turns of 100 ms (30 s) until LRC is in the token list. The loop
        // stops early once it is found, and fails nothing if it never is.
        for (int i = 0; i < 300 && TokenManager.findTokenBySymbol("LRC") == null; i++) {
            Thread.sleep(100);
            idle();
        }
        com.walletconnect.DexAccountManager.getInstance(app).checkAccountCreated(app, true);
        // Twenty 100 ms idles (about 2 s) give the account check and the balance refresh time to
        // finish.
        BalanceDataManager.getInstance(app).refreshAll();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
        // setup() runs the activity's lifecycle up to resumed, so its loads have started before
        // the polling below.
        WalletDetailActivity detail = Robolectric.buildActivity(
                WalletDetailActivity.class,
                new Intent(app, WalletDetailActivity.class)
                        .putExtra("symbol", "LRC").putExtra("tokenAddress", state.token(1).address)).setup().get();
        // Each turn advances the main looper by 100 ms, so posted UI updates run. The loop gives
        // up after 30 s, and the asserts below then report what was shown.
        for (int i = 0; i < 300 && !texts(detail.getWindow().getDecorView(), new java.util.ArrayList<>()).contains("7.000000"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Waits up to 10 s for the history groups that the list below displays.
        for (int i = 0; i < 100 && detail.activityGroups.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        List<String> shown = Screens.show(detail, "token-detail");
        assertTrue(shown.toString(), shown.contains("LRC"));
        assertTrue(shown.toString(), shown.contains("7.000000"));
        assertTrue(shown.toString(), !shown.contains("Couldn't load the data")); // its price chart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.tap(detail.binding.lineChart); // a touch on the chart marks the price there
        assertTrue(detail.binding.lineChart.F != null && detail.binding.lineChart.F.length > 0); // the highlighted value
        // its history (the 7 LRC that came in), below the chart as a finger scrolls the list
        detail.binding.stickHeaderList.setSelection(detail.binding.stickHeaderList.getHeaderViewsCount());
        idle();
        shown = Screens.show(detail, "token-detail-history");
        assertTrue(shown.toString(), shown.contains("+7") && String.join(" ", shown).contains("0x2222"));
        Screens.tap(detail.binding.stickHeaderList.getChildAt(1)); // a touch on the row opens its details
        // A list click fires only after the pressed state ends, so the looper must advance before
        // the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list clicks once the row's pressed state ends
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.walletconnect.ActivityDetailDialog && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A token of 24 decimals: one whole token in its base units reads as 1. */
    @Test
    public void aTokenOf24DecimalsReadsItsAmount() {
        quanolio.defi.walletsdk.model.response.relay.Token token = new quanolio.defi.walletsdk.model.response.relay.Token();
        token.setSymbol("NEAR");
        token.setDecimals(24);
        // Here 10^24 base units divided by 10^24 gives exactly 1. The 0.0 delta makes any rounding
        // in the conversion fail the test.
        assertEquals(1.0, TokenManager.convertWeiByToken(token, "1000000000000000000000000"), 0.0);
    }

}
