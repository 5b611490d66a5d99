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
        waitUntil(() -> com.walletconnect.ut8.y("LRC") != null);
        placeOrder(account, 1, LRC_100, 0, ETH_001);
        DexOrderRecordsActivity records = Robolectric.buildActivity(DexOrderRecordsActivity.class).setup().get();
        waitUntil(() -> shows(records, "LRC/ETH"));
        List<String> texts = Screens.show(records, "dex-order-records");
        assertTrue(texts.toString(), texts.contains("LRC/ETH"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue("placed today: " + texts, texts.stream().anyMatch(t -> t.startsWith(today)));
        assertTrue("amount in LRC: " + texts, texts.stream().anyMatch(t -> t.contains("100")));
    }

    @Test
    public void marketDetailOpensOnThePairWithItsTradedBook() throws Exception {
        placeOrder(account, 1, LRC_100, 0, ETH_001);
        placeOrder(state.openAccount("0x00000000000000000000000000000000000000b2"), 0, ETH_001, 1, LRC_100);
        android.content.Intent intent = new android.content.Intent(app, DexMarketDetailActivity.class).putExtra("market", "LRC-ETH");
        DexMarketDetailActivity detail = Robolectric.buildActivity(DexMarketDetailActivity.class, intent).setup().get();
        waitUntil(() -> shows(detail, "LRC/ETH"));
        List<String> texts = Screens.show(detail, "dex-market-detail");
        assertTrue(texts.toString(), texts.contains("LRC/ETH") && texts.contains("More"));
    }

    @Test
    public void balanceDetailShowsTheL2Balance() throws Exception {
        DexRun.importWallet(state); // 1 ETH on L2
        com.walletconnect.TokenManager.getInstance(app).fetchTokens();
        waitUntil(() -> com.walletconnect.ut8.y("ETH") != null);
        android.content.Intent intent = new android.content.Intent(app, DexBalanceDetailActivity.class)
                .putExtra("symbol", "ETH").putExtra("tokenAddress", stubs.backend.BackendState.ETH);
        DexBalanceDetailActivity detail = Robolectric.buildActivity(DexBalanceDetailActivity.class, intent).setup().get();
        waitUntil(() -> DexRun.find(detail.getWindow().getDecorView(), "1") != null || shows(detail, "1.000000"));
        List<String> texts = Screens.show(detail, "dex-balance-detail");
        assertTrue(texts.toString(), texts.contains("ETH") && texts.stream().anyMatch(t -> t.matches("1(\\.0+)?")));
    }

    @Test
    public void tokenDetailOpensOnTheMarketListsToken() throws Exception {
        android.content.Intent intent = new android.content.Intent(app, DexTokenDetailActivity.class)
                .putExtra("tokenAddress", "0xbbbbca6a901c926f240b89eacb641d8aec7aeafd").putExtra("symbol", "LRC").putExtra("cmcTokenId", 1);
        DexTokenDetailActivity detail = Robolectric.buildActivity(DexTokenDetailActivity.class, intent).setup().get();
        waitUntil(() -> shows(detail, "LRC"));
        List<String> texts = Screens.show(detail, "dex-token-detail");
        assertTrue(texts.toString(), texts.contains("LRC"));
    }
}
