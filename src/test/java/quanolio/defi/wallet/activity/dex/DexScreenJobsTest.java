package quanolio.defi.wallet.activity.dex;

import static org.junit.Assert.assertTrue;
import static quanolio.defi.wallet.DexRun.shows;
import static quanolio.defi.wallet.DexRun.waitUntil;

import android.app.Application;
import com.walletconnect.AccountStore;
import java.math.BigInteger;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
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
import quanolio.defi.walletsdk.model.Account;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;
import com.walletconnect.FavoriteManager;
import com.walletconnect.TokenManager;

/** The DEX screens opened from the trade pages and the market list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DexScreenJobsTest {
    static final String OWNER = "0x2abf038a2d8eae35d5f68be5ddf5773782d260ac";
    StubBackend backend;
    BackendState state = new BackendState();
    Application app;
    BackendState.AccountInfo account;

    @Before
    public void setUp() throws Exception {
        backend = DexRun.startBackend(state);
        app = RuntimeEnvironment.getApplication();
        // the wallet's DEX account, as the wallet status check stores it once the exchange knows it
        account = state.openAccount(OWNER);
        AccountStore.saveAccount(app, new Account(account.accountId, OWNER, "0x1", "0x2", "0x3", account.apiKey,
                false, BigInteger.ZERO, System.currentTimeMillis()));
    }

    @After
    public void tearDown() {
        AccountStore.clear(app);
        com.walletconnect.AccountUtils.resetCache();
        com.walletconnect.DexMarketSocket.get(app).c(); // as the process ends: the DEX socket's monitor would read the account of this test's app into the next
        com.walletconnect.DexWebSocketManager.instance = null;
        backend.stop();
    }

    /** Places an order on the stand-in as a client would, crediting what it sells first. */
    void placeOrder(BackendState.AccountInfo a, int sellToken, String sellWei, int buyToken, String buyWei) throws Exception {
        state.creditDex(a.accountId, sellToken, new BigInteger(sellWei));
        String body = "{\"accountId\":" + a.accountId + ",\"sellToken\":{\"tokenId\":" + sellToken + ",\"volume\":\"" + sellWei
                + "\"},\"buyToken\":{\"tokenId\":" + buyToken + ",\"volume\":\"" + buyWei + "\"},\"clientOrderId\":\"c" + System.nanoTime() + "\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "api/v3/order"))
                .header("X-API-KEY", a.apiKey).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(r.body(), r.body().contains("\"code\":0"));
    }

    static final String LRC_100 = "100000000000000000000", ETH_001 = "10000000000000000";

    @Test
    public void orderRecordsListThePlacedOrder() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        // the exchange's token list, as the app's start fetches it (the records read amounts and dates with it)
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null);
        placeOrder(account, 1, LRC_100, 0, ETH_001);
        DexOrderRecordsActivity records = Robolectric.buildActivity(DexOrderRecordsActivity.class).setup().get();
        waitUntil(() -> shows(records, "LRC/ETH"));
        List<String> texts = Screens.show(records, "dex-order-records");
        android.view.View open = records.fragments.get(0).getView(); // the open orders' page labels it a limit sell
        assertTrue(texts.toString(), texts.contains("LRC/ETH") && DexRun.find(open, "Sell limit") != null && DexRun.find(open, "Stop loss") == null);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue("placed today: " + texts, texts.stream().anyMatch(t -> t.startsWith(today)));
        assertTrue("amount in LRC: " + texts, texts.stream().anyMatch(t -> t.contains("100")));
    }

    @Test
    public void marketDetailOpensOnThePairWithItsTradedBook() throws Exception {
        placeOrder(account, 1, LRC_100, 0, ETH_001);
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, ETH_001, 1, LRC_100);
        BackendState.TokenProfile lrc = new BackendState.TokenProfile();
        lrc.description = "Loopring is a zkRollup exchange protocol.";
        state.tokenProfiles.put(1, lrc);
        DexRun.importWallet(state); // the exchange's tokens load for a wallet: the details tab finds the base token's address in them
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null);
        DexRun.openMain(); // the main screen opens the DEX socket
        com.walletconnect.DexMarkets markets = com.walletconnect.DexMarkets.get(app);
        markets.f0(markets.M(), null); // the markets' tickers, as the app loads them on coming to the foreground
        waitUntil(() -> markets.z().size() == 3);
        android.content.Intent intent = new android.content.Intent(app, DexMarketDetailActivity.class).putExtra("market", "LRC-ETH");
        DexMarketDetailActivity detail = Robolectric.buildActivity(DexMarketDetailActivity.class, intent).setup().get();
        waitUntil(() -> shows(detail, "LRC/ETH") && lrc.description.equals(String.valueOf(detail.coinDetailsFragment.binding.priceText.getText())));
        List<String> texts = Screens.show(detail, "dex-market-detail");
        assertTrue(texts.toString(), texts.contains("LRC/ETH") && texts.contains("More"));
        Screens.tap(Screens.scrolledTo(detail.binding.btnH1)); // the 1-hour candles
        assertTrue(detail.binding.btnH1.isSelected());
        Screens.tap(Screens.scrolledTo(detail.binding.tabHistory)); // the trades
        assertTrue(detail.binding.viewPager.getCurrentItem() == 1);
        Screens.tap(Screens.scrolledTo(detail.binding.tabDepth)); // the order book
        assertTrue(detail.binding.viewPager.getCurrentItem() == 0);
        // a trade on the pair while the page is open: its header shows the trade's price, its fiat value and the day's change
        waitUntil(() -> new com.google.gson.Gson().toJson(com.walletconnect.DexMarketSocket.get(app).t().i("mixtrade")).contains("LRC-ETH"));
        placeOrder(account, 1, "60000000000000000000", 0, "8400000000000000");
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, "8400000000000000", 1, "60000000000000000000");
        waitUntil(() -> String.valueOf(detail.binding.titleBar.tvPrice.getText()).startsWith("0.00014")
                && "+40.00%".equals(String.valueOf(detail.binding.titleBar.tvChangeRate.getText())) // from the day's first trade, 0.0001
                && String.valueOf(detail.binding.titleBar.tvFiatPrice.getText()).endsWith("$0.42")); // at $3000 an ETH
        Screens.tap(Screens.scrolledTo(detail.binding.tabDetails));
        // the details tab: the base token's profile
        assertTrue(detail.binding.viewPager.getCurrentItem() == 2);
        assertTrue(lrc.description.equals(String.valueOf(detail.coinDetailsFragment.binding.priceText.getText())));
    }

    @Test
    public void balanceDetailShowsTheL2Balance() throws Exception {
        DexRun.importWallet(state); // 1 ETH on L2
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("ETH") != null);
        android.content.Intent intent = new android.content.Intent(app, DexBalanceDetailActivity.class)
                .putExtra("symbol", "ETH").putExtra("tokenAddress", stubs.backend.BackendState.ETH);
        DexBalanceDetailActivity detail = Robolectric.buildActivity(DexBalanceDetailActivity.class, intent).setup().get();
        waitUntil(() -> DexRun.find(detail.getWindow().getDecorView(), "1") != null || shows(detail, "1.000000"));
        List<String> texts = Screens.show(detail, "dex-balance-detail");
        assertTrue(texts.toString(), texts.contains("ETH") && texts.stream().anyMatch(t -> t.matches("1(\\.0+)?")));
    }

    /** The market list's row opens the token's detail by its CMC id: its data (name, supply) and its day's price trend. */
    @Test
    public void tokenDetailOpensOnTheMarketListsToken() throws Exception {
        BackendState.TokenProfile lrc = new BackendState.TokenProfile();
        lrc.name = "Loopring";
        lrc.totalSupply = "1374513896"; // in LRC, as the market data gives supplies
        state.tokenProfiles.put(1, lrc);
        long now = System.currentTimeMillis();
        state.priceHistory.put(1, new java.util.TreeMap<>(java.util.Map.of(now - 30 * 3_600_000L, "0.20", now - 12 * 3_600_000L, "0.22",
                now - 6 * 3_600_000L, "0.26")));
        android.content.Intent intent = new android.content.Intent(app, DexTokenDetailActivity.class)
                .putExtra("tokenAddress", "0xbbbbca6a901c926f240b89eacb641d8aec7aeafd").putExtra("symbol", "LRC").putExtra("cmcTokenId", 1);
        DexTokenDetailActivity detail = Robolectric.buildActivity(DexTokenDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.tokenInfo != null && detail.chartHelper.candles.size() >= 4);
        List<String> texts = Screens.show(detail, "dex-token-detail");
        assertTrue(texts.toString(), texts.contains("LRC") && texts.contains("Loopring") && texts.contains("1,374,513,896") && texts.contains("$343,628,474")); // supply, and its value at $0.25
        // the day's trend: the price a day ago (0.22 then), the two since, and now
        assertTrue(detail.chartHelper.candles.stream().map(c -> c.price).collect(java.util.stream.Collectors.toList()).toString(),
                detail.chartHelper.candles.stream().anyMatch(c -> "0.26".equals(c.price)) && detail.binding.lineChart.getData() != null);
    }

    @Test
    public void marketSearchFavouritesATokenTheFavouritesTabThenLists() throws Exception {
        DexRun.importWallet(state);
        quanolio.defi.wallet.activity.wallet.MainActivity main = DexRun.openMain();
        Screens.tap(main.binding.panelThree);
        waitUntil(() -> DexRun.find(favourites(main), "LRC") != null);
        assertTrue("USDT is no favourite yet", DexRun.find(favourites(main), "USDT") == null);
        waitUntil(() -> !com.walletconnect.SupportTokens.get(app).i().isEmpty());
        Screens.tap(((quanolio.defi.wallet.fragment.dex.MarketControlFragment) main.marketFragment).binding.imageView); // search
        DexMarketSearchActivity search = Robolectric.buildActivity(DexMarketSearchActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        search.binding.searchInput.setText("usd");
        androidx.recyclerview.widget.RecyclerView list = search.searchFragment.binding.list;
        waitUntil(() -> list.getChildCount() > 0);
        Screens.show(search, "dex-market-search");
        Screens.tap(list.getChildAt(0).findViewById(quanolio.defi.wallet.R.id.favorite)); // the USDT row's star
        String usdt = state.tokenBySymbolOrAddress("USDT").address;
        assertTrue(com.walletconnect.FavoriteManager.getInstance(app).s(usdt));
        Screens.tap(search.binding.cancelText);
        // the favourite is kept: the market tab of the next start lists it
        quanolio.defi.wallet.activity.wallet.MainActivity next = DexRun.openMain();
        Screens.tap(next.binding.panelThree);
        waitUntil(() -> DexRun.find(favourites(next), "USDT") != null);
        List<String> texts = Screens.show(next, "dex-market-favourites");
        assertTrue(texts.toString(), DexRun.find(favourites(next), "USDT") != null && DexRun.find(favourites(next), "LRC") != null);
    }

    /** The market tab's favourites page (the page beside it lists all tokens). */
    static android.view.View favourites(quanolio.defi.wallet.activity.wallet.MainActivity main) {
        return ((quanolio.defi.wallet.fragment.dex.MarketControlFragment) main.marketFragment).favoriteFragment.binding.getRoot();
    }

    @Test
    public void feeRewardClaimPaysTheRewardIntoTheL2Balance() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state); // 1 ETH on L2
        state.feeRewards.put(account.accountId, new java.util.concurrent.ConcurrentHashMap<>(java.util.Map.of(1, new java.util.concurrent.ConcurrentHashMap<>(
                java.util.Map.of("PROTOCOL_FEE", new BigInteger("5000000000000000000"), "REBATE_FEE", new BigInteger("1000000000000000000"))))));
        DexRun.openMain(); // the start loads the exchange's tokens and address, the claim's fee transfer is signed for
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null);
        com.walletconnect.BalanceDataManager rewards = com.walletconnect.BalanceDataManager.getInstance(app);
        rewards.fetchDexFeeRewards(); // as the home screen's refresh does, with the balances
        rewards.refreshAccount();
        waitUntil(() -> !rewards.getDexFeeRewards().isEmpty() && rewards.findDexBalanceBySymbol("ETH") != null);
        String lrc = state.tokenBySymbolOrAddress("LRC").address;
        // the home screen's fee-reward row opens the token's details
        DexFeeClaimDetailsActivity details = Robolectric.buildActivity(DexFeeClaimDetailsActivity.class,
                new android.content.Intent(app, DexFeeClaimDetailsActivity.class).putExtra("tokenAddress", lrc)).setup().get();
        List<String> texts = Screens.show(details, "dex-fee-claim-details");
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("6") && t.endsWith("LRC")));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Screens.tap(details.binding.claimButton);
        DexFeeClaimActivity claim = Robolectric.buildActivity(DexFeeClaimActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> claim.binding.claimButton.isSelected()); // the fee is loaded
        Screens.show(claim, "dex-fee-claim");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Screens.tap(claim.binding.claimButton);
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        Screens.tap(pwd.binding.tvConfirm);
        waitUntil(() -> state.dexBalance(account.accountId, 1).equals(new BigInteger("6000000000000000000")));
        assertTrue(state.dexBalance(account.accountId, 1).toString(), state.dexBalance(account.accountId, 1).equals(new BigInteger("6000000000000000000")));
        waitUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("DexFeeClaimSuccessActivity"));
        assertTrue("the fee went to the broker", state.dexBalance(state.account(stubs.backend.DexMarketRoutes.BROKER).accountId, 0).signum() > 0);
        rewards.clearBalances(); // as a change of wallet does: the next test's wallet has its own balances
    }

    @Test
    public void liquidityMiningListsTheAccountsRewardsOnTheMarket() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        long now = System.currentTimeMillis();
        state.miningRewards.add(new BackendState.MiningReward(account.accountId, "LRC-ETH", now - 7_200_000, 1, "12500000000000000000"));
        state.miningRewards.add(new BackendState.MiningReward(account.accountId, "LRC-ETH", now - 3_600_000, 1, "3000000000000000000"));
        state.miningRewards.add(new BackendState.MiningReward(account.accountId, "ETH-USDT", now, 0, "7000000000000000000"));
        state.staticConfigs.put("static", "{\"activities\":[{\"type\":\"swap_mining\",\"pairs\":[\"AMM-LRC-ETH\"],\"since\":\""
                + (now / 1000 - 86400) + "\",\"until\":\"" + (now / 1000 + 86400) + "\"}]}");
        // the app's start loads the static config (its mining campaigns) and the exchange's tokens
        com.walletconnect.RemoteSettings.get(app).p1();
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> com.walletconnect.RemoteSettings.get(app).W("swap_mining", "AMM-LRC-ETH") != null && com.walletconnect.SharedTokenManager.getShared(app).u(1) != null);
        android.content.Intent intent = new android.content.Intent(app, DexMarketDetailActivity.class).putExtra("market", "LRC-ETH");
        DexMarketDetailActivity detail = Robolectric.buildActivity(DexMarketDetailActivity.class, intent).setup().get();
        assertTrue("the running campaign shows the mining button", detail.binding.titleBar.ivMining.getVisibility() == android.view.View.VISIBLE);
        Screens.tap(detail.binding.titleBar.ivMining);
        LiquidityMiningActivity mining = Robolectric.buildActivity(LiquidityMiningActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> mining.binding.recyclerView.getChildCount() > 0);
        List<String> texts = Screens.show(mining, "dex-liquidity-mining");
        assertTrue(texts.toString(), mining.binding.recyclerView.getChildCount() == 2 && texts.stream().anyMatch(t -> t.startsWith("12.5"))
                && texts.stream().noneMatch(t -> t.startsWith("7")));
    }

    @Test
    public void easyMarketDetailOpensOnThePairWithItsDepthAndToken() throws Exception {
        android.content.Intent intent = new android.content.Intent(app, DexMarketDetailEasyActivity.class).putExtra("market", "LRC-ETH");
        DexMarketDetailEasyActivity detail = Robolectric.buildActivity(DexMarketDetailEasyActivity.class, intent).setup().get();
        waitUntil(() -> shows(detail, "LRC / ETH"));
        List<String> texts = Screens.show(detail, "dex-market-detail-easy");
        assertTrue(texts.toString(), texts.contains("LRC / ETH") && texts.contains("LRC") && detail.depthFragment.isAdded());
    }

    /** The token detail's bills button lists the L2 account's bills: here a transfer another account sent the wallet. */
    @Test
    public void tokenDetailBillsListTheL2Transfer() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        BackendState.AccountInfo sender = state.openAccount("0x00000000000000000000000000000000000000b3");
        state.creditDex(sender.accountId, 1, new BigInteger(LRC_100).add(new BigInteger(LRC_100)));
        String body = "{\"payerId\":" + sender.accountId + ",\"payeeAddr\":\"" + account.owner + "\",\"storageId\":1,"
                + "\"token\":{\"tokenId\":1,\"volume\":\"" + LRC_100 + "\"},\"maxFee\":{\"tokenId\":1,\"volume\":\"" + LRC_100 + "\"}}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.baseUrl() + "api/v3/transfer"))
                .header("X-API-KEY", sender.apiKey).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(r.body(), r.body().contains("processed"));
        BackendState.Stake stake = new BackendState.Stake();
        stake.accountId = account.accountId;
        stake.tokenId = 1;
        stake.initial = stake.remain = new BigInteger(LRC_100);
        state.stakes.add(stake);
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        com.walletconnect.BalanceDataManager balances = com.walletconnect.BalanceDataManager.getInstance(app);
        balances.refreshAccount(); // the L2 balances, as the home screen loaded them
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null && balances.findDexBalanceBySymbol("LRC") != null);
        // the home coin list opens the token's detail with its symbol and address
        android.content.Intent intent = new android.content.Intent(app, DexTokenDetailActivity.class)
                .putExtra("tokenAddress", state.token(1).address).putExtra("symbol", "LRC");
        DexTokenDetailActivity detail = Robolectric.buildActivity(DexTokenDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.binding.starImage.hasOnClickListeners()); // the bills button, set up once the token is known
        // what the account holds locked of the token, for its lock dialog: here its LRC stake
        waitUntil(() -> LRC_100.equals(detail.l2StakingLockedAmount));
        assertTrue(detail.l2StakingLockedAmount, LRC_100.equals(detail.l2StakingLockedAmount));
        Screens.tap(detail.binding.starImage);
        DexBalanceTransactionsActivity bills = Robolectric.buildActivity(DexBalanceTransactionsActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> bills.binding.listView.getChildCount() > 1);
        List<String> texts = Screens.show(bills, "dex-balance-bills");
        assertTrue(texts.toString(), texts.contains("+100 LRC"));
        balances.clearBalances(); // the next test's wallet has its own balances
    }

    /** The ETH bills page of a wallet whose first bills page is the stand-in's plus the given bill, counted as the given total. */
    DexBalanceTransactionsActivity ethBills(java.util.Map<String, Object> bill, int total, java.util.concurrent.atomic.AtomicInteger asked) throws Exception {
        DexRun.importWallet(state);
        StubBackend.Route served = backend.routes.get("GET api/v3/user/bills");
        backend.route("GET", "api/v3/user/bills", r -> {
            asked.incrementAndGet();
            @SuppressWarnings("unchecked") java.util.Map<String, Object> page = (java.util.Map<String, Object>) served.handle(r);
            if (r.q("end") == null) {
                List<Object> bills = new java.util.ArrayList<>((List<?>) page.get("bills"));
                bills.add(0, bill);
                page.put("bills", bills);
                page.put("totalNum", total);
            }
            return page;
        });
        TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> TokenManager.findTokenBySymbol("ETH") != null);
        DexBalanceTransactionsActivity bills = Robolectric.buildActivity(DexBalanceTransactionsActivity.class,
                new android.content.Intent(app, DexBalanceTransactionsActivity.class).putExtra("symbol", "ETH")).setup().get();
        waitUntil(() -> bills.subscription == null);
        return bills;
    }

    static java.util.Map<String, Object> ethDeposit(String wei) {
        java.util.Map<String, Object> bill = new java.util.LinkedHashMap<>();
        bill.put("id", 7); bill.put("billType", "DEPOSIT"); bill.put("from", OWNER); bill.put("to", OWNER);
        bill.put("token", "ETH"); bill.put("tokenId", "0"); bill.put("amount", wei); bill.put("income", true);
        bill.put("timestamp", System.currentTimeMillis()); bill.put("status", "processed"); bill.put("hash", "0x07"); bill.put("txHash", "0x07");
        return bill;
    }

    /** A zero ETH deposit, dropped from the list, still counts toward the total: a load-more past it asks nothing more. */
    @Test
    public void billsLoadMoreStopsAfterADroppedZeroDeposit() throws Exception {
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        DexBalanceTransactionsActivity bills = ethBills(ethDeposit("0"), 1, asked);
        bills.binding.refreshLayout.startLoadMore();
        waitUntil(() -> !bills.binding.refreshLayout.loading);
        org.junit.Assert.assertEquals(1, asked.get());
    }

    /** A load-more that comes back empty keeps the rows shown and asks no more. */
    @Test
    public void anEmptyBillsPageEndsLoadMore() throws Exception {
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        DexBalanceTransactionsActivity bills = ethBills(ethDeposit("1000000000000000000"), 2, asked); // counted as two, paged as one
        bills.binding.refreshLayout.startLoadMore();
        waitUntil(() -> asked.get() == 2 && !bills.binding.refreshLayout.loading);
        bills.binding.refreshLayout.startLoadMore();
        waitUntil(() -> !bills.binding.refreshLayout.loading);
        org.junit.Assert.assertEquals(android.view.View.GONE, bills.binding.layoutEmpty.emptyView.getVisibility());
        org.junit.Assert.assertEquals(2, asked.get());
    }

    /** A token detail opened by its symbol alone: its lock row opens the lock dialog with the staked LRC. */
    @Test
    public void tokenDetailBySymbolShowsItsLocks() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state);
        state.creditDex(account.accountId, 1, new BigInteger(LRC_100));
        BackendState.Stake stake = new BackendState.Stake();
        stake.accountId = account.accountId;
        stake.tokenId = 1;
        stake.initial = stake.remain = new BigInteger(LRC_100);
        state.stakes.add(stake);
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        com.walletconnect.BalanceDataManager balances = com.walletconnect.BalanceDataManager.getInstance(app);
        balances.refreshAccount();
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null && balances.findDexBalanceBySymbol("LRC") != null);
        android.content.Intent intent = new android.content.Intent(app, DexTokenDetailActivity.class).putExtra("symbol", "LRC");
        DexTokenDetailActivity detail = Robolectric.buildActivity(DexTokenDetailActivity.class, intent).setup().get();
        waitUntil(() -> LRC_100.equals(detail.l2StakingLockedAmount));
        Screens.tap(Screens.scrolledTo(detail.binding.rowLayoutI));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the lock dialog", dialog instanceof com.walletconnect.AppDialog && dialog.isShowing());
        balances.clearBalances(); // the next test's wallet has its own balances
    }

    /** The token detail's earn entry opens the earn options with the token's products: LRC staking. */
    @Test
    public void tokenDetailEarnEntryShowsTheStakingProduct() throws Exception {
        DexRun.importWallet(state); // the exchange's tokens load for a wallet with its DEX account
        // what the main page loads: the network's switches (LRC staking on), the staking products, the tokens
        com.walletconnect.ApiClient.reset(); // the config client keeps the address of an earlier test's stand-in
        com.walletconnect.WalletManager2.getInstance(app).fetchNetworkCommonConfig();
        com.walletconnect.StakeProductCache.getInstance(app).m();
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> com.walletconnect.RemoteSettings.get(app).H0() && com.walletconnect.StakeProductCache.getInstance(app).e("LRC") != null
                && com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null);
        android.content.Intent intent = new android.content.Intent(app, DexTokenDetailActivity.class)
                .putExtra("tokenAddress", state.token(1).address).putExtra("symbol", "LRC");
        DexTokenDetailActivity detail = Robolectric.buildActivity(DexTokenDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.binding.topLayout.hasOnClickListeners()); // the earn entry, once a product is found
        assertTrue("the earn entry is shown", detail.binding.topLayout.hasOnClickListeners());
        Screens.tap(detail.binding.topLayout);
        DexBalanceEarnActivity earn = Robolectric.buildActivity(DexBalanceEarnActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> texts = Screens.show(earn, "dex-balance-earn");
        assertTrue(texts.toString(), texts.contains("12.50%"));
    }

    /** A filled order: the records list it, and a tap opens its detail listing the fill (price, amount) and the fee. */
    @Test
    public void orderRecordDetailListsTheFillsOfAFilledOrder() throws Exception {
        BackendState.AccountInfo account = DexRun.importWallet(state); // 1 ETH on L2
        com.walletconnect.TokenManager.getInstance(app).fetchTokens(); // the tokens and markets the start loads (amounts, price precision)
        com.walletconnect.MarketDataManager.getInstance(app).loadMarkets(null);
        waitUntil(() -> com.walletconnect.TokenManager.findTokenBySymbol("LRC") != null && com.walletconnect.MarketDataManager.getInstance(app).getPricePrecision("LRC-ETH") == 6);
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b4"), 1, LRC_100, 0, ETH_001); // a seller at 0.0001
        placeOrder(account, 0, ETH_001, 1, LRC_100); // the wallet buys 100 LRC, filled at once
        DexOrderRecordsActivity records = Robolectric.buildActivity(DexOrderRecordsActivity.class).setup().get();
        waitUntil(() -> shows(records, "Trade history"));
        DexRun.click(records, "Trade history"); // the filled order is no open one: the second page lists it
        androidx.recyclerview.widget.RecyclerView list = ((quanolio.defi.wallet.fragment.dex.DexOrderRecordsFragment) records.fragments.get(1)).binding.recordsList;
        waitUntil(() -> records.binding.viewPager.getCurrentItem() == 1 && list.getChildCount() > 0);
        Screens.show(records, "dex-order-records-filled");
        Screens.tap(list.getChildAt(0));
        DexStopLimitOrderRecordDetailActivity detail = Robolectric.buildActivity(DexStopLimitOrderRecordDetailActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        waitUntil(() -> detail.trades.size() == 1);
        List<String> texts = Screens.show(detail, "dex-order-record-detail");
        // the fill's row: price 0.0001, 100 LRC, its time; the stand-in charges no fee, which the header shows as "--"
        String time = new java.text.SimpleDateFormat("MM/dd").format(new java.util.Date());
        assertTrue(texts.toString(), texts.contains("LRC/ETH") && texts.contains("Order processed (100%)") && texts.contains("0.000100")
                && texts.contains("100") && texts.stream().anyMatch(t -> t.startsWith(time + " ")) && texts.contains("--"));
    }
}
