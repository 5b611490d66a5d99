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
import com.walletconnect.TokenManager;

/** The trade tab's swap, stop-limit and block-trade pages, run from the main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DexSwapJobsTest {
    StubBackend backend;
    BackendState state = new BackendState();

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
    }

    @After
    public void tearDown() {
        backend.stop();
        AccountUtils.resetCache(); // the app keeps its wallet, and the orders it builds with its account, in static fields
        com.walletconnect.PairManager.pairInstance = null;
        com.walletconnect.SwapManager.instance = null;
        com.walletconnect.BalanceDataManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).clearBalances(); // as a wallet change does
        com.walletconnect.DexMarketSocket.get(org.robolectric.RuntimeEnvironment.getApplication()).c(); // as the process ends: the DEX socket would keep this test's account and subscriptions
        com.walletconnect.DexWebSocketManager.instance = null;
    }

    /** The main screen's trade tab with a wallet, its pages built from the config the first start fetched. */
    DexTradeControlFragment tradeTab() throws Exception {
        // at process start Android runs the startup provider; the app's coming to the foreground then loads the pools
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "quanolio.defi.wallet.androidx-startup");
        MainActivity first = DexRun.openMain();
        waitUntil(() -> com.walletconnect.RemoteSettings.get(first).S0("swap"));
        MainActivity main = DexRun.openMain();
        waitUntil(() -> { // the trade tab; the home's network guide, once it dims the screen, takes a touch first
            if (Screens.guideDims(main)) {
                Screens.tap(com.walletconnect.AppResources.overlay);
            } else if (!shows(main, "Swap")) {
                Screens.tap(main.binding.panelFour);
            }
            return shows(main, "Swap");
        });
        // the network guide the import left dims the screen till a touch takes it away
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (Screens.guideDims(main)) Screens.tap(com.walletconnect.AppResources.overlay);
        return ((DexTradeFragment) main.getSupportFragmentManager().findFragmentByTag("TAG3")).controlFragment;
    }

    @Test
    public void swapSellsLrcIntoThePoolAndListsIt() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        state.creditDex(account.accountId, 1, new BigInteger("1500000000000000000000")); // 1500 LRC
        BackendState.AmmPool pool = state.ammPools.get(0); // the stand-in's pool of 120000 LRC and 10 ETH, traded down to 60000 LRC and 9 ETH
        int poolId = state.account(pool.address).accountId;
        state.creditDex(poolId, 1, new BigInteger("-60000000000000000000000"));
        state.creditDex(poolId, 0, new BigInteger("-1000000000000000000"));
        DexTradeControlFragment control = tradeTab();
        TradeMixSwapFragment swap = (TradeMixSwapFragment) control.fragments.get(0);
        waitUntil(() -> swap.ammSnapShot != null && swap.tokenNets.size() == 2 && !"0".equals(swap.tokenNets.get(0).volume));
        swap.binding.firstAmountInput.setText("320");
        waitUntil(() -> swap.binding.swapButton.isSelected());
        List<String> texts = Screens.show(swap.getActivity(), "dex-swap-quote");
        assertTrue(texts.toString(), texts.contains("0.047650")); // 320 LRC into 60000 LRC / 9 ETH, less the pool's 0.2%
        tap(swap.binding.swapButton);
        com.walletconnect.AlertDialogBuilder confirm = (com.walletconnect.AlertDialogBuilder) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.messageView.getText().toString(), confirm.messageView.getText().toString().contains("320 LRC"));
        tap(confirm.rightButton);
        waitUntil(() -> state.dexBalance(account.accountId, 1).equals(new BigInteger("1180000000000000000000")));
        BigInteger eth = state.dexBalance(account.accountId, 0).subtract(new BigInteger("1000000000000000000"));
        assertTrue("bought " + eth, eth.compareTo(new BigInteger("47410000000000000")) >= 0 && eth.compareTo(new BigInteger("47651000000000000")) < 0);
        // the records button lists the swap
        tap(swap.binding.recordsButton);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(swap.getActivity().getApplication()).getNextStartedActivity();
        quanolio.defi.wallet.activity.dex.DexSwapRecordsActivity records =
                org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.dex.DexSwapRecordsActivity.class, next).setup().get();
        waitUntil(() -> !records.recordsFragment.orders.isEmpty());
        List<String> listed = Screens.show(records, "dex-swap-records");
        assertTrue(listed.toString(), listed.stream().anyMatch(t -> t.contains("LRC")));
    }

    @Test
    public void spotPagesMarketDetailShowsTheLastPriceTheBookAndTheTrades() throws Exception {
        DexRun.importWallet(state);
        BackendState.AccountInfo b1 = state.openAccount("0x00000000000000000000000000000000000000b1"), b2 = state.openAccount("0x00000000000000000000000000000000000000b2");
        placeOrder(b1, 1, "100000000000000000000", 0, "8000000000000000"); // a trade of 100 LRC at 0.00008
        placeOrder(b2, 0, "8000000000000000", 1, "100000000000000000000");
        placeOrder(b1, 1, "100000000000000000000", 0, "10000000000000000"); // resting: an ask at 0.0001, a bid at 0.00007
        placeOrder(b2, 0, "7000000000000000", 1, "100000000000000000000");
        DexTradeControlFragment control = tradeTab();
        openPage(control, "Order book", "dex-orderbook-page");
        quanolio.defi.wallet.fragment.dex.TradeSpotFragment spot = (quanolio.defi.wallet.fragment.dex.TradeSpotFragment) control.fragments.get(1);
        waitUntil(() -> spot.binding.filterImage.isShown());
        Screens.tap(spot.binding.filterImage); // the order book button
        quanolio.defi.wallet.activity.dex.DexMarketDetailActivity detail = org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.dex.DexMarketDetailActivity.class,
                org.robolectric.Shadows.shadowOf(spot.getActivity().getApplication()).getNextStartedActivity()).setup().get();
        // the last price heads the screen; the depth tab holds the book's two levels, the trades tab the trade
        java.util.List<quanolio.defi.wallet.adapter.dex.MarketDepthAdapter.DepthItem> rows = detail.depthFragment.rows;
        waitUntil(() -> rows.size() > 0 && rows.get(0).upSlot != null && rows.get(0).downSlot != null
                && detail.historyFragment.historyAdapter.getData().size() == 1);
        List<String> texts = Screens.show(detail, "dex-market-detail-from-spot");
        assertTrue(texts.toString(), texts.contains("LRC/ETH") && texts.contains("0.000080"));
        assertTrue(rows.get(0).upSlot.price + " / " + rows.get(0).downSlot.price, "0.00007".equals(rows.get(0).upSlot.price) && "0.0001".equals(rows.get(0).downSlot.price));
        assertTrue("0.00008".equals(detail.historyFragment.historyAdapter.getData().get(0).price));
        // back on the spot page, its book shows the same depth: the bid's 100 LRC (in LRC, not in base units)
        detail.finish();
        waitUntil(() -> "100".equals(String.valueOf(spot.tradePresenter.binding.fontTextView7.getText())));
    }

    /** Other accounts' resting orders on LRC-ETH: an ask of 175 LRC at 0.00015 and a bid of 95 LRC at 0.000118; then the trade tab. */
    DexTradeControlFragment bookAndTradeTab() throws Exception {
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b1"), 1, "175000000000000000000", 0, "26250000000000000");
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, "11210000000000000", 1, "95000000000000000000");
        return tradeTab();
    }

    @Test
    public void spotPageShowsThePairsBookOnTheFirstVisit() throws Exception {
        DexRun.importWallet(state);
        DexTradeControlFragment control = bookAndTradeTab();
        openPage(control, "Order book", "dex-orderbook-first-visit");
        com.walletconnect.SpotTradePanel panel = ((quanolio.defi.wallet.fragment.dex.TradeSpotFragment) control.fragments.get(1)).tradePresenter;
        // the best ask and the best bid, each with its amount in LRC
        waitUntil(() -> "0.000150".contentEquals(panel.binding.fontTextView16.getText()) && "0.000118".contentEquals(panel.binding.fontTextView2.getText()));
        assertTrue(panel.binding.fontTextView21.getText() + " / " + panel.binding.fontTextView7.getText(),
                "175".contentEquals(panel.binding.fontTextView21.getText()) && "95".contentEquals(panel.binding.fontTextView7.getText()));
    }

    /** A pair with no trade yet: the user's first trade, made on the order book page, heads the market detail opened from there. */
    @Test
    public void marketDetailHeaderShowsTheUsersFirstTrade() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        DexTradeControlFragment control = bookAndTradeTab();
        openPage(control, "Order book", "dex-orderbook-first-trade");
        quanolio.defi.wallet.fragment.dex.TradeSpotFragment spot = (quanolio.defi.wallet.fragment.dex.TradeSpotFragment) control.fragments.get(1);
        // the DEX socket's subscription of the pair's ticker, confirmed within seconds (as a person fills the form)
        waitUntil(() -> new com.google.gson.Gson().toJson(com.walletconnect.DexMarketSocket.get(spot.getActivity()).t().i("ticker")).contains("LRC-ETH"));
        DexRun.buy(spot, "0.00015", "100"); // takes 100 LRC of the ask
        waitUntil(() -> state.dexBalance(account.accountId, 1).signum() > 0);
        DexRun.tapLater(spot.binding.filterImage); // the order book button
        quanolio.defi.wallet.activity.dex.DexMarketDetailActivity detail = org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.dex.DexMarketDetailActivity.class,
                org.robolectric.Shadows.shadowOf(spot.getActivity().getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "0.000150".contentEquals(detail.binding.titleBar.tvPrice.getText()));
        List<String> texts = Screens.show(detail, "dex-market-detail-first-trade");
        assertTrue(texts.toString(), texts.contains("+0.00%")); // the day's first trade
    }

    @Test
    public void stopLimitBuyWaitsForItsStopPrice() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state); // 1 ETH on L2
        StopLimitFragment page = stopLimitPage("ETH");
        com.walletconnect.StopLimitOrderPanel panel = page.presenter;
        panel.binding.limitPriceInput.setText("0.00009"); // the stop: above the last price
        panel.binding.stopPriceInput.setText("0.0001");   // the limit price the order then buys at
        panel.binding.amountInput.setText("100");
        Screens.show(page.getActivity(), "dex-stop-limit");
        waitUntil(() -> panel.binding.submitButton.isSelected());
        tap(panel.binding.submitButton);
        com.walletconnect.OrderConfirmDialog confirm = (com.walletconnect.OrderConfirmDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.stopPrice + " / " + confirm.limitPrice, confirm.stopPrice.startsWith("0.00009 ") && confirm.limitPrice.startsWith("0.0001 "));
        String orders = confirmStop(account);
        assertTrue(orders, orders.contains("\"stopPrice\":\"0.00009\"") && orders.contains("GREAT_THAN_AND_EQUAL")
                && orders.contains("\"baseAmount\":\"100000000000000000000\"") && orders.contains("\"quoteAmount\":\"10000000000000000\""));
    }

    @Test
    public void stopLimitSellTabPlacesASellStop() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        state.creditDex(account.accountId, 1, new BigInteger("200000000000000000000")); // 200 LRC to sell
        StopLimitFragment page = stopLimitPage("LRC");
        com.walletconnect.StopLimitOrderPanel panel = page.presenter;
        tap(panel.binding.sellTab);
        panel.binding.limitPriceInput.setText("0.00007"); // the stop: below the last price
        panel.binding.stopPriceInput.setText("0.00006");  // the limit price the order then sells at
        panel.binding.amountInput.setText("100");
        Screens.show(page.getActivity(), "dex-stop-limit-sell");
        waitUntil(() -> panel.binding.submitButton.isSelected());
        tap(panel.binding.submitButton);
        String orders = confirmStop(account);
        assertTrue(orders, orders.contains("\"side\":\"SELL\"") && orders.contains("LESS_THAN_AND_EQUAL")
                && orders.contains("\"baseAmount\":\"100000000000000000000\""));
    }

    /** The stop-limit page after a last trade of LRC-ETH at 0.00008 between two other accounts, once it knows the price and the wallet's token. */
    StopLimitFragment stopLimitPage(String token) throws Exception {
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b1"), 1, "100000000000000000000", 0, "8000000000000000");
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, "8000000000000000", 1, "100000000000000000000");
        DexTradeControlFragment control = tradeTab();
        openPage(control, "Stop-limit", "dex-stop-limit-page");
        StopLimitFragment page = (StopLimitFragment) control.fragments.get(2);
        waitUntil(() -> page.presenter != null && "0.000080".equals(page.binding.containerLayout.getText().toString().replace(",", ""))
                && com.walletconnect.BalanceRepository.get(page.getActivity()).O(token) != null);
        return page;
    }

    /** The order dialog's confirm, then the account's stop-limit orders once the order waits for its stop. */
    String confirmStop(BackendState.AccountInfo account) throws Exception {
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(quanolio.defi.wallet.R.id.tv_confirm));
        String[] orders = {""};
        for (int i = 0; i < 4 && !orders[0].contains("waiting"); i++) { // signing the order takes a few seconds
            waitUntil(() -> (orders[0] = get("api/v3/orders?accountId=" + account.accountId + "&extraOrderTypes=STOP_LIMIT", account)).contains("waiting"));
        }
        return orders[0];
    }

    void placeOrder(BackendState.AccountInfo a, int sellToken, String sellWei, int buyToken, String buyWei) throws Exception {
        state.creditDex(a.accountId, sellToken, new BigInteger(sellWei));
        String body = "{\"accountId\":" + a.accountId + ",\"sellToken\":{\"tokenId\":" + sellToken + ",\"volume\":\"" + sellWei
                + "\"},\"buyToken\":{\"tokenId\":" + buyToken + ",\"volume\":\"" + buyWei + "\"}}";
        java.net.http.HttpResponse<String> r = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(
                java.net.URI.create(backend.baseUrl() + "api/v3/order")).header("X-API-KEY", a.apiKey).header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(body)).build(), java.net.http.HttpResponse.BodyHandlers.ofString());
        assertTrue(r.body(), r.body().contains("\"code\":0"));
    }

    String get(String path, BackendState.AccountInfo a) {
        try {
            return java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(backend.baseUrl() + path))
                    .header("X-API-KEY", a.apiKey).build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A touch on a page's tab: the pager slides to the page as the screen draws its frames. */
    static void openPage(DexTradeControlFragment control, String tab, String name) throws Exception {
        DexRun.click(control.getActivity(), tab);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.show(control.getActivity(), name);
    }

    static void tap(android.view.View v) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Screens.scrolledTo(v);
        Screens.tap(v);
    }

    @Test
    public void stopLimitChartButtonShowsThePairsPriceLine() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        stubs.backend.DexBook.tradesAgoMillis = 20 * 60_000;
        // two trades of LRC-ETH 20 minutes apart: 15-minute candles at 0.00008 then 0.00009
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b1"), 1, "100000000000000000000", 0, "8000000000000000");
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, "8000000000000000", 1, "100000000000000000000");
        stubs.backend.DexBook.tradesAgoMillis = 0;
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b1"), 1, "100000000000000000000", 0, "9000000000000000");
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, "9000000000000000", 1, "100000000000000000000");
        DexTradeControlFragment control = tradeTab();
        openPage(control, "Stop-limit", "dex-stop-limit-page");
        StopLimitFragment page = (StopLimitFragment) control.fragments.get(2);
        // the exchange's token list, as the app's start fetches it (the candles are read with it)
        com.walletconnect.TokenManager.getInstance(page.getActivity()).fetchTokens();
        waitUntil(() -> page.presenter != null && com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null);
        tap(page.binding.chartButton);
        quanolio.defi.wallet.activity.dex.StopLimitChartActivity chart = org.robolectric.Robolectric.buildActivity(
                quanolio.defi.wallet.activity.dex.StopLimitChartActivity.class,
                org.robolectric.Shadows.shadowOf(page.getActivity().getApplication()).getNextStartedActivity()).setup().get();
        waitUntil(() -> chart.binding.lineChart.getData() != null);
        List<String> texts = Screens.show(chart, "dex-stop-limit-chart");
        assertTrue(texts + " " + chart.binding.lineChart.getData(), "LRC-ETH".equals(chart.market) && texts.contains("LRC") && texts.contains("/ETH")
                && chart.binding.lineChart.getData().entryCount() >= 2 && chart.binding.eighthLabel.isSelected());
    }
}
