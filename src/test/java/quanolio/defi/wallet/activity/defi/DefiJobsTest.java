/*
 * Opens the DeFi screens (red packet hub and claim, AMM pools, vault loan, LRC staking) against a
 * StubBackend. In setUp one exchange account is opened for OWNER and stored as the app's current
 * account, and the test waits for the token list. Teardown clears the account store and API key
 * before stopping the server. Screens are built by open, which runs the lifecycle and then
 * alternately drains the main looper and sleeps so that replies get delivered. idleFor does the
 * same for a given time, and has looks for a substring among the collected texts.
 */
package quanolio.defi.wallet.activity.defi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketDetailsActivity;
import com.walletconnect.AccountStore;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.StakeProductCache;
import java.math.BigInteger;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.activity.defi.vault.VaultLoanActivity;
import quanolio.defi.wallet.activity.dex.AmmActivity;
import quanolio.defi.wallet.fragment.defi.RedPacketFragment;
import quanolio.defi.walletsdk.model.Account;
import stubs.backend.BackendState;
import stubs.backend.BackendState.AccountInfo;
import stubs.backend.StubBackend;
import com.walletconnect.AccountUtils;
import com.walletconnect.TokenManager;

/** The DeFi products' jobs, each opened as the app opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefiJobsTest {
    /**
     * Address of the test user's account. The red packet tests open a different address, so their
     * packets belong to another account.
     */
    static final String OWNER = "0x1111111111111111111111111111111111111111";
    StubBackend backend;
    Application app;
    AccountInfo account;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // The wallet's DEX account, opened at the exchange and kept as the app keeps it once the wallet is created
        // (WalletCreateConfirmFragment: lia.o1 the wallet's api key; activation: AccountStore.saveAccount the account).
        account = backend.state.openAccount(OWNER);
        // The saved account carries the accountId and apiKey that backend.state.openAccount
        // issued, so the app's requests name the same account the state holds.
        AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(OWNER).apiKey(account.apiKey).build());
        AccountUtils.setContractWalletApiKey(app, account.apiKey);
        // The app loads the exchange's tokens as it starts; the screens below take them as loaded.
        for (int i = 0; i < 300 && TokenManager.findTokenBySymbol("LRC") == null; i++) idleFor(100);
    }

    @After
    public void tearDown() {
        // The wallet is let go as the app lets it go on a switch (its caches are static, and outlive the test).
        AccountStore.clear(app);
        // The key is reset to an empty string, since the stored value outlives the test.
        AccountUtils.setContractWalletApiKey(app, "");
        backend.stop();
    }

    /**
     * Sleeps in 100 ms steps, draining the looper before each step and once more at the end, so ms
     * is rounded up to a whole step. For example, idleFor(250) runs t = 0, 100 and 200, about 300
     * ms, while idleFor(0) only drains once. Real sleeps are needed because work from other
     * threads reaches the main looper only as real time passes.
     */
    void idleFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T open(Class<T> c, Intent intent) throws InterruptedException {
        // setup() runs create, start and resume. The ten rounds below add about a second for the
        // screen's first replies to arrive before the caller looks at it.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * True if any collected text contains part as a substring, so "2.5" also matches longer texts.
     * An empty list gives false.
     */
    static boolean has(List<String> texts, String part) {
        for (String t : texts) if (t.contains(part)) return true;
        return false;
    }

    @Test
    public void redPacketHubListsOpenPackets() throws Exception {
        // A second account owns the packet, so it is not the test user's own.
        AccountInfo friend = backend.state.openAccount("0x2222222222222222222222222222222222222222");
        backend.state.addLuckyToken(friend, 1, new BigInteger("10000000000000000000"), 5, 1, "Happy new year");
        RedPacketActivity hub = open(RedPacketActivity.class, new Intent(app, RedPacketActivity.class));
        RedPacketFragment list = (RedPacketFragment) hub.getSupportFragmentManager().getFragments().get(0);
        quanolio.defi.wallet.DexRun.waitUntil(() -> !list.redPacketList.isEmpty()); // the list's reply is in
        List<String> texts = Screens.show(hub, "defi-redpacket-hub");
        // The backend holds exactly one packet, so exactly one row is expected.
        assertEquals(1, list.redPacketList.size());
        assertEquals("Happy new year", list.redPacketList.get(0).packet.info.memo);
        assertTrue(texts.toString(), has(texts, "Happy new year") && !texts.contains(app.getString(R.string.empty_list_red_packet)));
        // a tap on its row opens the packet
        View row = quanolio.defi.wallet.DexRun.find(hub.getWindow().getDecorView(), "Happy new year");
        while (!row.isClickable()) row = (View) row.getParent();
        // Two seconds pass before the tap so that a recent click guard does not drop it. The loop
        // above climbs to the first clickable ancestor of the memo's label, which is the row.
        idleFor(2000);
        Screens.tap(row);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void claimingARedPacketOpensItsDetails() throws Exception {
        AccountInfo friend = backend.state.openAccount("0x2222222222222222222222222222222222222222");
        BackendState.LuckyToken packet = backend.state.addLuckyToken(friend, 1, new BigInteger("10000000000000000000"), 4, 0, "For you");
        RedPacketActivity hub = open(RedPacketActivity.class, new Intent(app, RedPacketActivity.class));
        RedPacketFragment list = (RedPacketFragment) hub.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = list.binding.recyclerView;
        // The adapter places header rows before the data, so the first packet sits at position
        // getHeaderLayoutCount(). Waiting for its view holder means that row is laid out and can
        // be tapped.
        quanolio.defi.wallet.DexRun.waitUntil(() -> rows.findViewHolderForAdapterPosition(list.adapter.getHeaderLayoutCount()) != null);
        idleFor(1000);
        Screens.tap(rows.findViewHolderForAdapterPosition(list.adapter.getHeaderLayoutCount()).itemView);
        quanolio.defi.wallet.DexRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rate_text) != null); // the packet's dialog, once its reply is in
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("For you", ((android.widget.TextView) dialog.findViewById(R.id.rate_text)).getText().toString());
        // confirm_text_2 sends the claim.
        Screens.tap(dialog.findViewById(R.id.confirm_text_2));
        // peek leaves the intent queued, so getNextStartedActivity below still finds it.
        quanolio.defi.wallet.DexRun.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null); // the claim's reply opens the details
        // 2500000000000000000 is a quarter of the 10000000000000000000 packet. Because claims is
        // keyed by the claiming accountId, this also checks that the claim was made under the test
        // account.
        assertEquals(new BigInteger("2500000000000000000"), packet.claims.get(account.accountId));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketDetailsActivity.class.getName(), next.getComponent().getClassName());
        List<String> texts = Screens.show(open(RedPacketDetailsActivity.class, next), "defi-redpacket-details");
        // has is a substring check, so any text containing "2.5" passes.
        assertTrue(texts.toString(), has(texts, "2.5"));
    }

    @Test
    public void ammPoolsListShowsThePools() throws Exception {
        AmmActivity amm = open(AmmActivity.class, new Intent(app, AmmActivity.class));
        // Waits for the pair text, which appears only once the pools reply is in.
        quanolio.defi.wallet.DexRun.waitUntil(() -> quanolio.defi.wallet.DexRun.shows(amm, "LRC/ETH"));
        List<String> texts = Screens.show(amm, "defi-amm-pools");
        assertTrue(texts.toString(), texts.contains("LRC/ETH"));
    }

    @Test
    public void vaultLoanSwitchesBetweenBorrowAndRepay() throws Exception {
        VaultLoanActivity loan = open(VaultLoanActivity.class, new Intent(app, VaultLoanActivity.class).putExtra("symbol", "USDT"));
        // The borrow fragment shows on open. Tapping loanRateText swaps in the repay fragment, and
        // the 200 ms idle lets that swap take effect before isVisible is checked.
        assertTrue(loan.loanFragment.isVisible());
        Screens.tap(loan.binding.loanRateText);
        idleFor(200);
        assertTrue(loan.repayFragment.isVisible());
        assertFalse(loan.loanFragment.isVisible());
    }

    @Test
    public void lrcStakingShowsTheProduct() throws Exception {
        // The earn overview loads the staking products as it is shown (InvestOverviewFragment.onLoadingShown).
        StakeProductCache.getInstance(app).m();
        // Polls up to 300 times at 100 ms each, about 30 s. A timeout does not fail the test here,
        // so a missing product shows up only in the assertions below.
        for (int i = 0; i < 300 && StakeProductCache.getInstance(app).e("LRC") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LrcStakingActivity stake = open(LrcStakingActivity.class, new Intent(app, LrcStakingActivity.class));
        List<String> texts = Screens.show(stake, "defi-lrc-staking");
        assertTrue(texts.toString(), texts.contains("12.5%"));
        // A substring check, so any text containing "90" passes.
        assertTrue(texts.toString(), has(texts, "90"));
    }
}
