package quanolio.defi.wallet.fragment.dex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quanolio.defi.wallet.DexRun.shows;
import static quanolio.defi.wallet.DexRun.waitUntil;

import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import java.math.BigInteger;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.web3j.crypto.Credentials;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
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
        AccountUtils.resetCache(); // the app keeps its wallet in static fields, which outlive a test
    }

    @Test
    public void marketTabListsTheFavouriteTokensWithTheirPrices() throws Exception {
        MainActivity main = DexRun.openMain();
        Screens.tap(main.binding.panelThree);
        waitUntil(() -> shows(main, "LRC"));
        List<String> texts = Screens.show(main, "dex-markets");
        assertTrue(texts.toString(), texts.contains("LRC") && texts.contains("ETH") && texts.contains("$3000"));
    }

    @Test
    public void tradeTabOffersThePagesTheConfigSwitchesOn() throws Exception {
        // the stand-in's config switches on swap, order book, stop limit and block trade: a fresh install's first
        // start builds the trade pages from it
        MainActivity main = DexRun.openMain();
        Screens.tap(main.binding.panelFour);
        waitUntil(() -> shows(main, "Swap"));
        List<String> texts = Screens.show(main, "dex-trade");
        DexTradeControlFragment control = ((DexTradeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG3")).controlFragment;
        assertTrue(texts.toString(), texts.contains("Swap") && texts.contains("Order book"));
        assertEquals(4, control.fragments.size());
        assertTrue(control.fragments.get(1) instanceof TradeSpotFragment);
        assertTrue(control.fragments.get(2) instanceof quanolio.defi.wallet.fragment.dex.mix.StopLimitFragment);
        assertEquals(control.cexSwapFragment, control.fragments.get(3));
        // the tab's second word shows the pair's chart in the page's place, the first brings the trade pages back
        DexTradeFragment trade = (DexTradeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG3");
        tap(trade.binding.secondText);
        assertTrue(trade.chartFragment.isVisible() && !control.isVisible());
        tap(trade.binding.firstText);
        assertTrue(control.isVisible() && !trade.chartFragment.isVisible());
    }

    @Test
    public void spotPanelPlacesABuyLimitOrder() throws Exception {
        // a wallet imported from its key with its L2 account, as TransferJobsTest sets it up, holding 1 ETH on L2
        android.app.Application app = RuntimeEnvironment.getApplication();
        String key = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
        AccountUtils.verifyAndSaveWallet(app, key,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "123456");
        String owner = Credentials.create(key).getAddress();
        BackendState.AccountInfo account = state.openAccount(owner);
        AccountUtils.setContractWallet(app, owner);
        AccountUtils.setContractWalletApiKey(app, state.walletApiKey(owner));
        AccountStore.saveAccount(app, Account.builder().accountId(account.accountId).address(owner)
                .apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
        state.creditDex(account.accountId, 0, new BigInteger("1000000000000000000"));
        com.walletconnect.DexAccountManager.getInstance(app).checkAccountCreated(app, true); // as the main page does
        TradeSpotFragment spot = DexRun.placeSpotBuy(app);
        android.app.Activity host = spot.requireActivity();
        String[] orders = {""};
        waitUntil(() -> (orders[0] = DexRun.ordersOf(backend, account)).contains("BUY"));
        assertTrue(orders[0], orders[0].contains("\"market\":\"LRC-ETH\"") && orders[0].contains("\"side\":\"BUY\"")
                && orders[0].contains("\"baseAmount\":\"100000000000000000000\"") && orders[0].contains("\"quoteAmount\":\"100000000000000000\""));
        // the open order is listed under the form, its row's action cancels it
        String cancel = app.getString(quanolio.defi.wallet.R.string.cancel_order);
        waitUntil(() -> { spot.binding.listView.scrollToPosition(spot.orderAdapter.getItemCount() - 1); return shows(host, cancel); }); // below the form
        assertTrue(Screens.show(host, "dex-spot-open-order").contains("LRC/ETH"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitUntil(() -> { // the row sits below the form, off the first screen, and is bound again as the book moves
            android.view.View v = DexRun.find(host.getWindow().getDecorView(), cancel);
            while (v != null && !v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
            if (v == null || !v.hasOnClickListeners()) return false;
            Screens.scrolledTo(v); // a person scrolls to it
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Screens.tap(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f); // and touches where it shows
            return true;
        });
        waitUntil(() -> DexRun.ordersOf(backend, account).contains("\"status\":\"cancelled\""));
    }

    /** A price typed from its decimal point: "." leaves the spot panel's total empty, ".5" for 100 LRC makes it 50. */
    @Test
    public void spotPanelTakesAPriceTypedFromItsPoint() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, quanolio.defi.wallet.activity.dex.DexSpotActivity.class).putExtra("market", "LRC-ETH");
        quanolio.defi.wallet.activity.dex.DexSpotActivity host = org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.dex.DexSpotActivity.class, intent).setup().get();
        TradeSpotFragment spot = (TradeSpotFragment) host.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.frame);
        waitUntil(() -> spot.tradePresenter != null);
        com.walletconnect.SpotTradePanel panel = spot.tradePresenter;
        panel.binding.fontEditView2.setText("100");
        panel.binding.fontEditView1.setText(".");
        assertEquals("", panel.binding.fontEditView3.getText().toString());
        panel.binding.fontEditView1.setText(".5");
        assertEquals("50", panel.binding.fontEditView3.getText().toString());
    }

    @Test
    public void fiatPageOpensTheRampWidgetForTheWallet() throws Exception {
        DexRun.importWallet(state);
        android.app.Application app = RuntimeEnvironment.getApplication();
        MainActivity main = DexRun.openMain(); // the start fetches the network's config, which names the Ramp widget's host
        waitUntil(() -> com.walletconnect.RemoteSettings.get(main).S0("swap"));
        quanolio.defi.wallet.activity.wallet.MainFiatActivity fiat = org.robolectric.Robolectric.buildActivity(
                quanolio.defi.wallet.activity.wallet.MainFiatActivity.class).setup().get();
        FiatFragment page = (FiatFragment) fiat.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.main_fiat);
        Screens.show(fiat, "dex-fiat");
        tap(page.binding.layoutTwo);
        waitUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent web = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(quanolio.defi.wallet.activity.DefaultWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = String.valueOf(web.getExtras().get("url"));
        assertTrue(url, url.startsWith("https://app.ramp.network?swapAsset=QUANOLIO_")
                && url.toLowerCase().contains(com.walletconnect.WalletManager.getContractWalletAddress(app).toLowerCase()));
        // the Banxa row: Banxa's page for the wallet
        tap(page.binding.layoutOne);
        waitUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        url = String.valueOf(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getExtras().get("url"));
        assertTrue(url, url.contains("banxa") && url.toLowerCase().contains(com.walletconnect.WalletManager.getContractWalletAddress(app).toLowerCase()));
    }

    static void tap(android.view.View v) throws InterruptedException {
        DexRun.tapLater(v);
    }
}
