/*
 * Robolectric tests that drive the dual investment screens of the app against a StubBackend, which
 * serves whatever the test puts into a shared BackendState. setUp gives the imported account 1000
 * USDT on token 2 and one ETH-USDT product, then loads tokens, balances and markets, waiting for
 * each in turn so that later screens find them cached. Each test builds activities directly and
 * taps through them with the helpers tap and row. It then checks the intent that was started, or
 * the orders and balances the backend wrote back into the same BackendState. runningOrder and
 * tapTheReinvestSwitch seed an order and reach its reinvest switch for the tests that need an
 * existing order.
 */
package quanolio.defi.wallet.activity.defi.dual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.AccountUtils;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.TokenManager;
import com.walletconnect.DefiMarkets;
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
import quanolio.defi.wallet.fragment.defi.dual.DualProductsFragment;
import quanolio.defi.wallet.fragment.defi.dual.DualTradeFragment;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Dual investment: a product picked from the products list and ordered, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DualOrderJobsTest {
    /**
     * The test and the backend share this object, so anything the test adds or changes here is
     * what the backend serves. JUnit 4 creates a new instance for each test, so every test starts
     * from a fresh state.
     */
    BackendState state = new BackendState();
    StubBackend backend;
    BackendState.AccountInfo account;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The product added in setUp; runningOrder copies its expiry and id so that seeded orders
     * refer to it.
     */
    BackendState.DualProduct product;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before the wallet import and the loads below, because they
        // go through it; tearDown stops it.
        backend = DexRun.startBackend(state);
        account = DexRun.importWallet(state);
        // Amounts are in the token's smallest unit with 6 decimals, so 1000_000000 is 1000 USDT,
        // as the later balance check of 900_000000 after a 100 order confirms.
        state.creditDex(account.accountId, 2, BigInteger.valueOf(1000_000000L)); // 1000 USDT
        // buy ETH low: 2800 USDT a ETH, 0.5% to expiry
        product = state.addDualProduct("ETH-USDT-2800-C", "ETH", "USDT", "DUAL_CURRENCY", "2800", "0.005");
        // what the main page and the earn tab load first: tokens, balances and the DeFi markets
        TokenManager.getInstance(app).loadTokens();
        // Each load is asynchronous, so every step waits for its own result before the next one
        // starts: tokens first, then the token 2 balance, then the markets.
        waitUntil(() -> TokenManager.findTokenBySymbol("USDT") != null);
        BalanceDataManager.getInstance(app).refreshBalances();
        waitUntil(() -> BalanceDataManager.getInstance(app).findDexBalanceByTokenId(2) != null);
        com.walletconnect.ExchangeContracts.get(app).v(true); // the exchange's info
        DefiMarkets.get(app).x();
        waitUntil(() -> !DefiMarkets.get(app).l("PIONEX").isEmpty());
    }

    @After
    public void tearDown() {
        // Stops the backend and clears the account cache so nothing from this account carries over
        // into the next test's import.
        backend.stop();
        AccountUtils.resetCache();
    }

    /**
     * Every tap in these tests goes through here unless the looper was already idled by hand, as
     * in theHubNamesItsTiles.
     */
    static void tap(View v) {
        // idleFor moves the main looper's clock forward 3 seconds and runs every task due in that
        // window, so the tap lands after the app's throttle and after any pending UI work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the app drops taps that come too fast
        Screens.tap(v);
    }

    @Test
    public void theEarnDualLinkOpensDualInvestment() throws Exception {
        // a fresh install's first start from a tapped push carrying the link: the network's config turns dual investment on
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("bannerLink", "quanolio://earn/dual?token=LRC");
        // Robolectric records started activities but never launches them, so MainActivity is built
        // here from the intent DexRun.handOver() returns instead of being opened by the splash.
        Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.SplashActivity.class, launch).setup();
        Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.MainActivity.class, DexRun.handOver()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String iKnow = app.getString(quanolio.defi.wallet.R.string.i_know);
        // Only showing AlertDialogs whose positive button reads the i_know string are confirmed;
        // any other dialog is left as it is.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) { // the risk notice, read and confirmed
            if (d instanceof android.app.AlertDialog && d.isShowing()
                    && iKnow.contentEquals(((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText())) {
                Screens.tap(((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            }
        }
        // Reads the first queued start after the dialog confirmation and asserts that it is the
        // dual investment list filtered to the token from the link.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DualInvestmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("LRC", opened.getStringExtra("filterSymbol"));
    }

    @Test
    public void theHubNamesItsTiles() throws Exception {
        DualInvestmentMainActivity hub = Robolectric.buildActivity(DualInvestmentMainActivity.class).setup().get();
        // Screens.show returns the screen's texts; containsAll passes whatever their order and
        // whatever else is shown.
        assertTrue(Screens.show(hub, "defi-dual-hub").containsAll(List.of("Covered gain", "Buy the dip", "Dual invest")));
        // The same 3 second idle as in tap, done by hand before Screens.tap is called directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Screens.tap(hub.binding.coveredGainLayout);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the covered gain's risk notice
    }

    @Test
    public void buyTheDipIsTitledBuyLow() throws Exception {
        // the hub's buy-the-dip tile (DualInvestmentMainActivity.onBuyDipClick)
        Intent intent = new Intent(app, DualInvestmentStep2Activity.class).putExtra("dualType", "DUAL_BUY_TIP");
        DualInvestmentStep2Activity step2 = Robolectric.buildActivity(DualInvestmentStep2Activity.class, intent).setup().get();
        List<String> texts = Screens.show(step2, "defi-dual-step2-dip");
        assertTrue(texts.toString(), texts.contains("Buy low") && !texts.contains("Sell high"));
    }

    @Test
    public void aRecreatedProductsPageHoldsOneList() throws Exception {
        // the products page brought back from its saved state (a restart after the process was ended)
        Intent intent = new Intent(app, DualProductsActivity.class).putExtra("base", "ETH").putExtra("quote", "USDT")
                .putExtra("currency", "USDT").putExtra("type", "DUAL_CURRENCY").putExtra("currencyInvest", "USDT");
        org.robolectric.android.controller.ActivityController<DualProductsActivity> page =
                Robolectric.buildActivity(DualProductsActivity.class, intent).setup();
        // recreate saves and restores the activity. A count of exactly 1 shows the restored
        // fragment is not joined by a second list created again in onCreate.
        page.recreate();
        long lists = page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DualProductsFragment).count();
        assertEquals(1, lists);
    }

    @Test
    public void orderingAProductLocksTheAmount() throws Exception {
        // step 2's row for ETH with USDT, buying low (DualInvestmentStep2Activity.onItemClick)
        Intent intent = new Intent(app, DualProductsActivity.class).putExtra("base", "ETH").putExtra("quote", "USDT")
                .putExtra("currency", "USDT").putExtra("type", "DUAL_CURRENCY").putExtra("dualType", "DUAL_COVERED_GAIN")
                .putExtra("currencyInvest", "USDT");
        DualProductsActivity products = Robolectric.buildActivity(DualProductsActivity.class, intent).setup().get();
        // The products list is looked up under tag "0", and its first page must have loaded a
        // non-empty product list before the rows exist to be tapped.
        DualProductsFragment list = (DualProductsFragment) products.getSupportFragmentManager().findFragmentByTag("0");
        waitUntil(() -> list.pageFragments.get(0).products != null && !list.pageFragments.get(0).products.isEmpty());
        Screens.show(products, "defi-dual-products");
        RecyclerView rows = list.pageFragments.get(0).binding.recyclerProducts;
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity removes the intent from the queue, so later reads see only starts
        // made after this one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DualOrderActivity.class.getName(), next.getComponent().getClassName());
        DualOrderActivity order = Robolectric.buildActivity(DualOrderActivity.class, next).setup().get();
        DualTradeFragment trade = (DualTradeFragment) order.getSupportFragmentManager().getFragments().get(0);
        // The amount is typed only once the fragment holds both its fillable amount and a positive
        // balance, parsed here as a BigDecimal from the balance string.
        waitUntil(() -> trade.fillableAmount != null && new java.math.BigDecimal(trade.balance).signum() > 0); // its balance and room are in
        trade.binding.fontEditView.setText("100");
        List<String> texts = Screens.show(order, "defi-dual-order");
        // The strike 2800 may be shown with or without a grouping separator, so either form
        // passes.
        assertTrue(texts.toString(), texts.toString().contains("2,800") || texts.toString().contains("2800"));
        tap(trade.binding.confirmButton);
        waitUntil(() -> !state.dualOrders.isEmpty());
        // peek leaves the intent in the queue, so the read at the end still returns the success
        // page.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null); // the order is looked up in the history, then the success page opens
        // The 100 typed becomes 100_000000 in the order, and the backend takes it from the
        // credited 1000_000000, leaving 900_000000 on token 2.
        assertEquals(BigInteger.valueOf(100_000000L), state.dualOrders.get(0).amount);
        assertEquals(BigInteger.valueOf(900_000000L), state.dexBalance(account.accountId, 2));
        assertEquals(DualSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void beginnerWizardPlacesTheOrder() throws Exception {
        // DualInvestmentActivity.onItemClick on a coin row: the beginner wizard for that coin
        Intent intent = new Intent(app, DualBeginnerActivity.class).putExtra("symbol", "ETH");
        DualBeginnerActivity wizard = Robolectric.buildActivity(DualBeginnerActivity.class, intent).setup().get();
        quanolio.defi.wallet.fragment.defi.dual.DualBeginner2Fragment markets =
                (quanolio.defi.wallet.fragment.defi.dual.DualBeginner2Fragment) wizard.fragments.get(0);
        Screens.show(wizard, "defi-dual-beginner-markets");
        tap(row(markets.binding.recyclerView, 1)); // buy ETH low with USDT
        // The wizard appends one fragment per step; the wait covers the asynchronous move from the
        // markets step to the products step.
        waitUntil(() -> wizard.fragments.size() > 1);
        quanolio.defi.wallet.fragment.defi.dual.DualBeginner3Fragment step3 =
                (quanolio.defi.wallet.fragment.defi.dual.DualBeginner3Fragment) wizard.fragments.get(1);
        waitUntil(() -> step3.tabFragments.get(0).products != null && !step3.tabFragments.get(0).products.isEmpty());
        Screens.show(wizard, "defi-dual-beginner-products");
        tap(row(step3.tabFragments.get(0).binding.recyclerProducts, 0));
        // Read at index 2 with no wait, so this relies on the product tap adding step 4 before the
        // tap returns; step 5 at index 3 relies on the same.
        quanolio.defi.wallet.fragment.defi.dual.DualBeginner4Fragment step4 =
                (quanolio.defi.wallet.fragment.defi.dual.DualBeginner4Fragment) wizard.fragments.get(2);
        waitUntil(() -> new java.math.BigDecimal(step4.balance).signum() > 0); // its balance is in
        step4.binding.amountEdit.setText("100");
        Screens.show(wizard, "defi-dual-beginner-amount");
        tap(step4.binding.confirmButton);
        quanolio.defi.wallet.fragment.defi.dual.DualBeginner5Fragment step5 =
                (quanolio.defi.wallet.fragment.defi.dual.DualBeginner5Fragment) wizard.fragments.get(3);
        Screens.show(wizard, "defi-dual-beginner-confirm");
        tap(step5.binding.btnSubmit);
        waitUntil(() -> !state.dualOrders.isEmpty());
        assertEquals(BigInteger.valueOf(100_000000L), state.dualOrders.get(0).amount);
        // The wizard finishes itself only after the order shows up in the history, so the success
        // page intent is queued by then.
        waitUntil(wizard::isFinishing); // the order is found in the history, then the success page opens
        assertEquals(DualSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepThreeShowsAMarketWithoutMinimumAsAvailable() throws Exception {
        // step 2's ETH row, buying low with a stable (DualInvestmentStep2Activity.onItemClick); the stand-in's market asks no minimum
        Intent intent = new Intent(app, DualInvestmentStep3Activity.class).putExtra("base", "ETH")
                .putExtra("type", "DUAL_CURRENCY").putExtra("dualType", "DUAL_COVERED_GAIN");
        DualInvestmentStep3Activity step3 = Robolectric.buildActivity(DualInvestmentStep3Activity.class, intent).setup().get();
        Screens.show(step3, "defi-dual-step3");
        // The first row's description must equal the can_create text, because the product added in
        // setUp sets no minimum amount.
        android.widget.TextView description = row(step3.binding.list, 0).findViewById(quanolio.defi.wallet.R.id.description);
        assertEquals(app.getString(quanolio.defi.wallet.R.string.can_create), description.getText().toString());
    }

    /**
     * Needs the holder at position i to be laid out already; it is read straight from the
     * RecyclerView without any scrolling.
     */
    static View row(RecyclerView rows, int i) {
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }
    @Test
    public void switchingAutoReinvestOffReachesTheStandIn() throws Exception {
        // The order is already in the state list, so setting recursive here changes what the
        // backend serves for it.
        BackendState.DualOrder o = runningOrder(); // a running order that reinvests itself
        o.recursive = true;
        tapTheReinvestSwitch(); // then the dialog's "yes"
        com.walletconnect.AppAlertDialog ask = (com.walletconnect.AppAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(ask.rightButton);
        // The backend writes the switch result into the same object, so the wait watches the field
        // itself rather than any screen.
        waitUntil(() -> !o.recursive);
        assertEquals(false, o.recursive);
    }

    @Test
    public void switchingAutoReinvestOnReachesTheStandIn() throws Exception {
        BackendState.DualOrder o = runningOrder(); // 320 USDT, not reinvesting
        // 320_000000 is 320 USDT in the same 6 decimal units; it replaces the 100 USDT set by
        // runningOrder before the page loads.
        o.amount = BigInteger.valueOf(320_000000L);
        tapTheReinvestSwitch(); // then the sheet's confirm, the strike and days kept
        com.walletconnect.ReinvestModifyDialog sheet = (com.walletconnect.ReinvestModifyDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Confirming the sheet as shown, with the strike and days unchanged, must be enough to
        // make the backend turn recursive on.
        tap(sheet.binding.tvConfirm);
        waitUntil(() -> o.recursive);
    }

    /** My investments' dual tab with auto-reinvest offered: the running order's switch tapped. */
    void tapTheReinvestSwitch() throws Exception {
        // the network's switches offer auto-reinvest (the main page fetches them)
        state.staticConfigs.put("common", "{\"switch_config\":\"{\\\"dual_reinvest\\\":\\\"true\\\"}\"}");
        com.walletconnect.WalletManager2.getInstance(app).fetchNetworkCommonConfig();
        waitUntil(() -> com.walletconnect.RemoteSettings.get(app).S0("dual_reinvest"));
        // the dual tab of my investments (MyDualInvestActivity.launch)
        quanolio.defi.wallet.activity.defi.MyDualInvestActivity mine = Robolectric.buildActivity(quanolio.defi.wallet.activity.defi.MyDualInvestActivity.class,
                new Intent(app, quanolio.defi.wallet.activity.defi.MyDualInvestActivity.class).putExtra("type", 2)).setup().get();
        RecyclerView rows = mine.binding.recyclerView;
        waitUntil(() -> !mine.transactions.isEmpty());
        Screens.show(mine, "defi-dual-mine");
        View order = null;
        // Stops at the first row that contains layout_relative, so rows without that view are
        // skipped and the first order row is the one tapped.
        for (int i = 0; order == null && i < rows.getAdapter().getItemCount(); i++) order = row(rows, i).findViewById(quanolio.defi.wallet.R.id.layout_relative);
        tap(order);
    }

    /** A running order of 100 USDT on the product, placed by the account. */
    BackendState.DualOrder runningOrder() {
        // Only the fields set here are filled in; tests change them after this method returns, and
        // because the order is already in state.dualOrders the backend sees those changes.
        BackendState.DualOrder o = new BackendState.DualOrder();
        o.hash = "0x01";
        o.accountId = account.accountId;
        o.market = "ETH-USDT";
        o.tokenId = 2;
        o.amount = BigInteger.valueOf(100_000000L);
        o.strike = "2800";
        o.apy = "0.005";
        o.expireTime = product.expireTime;
        o.productId = product.productId;
        state.dualOrders.add(o);
        return o;
    }

    /** A settled order paid out in USDT, of a token the app's list lacks, is listed in the records. */
    @Test
    public void aSettledOrderOfAnUnlistedTokenIsListed() throws Exception {
        BackendState.DualOrder o = runningOrder();
        // Token 99 is not in the app's token list, while the payout goes to token 2, the USDT id
        // credited in setUp.
        o.tokenId = 99;
        // 1_000 is a tiny epoch value, so the expiry lies far in the past in both seconds and
        // milliseconds.
        o.expireTime = 1_000L; // long expired
        o.settled = true;
        o.tokenOut = 2;
        // 101_000000 is 101 USDT, so the row's amount text must contain "101".
        o.amountOut = BigInteger.valueOf(101_000000L);
        quanolio.defi.wallet.activity.defi.InvestTransactionActivity records = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.defi.InvestTransactionActivity.class).setup().get();
        // Tab index 2 is the dual tab, and the pager must have scrolled to its page before its
        // fragment is searched for.
        tap(records.binding.slidingTabLayout.getTitleView(2));
        androidx.viewpager.widget.ViewPager pager = records.binding.viewPager;
        // Page 2 starts at twice the pager's width, so a scroll of 2 × width means the dual page
        // is fully in view; computeScroll moves the scroller along because no frames are drawn
        // here.
        waitUntil(() -> { pager.computeScroll(); return pager.getScrollX() == 2 * pager.getWidth(); });
        quanolio.defi.wallet.fragment.defi.DualTransactionFragment dual = null;
        // The last DualTransactionFragment found is the one kept, and the pager may also hold
        // fragments for its other tabs.
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof quanolio.defi.wallet.fragment.defi.DualTransactionFragment) dual = (quanolio.defi.wallet.fragment.defi.DualTransactionFragment) f;
        }
        List<quanolio.defi.wallet.adapter.defi.DualTransactionAdapter.TransactionItem> rows = dual.transactions;
        waitUntil(() -> !rows.isEmpty());
        assertTrue(rows.get(0).amountText, rows.get(0).amountText.contains("101"));
    }

    @Test
    public void aDualRecordOpensItsDetail() throws Exception {
        runningOrder();
        // the investment records (AmmActivity, InvestBalanceFragment), on their dual tab
        quanolio.defi.wallet.activity.defi.InvestTransactionActivity records = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.defi.InvestTransactionActivity.class).setup().get();
        tap(records.binding.slidingTabLayout.getTitleView(2));
        androidx.viewpager.widget.ViewPager pager = records.binding.viewPager; // its scroll to the tab runs as frames draw:
        waitUntil(() -> { pager.computeScroll(); return pager.getScrollX() == 2 * pager.getWidth(); }); // none here
        quanolio.defi.wallet.fragment.defi.DualTransactionFragment dual = null;
        for (androidx.fragment.app.Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof quanolio.defi.wallet.fragment.defi.DualTransactionFragment) dual = (quanolio.defi.wallet.fragment.defi.DualTransactionFragment) f;
        }
        List<quanolio.defi.wallet.adapter.defi.DualTransactionAdapter.TransactionItem> rows = dual.transactions;
        waitUntil(() -> !rows.isEmpty());
        Screens.show(records, "defi-dual-records");
        // The first record is the order seeded by runningOrder at the start of this test, the only
        // dual order in the state.
        View record = row(dual.binding.recordsList, 0);
        tap(record);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DualTransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
        DualTransactionDetailsActivity detail = Robolectric.buildActivity(DualTransactionDetailsActivity.class, next).setup().get();
        String texts = Screens.show(detail, "defi-dual-record-detail").toString();
        // The detail's top label must show the seeded 100_000000 as "100 USDT", and the screen
        // must show the strike 2800 in either format.
        assertTrue(texts, detail.binding.labelTop.getText().toString().contains("100 USDT"));
        assertTrue(texts, texts.contains("2,800") || texts.contains("2800"));
    }
}
